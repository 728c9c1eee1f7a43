/*
 * Holds typed references to the views of the new_activity_dashboard layout, so callers reach them
 * through fields instead of repeated lookups. A binding comes either from one of the inflate
 * overloads, which inflate the layout and then hand the root to bind, or from calling bind
 * directly on a view tree that is already inflated. bind resolves 28 child views by id in a fixed
 * order and passes them, with the root cast to LinearLayout, to the private constructor. If any
 * one of them is absent, no binding is created and a NullPointerException naming that id is thrown
 * instead.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.razerdp.widget.animatedpieview.AnimatedPieView;

/**
 * Instances are immutable. Every field is final and set once, in the private constructor, so a
 * binding stays tied to the one view tree it was built from; inflating again gives a new binding
 * with new views.
 */
public final class NewActivityDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. getRoot returns it as a LinearLayout, a
   * narrower type than the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null for the life of the binding, because bind refuses to call
   * the constructor while any lookup has returned null.
   */
  @NonNull
  public final AppCompatImageView icCloseDashboard;

  @NonNull
  public final AppCompatImageView imgClearSearch;

  @NonNull
  public final AppCompatImageView imgNextVehicle;

  @NonNull
  public final AppCompatImageView imgPrevVehicle;

  @NonNull
  public final LinearLayout layoutIgnitionOffDash;

  @NonNull
  public final LinearLayout layoutIgnitionOnDash;

  @NonNull
  public final LinearLayout layoutInsideGeofence;

  @NonNull
  public final LinearLayout layoutOffline24Hrs;

  @NonNull
  public final LinearLayout layoutOutsideGeofence;

  /**
   * The declared type matters. bind assigns the result of a generic lookup to a NestedScrollView
   * variable, so the view under this id must be that class or a subclass, or a ClassCastException
   * is thrown during binding.
   */
  @NonNull
  public final NestedScrollView layoutScrollViewDashboard;

  @NonNull
  public final LinearLayout layoutTotalVehicles;

  @NonNull
  public final RecyclerView listDistanceDashboard;

  /**
   * The three pie fields use the AnimatedPieView widget from an external chart library. As with
   * every field here, the layout must declare that class, or a subclass, at each of their ids.
   */
  @NonNull
  public final AnimatedPieView pieViewIgnitionOff;

  @NonNull
  public final AnimatedPieView pieViewIgnitionOn;

  @NonNull
  public final AnimatedPieView pieViewInactive10Mins;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textParentUserNameDashboard;

  @NonNull
  public final TextView textSearchVehicleDashboard;

  @NonNull
  public final TextView txtIgnitionOff;

  @NonNull
  public final TextView txtIgnitionOn;

  @NonNull
  public final TextView txtInactiveVehicles10Mins;

  @NonNull
  public final TextView txtInactiveVehicles24Hrs;

  @NonNull
  public final TextView txtInsideGeofence;

  @NonNull
  public final TextView txtMaxAvgSpeed;

  @NonNull
  public final TextView txtOutsideGeofence;

  @NonNull
  public final TextView txtTotalDistance;

  @NonNull
  public final TextView txtTotalIdleVehicles;

  @NonNull
  public final TextView txtTotalVehicles;

  /**
   * Private, so bind is the only way to create an instance. Many neighbouring parameters share a
   * type, for example the ten TextViews at the end, so swapping two arguments at the call in bind
   * would still compile but bind the wrong views.
   */
  private NewActivityDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icCloseDashboard, @NonNull AppCompatImageView imgClearSearch,
      @NonNull AppCompatImageView imgNextVehicle, @NonNull AppCompatImageView imgPrevVehicle,
      @NonNull LinearLayout layoutIgnitionOffDash, @NonNull LinearLayout layoutIgnitionOnDash,
      @NonNull LinearLayout layoutInsideGeofence, @NonNull LinearLayout layoutOffline24Hrs,
      @NonNull LinearLayout layoutOutsideGeofence,
      @NonNull NestedScrollView layoutScrollViewDashboard,
      @NonNull LinearLayout layoutTotalVehicles, @NonNull RecyclerView listDistanceDashboard,
      @NonNull AnimatedPieView pieViewIgnitionOff, @NonNull AnimatedPieView pieViewIgnitionOn,
      @NonNull AnimatedPieView pieViewInactive10Mins, @NonNull TextView textAppVersion,
      @NonNull TextView textParentUserNameDashboard, @NonNull TextView textSearchVehicleDashboard,
      @NonNull TextView txtIgnitionOff, @NonNull TextView txtIgnitionOn,
      @NonNull TextView txtInactiveVehicles10Mins, @NonNull TextView txtInactiveVehicles24Hrs,
      @NonNull TextView txtInsideGeofence, @NonNull TextView txtMaxAvgSpeed,
      @NonNull TextView txtOutsideGeofence, @NonNull TextView txtTotalDistance,
      @NonNull TextView txtTotalIdleVehicles, @NonNull TextView txtTotalVehicles) {
    this.rootView = rootView;
    this.icCloseDashboard = icCloseDashboard;
    this.imgClearSearch = imgClearSearch;
    this.imgNextVehicle = imgNextVehicle;
    this.imgPrevVehicle = imgPrevVehicle;
    this.layoutIgnitionOffDash = layoutIgnitionOffDash;
    this.layoutIgnitionOnDash = layoutIgnitionOnDash;
    this.layoutInsideGeofence = layoutInsideGeofence;
    this.layoutOffline24Hrs = layoutOffline24Hrs;
    this.layoutOutsideGeofence = layoutOutsideGeofence;
    this.layoutScrollViewDashboard = layoutScrollViewDashboard;
    this.layoutTotalVehicles = layoutTotalVehicles;
    this.listDistanceDashboard = listDistanceDashboard;
    this.pieViewIgnitionOff = pieViewIgnitionOff;
    this.pieViewIgnitionOn = pieViewIgnitionOn;
    this.pieViewInactive10Mins = pieViewInactive10Mins;
    this.textAppVersion = textAppVersion;
    this.textParentUserNameDashboard = textParentUserNameDashboard;
    this.textSearchVehicleDashboard = textSearchVehicleDashboard;
    this.txtIgnitionOff = txtIgnitionOff;
    this.txtIgnitionOn = txtIgnitionOn;
    this.txtInactiveVehicles10Mins = txtInactiveVehicles10Mins;
    this.txtInactiveVehicles24Hrs = txtInactiveVehicles24Hrs;
    this.txtInsideGeofence = txtInsideGeofence;
    this.txtMaxAvgSpeed = txtMaxAvgSpeed;
    this.txtOutsideGeofence = txtOutsideGeofence;
    this.txtTotalDistance = txtTotalDistance;
    this.txtTotalIdleVehicles = txtTotalIdleVehicles;
    this.txtTotalVehicles = txtTotalVehicles;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. For the no-parent inflate overload,
   * this is the view a caller would add to the screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. LayoutInflater then has nothing to build LayoutParams from, so the
   * root's own layout_ attributes are dropped until the caller attaches it somewhere.
   */
  @NonNull
  public static NewActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static NewActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create matching LayoutParams, but attachToRoot
    // stays false. With true, inflate would return the parent instead of the new root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.new_activity_dashboard, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so root stays the inflated layout. If
      // attachToParent is true with a null parent, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose children carry these ids. The root itself must be a
   * LinearLayout, since it is cast when the binding is built.
   */
  @NonNull
  public static NewActivityDashboardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block has one normal exit, the return at its end, reached only when all 28
    // lookups succeed. Every failed lookup breaks to the code after the block with id still set to
    // the id that failed. For example, if the first twelve views are found and pieView_ignitionOff
    // is not, id equals R.id.pieView_ignitionOff at the break, and the exception names that entry.
    missingId: {
      id = R.id.ic_close_dashboard;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // nothing matches. The root's own id is therefore never a match.
      AppCompatImageView icCloseDashboard = ViewBindings.findChildViewById(rootView, id);
      if (icCloseDashboard == null) {
        break missingId;
      }

      id = R.id.img_clearSearch;
      AppCompatImageView imgClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgClearSearch == null) {
        break missingId;
      }

      id = R.id.img_nextVehicle;
      AppCompatImageView imgNextVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgNextVehicle == null) {
        break missingId;
      }

      id = R.id.img_prevVehicle;
      AppCompatImageView imgPrevVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevVehicle == null) {
        break missingId;
      }

      id = R.id.layout_ignitionOffDash;
      LinearLayout layoutIgnitionOffDash = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgnitionOffDash == null) {
        break missingId;
      }

      id = R.id.layout_ignitionOnDash;
      LinearLayout layoutIgnitionOnDash = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgnitionOnDash == null) {
        break missingId;
      }

      id = R.id.layout_insideGeofence;
      LinearLayout layoutInsideGeofence = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsideGeofence == null) {
        break missingId;
      }

      id = R.id.layout_offline24Hrs;
      LinearLayout layoutOffline24Hrs = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffline24Hrs == null) {
        break missingId;
      }

      id = R.id.layout_outsideGeofence;
      LinearLayout layoutOutsideGeofence = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutsideGeofence == null) {
        break missingId;
      }

      id = R.id.layout_scrollViewDashboard;
      // A view with this id that is not a NestedScrollView fails here with a ClassCastException
      // rather than the missing-view message, since the null check runs only after the cast.
      NestedScrollView layoutScrollViewDashboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollViewDashboard == null) {
        break missingId;
      }

      id = R.id.layout_totalVehicles;
      LinearLayout layoutTotalVehicles = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalVehicles == null) {
        break missingId;
      }

      id = R.id.list_distanceDashboard;
      // Must be a RecyclerView, so any adapter or layout manager set on it comes from the caller
      // after binding.
      RecyclerView listDistanceDashboard = ViewBindings.findChildViewById(rootView, id);
      if (listDistanceDashboard == null) {
        break missingId;
      }

      id = R.id.pieView_ignitionOff;
      AnimatedPieView pieViewIgnitionOff = ViewBindings.findChildViewById(rootView, id);
      if (pieViewIgnitionOff == null) {
        break missingId;
      }

      id = R.id.pieView_ignitionOn;
      AnimatedPieView pieViewIgnitionOn = ViewBindings.findChildViewById(rootView, id);
      if (pieViewIgnitionOn == null) {
        break missingId;
      }

      id = R.id.pieView_inactive10Mins;
      AnimatedPieView pieViewInactive10Mins = ViewBindings.findChildViewById(rootView, id);
      if (pieViewInactive10Mins == null) {
        break missingId;
      }

      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_parentUserNameDashboard;
      TextView textParentUserNameDashboard = ViewBindings.findChildViewById(rootView, id);
      if (textParentUserNameDashboard == null) {
        break missingId;
      }

      id = R.id.text_searchVehicleDashboard;
      TextView textSearchVehicleDashboard = ViewBindings.findChildViewById(rootView, id);
      if (textSearchVehicleDashboard == null) {
        break missingId;
      }

      id = R.id.txt_ignition_off;
      TextView txtIgnitionOff = ViewBindings.findChildViewById(rootView, id);
      if (txtIgnitionOff == null) {
        break missingId;
      }

      id = R.id.txt_ignition_on;
      TextView txtIgnitionOn = ViewBindings.findChildViewById(rootView, id);
      if (txtIgnitionOn == null) {
        break missingId;
      }

      id = R.id.txt_inactive_vehicles_10_mins;
      TextView txtInactiveVehicles10Mins = ViewBindings.findChildViewById(rootView, id);
      if (txtInactiveVehicles10Mins == null) {
        break missingId;
      }

      id = R.id.txt_inactive_vehicles_24_hrs;
      TextView txtInactiveVehicles24Hrs = ViewBindings.findChildViewById(rootView, id);
      if (txtInactiveVehicles24Hrs == null) {
        break missingId;
      }

      id = R.id.txt_inside_geofence;
      TextView txtInsideGeofence = ViewBindings.findChildViewById(rootView, id);
      if (txtInsideGeofence == null) {
        break missingId;
      }

      id = R.id.txt_max_avg_speed;
      TextView txtMaxAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxAvgSpeed == null) {
        break missingId;
      }

      id = R.id.txt_outside_geofence;
      TextView txtOutsideGeofence = ViewBindings.findChildViewById(rootView, id);
      if (txtOutsideGeofence == null) {
        break missingId;
      }

      id = R.id.txt_total_distance;
      TextView txtTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDistance == null) {
        break missingId;
      }

      id = R.id.txt_total_idle_vehicles;
      TextView txtTotalIdleVehicles = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalIdleVehicles == null) {
        break missingId;
      }

      id = R.id.txt_total_vehicles;
      TextView txtTotalVehicles = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalVehicles == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has passed. A root of any other class
      // therefore throws ClassCastException here, even though all children were found.
      return new NewActivityDashboardBinding((LinearLayout) rootView, icCloseDashboard,
          imgClearSearch, imgNextVehicle, imgPrevVehicle, layoutIgnitionOffDash,
          layoutIgnitionOnDash, layoutInsideGeofence, layoutOffline24Hrs, layoutOutsideGeofence,
          layoutScrollViewDashboard, layoutTotalVehicles, listDistanceDashboard, pieViewIgnitionOff,
          pieViewIgnitionOn, pieViewInactive10Mins, textAppVersion, textParentUserNameDashboard,
          textSearchVehicleDashboard, txtIgnitionOff, txtIgnitionOn, txtInactiveVehicles10Mins,
          txtInactiveVehicles24Hrs, txtInsideGeofence, txtMaxAvgSpeed, txtOutsideGeofence,
          txtTotalDistance, txtTotalIdleVehicles, txtTotalVehicles);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the message
    // gives the id's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that wraps bind
    // must catch this type to handle a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
