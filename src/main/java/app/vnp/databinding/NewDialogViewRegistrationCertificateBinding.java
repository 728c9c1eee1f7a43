/*
 * Binds the new_dialog_view_registration_certificate layout: an ImageView and two TextViews held
 * as txtDismissDialog and txtUpdateImage. inflate builds the layout and passes its root to bind.
 * bind looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first missing resource. Only when all three are found does it cast the root to LinearLayout and
 * construct the binding.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewDialogViewRegistrationCertificateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the view reference is held here; loading or replacing its image is the caller's job.
     */
    @NonNull
    public final ImageView imgViewRegistrationCertificate;

    @NonNull
    public final TextView txtDismissDialog;

    @NonNull
    public final TextView txtUpdateImage;

    /**
     * Private, so instances exist only after bind has found all three children.
     */
    private NewDialogViewRegistrationCertificateBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgViewRegistrationCertificate, @NonNull TextView txtDismissDialog,
            @NonNull TextView txtUpdateImage) {
        this.rootView = rootView;
        this.imgViewRegistrationCertificate = imgViewRegistrationCertificate;
        this.txtDismissDialog = txtDismissDialog;
        this.txtUpdateImage = txtUpdateImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewDialogViewRegistrationCertificateBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewDialogViewRegistrationCertificateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params; attaching is done by hand below, so the
        // view is added at most once.
        View root = inflater.inflate(R.layout.new_dialog_view_registration_certificate, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewDialogViewRegistrationCertificateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A lookup that returns null breaks out here and skips the return, so the throw below sees
        // the id that failed.
        missingId: {
            id = R.id.img_viewRegistrationCertificate;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no descendant has this id.
            ImageView imgViewRegistrationCertificate = ViewBindings.findChildViewById(rootView, id);
            if (imgViewRegistrationCertificate == null) {
                break missingId;
            }

            id = R.id.txt_dismissDialog;
            TextView txtDismissDialog = ViewBindings.findChildViewById(rootView, id);
            if (txtDismissDialog == null) {
                break missingId;
            }

            id = R.id.txt_updateImage;
            TextView txtUpdateImage = ViewBindings.findChildViewById(rootView, id);
            if (txtUpdateImage == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup passes, so a wrong root type
            // shows up as ClassCastException, never as a missing-view error.
            return new NewDialogViewRegistrationCertificateBinding((LinearLayout) rootView,
                    imgViewRegistrationCertificate, txtDismissDialog, txtUpdateImage);
        }
        // The numeric id is turned into its full resource name, so the message names the failed
        // view, for example whichever of the three ids was reached first while missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
