/*
 * Wraps the parking-mode fragment layout in typed, non-null references to a search EditText, two
 * image views, a RecyclerView, and the root LinearLayout itself. Both inflate overloads route to
 * bind. bind looks up three children and the list by id, and throws at the first one missing. The
 * immobilizeActivityLayout field and getRoot refer to the same LinearLayout. Callers use the
 * fields to wire search, info, refresh and list behaviour.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewFragmentParkingModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchVehicleParkingMode;

  @NonNull
  public final AppCompatImageView imgParkingModeInfo;

  @NonNull
  public final AppCompatImageView imgRefreshParkingMode;

  /**
   * Same object as rootView. A change made through this field is a change to the view getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout immobilizeActivityLayout;

  @NonNull
  public final RecyclerView listParkingModeVehicleList;

  private NewFragmentParkingModeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchVehicleParkingMode, @NonNull AppCompatImageView imgParkingModeInfo,
      @NonNull AppCompatImageView imgRefreshParkingMode,
      @NonNull LinearLayout immobilizeActivityLayout,
      @NonNull RecyclerView listParkingModeVehicleList) {
    this.rootView = rootView;
    this.edtSearchVehicleParkingMode = edtSearchVehicleParkingMode;
    this.imgParkingModeInfo = imgParkingModeInfo;
    this.imgRefreshParkingMode = imgRefreshParkingMode;
    this.immobilizeActivityLayout = immobilizeActivityLayout;
    this.listParkingModeVehicleList = listParkingModeVehicleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentParkingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentParkingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params and addView attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_fragment_parking_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentParkingModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Only four ids are checked here. The root is used directly, so its part of the bind cannot
    // fail.
    missingId: {
      id = R.id.edt_searchVehicleParkingMode;
      EditText edtSearchVehicleParkingMode = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchVehicleParkingMode == null) {
        break missingId;
      }

      id = R.id.img_parkingModeInfo;
      AppCompatImageView imgParkingModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgParkingModeInfo == null) {
        break missingId;
      }

      id = R.id.img_refreshParkingMode;
      AppCompatImageView imgRefreshParkingMode = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshParkingMode == null) {
        break missingId;
      }

      // The root view itself is the immobilize activity layout.
      LinearLayout immobilizeActivityLayout = (LinearLayout) rootView;

      // This lookup comes after the root assignment, so a missing list is reported only after the
      // three image and search checks pass.
      id = R.id.list_parkingModeVehicleList;
      RecyclerView listParkingModeVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (listParkingModeVehicleList == null) {
        break missingId;
      }

      // The root appears twice in the argument list, once as rootView and once as
      // immobilizeActivityLayout. Both casts require the layout root to be a LinearLayout.
      return new NewFragmentParkingModeBinding((LinearLayout) rootView, edtSearchVehicleParkingMode,
          imgParkingModeInfo, imgRefreshParkingMode, immobilizeActivityLayout,
          listParkingModeVehicleList);
    }
    // id holds the failed lookup. For example, a missing refresh image with the search box and
    // info image present yields a message naming img_refreshParkingMode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
