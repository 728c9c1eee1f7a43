/*
 * Gives typed access to the new_activity_configuration layout: a LinearLayout root holding
 * thirteen LinearLayout rows, two TextViews and three ToggleButtons. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up every child by id in a fixed
 * order and passes all eighteen to the private constructor. If any id is not found, bind stops at
 * the first one missing and throws with that id's resource name, so no binding is returned with a
 * missing view.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAcAlertConfiguration;

  @NonNull
  public final LinearLayout layoutBleMobilize;

  @NonNull
  public final LinearLayout layoutCheckLocation;

  @NonNull
  public final LinearLayout layoutDeleteAlertNum;

  @NonNull
  public final LinearLayout layoutDoorAlertConfiguration;

  @NonNull
  public final LinearLayout layoutFuelCutoff;

  @NonNull
  public final LinearLayout layoutFuelCutoffRestore;

  @NonNull
  public final LinearLayout layoutOverspeedCalibration;

  @NonNull
  public final LinearLayout layoutRebootTracker;

  @NonNull
  public final LinearLayout layoutSetAlertNumber;

  @NonNull
  public final LinearLayout layoutSetCenterNumber;

  @NonNull
  public final LinearLayout layoutSetVibrationAlert;

  @NonNull
  public final LinearLayout layoutSirenAlertConfiguration;

  /**
   * The type of each field is enforced when bind assigns the lookup result, so a view of another
   * class under the matching id fails there with ClassCastException rather than later.
   */
  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textSearchedItemConfiguration;

  @NonNull
  public final ToggleButton toggleAcAlert;

  @NonNull
  public final ToggleButton toggleDoorAlert;

  @NonNull
  public final ToggleButton toggleSirenAlert;

  /**
   * Private, so bind is the only way to get an instance; it stores the references exactly as bind
   * found them, in the same order as the lookups.
   */
  private NewActivityConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAcAlertConfiguration, @NonNull LinearLayout layoutBleMobilize,
      @NonNull LinearLayout layoutCheckLocation, @NonNull LinearLayout layoutDeleteAlertNum,
      @NonNull LinearLayout layoutDoorAlertConfiguration, @NonNull LinearLayout layoutFuelCutoff,
      @NonNull LinearLayout layoutFuelCutoffRestore,
      @NonNull LinearLayout layoutOverspeedCalibration, @NonNull LinearLayout layoutRebootTracker,
      @NonNull LinearLayout layoutSetAlertNumber, @NonNull LinearLayout layoutSetCenterNumber,
      @NonNull LinearLayout layoutSetVibrationAlert,
      @NonNull LinearLayout layoutSirenAlertConfiguration, @NonNull TextView textAppVersion,
      @NonNull TextView textSearchedItemConfiguration, @NonNull ToggleButton toggleAcAlert,
      @NonNull ToggleButton toggleDoorAlert, @NonNull ToggleButton toggleSirenAlert) {
    this.rootView = rootView;
    this.layoutAcAlertConfiguration = layoutAcAlertConfiguration;
    this.layoutBleMobilize = layoutBleMobilize;
    this.layoutCheckLocation = layoutCheckLocation;
    this.layoutDeleteAlertNum = layoutDeleteAlertNum;
    this.layoutDoorAlertConfiguration = layoutDoorAlertConfiguration;
    this.layoutFuelCutoff = layoutFuelCutoff;
    this.layoutFuelCutoffRestore = layoutFuelCutoffRestore;
    this.layoutOverspeedCalibration = layoutOverspeedCalibration;
    this.layoutRebootTracker = layoutRebootTracker;
    this.layoutSetAlertNumber = layoutSetAlertNumber;
    this.layoutSetCenterNumber = layoutSetCenterNumber;
    this.layoutSetVibrationAlert = layoutSetVibrationAlert;
    this.layoutSirenAlertConfiguration = layoutSirenAlertConfiguration;
    this.textAppVersion = textAppVersion;
    this.textSearchedItemConfiguration = textSearchedItemConfiguration;
    this.toggleAcAlert = toggleAcAlert;
    this.toggleDoorAlert = toggleDoorAlert;
    this.toggleSirenAlert = toggleSirenAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the top of the inflated tree, and every other field's view lies somewhere
    // beneath it.
    return rootView;
  }

  @NonNull
  public static NewActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so this path never reaches the addView call in the overload
    // below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it size the root with the parent's
    // layout params, while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.new_activity_configuration, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityConfigurationBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup leaves the labeled block with break and skips the return at its end; only
    // when all eighteen lookups succeed does control reach the constructor call.
    missingId: {
      id = R.id.layout_acAlertConfiguration;
      // findChildViewById searches the views under rootView and returns null instead of throwing
      // when none has the id, which is what the null checks rely on.
      LinearLayout layoutAcAlertConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcAlertConfiguration == null) {
        break missingId;
      }

      id = R.id.layout_bleMobilize;
      LinearLayout layoutBleMobilize = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleMobilize == null) {
        break missingId;
      }

      id = R.id.layout_checkLocation;
      LinearLayout layoutCheckLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckLocation == null) {
        break missingId;
      }

      id = R.id.layout_deleteAlertNum;
      LinearLayout layoutDeleteAlertNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAlertNum == null) {
        break missingId;
      }

      id = R.id.layout_doorAlertConfiguration;
      LinearLayout layoutDoorAlertConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoorAlertConfiguration == null) {
        break missingId;
      }

      id = R.id.layout_fuelCutoff;
      LinearLayout layoutFuelCutoff = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelCutoff == null) {
        break missingId;
      }

      id = R.id.layout_fuelCutoffRestore;
      LinearLayout layoutFuelCutoffRestore = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuelCutoffRestore == null) {
        break missingId;
      }

      id = R.id.layout_overspeedCalibration;
      LinearLayout layoutOverspeedCalibration = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverspeedCalibration == null) {
        break missingId;
      }

      id = R.id.layout_rebootTracker;
      LinearLayout layoutRebootTracker = ViewBindings.findChildViewById(rootView, id);
      if (layoutRebootTracker == null) {
        break missingId;
      }

      // The lookups run strictly in this order, so a layout missing both layout_setAlertNumber and
      // layout_setCenterNumber reports only layout_setAlertNumber.
      id = R.id.layout_setAlertNumber;
      LinearLayout layoutSetAlertNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetAlertNumber == null) {
        break missingId;
      }

      id = R.id.layout_setCenterNumber;
      LinearLayout layoutSetCenterNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetCenterNumber == null) {
        break missingId;
      }

      id = R.id.layout_setVibrationAlert;
      LinearLayout layoutSetVibrationAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetVibrationAlert == null) {
        break missingId;
      }

      id = R.id.layout_sirenAlertConfiguration;
      LinearLayout layoutSirenAlertConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (layoutSirenAlertConfiguration == null) {
        break missingId;
      }

      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_searchedItemConfiguration;
      TextView textSearchedItemConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (textSearchedItemConfiguration == null) {
        break missingId;
      }

      // The three toggles are looked up last, so a layout missing one row and one toggle reports
      // the row.
      id = R.id.toggle_acAlert;
      ToggleButton toggleAcAlert = ViewBindings.findChildViewById(rootView, id);
      if (toggleAcAlert == null) {
        break missingId;
      }

      id = R.id.toggle_doorAlert;
      ToggleButton toggleDoorAlert = ViewBindings.findChildViewById(rootView, id);
      if (toggleDoorAlert == null) {
        break missingId;
      }

      id = R.id.toggle_sirenAlert;
      ToggleButton toggleSirenAlert = ViewBindings.findChildViewById(rootView, id);
      if (toggleSirenAlert == null) {
        break missingId;
      }

      // The cast on rootView throws ClassCastException if the root is not a LinearLayout, even
      // when every child was found.
      return new NewActivityConfigurationBinding((LinearLayout) rootView,
          layoutAcAlertConfiguration, layoutBleMobilize, layoutCheckLocation,
          layoutDeleteAlertNum, layoutDoorAlertConfiguration, layoutFuelCutoff,
          layoutFuelCutoffRestore, layoutOverspeedCalibration, layoutRebootTracker,
          layoutSetAlertNumber, layoutSetCenterNumber, layoutSetVibrationAlert,
          layoutSirenAlertConfiguration, textAppVersion, textSearchedItemConfiguration,
          toggleAcAlert, toggleDoorAlert, toggleSirenAlert);
    }
    // Reached only through a break; getResourceName turns the int id into its package-qualified
    // name, so a missing toggle_sirenAlert is reported as a name ending in id/toggle_sirenAlert
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
