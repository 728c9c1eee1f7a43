/*
 * Binds R.layout.fragment_more_info, a FrameLayout holding one RecyclerView. inflate builds the
 * layout and passes its root to bind. bind looks the list up by id and throws a
 * NullPointerException naming the id if it is absent. The list and the root are then held in final
 * fields for callers.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class FragmentMoreInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView listBottomSheetInfo;

    private FragmentMoreInfoBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView listBottomSheetInfo) {
        this.rootView = rootView;
        this.listBottomSheetInfo = listBottomSheetInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is honored by the addView below, never by the inflater itself.
        View root = inflater.inflate(R.layout.fragment_more_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreInfoBinding bind(@NonNull View rootView) {
        // There is only one lookup, so the id is named directly in the error instead of being
        // tracked through a labeled block.
        RecyclerView listBottomSheetInfo = ViewBindings.findChildViewById(rootView, R.id.list_bottomSheetInfo);
        if (listBottomSheetInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.list_bottomSheetInfo)));
        }

        return new FragmentMoreInfoBinding((FrameLayout) rootView, listBottomSheetInfo);
    }
}
