/*
 * Wraps the map fragment layout, whose root is a CoordinatorLayout, in typed, non-null references
 * to eight views. These are two image views, a loading LinearLayout, two FloatingActionsMenu
 * widgets, a ProgressBar and two TextViews. Both inflate overloads feed bind. bind checks the ids
 * in a fixed order and either builds the instance or throws for the first view it cannot find.
 * After binding, callers reach the views only through these fields and getRoot. No view is looked
 * up again.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public final class NewFragmentMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView imgSatelliteMap;

  @NonNull
  public final LinearLayout loadingDetailsLayout;

  /**
   * Both action menus must exist in the layout, because bind fails if either one is absent.
   */
  @NonNull
  public final FloatingActionsMenu multipleActionsMainMapMultipleVehicle;

  @NonNull
  public final FloatingActionsMenu multipleActionsMainMapSingleVehicle;

  @NonNull
  public final AppCompatImageView myLocation;

  @NonNull
  public final ProgressBar progressBarMain;

  @NonNull
  public final TextView textFetchingDetails;

  @NonNull
  public final TextView textSocketDisconnection;

  private NewFragmentMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView imgSatelliteMap, @NonNull LinearLayout loadingDetailsLayout,
      @NonNull FloatingActionsMenu multipleActionsMainMapMultipleVehicle,
      @NonNull FloatingActionsMenu multipleActionsMainMapSingleVehicle,
      @NonNull AppCompatImageView myLocation, @NonNull ProgressBar progressBarMain,
      @NonNull TextView textFetchingDetails, @NonNull TextView textSocketDisconnection) {
    this.rootView = rootView;
    this.imgSatelliteMap = imgSatelliteMap;
    this.loadingDetailsLayout = loadingDetailsLayout;
    this.multipleActionsMainMapMultipleVehicle = multipleActionsMainMapMultipleVehicle;
    this.multipleActionsMainMapSingleVehicle = multipleActionsMainMapSingleVehicle;
    this.myLocation = myLocation;
    this.progressBarMain = progressBarMain;
    this.textFetchingDetails = textFetchingDetails;
    this.textSocketDisconnection = textSocketDisconnection;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout that bind received, cast once in bind.
    return rootView;
  }

  @NonNull
  public static NewFragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so layout params from a container are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When parent is given it only shapes the root's layout params,
    // and the explicit addView does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.new_fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The ids are checked in declaration order, so when several views are missing, only the first
    // one in this sequence is reported.
    missingId: {
      id = R.id.img_satelliteMap;
      AppCompatImageView imgSatelliteMap = ViewBindings.findChildViewById(rootView, id);
      if (imgSatelliteMap == null) {
        break missingId;
      }

      id = R.id.loadingDetailsLayout;
      LinearLayout loadingDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingDetailsLayout == null) {
        break missingId;
      }

      id = R.id.multiple_actionsMainMapMultipleVehicle;
      // The declared type must match the widget class in the layout, or the assignment throws
      // ClassCastException.
      FloatingActionsMenu multipleActionsMainMapMultipleVehicle = ViewBindings.findChildViewById(rootView, id);
      if (multipleActionsMainMapMultipleVehicle == null) {
        break missingId;
      }

      id = R.id.multiple_actionsMainMapSingleVehicle;
      FloatingActionsMenu multipleActionsMainMapSingleVehicle = ViewBindings.findChildViewById(rootView, id);
      if (multipleActionsMainMapSingleVehicle == null) {
        break missingId;
      }

      id = R.id.my_location;
      AppCompatImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.progressBarMain;
      ProgressBar progressBarMain = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMain == null) {
        break missingId;
      }

      id = R.id.text_fetchingDetails;
      TextView textFetchingDetails = ViewBindings.findChildViewById(rootView, id);
      if (textFetchingDetails == null) {
        break missingId;
      }

      id = R.id.text_socketDisconnection;
      TextView textSocketDisconnection = ViewBindings.findChildViewById(rootView, id);
      if (textSocketDisconnection == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned non-null views. The cast requires the layout
      // root to be a CoordinatorLayout.
      return new NewFragmentMapBinding((CoordinatorLayout) rootView, imgSatelliteMap,
          loadingDetailsLayout, multipleActionsMainMapMultipleVehicle,
          multipleActionsMainMapSingleVehicle, myLocation, progressBarMain, textFetchingDetails,
          textSocketDisconnection);
    }
    // id holds the last id assigned, which is the one that failed. For example, a missing progress
    // bar with the first five views present yields a message naming progressBarMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
