/*
 * Gives typed access to two TextViews in the new_activity_share_location layout. inflate builds
 * the tree and passes it to bind. bind looks up both IDs in order and throws a
 * NullPointerException naming the first one missing. A returned binding therefore has both fields
 * set, and its root must be a LinearLayout.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityShareLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, so only TextView methods are available on it without a further cast.
   */
  @NonNull
  public final TextView imgShareVehicleLocation;

  @NonNull
  public final TextView textSearchedItemShareLoc;

  private NewActivityShareLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imgShareVehicleLocation, @NonNull TextView textSearchedItemShareLoc) {
    this.rootView = rootView;
    this.imgShareVehicleLocation = imgShareVehicleLocation;
    this.textSearchedItemShareLoc = textSearchedItemShareLoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. With attachToParent true, a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.new_activity_share_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityShareLocationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found; for
    // example, if text_searchedItemShareLoc is absent, the message names that ID.
    missingId: {
      id = R.id.img_shareVehicleLocation;
      // findChildViewById returns null if no descendant has this ID. The result is cast to
      // TextView on assignment.
      TextView imgShareVehicleLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgShareVehicleLocation == null) {
        break missingId;
      }

      id = R.id.text_searchedItemShareLoc;
      TextView textSearchedItemShareLoc = ViewBindings.findChildViewById(rootView, id);
      if (textSearchedItemShareLoc == null) {
        break missingId;
      }

      // Reached only when both lookups found views; the root is cast to LinearLayout.
      return new NewActivityShareLocationBinding((LinearLayout) rootView, imgShareVehicleLocation,
          textSearchedItemShareLoc);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
