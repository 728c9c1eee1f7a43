/*
 * Butter Knife binding for ShareSingleVehicleFragment. The constructor finds the vehicle label and
 * the share icon in the inflated view, assigns the label to the fragment's field and attaches
 * debounced click listeners that call the fragment's two handlers. unbind reverses this once,
 * clearing the field, both listeners and its own references.
 */
package app.vnp.fragments;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareSingleVehicleFragment_ViewBinding implements Unbinder {
  private ShareSingleVehicleFragment target;

  private View view7f0a067c;

  private View view7f0a0336;

  public ShareSingleVehicleFragment_ViewBinding(final ShareSingleVehicleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.text_searchedItemShareLoc, "field 'selectedVehicle' and method 'onClickSelectVehicle'");
    target.selectedVehicle = Utils.castView(view, R.id.text_searchedItemShareLoc, "field 'selectedVehicle'", TextView.class);
    view7f0a067c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shareVehicleLocation, "method 'onClickShareLocation'");
    view7f0a0336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareLocation();
      }
    });
  }

  @Override
  public void unbind() {
    ShareSingleVehicleFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedVehicle = null;

    view7f0a067c.setOnClickListener(null);
    view7f0a067c = null;
    view7f0a0336.setOnClickListener(null);
    view7f0a0336 = null;
  }
}
