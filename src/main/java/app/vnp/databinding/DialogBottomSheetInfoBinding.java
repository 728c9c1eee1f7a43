/*
 * Wraps the bottom-sheet info layout, exposing its close image and its RecyclerView list as typed,
 * non-null fields. The two inflate overloads build the view tree and hand it to bind, which looks
 * up both children by ID and either builds the binding or throws a NullPointerException naming the
 * first absent view.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogBottomSheetInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Close icon; the binding only holds the reference, and any click handling is set up by the
     * caller.
     */
    @NonNull
    public final AppCompatImageView imgCloseSheetInfo;

    /**
     * Nothing in this class sets an adapter or layout manager on the list; the caller supplies
     * those.
     */
    @NonNull
    public final RecyclerView listBottomSheetInfo;

    private DialogBottomSheetInfoBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgCloseSheetInfo,
            @NonNull RecyclerView listBottomSheetInfo) {
        this.rootView = rootView;
        this.imgCloseSheetInfo = imgCloseSheetInfo;
        this.listBottomSheetInfo = listBottomSheetInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, whatever the argument, so the parent only
        // supplies layout parameters; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_bottom_sheet_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSheetInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss, leaving that view's ID in id for
        // the message below.
        missingId: {
            id = R.id.img_closeSheetInfo;
            AppCompatImageView imgCloseSheetInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseSheetInfo == null) {
                break missingId;
            }

            id = R.id.list_bottomSheetInfo;
            RecyclerView listBottomSheetInfo = ViewBindings.findChildViewById(rootView, id);
            if (listBottomSheetInfo == null) {
                break missingId;
            }

            // Succeeds only when the root is a LinearLayout, matching the type getRoot returns.
            return new DialogBottomSheetInfoBinding((LinearLayout) rootView, imgCloseSheetInfo,
                    listBottomSheetInfo);
        }
        // Reached only through a break, so id names the one view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
