/*
 * Binds the geofence screen's version label, two text views named for geofences and vehicles, and
 * a NonSwipeableViewPager to typed fields on a LinearLayout root. inflate creates the view tree
 * and passes its root to bind. bind resolves the four views in a fixed order and constructs the
 * binding only when all are present. On the first absent view it throws NullPointerException
 * naming that view's resource.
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
import app.vnp.helper.NonSwipeableViewPager;

public final class NewActivityGeofenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textGeofences;

  @NonNull
  public final TextView textVehicles;

  /**
   * The lookup result is assigned to the app's NonSwipeableViewPager type, so a view of another
   * class under viewpager_geofence throws ClassCastException inside bind.
   */
  @NonNull
  public final NonSwipeableViewPager viewpagerGeofence;

  private NewActivityGeofenceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAppVersion, @NonNull TextView textGeofences,
      @NonNull TextView textVehicles, @NonNull NonSwipeableViewPager viewpagerGeofence) {
    this.rootView = rootView;
    this.textAppVersion = textAppVersion;
    this.textGeofences = textGeofences;
    this.textVehicles = textVehicles;
    this.viewpagerGeofence = viewpagerGeofence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with a null parent, so layout_ attributes on the XML root have no
    // parent to resolve against until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_activity_geofence, parent, false);
    // A true flag with a null parent fails here with NullPointerException, because the null check
    // is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityGeofenceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Checks run top to bottom. If text_appVersion and text_geofences exist but text_vehicles
      // does not, the break leaves id at R.id.text_vehicles, and viewpager_geofence is never
      // searched.
      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_geofences;
      TextView textGeofences = ViewBindings.findChildViewById(rootView, id);
      if (textGeofences == null) {
        break missingId;
      }

      id = R.id.text_vehicles;
      TextView textVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textVehicles == null) {
        break missingId;
      }

      id = R.id.viewpager_geofence;
      NonSwipeableViewPager viewpagerGeofence = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerGeofence == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups have passed.
      return new NewActivityGeofenceBinding((LinearLayout) rootView, textAppVersion, textGeofences,
          textVehicles, viewpagerGeofence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
