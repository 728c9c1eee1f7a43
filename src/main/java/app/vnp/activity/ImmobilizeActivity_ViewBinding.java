/*
 * Binds ImmobilizeActivity's views and clicks. The constructor looks up each view by id, stores it
 * in the activity's field and attaches debounced click listeners that forward to the activity's
 * handlers. unbind undoes this once, clearing the fields and removing the listeners.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.helper.NonSwipeableViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImmobilizeActivity_ViewBinding implements Unbinder {
  private ImmobilizeActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. The refresh image has no
   * activity field, so this is its only reference.
   */
  private View view7f0a0631;

  private View view7f0a032b;

  private View view7f0a036e;

  private View view7f0a0601;

  public ImmobilizeActivity_ViewBinding(ImmobilizeActivity target) {
    // Looks views up under the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ImmobilizeActivity_ViewBinding(final ImmobilizeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws IllegalStateException, and the quoted description names
    // the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_immobilize, "field 'mViewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.text_mobilizedVehicles, "field 'mMobilizedVehicleText' and method 'onClickMobilizedVehicles'");
    target.mMobilizedVehicleText = Utils.castView(view, R.id.text_mobilizedVehicles, "field 'mMobilizedVehicleText'", TextView.class);
    view7f0a0631 = view;
    // The debouncing listener suppresses rapid repeat taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMobilizedVehicles();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_immobilizedVehicles, "field 'mImmobilizedVehicleText' and method 'onClickImmobilizedVehicles'");
    target.mImmobilizedVehicleText = Utils.castView(view, R.id.text_immobilizedVehicles, "field 'mImmobilizedVehicleText'", TextView.class);
    view7f0a0601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImmobilizedVehicles();
      }
    });
    target.numberOfVehiclesBadge = Utils.findRequiredViewAsType(source, R.id.text_immobilizedVehiclesBadge, "field 'numberOfVehiclesBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_Bluetooth, "field 'layout_Bluetooth' and method 'layout_Bluetooth'");
    target.layout_Bluetooth = Utils.castView(view, R.id.layout_Bluetooth, "field 'layout_Bluetooth'", LinearLayout.class);
    view7f0a036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_Bluetooth();
      }
    });
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.text_appVersion, "field 'appVersion'", TextView.class);
    // Only a click listener is attached here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_refreshImmobilizeMode, "method 'onClickRefreshImmobilizeMode'");
    view7f0a032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshImmobilizeMode();
      }
    });
  }

  @Override
  public void unbind() {
    ImmobilizeActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMobilizedVehicleText = null;
    target.mImmobilizedVehicleText = null;
    target.numberOfVehiclesBadge = null;
    target.layout_Bluetooth = null;
    target.appVersion = null;

    // Removing each listener drops the views' link to the activity through the anonymous classes.
    view7f0a0631.setOnClickListener(null);
    view7f0a0631 = null;
    view7f0a0601.setOnClickListener(null);
    view7f0a0601 = null;
    view7f0a036e.setOnClickListener(null);
    view7f0a036e = null;
    view7f0a032b.setOnClickListener(null);
    view7f0a032b = null;
  }
}
