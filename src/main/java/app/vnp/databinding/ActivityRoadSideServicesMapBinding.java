/*
 * Binds the activity_road_side_services_map layout, whose root is a RelativeLayout rather than a
 * LinearLayout, to seven typed fields. They are a confirm view, two AppCompatEditText inputs, a
 * RadioGroup with two RadioButtons, and an address text view. The inflate overloads delegate to
 * bind, which resolves the ids in a fixed order and throws, naming the first missing one. Only a
 * full set reaches the private constructor, and getRoot returns the bound root typed as
 * RelativeLayout.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityRoadSideServicesMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatTextView, so bind requires btn_confirm to resolve to that type or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatEditText edtPlateNumber;

  @NonNull
  public final AppCompatEditText edtRsaMobileNumber;

  /**
   * Stored alongside the two radio buttons, each of which bind finds separately from the root
   * rather than through this group.
   */
  @NonNull
  public final RadioGroup radioGroupVehicleType;

  @NonNull
  public final RadioButton rbVehicleType2w;

  @NonNull
  public final RadioButton rbVehicleType4w;

  @NonNull
  public final AppCompatTextView txtAddress;

  /**
   * Only stores references; bind calls it after all seven lookups have passed.
   */
  private ActivityRoadSideServicesMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatEditText edtPlateNumber,
      @NonNull AppCompatEditText edtRsaMobileNumber, @NonNull RadioGroup radioGroupVehicleType,
      @NonNull RadioButton rbVehicleType2w, @NonNull RadioButton rbVehicleType4w,
      @NonNull AppCompatTextView txtAddress) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtPlateNumber = edtPlateNumber;
    this.edtRsaMobileNumber = edtRsaMobileNumber;
    this.radioGroupVehicleType = radioGroupVehicleType;
    this.rbVehicleType2w = rbVehicleType2w;
    this.rbVehicleType4w = rbVehicleType4w;
    this.txtAddress = txtAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadSideServicesMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadSideServicesMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root, so bind can cast it to
    // RelativeLayout; when attaching, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_road_side_services_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadSideServicesMapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Order decides what is reported: if both rb_vehicle_type_2w and txt_Address are absent, the
    // break happens at rb_vehicle_type_2w and the message names only that id.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_plateNumber;
      AppCompatEditText edtPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPlateNumber == null) {
        break missingId;
      }

      id = R.id.edt_rsa_mobileNumber;
      AppCompatEditText edtRsaMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtRsaMobileNumber == null) {
        break missingId;
      }

      id = R.id.radioGroup_vehicle_type;
      RadioGroup radioGroupVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupVehicleType == null) {
        break missingId;
      }

      id = R.id.rb_vehicle_type_2w;
      RadioButton rbVehicleType2w = ViewBindings.findChildViewById(rootView, id);
      if (rbVehicleType2w == null) {
        break missingId;
      }

      id = R.id.rb_vehicle_type_4w;
      RadioButton rbVehicleType4w = ViewBindings.findChildViewById(rootView, id);
      if (rbVehicleType4w == null) {
        break missingId;
      }

      id = R.id.txt_Address;
      AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even though every
      // child was found.
      return new ActivityRoadSideServicesMapBinding((RelativeLayout) rootView, btnConfirm,
          edtPlateNumber, edtRsaMobileNumber, radioGroupVehicleType, rbVehicleType2w, rbVehicleType4w,
          txtAddress);
    }
    // The resource name replaces the raw integer, so the message points at the layout entry that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
