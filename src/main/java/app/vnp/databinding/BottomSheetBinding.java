/*
 * Binds the bottom_sheet layout, whose root is a LinearLayout, and exposes nineteen public view
 * fields: text views, three LinearLayout groups, a RecyclerView and the root itself. Both inflate
 * overloads reach bind. bind casts the root, then looks up eighteen children in a fixed order and
 * stops at the first one not found, throwing with that view's resource name. Only a complete set
 * of views yields an instance, built through the private constructor. getRoot returns the same
 * LinearLayout that bottomSheet holds.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class BottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in bottomSheet.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not searched for among the children: bind assigns it the root view itself, so this field and
   * getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView bottomSheetAvgSpeed;

  @NonNull
  public final TextView bottomSheetIdleTime;

  @NonNull
  public final TextView bottomSheetIdleTimeLabel;

  @NonNull
  public final TextView bottomSheetMaxSpeed;

  @NonNull
  public final TextView bottomSheetNumStops;

  /**
   * The only child looked up as a RecyclerView; the others are TextView or LinearLayout.
   */
  @NonNull
  public final RecyclerView bottomSheetTopRecycler;

  @NonNull
  public final TextView bottomSheetTotalDistance;

  @NonNull
  public final TextView bottomSheetTripDistance;

  @NonNull
  public final TextView bottomSheetTripDuration;

  /**
   * Group containers found by ID like the text fields, so callers can reach the whole group and
   * not only the text inside it.
   */
  @NonNull
  public final LinearLayout layoutAvgSpeed;

  @NonNull
  public final LinearLayout layoutFuel;

  @NonNull
  public final LinearLayout layoutMaxSpeed;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtFuelLitres;

  @NonNull
  public final TextView txtOdometerKilometres;

  @NonNull
  public final TextView txtSpeedValue;

  @NonNull
  public final TextView vehicleLastUpdateDate;

  @NonNull
  public final TextView vehicleLastUpdateTime;

  /**
   * Takes the root and bottomSheet as separate arguments, though bind passes the same view for
   * both.
   */
  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull TextView bottomSheetAvgSpeed, @NonNull TextView bottomSheetIdleTime,
      @NonNull TextView bottomSheetIdleTimeLabel, @NonNull TextView bottomSheetMaxSpeed,
      @NonNull TextView bottomSheetNumStops, @NonNull RecyclerView bottomSheetTopRecycler,
      @NonNull TextView bottomSheetTotalDistance, @NonNull TextView bottomSheetTripDistance,
      @NonNull TextView bottomSheetTripDuration, @NonNull LinearLayout layoutAvgSpeed,
      @NonNull LinearLayout layoutFuel, @NonNull LinearLayout layoutMaxSpeed,
      @NonNull TextView txtAddress, @NonNull TextView txtFuelLitres,
      @NonNull TextView txtOdometerKilometres, @NonNull TextView txtSpeedValue,
      @NonNull TextView vehicleLastUpdateDate, @NonNull TextView vehicleLastUpdateTime) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetAvgSpeed = bottomSheetAvgSpeed;
    this.bottomSheetIdleTime = bottomSheetIdleTime;
    this.bottomSheetIdleTimeLabel = bottomSheetIdleTimeLabel;
    this.bottomSheetMaxSpeed = bottomSheetMaxSpeed;
    this.bottomSheetNumStops = bottomSheetNumStops;
    this.bottomSheetTopRecycler = bottomSheetTopRecycler;
    this.bottomSheetTotalDistance = bottomSheetTotalDistance;
    this.bottomSheetTripDistance = bottomSheetTripDistance;
    this.bottomSheetTripDuration = bottomSheetTripDuration;
    this.layoutAvgSpeed = layoutAvgSpeed;
    this.layoutFuel = layoutFuel;
    this.layoutMaxSpeed = layoutMaxSpeed;
    this.txtAddress = txtAddress;
    this.txtFuelLitres = txtFuelLitres;
    this.txtOdometerKilometres = txtOdometerKilometres;
    this.txtSpeedValue = txtSpeedValue;
    this.vehicleLastUpdateDate = vehicleLastUpdateDate;
    this.vehicleLastUpdateTime = vehicleLastUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching regardless of attachToParent. The parent only supplies layout
    // parameters, and attaching is done by the addView below, so bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the view that was absent. For
    // example, if bottom_sheet_num_stops is missing, the first four lookups succeed, the fifth
    // breaks, and id still holds bottom_sheet_num_stops for the message.
    missingId: {
      // Cast before any child lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the missing-view check is reached.
      LinearLayout bottomSheet = (LinearLayout) rootView;
      id = R.id.bottom_sheet_avg_speed;
      // findChildViewById returns its result typed to the receiving variable, so a view of an
      // incompatible class under this ID fails with ClassCastException at this assignment rather
      // than reaching the null check.
      TextView bottomSheetAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAvgSpeed == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_idle_time;
      TextView bottomSheetIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIdleTime == null) {
        break missingId;
      }

      id = R.id.bottom_sheetIdleTimeLabel;
      TextView bottomSheetIdleTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetIdleTimeLabel == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_max_speed;
      TextView bottomSheetMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMaxSpeed == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_num_stops;
      TextView bottomSheetNumStops = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNumStops == null) {
        break missingId;
      }

      // Must resolve to a RecyclerView; a different view class under this ID fails at assignment
      // instead of breaking out.
      id = R.id.bottom_sheet_top_recycler;
      RecyclerView bottomSheetTopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTopRecycler == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_totalDistance;
      TextView bottomSheetTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTotalDistance == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_trip_distance;
      TextView bottomSheetTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTripDistance == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_trip_duration;
      TextView bottomSheetTripDuration = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTripDuration == null) {
        break missingId;
      }

      id = R.id.layout_avg_speed;
      LinearLayout layoutAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvgSpeed == null) {
        break missingId;
      }

      id = R.id.layout_fuel;
      LinearLayout layoutFuel = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuel == null) {
        break missingId;
      }

      id = R.id.layout_max_speed;
      LinearLayout layoutMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaxSpeed == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_fuel_litres;
      TextView txtFuelLitres = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelLitres == null) {
        break missingId;
      }

      id = R.id.txt_odometer_kilometres;
      TextView txtOdometerKilometres = ViewBindings.findChildViewById(rootView, id);
      if (txtOdometerKilometres == null) {
        break missingId;
      }

      id = R.id.txt_speed_value;
      TextView txtSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeedValue == null) {
        break missingId;
      }

      id = R.id.vehicleLastUpdateDate;
      TextView vehicleLastUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLastUpdateDate == null) {
        break missingId;
      }

      id = R.id.vehicleLastUpdateTime;
      TextView vehicleLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLastUpdateTime == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null; the root is passed twice, once
      // as rootView and once as bottomSheet.
      return new BottomSheetBinding((LinearLayout) rootView, bottomSheet, bottomSheetAvgSpeed,
          bottomSheetIdleTime, bottomSheetIdleTimeLabel, bottomSheetMaxSpeed, bottomSheetNumStops,
          bottomSheetTopRecycler, bottomSheetTotalDistance, bottomSheetTripDistance,
          bottomSheetTripDuration, layoutAvgSpeed, layoutFuel, layoutMaxSpeed, txtAddress,
          txtFuelLitres, txtOdometerKilometres, txtSpeedValue, vehicleLastUpdateDate,
          vehicleLastUpdateTime);
    }
    // Converts the failing numeric ID into its resource name, so the thrown message identifies
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
