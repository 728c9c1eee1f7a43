/*
 * Fills five view fields of the fragment and hooks up two click targets, calling
 * onClickSelectVehicle with no argument and onClickNotificationFilter with the tapped view. The
 * two clickable views are kept in fields only so unbind can remove their listeners. unbind clears
 * the target first, so a second call throws instead of clearing anything twice. Everything here
 * must run on the UI thread.
 */
package app.vnp.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds NotificationFragment's view fields and click handlers to its layout by id; unbind() undoes both.
 * Written by hand in the style of the generated bindings, as this class shipped without one.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View vehicleSearchAddGeofenceView;

  private View notificationFilterView;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that message.
    target.mNotificationList = Utils.findRequiredViewAsType(source, R.id.list_notification, "field 'mNotificationList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipeRefreshNoti, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNotificationFilterLayout = Utils.findRequiredViewAsType(source, R.id.layout_notificationFilter, "field 'mNotificationFilterLayout'", LinearLayout.class);
    target.mNotiFetchProgress = Utils.findRequiredViewAsType(source, R.id.progress_fetchingNoti, "field 'mNotiFetchProgress'", ProgressBar.class);
    target.selectedVehicle = Utils.findRequiredViewAsType(source, R.id.txt_selectedNotificationVehicle, "field 'selectedVehicle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_vehicleSearchAddGeofence, "method 'onClickSelectVehicle'");
    vehicleSearchAddGeofenceView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_notificationFilter, "method 'onClickNotificationFilter'");
    notificationFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler receives the tapped view; the select-vehicle handler above takes none.
        target.onClickNotificationFilter(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // A binding can be cleared only once; the second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationList = null;
    target.mSwipeRefreshLayout = null;
    target.mNotificationFilterLayout = null;
    target.mNotiFetchProgress = null;
    target.selectedVehicle = null;

    // Removing the listeners drops the inner classes that hold the fragment, so the views no
    // longer keep it alive.
    vehicleSearchAddGeofenceView.setOnClickListener(null);
    vehicleSearchAddGeofenceView = null;
    notificationFilterView.setOnClickListener(null);
    notificationFilterView = null;
  }
}
