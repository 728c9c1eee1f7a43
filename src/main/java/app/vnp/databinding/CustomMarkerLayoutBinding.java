/*
 * Binds the custom_marker_layout layout, a LinearLayout root with an image and a label text, to
 * typed references. Callers inflate it or pass an existing root to bind, then read imgMarkerImage
 * and textMarkerLabel directly. bind guarantees that both exist, or throws with the resource name
 * of the missing id.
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

public final class CustomMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMarkerImage;

  @NonNull
  public final TextView textMarkerLabel;

  private CustomMarkerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMarkerImage, @NonNull TextView textMarkerLabel) {
    this.rootView = rootView;
    this.imgMarkerImage = imgMarkerImage;
    this.textMarkerLabel = textMarkerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent leaves the root without container layout params, so the caller must
   * attach or measure it itself.
   */
  @NonNull
  public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup so that after a break it names the view not found; for example,
    // it holds R.id.text_markerLabel when only the label is absent.
    missingId: {
      id = R.id.img_markerImage;
      ImageView imgMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkerImage == null) {
        break missingId;
      }

      id = R.id.text_markerLabel;
      TextView textMarkerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerLabel == null) {
        break missingId;
      }

      // The root type is checked only here, by the cast, after both children were found.
      return new CustomMarkerLayoutBinding((LinearLayout) rootView, imgMarkerImage, textMarkerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
