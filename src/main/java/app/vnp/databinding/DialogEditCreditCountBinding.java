/*
 * Binds the credit-count edit dialog, giving direct access to its amount input and submit button.
 * Creation flows through inflate into bind, or straight into bind for an existing view; bind
 * requires both children to exist and the root to be a LinearLayout, and throws otherwise.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogEditCreditCountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmitAmountForCredits;

    /**
     * Plain text input; the binding does no parsing or range check on the amount entered.
     */
    @NonNull
    public final AppCompatEditText edtAmountForCredits;

    private DialogEditCreditCountBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSubmitAmountForCredits,
            @NonNull AppCompatEditText edtAmountForCredits) {
        this.rootView = rootView;
        this.btnSubmitAmountForCredits = btnSubmitAmountForCredits;
        this.edtAmountForCredits = edtAmountForCredits;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditCreditCountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the root to a window or container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditCreditCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; it is attached in the next
        // step and must then be non-null.
        View root = inflater.inflate(R.layout.dialog_edit_credit_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditCreditCountBinding bind(@NonNull View rootView) {
        int id;
        // The button is sought first; if it is missing, the input is never looked up and the
        // message names btn_submitAmountForCredits.
        missingId: {
            id = R.id.btn_submitAmountForCredits;
            Button btnSubmitAmountForCredits = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitAmountForCredits == null) {
                break missingId;
            }

            id = R.id.edt_amountForCredits;
            AppCompatEditText edtAmountForCredits = ViewBindings.findChildViewById(rootView, id);
            if (edtAmountForCredits == null) {
                break missingId;
            }

            return new DialogEditCreditCountBinding((LinearLayout) rootView,
                    btnSubmitAmountForCredits, edtAmountForCredits);
        }
        // Turns the stored numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
