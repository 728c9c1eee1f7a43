/*
 * Binds the activity_share_vehicle layout: its root LinearLayout, three TextViews and a
 * NonSwipeableViewPager are looked up once and kept as final fields. inflate creates the tree from
 * the layout and passes it to bind, and bind may also wrap a tree inflated elsewhere. If any of
 * the four ids is absent, bind throws instead of returning a partly filled binding.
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
import app.vnp.helper.NonSwipeableViewPager;

public final class ActivityShareVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textMultipleVehicles;

  @NonNull
  public final TextView textSingleVehicle;

  @NonNull
  public final NonSwipeableViewPager viewpagerShareVehicle;

  private ActivityShareVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAppVersion, @NonNull TextView textMultipleVehicles,
      @NonNull TextView textSingleVehicle, @NonNull NonSwipeableViewPager viewpagerShareVehicle) {
    this.rootView = rootView;
    this.textAppVersion = textAppVersion;
    this.textMultipleVehicles = textMultipleVehicles;
    this.textSingleVehicle = textSingleVehicle;
    this.viewpagerShareVehicle = viewpagerShareVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the parent is still passed to inflate with
   * attachToRoot false so its layout params apply to the root.
   */
  @NonNull
  public static ActivityShareVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; the first missing view breaks out of this block with id
    // still set to that view's id.
    missingId: {
      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_multipleVehicles;
      TextView textMultipleVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textMultipleVehicles == null) {
        break missingId;
      }

      id = R.id.text_singleVehicle;
      TextView textSingleVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textSingleVehicle == null) {
        break missingId;
      }

      id = R.id.viewpager_shareVehicle;
      // The generic result is assigned to NonSwipeableViewPager, so a view of another class under
      // viewpager_shareVehicle fails here with ClassCastException rather than the missing-view
      // exception.
      NonSwipeableViewPager viewpagerShareVehicle = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerShareVehicle == null) {
        break missingId;
      }

      return new ActivityShareVehicleBinding((LinearLayout) rootView, textAppVersion,
          textMultipleVehicles, textSingleVehicle, viewpagerShareVehicle);
    }
    // Only the first missing id is named: if both text_singleVehicle and viewpager_shareVehicle
    // are absent, the message names text_singleVehicle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
