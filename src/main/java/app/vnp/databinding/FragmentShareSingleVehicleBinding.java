/*
 * Binds R.layout.fragment_share_single_vehicle, a LinearLayout holding two TextViews. inflate
 * builds the layout and passes the root to bind. bind finds both views by id in a fixed order and
 * throws a NullPointerException naming the first missing one. A successful bind stores the root
 * and both TextViews in final fields.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class FragmentShareSingleVehicleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as TextView, and bind assigns the lookup to a TextView, so the layout must place a
     * TextView or a subclass at img_shareVehicleLocation; any other view type fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final TextView imgShareVehicleLocation;

    @NonNull
    public final TextView textSearchedItemShareLoc;

    private FragmentShareSingleVehicleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView imgShareVehicleLocation, @NonNull TextView textSearchedItemShareLoc) {
        this.rootView = rootView;
        this.imgShareVehicleLocation = imgShareVehicleLocation;
        this.textSearchedItemShareLoc = textSearchedItemShareLoc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareSingleVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareSingleVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for that container, even though
        // attaching is deferred to addView below.
        View root = inflater.inflate(R.layout.fragment_share_single_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareSingleVehicleBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.img_shareVehicleLocation;
            TextView imgShareVehicleLocation = ViewBindings.findChildViewById(rootView, id);
            if (imgShareVehicleLocation == null) {
                break missingId;
            }

            // Runs only after the first view was found; if this one is missing, id now names this
            // entry instead.
            id = R.id.text_searchedItemShareLoc;
            TextView textSearchedItemShareLoc = ViewBindings.findChildViewById(rootView, id);
            if (textSearchedItemShareLoc == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires a LinearLayout root.
            return new FragmentShareSingleVehicleBinding((LinearLayout) rootView, imgShareVehicleLocation,
                    textSearchedItemShareLoc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
