/*
 * Binds the item_reachability_report layout: a LinearLayout row with a map, six text fields and
 * three detail groups. inflate builds the tree and passes it to bind, which resolves nine children
 * by id in declaration order. bind reuses the root as layoutReportRow and stops at the first child
 * that is missing. The binding only holds references. Map set up, text formatting and showing or
 * hiding the detail groups are left to whoever uses the fields.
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

import com.google.android.libraries.maps.MapView;

public final class ItemReachabilityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutReportAverageSpeed;

  @NonNull
  public final LinearLayout layoutReportDistance;

  @NonNull
  public final LinearLayout layoutReportDuration;

  /**
   * Points to the root itself, the same object getRoot() returns, and not to a child found by id.
   */
  @NonNull
  public final LinearLayout layoutReportRow;

  /**
   * bind only finds this MapView and stores it; it does not pass any lifecycle calls to it, so the
   * caller must forward them for the map to display.
   */
  @NonNull
  public final MapView mapReachability;

  @NonNull
  public final TextView txtReachabilityAddress;

  @NonNull
  public final TextView txtReachabilityCreatedOn;

  @NonNull
  public final TextView txtReachabilityRadius;

  @NonNull
  public final TextView txtReachabilityReachBy;

  @NonNull
  public final TextView txtReachabilityStatus;

  @NonNull
  public final TextView txtReachabilityVehicleName;

  private ItemReachabilityReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutReportAverageSpeed, @NonNull LinearLayout layoutReportDistance,
      @NonNull LinearLayout layoutReportDuration, @NonNull LinearLayout layoutReportRow,
      @NonNull MapView mapReachability, @NonNull TextView txtReachabilityAddress,
      @NonNull TextView txtReachabilityCreatedOn, @NonNull TextView txtReachabilityRadius,
      @NonNull TextView txtReachabilityReachBy, @NonNull TextView txtReachabilityStatus,
      @NonNull TextView txtReachabilityVehicleName) {
    this.rootView = rootView;
    this.layoutReportAverageSpeed = layoutReportAverageSpeed;
    this.layoutReportDistance = layoutReportDistance;
    this.layoutReportDuration = layoutReportDuration;
    this.layoutReportRow = layoutReportRow;
    this.mapReachability = mapReachability;
    this.txtReachabilityAddress = txtReachabilityAddress;
    this.txtReachabilityCreatedOn = txtReachabilityCreatedOn;
    this.txtReachabilityRadius = txtReachabilityRadius;
    this.txtReachabilityReachBy = txtReachabilityReachBy;
    this.txtReachabilityStatus = txtReachabilityStatus;
    this.txtReachabilityVehicleName = txtReachabilityVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReachabilityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReachabilityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view tree is built unattached; parent, if given, only supplies layout params, and it
    // must be non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.item_reachability_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReachabilityReportBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id to id first, so the throw after the block names exactly the view
    // whose search returned null; reaching the end of the block is impossible because it ends in a
    // return.
    missingId: {
      id = R.id.layout_reportAverageSpeed;
      LinearLayout layoutReportAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportAverageSpeed == null) {
        break missingId;
      }

      id = R.id.layout_reportDistance;
      LinearLayout layoutReportDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportDistance == null) {
        break missingId;
      }

      id = R.id.layout_reportDuration;
      LinearLayout layoutReportDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportDuration == null) {
        break missingId;
      }

      // Taken from the root by cast, with no id search; a root that is not a LinearLayout throws a
      // ClassCastException here after the three layout lookups have succeeded.
      LinearLayout layoutReportRow = (LinearLayout) rootView;

      // Searched like any other child; if the id is on a view of another type, the assignment
      // fails with a ClassCastException rather than the missing-view message.
      id = R.id.mapReachability;
      MapView mapReachability = ViewBindings.findChildViewById(rootView, id);
      if (mapReachability == null) {
        break missingId;
      }

      id = R.id.txtReachabilityAddress;
      TextView txtReachabilityAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityAddress == null) {
        break missingId;
      }

      id = R.id.txtReachabilityCreatedOn;
      TextView txtReachabilityCreatedOn = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityCreatedOn == null) {
        break missingId;
      }

      id = R.id.txtReachabilityRadius;
      TextView txtReachabilityRadius = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityRadius == null) {
        break missingId;
      }

      id = R.id.txtReachabilityReachBy;
      TextView txtReachabilityReachBy = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityReachBy == null) {
        break missingId;
      }

      id = R.id.txtReachabilityStatus;
      TextView txtReachabilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityStatus == null) {
        break missingId;
      }

      id = R.id.txtReachabilityVehicleName;
      TextView txtReachabilityVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityVehicleName == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and layoutReportRow end up
      // holding the same object.
      return new ItemReachabilityReportBinding((LinearLayout) rootView,
          layoutReportAverageSpeed, layoutReportDistance, layoutReportDuration, layoutReportRow,
          mapReachability, txtReachabilityAddress, txtReachabilityCreatedOn, txtReachabilityRadius,
          txtReachabilityReachBy, txtReachabilityStatus, txtReachabilityVehicleName);
    }
    // Builds the message from the resource name of the id that failed; for example, a missing
    // txtReachabilityRadius is reported by its full package:id/txtReachabilityRadius name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
