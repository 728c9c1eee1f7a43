/*
 * Connects ActivateTrackerActivity's annotated fields to views found in a layout tree and routes
 * taps on the activate text to activateTracker. unbind later clears all of it. The one-argument
 * constructor uses the activity window's decor view as the source, so setContentView must already
 * have run.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivateTrackerActivity_ViewBinding implements Unbinder {
  private ActivateTrackerActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View activateView;

  public ActivateTrackerActivity_ViewBinding(ActivateTrackerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivateTrackerActivity_ViewBinding(final ActivateTrackerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has the wrong type, naming the
    // field in the error.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'cb1'", ToggleButton.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'cb2'", ToggleButton.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'cb3'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.text_activateTracker, "field 'activate' and method 'activateTracker'");
    target.activate = Utils.castView(view, R.id.text_activateTracker, "field 'activate'", TextView.class);
    activateView = view;
    // The debouncing listener drops taps that follow too closely, which limits rapid repeat calls
    // to activateTracker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateTracker();
      }
    });
  }

  @Override
  public void unbind() {
    ActivateTrackerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.activate = null;

    activateView.setOnClickListener(null);
    activateView = null;
  }
}
