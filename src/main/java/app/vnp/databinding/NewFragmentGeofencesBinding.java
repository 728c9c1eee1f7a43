/*
 * Binds the new_fragment_geofences layout, whose root is a LinearLayout, to an AppCompatImageView
 * and a RecyclerView. inflate creates the layout and passes its root to bind. bind looks up
 * img_addGeofence and then list_geofenceType, and throws a NullPointerException naming the first
 * id that is missing. The binding is created only when both views are found.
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

public final class NewFragmentGeofencesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgAddGeofence;

    /**
     * Only the list reference is stored; its adapter and layout manager are left for the caller to
     * set.
     */
    @NonNull
    public final RecyclerView listGeofenceType;

    /**
     * Private, so every instance comes from bind with both views known to be non-null.
     */
    private NewFragmentGeofencesBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgAddGeofence, @NonNull RecyclerView listGeofenceType) {
        this.rootView = rootView;
        this.imgAddGeofence = imgAddGeofence;
        this.listGeofenceType = listGeofenceType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFragmentGeofencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragmentGeofencesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to build layout params; the view is attached by hand below, so it
        // is added at most once.
        View root = inflater.inflate(R.layout.new_fragment_geofences, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFragmentGeofencesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any lookup that returns null breaks out here, skipping the return; id keeps the failing
        // value for the error message.
        missingId: {
            id = R.id.img_addGeofence;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when the id is absent.
            AppCompatImageView imgAddGeofence = ViewBindings.findChildViewById(rootView, id);
            if (imgAddGeofence == null) {
                break missingId;
            }

            id = R.id.list_geofenceType;
            RecyclerView listGeofenceType = ViewBindings.findChildViewById(rootView, id);
            if (listGeofenceType == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups pass, so a root of another
            // type throws ClassCastException here.
            return new NewFragmentGeofencesBinding((LinearLayout) rootView, imgAddGeofence,
                    listGeofenceType);
        }
        // If both ids are missing, only img_addGeofence is reported, because it is looked up
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
