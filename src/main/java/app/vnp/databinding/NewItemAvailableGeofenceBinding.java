/*
 * Gives typed access to one row of the new_item_available_geofence layout: a ToggleButton, an
 * ImageView and a TextView under a LinearLayout root. inflate creates the row without attaching it
 * during inflation and delegates to bind, and bind can also be called on a row that is already
 * inflated. bind looks the three children up in switch, image, text order, then either constructs
 * the immutable binding or throws naming the first absent ID.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewItemAvailableGeofenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ToggleButton, so the layout element must be a ToggleButton or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ToggleButton imgAvailableGeoSwitch;

  @NonNull
  public final ImageView imgAvailbaleGeoType;

  @NonNull
  public final TextView textAvailableGeoText;

  private NewItemAvailableGeofenceBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton imgAvailableGeoSwitch, @NonNull ImageView imgAvailbaleGeoType,
      @NonNull TextView textAvailableGeoText) {
    this.rootView = rootView;
    this.imgAvailableGeoSwitch = imgAvailableGeoSwitch;
    this.imgAvailbaleGeoType = imgAvailbaleGeoType;
    this.textAvailableGeoText = textAvailableGeoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemAvailableGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemAvailableGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row root; a non-null parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.new_item_available_geofence, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemAvailableGeofenceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // When several IDs are absent, the first in this sequence wins: with img_availbaleGeoType
      // and text_availableGeoText both missing, the message names img_availbaleGeoType.
      id = R.id.img_availableGeoSwitch;
      ToggleButton imgAvailableGeoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgAvailableGeoSwitch == null) {
        break missingId;
      }

      id = R.id.img_availbaleGeoType;
      ImageView imgAvailbaleGeoType = ViewBindings.findChildViewById(rootView, id);
      if (imgAvailbaleGeoType == null) {
        break missingId;
      }

      id = R.id.text_availableGeoText;
      TextView textAvailableGeoText = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableGeoText == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to LinearLayout and throws
      // ClassCastException if it is another class.
      return new NewItemAvailableGeofenceBinding((LinearLayout) rootView, imgAvailableGeoSwitch,
          imgAvailbaleGeoType, textAvailableGeoText);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
