/*
 * Binds the fuel-history layout's RecyclerView and fuel-type label to typed fields. inflate builds
 * the layout and hands its root to bind. bind looks up both views in order and builds the instance
 * only when both exist; otherwise it throws with the missing view's resource name.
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

public final class NewActivityFuelHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerFuelList;

  @NonNull
  public final TextView txtFuelType;

  private NewActivityFuelHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFuelList, @NonNull TextView txtFuelType) {
    this.rootView = rootView;
    this.recyclerFuelList = recyclerFuelList;
    this.txtFuelType = txtFuelType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityFuelHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityFuelHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is added by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_activity_fuel_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityFuelHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recycler_fuelList;
      RecyclerView recyclerFuelList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFuelList == null) {
        break missingId;
      }

      // Reached only when recycler_fuelList was found, so a miss here leaves id set to
      // R.id.txt_fuelType for the error message.
      id = R.id.txt_fuelType;
      TextView txtFuelType = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelType == null) {
        break missingId;
      }

      // Both views were found; a root of any class other than LinearLayout still fails this cast
      // with ClassCastException.
      return new NewActivityFuelHistoryBinding((LinearLayout) rootView, recyclerFuelList,
          txtFuelType);
    }
    // getResourceName returns the "package:type/entry" form, so a missing list gives a message
    // ending in "id/recycler_fuelList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
