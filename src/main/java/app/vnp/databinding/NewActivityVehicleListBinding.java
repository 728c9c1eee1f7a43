/*
 * Binds the new_activity_vehicle_list layout: a LinearLayout root whose required children are a
 * search EditText, an AppCompatImageView, a NestedScrollView, a RecyclerView and a TextView. Both
 * inflate overloads go through bind. bind checks each child in that order and either returns a
 * fully populated binding or throws, naming the first missing ID.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class NewActivityVehicleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchVehicleList;

  @NonNull
  public final AppCompatImageView fabAddDevice;

  @NonNull
  public final NestedScrollView layoutScrollViewReport;

  @NonNull
  public final RecyclerView listVehicleExpiryList;

  @NonNull
  public final TextView textAppVersion;

  /**
   * Private; reached only from bind after all five lookups succeed, so no field is ever null.
   */
  private NewActivityVehicleListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchVehicleList, @NonNull AppCompatImageView fabAddDevice,
      @NonNull NestedScrollView layoutScrollViewReport,
      @NonNull RecyclerView listVehicleExpiryList, @NonNull TextView textAppVersion) {
    this.rootView = rootView;
    this.edtSearchVehicleList = edtSearchVehicleList;
    this.fabAddDevice = fabAddDevice;
    this.layoutScrollViewReport = layoutScrollViewReport;
    this.listVehicleExpiryList = listVehicleExpiryList;
    this.textAppVersion = textAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root itself when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.new_activity_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityVehicleListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block and skips the return. id then names that view: a
    // missing fab_addDevice, for example, yields a message that ends in its resource name.
    missingId: {
      id = R.id.edt_searchVehicleList;
      EditText edtSearchVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchVehicleList == null) {
        break missingId;
      }

      id = R.id.fab_addDevice;
      AppCompatImageView fabAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDevice == null) {
        break missingId;
      }

      id = R.id.layout_scrollViewReport;
      NestedScrollView layoutScrollViewReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollViewReport == null) {
        break missingId;
      }

      id = R.id.list_vehicleExpiryList;
      RecyclerView listVehicleExpiryList = ViewBindings.findChildViewById(rootView, id);
      if (listVehicleExpiryList == null) {
        break missingId;
      }

      // R.id.text_appVersion is also bound in the vehicle info layout; each binding searches only
      // within the tree it was given, so the shared ID does not mix up the two.
      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found; a root of another
      // type throws ClassCastException.
      return new NewActivityVehicleListBinding((LinearLayout) rootView, edtSearchVehicleList,
          fabAddDevice, layoutScrollViewReport, listVehicleExpiryList, textAppVersion);
    }
    // Converts the last ID tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
