/*
 * Binds the geofence map screen's controls to typed fields on a RelativeLayout root: three
 * AppCompatImageViews, a TextView, a FloatingActionsMenu and a SeekBar. inflate builds the view
 * tree and hands the root to bind. bind looks up the six views by id in a fixed order and
 * constructs the binding only after all are found. Otherwise it throws NullPointerException
 * carrying the resource name of the first missing one.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public final class NewActivityGeofenceMapBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so the root class of new_activity_geofence_map must stay a
   * RelativeLayout, or the final cast in bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgChangeMapTypeGeofence;

  @NonNull
  public final AppCompatImageView imgSearchPlaces;

  /**
   * Held as a TextView despite its name; the view under img_submitGeo must be a TextView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView imgSubmitGeo;

  /**
   * Typed as the getbase FloatingActionsMenu, so the layout must declare exactly that class or a
   * subclass under multiple_actions.
   */
  @NonNull
  public final FloatingActionsMenu multipleActions;

  @NonNull
  public final AppCompatImageView myLocation;

  @NonNull
  public final SeekBar seekBarGeofenceMap;

  private NewActivityGeofenceMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgChangeMapTypeGeofence,
      @NonNull AppCompatImageView imgSearchPlaces, @NonNull TextView imgSubmitGeo,
      @NonNull FloatingActionsMenu multipleActions, @NonNull AppCompatImageView myLocation,
      @NonNull SeekBar seekBarGeofenceMap) {
    this.rootView = rootView;
    this.imgChangeMapTypeGeofence = imgChangeMapTypeGeofence;
    this.imgSearchPlaces = imgSearchPlaces;
    this.imgSubmitGeo = imgSubmitGeo;
    this.multipleActions = multipleActions;
    this.myLocation = myLocation;
    this.seekBarGeofenceMap = seekBarGeofenceMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityGeofenceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityGeofenceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done below by hand, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_activity_geofence_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityGeofenceMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Six lookups run in this order. If my_location is absent, the break leaves id at
      // R.id.my_location, seekBar_geofenceMap is never searched, and the message names
      // my_location.
      id = R.id.img_changeMapTypeGeofence;
      AppCompatImageView imgChangeMapTypeGeofence = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeMapTypeGeofence == null) {
        break missingId;
      }

      id = R.id.img_searchPlaces;
      AppCompatImageView imgSearchPlaces = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchPlaces == null) {
        break missingId;
      }

      id = R.id.img_submitGeo;
      TextView imgSubmitGeo = ViewBindings.findChildViewById(rootView, id);
      if (imgSubmitGeo == null) {
        break missingId;
      }

      id = R.id.multiple_actions;
      FloatingActionsMenu multipleActions = ViewBindings.findChildViewById(rootView, id);
      if (multipleActions == null) {
        break missingId;
      }

      id = R.id.my_location;
      AppCompatImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.seekBar_geofenceMap;
      SeekBar seekBarGeofenceMap = ViewBindings.findChildViewById(rootView, id);
      if (seekBarGeofenceMap == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only once every child is found, so a wrong root class
      // surfaces as ClassCastException, not as a missing-view error.
      return new NewActivityGeofenceMapBinding((RelativeLayout) rootView, imgChangeMapTypeGeofence,
          imgSearchPlaces, imgSubmitGeo, multipleActions, myLocation, seekBarGeofenceMap);
    }
    // Turns the numeric id left by the break into its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
