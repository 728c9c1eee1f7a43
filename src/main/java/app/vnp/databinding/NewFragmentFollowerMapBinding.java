/*
 * Binds the new_fragment_follower_map layout, whose root is a RelativeLayout, to a single required
 * AppCompatImageView. inflate creates the layout and passes its root to bind. With only one
 * lookup, bind checks it directly and throws a NullPointerException naming the id when it is
 * absent.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewFragmentFollowerMapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imgViewCar;

    private NewFragmentFollowerMapBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView imgViewCar) {
        this.rootView = rootView;
        this.imgViewCar = imgViewCar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFragmentFollowerMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragmentFollowerMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_fragment_follower_map, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFragmentFollowerMapBinding bind(@NonNull View rootView) {
        // With only one lookup, bind needs no labelled block; the error path names
        // R.id.img_viewCar directly, which is the same value as id.
        int id = R.id.img_viewCar;
        AppCompatImageView imgViewCar = ViewBindings.findChildViewById(rootView, id);
        if (imgViewCar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.img_viewCar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The RelativeLayout cast comes after the lookup, so a root of another type fails here
        // with ClassCastException.
        return new NewFragmentFollowerMapBinding((RelativeLayout) rootView, imgViewCar);
    }
}
