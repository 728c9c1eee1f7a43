/*
 * Binds the weight-entry dialog for loading and unloading: a weight input, a title, and ok and
 * cancel text actions. Both inflate overloads end in bind, which looks the four children up by ID
 * in order and stops at the first one missing with a NullPointerException naming it. Several IDs
 * match those in the preview popup binding, but each binding searches only its own root's tree.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogLoadUnloadWeightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Raw text field; no number parsing or validation of the weight happens in this class.
     */
    @NonNull
    public final EditText edtWeight;

    @NonNull
    public final TextView textLoadingCancel;

    @NonNull
    public final TextView textLoadingOk;

    @NonNull
    public final TextView textLoadingStartTitle;

    private DialogLoadUnloadWeightBinding(@NonNull LinearLayout rootView,
            @NonNull EditText edtWeight, @NonNull TextView textLoadingCancel,
            @NonNull TextView textLoadingOk, @NonNull TextView textLoadingStartTitle) {
        this.rootView = rootView;
        this.edtWeight = edtWeight;
        this.textLoadingCancel = textLoadingCancel;
        this.textLoadingOk = textLoadingOk;
        this.textLoadingStartTitle = textLoadingStartTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadUnloadWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller adds the root to a dialog or container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadUnloadWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; when attachToParent is true the parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_load_unload_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadUnloadWeightBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all four lookups one exit; if text_loadingOk is absent,
        // edtWeight and text_loadingCancel are found, text_loadingStartTitle is skipped, and id
        // still holds R.id.text_loadingOk for the message.
        missingId: {
            id = R.id.edtWeight;
            EditText edtWeight = ViewBindings.findChildViewById(rootView, id);
            if (edtWeight == null) {
                break missingId;
            }

            id = R.id.text_loadingCancel;
            TextView textLoadingCancel = ViewBindings.findChildViewById(rootView, id);
            if (textLoadingCancel == null) {
                break missingId;
            }

            id = R.id.text_loadingOk;
            TextView textLoadingOk = ViewBindings.findChildViewById(rootView, id);
            if (textLoadingOk == null) {
                break missingId;
            }

            id = R.id.text_loadingStartTitle;
            TextView textLoadingStartTitle = ViewBindings.findChildViewById(rootView, id);
            if (textLoadingStartTitle == null) {
                break missingId;
            }

            // Builds the binding only after all four views are found; the root must be a
            // LinearLayout for the cast.
            return new DialogLoadUnloadWeightBinding((LinearLayout) rootView, edtWeight,
                    textLoadingCancel, textLoadingOk, textLoadingStartTitle);
        }
        // Reached only through a break, so id is the single view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
