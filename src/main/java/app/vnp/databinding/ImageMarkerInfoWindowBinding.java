/*
 * Gives typed access to the image_marker_info_window layout, whose LinearLayout root holds an
 * image-count TextView and a marker-title TextView. Each inflate overload builds the view tree and
 * hands it to bind. bind resolves both children and is the only path to the private constructor,
 * so an instance never holds a null view.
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

public final class ImageMarkerInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvMarkerTitle;

  private ImageMarkerInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvImageCount, @NonNull TextView tvMarkerTitle) {
    this.rootView = rootView;
    this.tvImageCount = tvImageCount;
    this.tvMarkerTitle = tvMarkerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageMarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageMarkerInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets its LayoutParams apply, while attachToRoot false keeps the inflater
    // from adding the view; the addView below adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.image_marker_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageMarkerInfoWindowBinding bind(@NonNull View rootView) {
    // Find each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_imageCount;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_markerTitle;
      TextView tvMarkerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout ends in
      // ClassCastException rather than in the missing-view message below.
      return new ImageMarkerInfoWindowBinding((LinearLayout) rootView, tvImageCount, tvMarkerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
