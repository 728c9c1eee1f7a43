/*
 * Connects the share screen's views to NewShareVehicleActivity. The constructor looks up the
 * vehicle label and the share image in the given root, stores the label in selectedVehicle, and
 * routes clicks to onClickSelectVehicle or onClickShareLocation. unbind reverses this and may be
 * called only once.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewShareVehicleActivity_ViewBinding implements Unbinder {
  private NewShareVehicleActivity target;

  private View view7f0a067c;

  private View view7f0a0336;

  public NewShareVehicleActivity_ViewBinding(NewShareVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewShareVehicleActivity_ViewBinding(final NewShareVehicleActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.text_searchedItemShareLoc, "field 'selectedVehicle' and method 'onClickSelectVehicle'");
    target.selectedVehicle = Utils.castView(view, R.id.text_searchedItemShareLoc, "field 'selectedVehicle'", TextView.class);
    view7f0a067c = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap opens one dialog.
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
    NewShareVehicleActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedVehicle = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view7f0a067c.setOnClickListener(null);
    view7f0a067c = null;
    view7f0a0336.setOnClickListener(null);
    view7f0a0336 = null;
  }
}
