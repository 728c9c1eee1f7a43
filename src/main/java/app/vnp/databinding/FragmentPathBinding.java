/*
 * Binds R.layout.fragment_path, a CoordinatorLayout with two ExtendedFloatingActionButtons.
 * inflate builds the layout, and bind finds both buttons by id, in order, before casting the root.
 * A missing button stops the bind with a NullPointerException naming its id, so callers get either
 * both references or none.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentPathBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton xShowArrow;

    @NonNull
    public final ExtendedFloatingActionButton xShowStop;

    /**
     * Private; only bind calls it, after both lookups have succeeded.
     */
    private FragmentPathBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ExtendedFloatingActionButton xShowArrow,
            @NonNull ExtendedFloatingActionButton xShowStop) {
        this.rootView = rootView;
        this.xShowArrow = xShowArrow;
        this.xShowStop = xShowStop;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attachment is done below when asked for, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPathBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.x_show_arrow;
            // The result is checked against ExtendedFloatingActionButton at this assignment, so a
            // different widget at this id fails with ClassCastException.
            ExtendedFloatingActionButton xShowArrow = ViewBindings.findChildViewById(rootView, id);
            if (xShowArrow == null) {
                break missingId;
            }

            id = R.id.x_show_stop;
            ExtendedFloatingActionButton xShowStop = ViewBindings.findChildViewById(rootView, id);
            if (xShowStop == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast fails.
            return new FragmentPathBinding((CoordinatorLayout) rootView, xShowArrow, xShowStop);
        }
        // Example: with x_show_arrow found and x_show_stop missing, id is R.id.x_show_stop and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
