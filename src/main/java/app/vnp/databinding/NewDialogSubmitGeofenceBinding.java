/*
 * Binds the new_dialog_submit_geofence layout: a title TextView, an EditText for a name, and two
 * TextViews held as btnCancel and btnOk. inflate creates the layout and hands its root to bind.
 * bind looks up the four children by id in a fixed order and throws a NullPointerException naming
 * the first one that is absent. The root must be a LinearLayout, but it is cast only after every
 * lookup has passed.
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

public final class NewDialogSubmitGeofenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    /**
     * The only editable view in this binding; the class holds the reference, and reading or
     * validating its text is left to the caller.
     */
    @NonNull
    public final EditText edtGeofenceName;

    @NonNull
    public final TextView textTitleDialog;

    /**
     * Private, so only bind creates instances, and it does so only after all four lookups returned
     * non-null views.
     */
    private NewDialogSubmitGeofenceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnOk,
            @NonNull EditText edtGeofenceName, @NonNull TextView textTitleDialog) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.edtGeofenceName = edtGeofenceName;
        this.textTitleDialog = textTitleDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewDialogSubmitGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewDialogSubmitGeofenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment is handled separately below, so the
        // root is never added twice.
        View root = inflater.inflate(R.layout.new_dialog_submit_geofence, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewDialogSubmitGeofenceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and leaving id set to
        // the id that was not found.
        missingId: {
            id = R.id.btn_Cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_Ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.edt_geofenceName;
            EditText edtGeofenceName = ViewBindings.findChildViewById(rootView, id);
            if (edtGeofenceName == null) {
                break missingId;
            }

            id = R.id.text_titleDialog;
            TextView textTitleDialog = ViewBindings.findChildViewById(rootView, id);
            if (textTitleDialog == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a LinearLayout throws
            // ClassCastException only when all four children were found.
            return new NewDialogSubmitGeofenceBinding((LinearLayout) rootView, btnCancel, btnOk,
                    edtGeofenceName, textTitleDialog);
        }
        // Example: if both btn_Ok and edt_geofenceName are missing, the search stops at btn_Ok, so
        // the message names only that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
