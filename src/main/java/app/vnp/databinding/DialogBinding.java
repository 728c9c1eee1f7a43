/*
 * Binds the dialog layout's route-name input, title text and two text buttons to typed fields so
 * callers skip repeated view lookups. A caller gets an instance by inflating the layout through
 * either inflate overload, both of which end in bind, or by passing an already inflated root
 * straight to bind. All fields are final and set once in the private constructor, so a binding
 * keeps the views it was built from.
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

public final class DialogBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and returned through getRoot with its concrete LinearLayout
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final EditText edtRouteName;

    @NonNull
    public final TextView txtTitleDialog;

    private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnOk, @NonNull EditText edtRouteName,
            @NonNull TextView txtTitleDialog) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.edtRouteName = edtRouteName;
        this.txtTitleDialog = txtTitleDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with a null parent the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout parameters apply to the root; the inflater is
        // never told to attach, so attaching happens below only when asked, and then parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to one shared error path, and id
        // always holds the ID last sought; if btnOk is missing, the lookups stop there,
        // edtRouteName and txtTitleDialog are never sought, and the message names btnOk.
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnOk;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.edtRouteName;
            EditText edtRouteName = ViewBindings.findChildViewById(rootView, id);
            if (edtRouteName == null) {
                break missingId;
            }

            id = R.id.txtTitleDialog;
            TextView txtTitleDialog = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleDialog == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogBinding((LinearLayout) rootView, btnCancel, btnOk, edtRouteName,
                    txtTitleDialog);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
