/*
 * Binds ShareVehicleActivity's pager, both tab labels and the version label to their layout ids.
 * It attaches debouncing click listeners to the two tab labels, which call
 * onClickShareSingleVehicle and onClickShareMultipleVehicle. The clickable views are also kept in
 * view2131363464 and view2131363379 so unbind can detach their listeners after nulling the
 * activity's fields. Bindings can be cleared only once; a second unbind throws
 * IllegalStateException.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.helper.NonSwipeableViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareVehicleActivity_ViewBinding implements Unbinder {
  private ShareVehicleActivity target;

  private View view2131363464;

  private View view2131363379;

  public ShareVehicleActivity_ViewBinding(ShareVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareVehicleActivity_ViewBinding(final ShareVehicleActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_shareVehicle, "field 'mViewPager'", NonSwipeableViewPager.class);
    // The lookup and the cast are separate steps because the same uncast view is kept for its
    // listener. The description names both the field and the click method, so a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.text_singleVehicle, "field 'text_singleVehicle' and method 'onClickShareSingleVehicle'");
    target.text_singleVehicle = Utils.castView(view, R.id.text_singleVehicle, "field 'text_singleVehicle'", TextView.class);
    view2131363464 = view;
    // ButterKnife's debouncing listener drops a second click that arrives while one is still being
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareSingleVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_multipleVehicles, "field 'text_multipleVehicles' and method 'onClickShareMultipleVehicle'");
    target.text_multipleVehicles = Utils.castView(view, R.id.text_multipleVehicles, "field 'text_multipleVehicles'", TextView.class);
    view2131363379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareMultipleVehicle();
      }
    });
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.text_appVersion, "field 'appVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the null check
    // above.
    this.target = null;

    target.mViewPager = null;
    target.text_singleVehicle = null;
    target.text_multipleVehicles = null;
    target.appVersion = null;

    // Removing the listeners drops their reference to the activity held through the final target
    // parameter.
    view2131363464.setOnClickListener(null);
    view2131363464 = null;
    view2131363379.setOnClickListener(null);
    view2131363379 = null;
  }
}
