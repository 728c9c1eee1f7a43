/*
 * Binds the load/unload preview popup: a preview image, a title, and cancel, edit and ok text
 * actions. inflate builds the layout and passes its root to bind, which resolves the five children
 * by ID in order and builds the binding only when every one is found. On the first failed lookup
 * it throws a NullPointerException whose message names that view, so a layout edit that drops or
 * renames an ID shows up as soon as the popup is first bound.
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

public final class DialogLoadUnloadPreviewPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Preview image; the binding holds the reference only and sets no content on it.
     */
    @NonNull
    public final ImageView imgLoadingPreview;

    /**
     * Cancel, edit and ok are plain TextViews, so any click behaviour comes from the caller, not
     * from this class.
     */
    @NonNull
    public final TextView textLoadingCancel;

    @NonNull
    public final TextView textLoadingEdit;

    @NonNull
    public final TextView textLoadingOk;

    @NonNull
    public final TextView textLoadingStartTitle;

    private DialogLoadUnloadPreviewPopupBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgLoadingPreview, @NonNull TextView textLoadingCancel,
            @NonNull TextView textLoadingEdit, @NonNull TextView textLoadingOk,
            @NonNull TextView textLoadingStartTitle) {
        this.rootView = rootView;
        this.imgLoadingPreview = imgLoadingPreview;
        this.textLoadingCancel = textLoadingCancel;
        this.textLoadingEdit = textLoadingEdit;
        this.textLoadingOk = textLoadingOk;
        this.textLoadingStartTitle = textLoadingStartTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadUnloadPreviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent, so no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadUnloadPreviewPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching is done below when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_load_unload_preview_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadUnloadPreviewPopupBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id on the failed
        // view; for example, if text_loadingEdit is missing, the image and cancel views are found,
        // text_loadingOk and text_loadingStartTitle are never sought, and the message names
        // text_loadingEdit.
        missingId: {
            id = R.id.img_loadingPreview;
            ImageView imgLoadingPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgLoadingPreview == null) {
                break missingId;
            }

            id = R.id.text_loadingCancel;
            TextView textLoadingCancel = ViewBindings.findChildViewById(rootView, id);
            if (textLoadingCancel == null) {
                break missingId;
            }

            id = R.id.text_loadingEdit;
            TextView textLoadingEdit = ViewBindings.findChildViewById(rootView, id);
            if (textLoadingEdit == null) {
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

            // All five lookups succeeded; the cast still needs the root to be a LinearLayout.
            return new DialogLoadUnloadPreviewPopupBinding((LinearLayout) rootView,
                    imgLoadingPreview, textLoadingCancel, textLoadingEdit, textLoadingOk,
                    textLoadingStartTitle);
        }
        // getResourceName yields the package:type/entry form of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
