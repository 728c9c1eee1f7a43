/*
 * Binds a bottom-sheet layout whose only required child is an included sub-layout. inflate builds
 * R.layout.fragment_bottom_sheet2 and passes its root to bind, which finds the include by id and
 * wraps it with BottomSheetNewBinding.bind. The nested binding is kept as a field, so callers
 * reach the included views through bottomSheetInclude rather than through this class.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class FragmentBottomSheet2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BottomSheetNewBinding bottomSheetInclude;

    private FragmentBottomSheet2Binding(@NonNull FrameLayout rootView,
            @NonNull BottomSheetNewBinding bottomSheetInclude) {
        this.rootView = rootView;
        this.bottomSheetInclude = bottomSheetInclude;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheet2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the explicit addView below; the parent only informs the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheet2Binding bind(@NonNull View rootView) {
        View bottomSheetInclude = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_include);
        if (bottomSheetInclude == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.bottom_sheet_include)));
        }
        // The include's root view is handed to its own binding class, so any checks on views
        // inside it happen there, after this lookup has succeeded.
        BottomSheetNewBinding binding_bottomSheetInclude = BottomSheetNewBinding.bind(bottomSheetInclude);

        return new FragmentBottomSheet2Binding((FrameLayout) rootView, binding_bottomSheetInclude);
    }
}
