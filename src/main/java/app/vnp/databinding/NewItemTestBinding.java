/*
 * Holds the views of a single reachability item: a map view and six text views, all children of a
 * LinearLayout root. inflate loads the layout and hands its root to bind. bind resolves each child
 * by id in a fixed order and only then constructs the holder, so a built instance never has a null
 * field. The instance keeps references only and sets no text or map content itself.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.google.android.libraries.maps.MapView;

public final class NewItemTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bound here; the lifecycle calls a MapView expects from its host are not made by this
   * class and stay with the caller.
   */
  @NonNull
  public final MapView mapReachability;

  @NonNull
  public final AppCompatTextView txtReachabilityAddress;

  @NonNull
  public final AppCompatTextView txtReachabilityCreatedOn;

  @NonNull
  public final AppCompatTextView txtReachabilityRadius;

  @NonNull
  public final AppCompatTextView txtReachabilityReachBy;

  @NonNull
  public final AppCompatTextView txtReachabilityStatus;

  @NonNull
  public final AppCompatTextView txtReachabilityVehicleName;

  private NewItemTestBinding(@NonNull LinearLayout rootView, @NonNull MapView mapReachability,
      @NonNull AppCompatTextView txtReachabilityAddress,
      @NonNull AppCompatTextView txtReachabilityCreatedOn,
      @NonNull AppCompatTextView txtReachabilityRadius,
      @NonNull AppCompatTextView txtReachabilityReachBy,
      @NonNull AppCompatTextView txtReachabilityStatus,
      @NonNull AppCompatTextView txtReachabilityVehicleName) {
    this.rootView = rootView;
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
  public static NewItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, so its root gets no layout params from one until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item root itself, which bind needs. Passing the
    // parent still lets the inflater build layout params that match it.
    View root = inflater.inflate(R.layout.new_item_test, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The map is checked first. If both it and a text view are absent, the error names only the
      // map's id and the later lookups never run.
      id = R.id.mapReachability;
      MapView mapReachability = ViewBindings.findChildViewById(rootView, id);
      if (mapReachability == null) {
        break missingId;
      }

      id = R.id.txtReachabilityAddress;
      AppCompatTextView txtReachabilityAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityAddress == null) {
        break missingId;
      }

      id = R.id.txtReachabilityCreatedOn;
      AppCompatTextView txtReachabilityCreatedOn = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityCreatedOn == null) {
        break missingId;
      }

      id = R.id.txtReachabilityRadius;
      AppCompatTextView txtReachabilityRadius = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityRadius == null) {
        break missingId;
      }

      id = R.id.txtReachabilityReachBy;
      AppCompatTextView txtReachabilityReachBy = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityReachBy == null) {
        break missingId;
      }

      id = R.id.txtReachabilityStatus;
      AppCompatTextView txtReachabilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityStatus == null) {
        break missingId;
      }

      id = R.id.txtReachabilityVehicleName;
      AppCompatTextView txtReachabilityVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (txtReachabilityVehicleName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Calling bind on any other view type
      // fails with ClassCastException, but only after all seven children were found.
      return new NewItemTestBinding((LinearLayout) rootView, mapReachability,
          txtReachabilityAddress, txtReachabilityCreatedOn, txtReachabilityRadius,
          txtReachabilityReachBy, txtReachabilityStatus, txtReachabilityVehicleName);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // This line is reached only through a break, so id always holds the id of the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
