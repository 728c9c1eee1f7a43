/*
 * Binds the parking-mode additional-settings layout, whose LinearLayout root holds two
 * TimePickers, eleven TextViews, a nested LinearLayout and a ToggleButton, to an object whose
 * public fields point straight at those views. Both inflate methods inflate the layout and end in
 * bind, and callers holding an already-inflated view can call bind directly. bind resolves every
 * child by ID before the private constructor runs, so a returned binding never has a null field. A
 * layout lacking any child fails with a NullPointerException naming the first missing ID.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityParkingModeAdditionalSettingsBinding implements ViewBinding {
  /**
   * Root view given to bind; private so callers reach it through getRoot, which returns it typed
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that bind has
   * already checked for null, so callers can read any of them without a null check.
   */
  @NonNull
  public final TimePicker endTimePicker;

  @NonNull
  public final TextView friday;

  @NonNull
  public final LinearLayout layoutAdditionalSettings;

  @NonNull
  public final TextView monday;

  @NonNull
  public final TextView resetAdditionalSettings;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TimePicker startTimePicker;

  @NonNull
  public final TextView submitAdditionalSettings;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final ToggleButton toggleParkingModeAdditionalSettingsSwitch;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  /**
   * Only bind calls this, passing views in parameter order; swapping two arguments of the same
   * type, such as the two TimePickers, would still compile but wire each field to the wrong view.
   */
  private ActivityParkingModeAdditionalSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker endTimePicker, @NonNull TextView friday,
      @NonNull LinearLayout layoutAdditionalSettings, @NonNull TextView monday,
      @NonNull TextView resetAdditionalSettings, @NonNull TextView saturday,
      @NonNull TimePicker startTimePicker, @NonNull TextView submitAdditionalSettings,
      @NonNull TextView sunday, @NonNull TextView textAppVersion, @NonNull TextView textDeviceName,
      @NonNull TextView thursday, @NonNull ToggleButton toggleParkingModeAdditionalSettingsSwitch,
      @NonNull TextView tuesday, @NonNull TextView wednesday) {
    this.rootView = rootView;
    this.endTimePicker = endTimePicker;
    this.friday = friday;
    this.layoutAdditionalSettings = layoutAdditionalSettings;
    this.monday = monday;
    this.resetAdditionalSettings = resetAdditionalSettings;
    this.saturday = saturday;
    this.startTimePicker = startTimePicker;
    this.submitAdditionalSettings = submitAdditionalSettings;
    this.sunday = sunday;
    this.textAppVersion = textAppVersion;
    this.textDeviceName = textDeviceName;
    this.thursday = thursday;
    this.toggleParkingModeAdditionalSettingsSwitch = toggleParkingModeAdditionalSettingsSwitch;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container resolves the root's layout
   * parameters.
   */
  @NonNull
  public static ActivityParkingModeAdditionalSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so the view
   * bound is the layout's own root rather than parent; parent still lets the inflater build the
   * root's LayoutParams. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityParkingModeAdditionalSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parking_mode_additional_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only after all fifteen lookups succeed. findChildViewById searches the descendants of
   * rootView, not rootView itself, and the final cast throws ClassCastException if rootView is not
   * a LinearLayout.
   */
  @NonNull
  public static ActivityParkingModeAdditionalSettingsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id holds the ID of the lookup in progress, so after a break it names the missing view; the
    // label shares its name with the later String, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.id.endTimePicker;
      TimePicker endTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicker == null) {
        break missingId;
      }

      // Lookups stop at the first gap, so if friday and monday were both absent, only friday would
      // be reported.
      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.layout_additional_settings;
      LinearLayout layoutAdditionalSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalSettings == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.reset_additional_settings;
      TextView resetAdditionalSettings = ViewBindings.findChildViewById(rootView, id);
      if (resetAdditionalSettings == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.startTimePicker;
      TimePicker startTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.submit_Additional_settings;
      TextView submitAdditionalSettings = ViewBindings.findChildViewById(rootView, id);
      if (submitAdditionalSettings == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_deviceName;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.toggle_parkingModeAdditionalSettingsSwitch;
      ToggleButton toggleParkingModeAdditionalSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleParkingModeAdditionalSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument here is non-null.
      return new ActivityParkingModeAdditionalSettingsBinding((LinearLayout) rootView,
          endTimePicker, friday, layoutAdditionalSettings, monday, resetAdditionalSettings, saturday,
          startTimePicker, submitAdditionalSettings, sunday, textAppVersion, textDeviceName,
          thursday, toggleParkingModeAdditionalSettingsSwitch, tuesday, wednesday);
    }
    // Example: if endTimePicker is found but friday is not, the break leaves id equal to
    // R.id.friday, and getResourceName turns it into a name ending in id/friday for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
