/*
 * Binds NewNotificationFilterActivity's swipe layout, list and all-alerts toggle to its fields,
 * and attaches debouncing click listeners for the toggle and the back image. unbind clears the
 * fields and detaches both listeners, and it may run only once.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewNotificationFilterActivity_ViewBinding implements Unbinder {
  private NewNotificationFilterActivity target;

  private View allAlertToggleClickView;
  private View goBackClickView;

  public NewNotificationFilterActivity_ViewBinding(NewNotificationFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewNotificationFilterActivity_ViewBinding(final NewNotificationFilterActivity target,
      View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swipeRefreshNotificationAlertOnOff, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerAlertType = Utils.findRequiredViewAsType(source, R.id.list_switchNotificationAlert, "field 'mRecyclerAlertType'", RecyclerView.class);
    View view;
    // The toggle is both a field and a click target, so it is fetched once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.toggle_notificationAllAlertsSwitch, "field 'mAllAlertToggle' and method 'onClickAllAlertOnOff'");
    target.mAllAlertToggle = Utils.castView(view, R.id.toggle_notificationAllAlertsSwitch, "field 'mAllAlertToggle'", ToggleButton.class);
    allAlertToggleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllAlertOnOff();
      }
    });
    // The back image has no field; the stored view is the only reference used later to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_goBackNotificationFilter, "method 'onClickGoBack'");
    goBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewNotificationFilterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerAlertType = null;
    target.mAllAlertToggle = null;

    allAlertToggleClickView.setOnClickListener(null);
    allAlertToggleClickView = null;
    goBackClickView.setOnClickListener(null);
    goBackClickView = null;
  }
}
