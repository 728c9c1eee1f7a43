/*
 * Binds the lay_marker layout, a LinearLayout root holding one ImageView and one TextView, to
 * typed fields. inflate builds the tree and hands its root to bind. bind looks up img_markerImage
 * and then text_markerLabel, and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class LayMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMarkerImage;

  @NonNull
  public final TextView textMarkerLabel;

  private LayMarkerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMarkerImage,
      @NonNull TextView textMarkerLabel) {
    this.rootView = rootView;
    this.imgMarkerImage = imgMarkerImage;
    this.textMarkerLabel = textMarkerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies LayoutParams here; attaching is done by the addView below,
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayMarkerBinding bind(@NonNull View rootView) {
    int id;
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

      // The LinearLayout cast means bind accepts only a root of that class; any other root throws
      // ClassCastException after both children were found.
      return new LayMarkerBinding((LinearLayout) rootView, imgMarkerImage, textMarkerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
