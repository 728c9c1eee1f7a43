/*
 * Holds typed references to the capture-preview dialog: two buttons, a dismiss icon and the image
 * preview. inflate builds the layout and passes it to bind, which resolves the four children by ID
 * in a fixed order and fails fast with a NullPointerException naming the first one it cannot find.
 * Once built, a binding keeps pointing at the same views.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogCapturePreviewImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRetakeImage;

    @NonNull
    public final Button btnSaveImage;

    @NonNull
    public final AppCompatImageView imgDismissDialog;

    /**
     * Nothing here loads an image into this view; the caller sets its content.
     */
    @NonNull
    public final AppCompatImageView imgPreview;

    private DialogCapturePreviewImageBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnRetakeImage, @NonNull Button btnSaveImage,
            @NonNull AppCompatImageView imgDismissDialog,
            @NonNull AppCompatImageView imgPreview) {
        this.rootView = rootView;
        this.btnRetakeImage = btnRetakeImage;
        this.btnSaveImage = btnSaveImage;
        this.imgDismissDialog = imgDismissDialog;
        this.imgPreview = imgPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCapturePreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the root has no container
        // layout parameters until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCapturePreviewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so the parent's layout parameters are used even when
        // the caller attaches later; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_capture_preview_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCapturePreviewImageBinding bind(@NonNull View rootView) {
        int id;
        // Example: if img_dismissDialog is absent, both buttons are found, the third lookup breaks
        // out with id set to R.id.img_dismissDialog, img_preview is never sought, and the thrown
        // message names img_dismissDialog.
        missingId: {
            id = R.id.btn_retakeImage;
            Button btnRetakeImage = ViewBindings.findChildViewById(rootView, id);
            if (btnRetakeImage == null) {
                break missingId;
            }

            id = R.id.btn_saveImage;
            Button btnSaveImage = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveImage == null) {
                break missingId;
            }

            id = R.id.img_dismissDialog;
            AppCompatImageView imgDismissDialog = ViewBindings.findChildViewById(rootView, id);
            if (imgDismissDialog == null) {
                break missingId;
            }

            id = R.id.img_preview;
            AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new DialogCapturePreviewImageBinding((LinearLayout) rootView, btnRetakeImage,
                    btnSaveImage, imgDismissDialog, imgPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
