/*
 * Binds the window_layout layout, a LinearLayout root with text views whose ids are tv_lat, tv_lng
 * and tv_speed, to typed fields. inflate inflates the layout and passes its root to bind. bind
 * looks the three views up in that order and throws on the first one missing, so only a full match
 * reaches the private constructor and all three fields are non-null.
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

public final class WindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  @NonNull
  public final TextView tvSpeed;

  private WindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLat,
      @NonNull TextView tvLng, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here; attaching happens on the next lines
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_lng;
      TextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WindowLayoutBinding((LinearLayout) rootView, tvLat, tvLng, tvSpeed);
    }
    // If tv_lng is absent, id still equals R.id.tv_lng at the break, so the message ends with
    // id/tv_lng.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
