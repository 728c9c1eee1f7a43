/*
 * Wraps the item_marker_image layout, whose LinearLayout root holds a single TouchImageView.
 * inflate creates the view tree and passes it to bind, which finds the image by id, and bind is
 * the only place that builds an instance. If the image is missing, bind throws with the resource
 * name in the message.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;
import app.vnp.TouchImageView;

public final class ItemMarkerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchImageView imgMarkerImageList;

  private ItemMarkerImageBinding(@NonNull LinearLayout rootView,
      @NonNull TouchImageView imgMarkerImageList) {
    this.rootView = rootView;
    this.imgMarkerImageList = imgMarkerImageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params here; the manual addView that follows
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_marker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerImageBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean that img_markerImageList was not found.
    missingId: {
      id = R.id.img_markerImageList;
      TouchImageView imgMarkerImageList = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkerImageList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException instead of the missing-view error.
      return new ItemMarkerImageBinding((LinearLayout) rootView, imgMarkerImageList);
    }
    // Reports a missing view as a NullPointerException carrying the resource name, not as a null
    // field, so each binding that is returned has every field set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
