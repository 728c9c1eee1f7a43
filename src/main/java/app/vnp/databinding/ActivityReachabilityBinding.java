/*
 * Binds the views of the activity_reachability layout to typed final fields, so callers reach them
 * without their own id lookups. Callers either inflate the layout through an inflate overload,
 * which then delegates to bind, or pass an already inflated view straight to bind. bind looks up
 * all thirteen child ids in a fixed order. On the first id that resolves to no view, it stops and
 * throws with that id's resource name, so a returned binding always has every field set.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityReachabilityBinding implements ViewBinding {
  /**
   * The view bind received, kept as the layout's top-level LinearLayout and returned by getRoot;
   * it is not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtReachabilityRadius;

  @NonNull
  public final AppCompatImageView imgLocationMarker;

  /**
   * Declared as a TextView, so the view under this id must be a TextView or a subclass, or the
   * generic lookup in bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final TextView imgPostReachability;

  @NonNull
  public final LinearLayout layoutExistingGeofence;

  @NonNull
  public final LinearLayout layoutNewLocation;

  @NonNull
  public final ToggleButton toggleEmail;

  @NonNull
  public final ToggleButton toggleExistingGeofence;

  @NonNull
  public final ToggleButton toggleNewLocation;

  @NonNull
  public final ToggleButton toggleNotifications;

  @NonNull
  public final TextView txtReachabilityGoogleAddress;

  @NonNull
  public final TextView txtSelectDateAndTime;

  @NonNull
  public final TextView txtSelectGeofence;

  @NonNull
  public final TextView txtSelectVehicle;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it for
   * null; the constructor itself checks nothing.
   */
  private ActivityReachabilityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtReachabilityRadius, @NonNull AppCompatImageView imgLocationMarker,
      @NonNull TextView imgPostReachability, @NonNull LinearLayout layoutExistingGeofence,
      @NonNull LinearLayout layoutNewLocation, @NonNull ToggleButton toggleEmail,
      @NonNull ToggleButton toggleExistingGeofence, @NonNull ToggleButton toggleNewLocation,
      @NonNull ToggleButton toggleNotifications, @NonNull TextView txtReachabilityGoogleAddress,
      @NonNull TextView txtSelectDateAndTime, @NonNull TextView txtSelectGeofence,
      @NonNull TextView txtSelectVehicle) {
    this.rootView = rootView;
    this.edtReachabilityRadius = edtReachabilityRadius;
    this.imgLocationMarker = imgLocationMarker;
    this.imgPostReachability = imgPostReachability;
    this.layoutExistingGeofence = layoutExistingGeofence;
    this.layoutNewLocation = layoutNewLocation;
    this.toggleEmail = toggleEmail;
    this.toggleExistingGeofence = toggleExistingGeofence;
    this.toggleNewLocation = toggleNewLocation;
    this.toggleNotifications = toggleNotifications;
    this.txtReachabilityGoogleAddress = txtReachabilityGoogleAddress;
    this.txtSelectDateAndTime = txtSelectDateAndTime;
    this.txtSelectGeofence = txtSelectGeofence;
    this.txtSelectVehicle = txtSelectVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout parameters generated
   * from a parent.
   */
  @NonNull
  public static ActivityReachabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReachabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent,
    // which bind needs as its LinearLayout; any attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_reachability, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so when a lookup returns null the break
   * leaves id naming exactly the missing view. Lookups run in declaration order: if both
   * toggleEmail and txtSelectVehicle are missing, only toggleEmail is reported.
   */
  @NonNull
  public static ActivityReachabilityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.edtReachabilityRadius;
      EditText edtReachabilityRadius = ViewBindings.findChildViewById(rootView, id);
      if (edtReachabilityRadius == null) {
        break missingId;
      }

      id = R.id.img_locationMarker;
      AppCompatImageView imgLocationMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationMarker == null) {
        break missingId;
      }

      id = R.id.imgPostReachability;
      TextView imgPostReachability = ViewBindings.findChildViewById(rootView, id);
      if (imgPostReachability == null) {
        break missingId;
      }

      id = R.id.layoutExistingGeofence;
      LinearLayout layoutExistingGeofence = ViewBindings.findChildViewById(rootView, id);
      if (layoutExistingGeofence == null) {
        break missingId;
      }

      id = R.id.layoutNewLocation;
      LinearLayout layoutNewLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewLocation == null) {
        break missingId;
      }

      id = R.id.toggleEmail;
      ToggleButton toggleEmail = ViewBindings.findChildViewById(rootView, id);
      if (toggleEmail == null) {
        break missingId;
      }

      id = R.id.toggleExistingGeofence;
      ToggleButton toggleExistingGeofence = ViewBindings.findChildViewById(rootView, id);
      if (toggleExistingGeofence == null) {
        break missingId;
      }

      id = R.id.toggleNewLocation;
      ToggleButton toggleNewLocation = ViewBindings.findChildViewById(rootView, id);
      if (toggleNewLocation == null) {
        break missingId;
      }

      id = R.id.toggleNotifications;
      ToggleButton toggleNotifications = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotifications == null) {
        break missingId;
      }

      id = R.id.txtReachabilityGoogleAddress;
      TextView txtReachabilityGoogleAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityGoogleAddress == null) {
        break missingId;
      }

      id = R.id.txtSelectDateAndTime;
      TextView txtSelectDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDateAndTime == null) {
        break missingId;
      }

      id = R.id.txtSelectGeofence;
      TextView txtSelectGeofence = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectGeofence == null) {
        break missingId;
      }

      id = R.id.txtSelectVehicle;
      TextView txtSelectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectVehicle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityReachabilityBinding((LinearLayout) rootView, edtReachabilityRadius,
          imgLocationMarker, imgPostReachability, layoutExistingGeofence, layoutNewLocation,
          toggleEmail, toggleExistingGeofence, toggleNewLocation, toggleNotifications,
          txtReachabilityGoogleAddress, txtSelectDateAndTime, txtSelectGeofence, txtSelectVehicle);
    }
    // Reached only through a break; turns the numeric id into its resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
