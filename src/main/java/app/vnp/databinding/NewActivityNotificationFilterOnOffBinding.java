/*
 * Binds the views of the new_activity_notification_filter_on_off layout to typed fields: two image
 * views, a swipe-refresh container, a RecyclerView and a toggle. inflate builds the tree and hands
 * its root to bind. bind looks up the five IDs in order and either constructs the binding or
 * throws, naming the first missing one. The root itself must be a LinearLayout because bind casts
 * it for getRoot.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityNotificationFilterOnOffBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is not looked up by ID, so only its five
   * children are checked.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgGoBackNotificationFilter;

  @NonNull
  public final AppCompatImageView imgNotificationAlertType;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefreshNotificationAlertOnOff;

  @NonNull
  public final RecyclerView listSwitchNotificationAlert;

  @NonNull
  public final ToggleButton toggleNotificationAllAlertsSwitch;

  /**
   * Private so that instances come only from bind, after each of the five lookups has returned a
   * view.
   */
  private NewActivityNotificationFilterOnOffBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgGoBackNotificationFilter,
      @NonNull AppCompatImageView imgNotificationAlertType,
      @NonNull SwipeRefreshLayout layoutSwipeRefreshNotificationAlertOnOff,
      @NonNull RecyclerView listSwitchNotificationAlert,
      @NonNull ToggleButton toggleNotificationAllAlertsSwitch) {
    this.rootView = rootView;
    this.imgGoBackNotificationFilter = imgGoBackNotificationFilter;
    this.imgNotificationAlertType = imgNotificationAlertType;
    this.layoutSwipeRefreshNotificationAlertOnOff = layoutSwipeRefreshNotificationAlertOnOff;
    this.listSwitchNotificationAlert = listSwitchNotificationAlert;
    this.toggleNotificationAllAlertsSwitch = toggleNotificationAllAlertsSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityNotificationFilterOnOffBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the returned root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityNotificationFilterOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater; a true flag with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.new_activity_notification_filter_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityNotificationFilterOnOffBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id holds the ID of the lookup in progress, so breaking out leaves it set to the failing ID;
    // for example, a layout lacking list_switchNotificationAlert is reported under that name even
    // if the toggle is also absent.
    missingId: {
      id = R.id.img_goBackNotificationFilter;
      AppCompatImageView imgGoBackNotificationFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBackNotificationFilter == null) {
        break missingId;
      }

      id = R.id.img_notificationAlertType;
      AppCompatImageView imgNotificationAlertType = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationAlertType == null) {
        break missingId;
      }

      id = R.id.layout_swipeRefreshNotificationAlertOnOff;
      // The assignment casts the result to SwipeRefreshLayout, so a view of another class under
      // this ID throws ClassCastException rather than breaking out.
      SwipeRefreshLayout layoutSwipeRefreshNotificationAlertOnOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefreshNotificationAlertOnOff == null) {
        break missingId;
      }

      id = R.id.list_switchNotificationAlert;
      RecyclerView listSwitchNotificationAlert = ViewBindings.findChildViewById(rootView, id);
      if (listSwitchNotificationAlert == null) {
        break missingId;
      }

      id = R.id.toggle_notificationAllAlertsSwitch;
      ToggleButton toggleNotificationAllAlertsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleNotificationAllAlertsSwitch == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new NewActivityNotificationFilterOnOffBinding((LinearLayout) rootView,
          imgGoBackNotificationFilter, imgNotificationAlertType,
          layoutSwipeRefreshNotificationAlertOnOff, listSwitchNotificationAlert,
          toggleNotificationAllAlertsSwitch);
    }
    // Converts the integer ID into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
