/*
 * Binds the views of the new_activity_tracker_info layout to typed final fields for direct access.
 * Both inflate overloads load the layout and pass its root to bind. bind looks up twelve required
 * child views in a fixed order, stopping at the first one that is absent. Only when all are
 * present does the private constructor run, so a returned instance never holds a null view. The
 * root itself is kept as a LinearLayout and returned by getRoot.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityTrackerInfoBinding implements ViewBinding {
  /**
   * Holds the View passed to bind, cast to LinearLayout; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtTrackerFitterName;

  @NonNull
  public final EditText edtTrackerImeiNumber;

  @NonNull
  public final EditText edtTrackerMobileNumber;

  @NonNull
  public final EditText edtTrackerVehicleName;

  @NonNull
  public final AppCompatImageView imgBarcodeScanner;

  @NonNull
  public final ImageView imgDeviceCategory;

  /**
   * Declared as a TextView, so the view under img_trackerInfoSubmit in the layout must be a
   * TextView or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView imgTrackerInfoSubmit;

  @NonNull
  public final LinearLayout layoutAddDeviceInstaller;

  @NonNull
  public final LinearLayout layoutAddDeviceMobile;

  @NonNull
  public final TextView textAddDeviceInstallerLabel;

  @NonNull
  public final TextView textAddDeviceMobileLabel;

  @NonNull
  public final TextView textSelectedDeviceCategory;

  /**
   * Reachable only from bind, so every argument has already been found and is non-null; each one
   * is copied into its field as given.
   */
  private NewActivityTrackerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtTrackerFitterName, @NonNull EditText edtTrackerImeiNumber,
      @NonNull EditText edtTrackerMobileNumber, @NonNull EditText edtTrackerVehicleName,
      @NonNull AppCompatImageView imgBarcodeScanner, @NonNull ImageView imgDeviceCategory,
      @NonNull TextView imgTrackerInfoSubmit, @NonNull LinearLayout layoutAddDeviceInstaller,
      @NonNull LinearLayout layoutAddDeviceMobile, @NonNull TextView textAddDeviceInstallerLabel,
      @NonNull TextView textAddDeviceMobileLabel, @NonNull TextView textSelectedDeviceCategory) {
    this.rootView = rootView;
    this.edtTrackerFitterName = edtTrackerFitterName;
    this.edtTrackerImeiNumber = edtTrackerImeiNumber;
    this.edtTrackerMobileNumber = edtTrackerMobileNumber;
    this.edtTrackerVehicleName = edtTrackerVehicleName;
    this.imgBarcodeScanner = imgBarcodeScanner;
    this.imgDeviceCategory = imgDeviceCategory;
    this.imgTrackerInfoSubmit = imgTrackerInfoSubmit;
    this.layoutAddDeviceInstaller = layoutAddDeviceInstaller;
    this.layoutAddDeviceMobile = layoutAddDeviceMobile;
    this.textAddDeviceInstallerLabel = textAddDeviceInstallerLabel;
    this.textAddDeviceMobileLabel = textAddDeviceMobileLabel;
    this.textSelectedDeviceCategory = textSelectedDeviceCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityTrackerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root has no container
    // layout parameters and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityTrackerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false because inflating with attach true returns parent rather than the new
    // view, and bind needs the layout's own top view; parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.new_activity_tracker_info, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityTrackerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Order matters for the message only: with several views absent, the exception names the
    // earliest in this sequence. For example, if edt_trackerFitterName and img_barcodeScanner are
    // both missing, the first check breaks and the later lookups are skipped.
    missingId: {
      id = R.id.edt_trackerFitterName;
      EditText edtTrackerFitterName = ViewBindings.findChildViewById(rootView, id);
      if (edtTrackerFitterName == null) {
        break missingId;
      }

      id = R.id.edt_trackerImeiNumber;
      EditText edtTrackerImeiNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtTrackerImeiNumber == null) {
        break missingId;
      }

      id = R.id.edt_trackerMobileNumber;
      EditText edtTrackerMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtTrackerMobileNumber == null) {
        break missingId;
      }

      id = R.id.edt_trackerVehicleName;
      EditText edtTrackerVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (edtTrackerVehicleName == null) {
        break missingId;
      }

      id = R.id.img_barcodeScanner;
      // imgBarcodeScanner must be an AppCompatImageView, while imgDeviceCategory below only needs
      // to be an ImageView; a view of the wrong class here fails with ClassCastException on
      // assignment.
      AppCompatImageView imgBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.img_deviceCategory;
      ImageView imgDeviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceCategory == null) {
        break missingId;
      }

      id = R.id.img_trackerInfoSubmit;
      TextView imgTrackerInfoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (imgTrackerInfoSubmit == null) {
        break missingId;
      }

      id = R.id.layout_addDeviceInstaller;
      LinearLayout layoutAddDeviceInstaller = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDeviceInstaller == null) {
        break missingId;
      }

      id = R.id.layout_addDeviceMobile;
      LinearLayout layoutAddDeviceMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDeviceMobile == null) {
        break missingId;
      }

      id = R.id.text_addDeviceInstallerLabel;
      TextView textAddDeviceInstallerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAddDeviceInstallerLabel == null) {
        break missingId;
      }

      id = R.id.text_addDeviceMobileLabel;
      TextView textAddDeviceMobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAddDeviceMobileLabel == null) {
        break missingId;
      }

      id = R.id.text_selectedDeviceCategory;
      TextView textSelectedDeviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedDeviceCategory == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve lookups succeed; a root of any other
      // class throws ClassCastException at this point.
      return new NewActivityTrackerInfoBinding((LinearLayout) rootView, edtTrackerFitterName,
          edtTrackerImeiNumber, edtTrackerMobileNumber, edtTrackerVehicleName, imgBarcodeScanner,
          imgDeviceCategory, imgTrackerInfoSubmit, layoutAddDeviceInstaller, layoutAddDeviceMobile,
          textAddDeviceInstallerLabel, textAddDeviceMobileLabel, textSelectedDeviceCategory);
    }
    // Runs only after a break; id holds the resource that was not found, and getResourceName gives
    // its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never gets a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
