/*
 * Wraps the notification fragment layout in typed, non-null references to seven views under its
 * root LinearLayout. These are the filter image, the filter row and its label, a
 * SwipeRefreshLayout, a RecyclerView, a ProgressBar, and a TextView for the selected vehicle. Both
 * inflate overloads end in bind. bind looks up each id in turn below the root and either
 * constructs the binding or throws for the first view missing. Callers then use the fields for
 * refresh, list and filter wiring, and getRoot as the content view.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewFragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgNotificationFilter;

  @NonNull
  public final LinearLayout layoutNotificationFilter;

  /**
   * Held as its own field, separate from the list, so callers can control the refresh gesture and
   * indicator apart from the list contents.
   */
  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefreshNoti;

  @NonNull
  public final RecyclerView listNotification;

  @NonNull
  public final ProgressBar progressFetchingNoti;

  @NonNull
  public final TextView txtNotificationFilter;

  @NonNull
  public final TextView txtSelectedNotificationVehicle;

  private NewFragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgNotificationFilter,
      @NonNull LinearLayout layoutNotificationFilter,
      @NonNull SwipeRefreshLayout layoutSwipeRefreshNoti, @NonNull RecyclerView listNotification,
      @NonNull ProgressBar progressFetchingNoti, @NonNull TextView txtNotificationFilter,
      @NonNull TextView txtSelectedNotificationVehicle) {
    this.rootView = rootView;
    this.imgNotificationFilter = imgNotificationFilter;
    this.layoutNotificationFilter = layoutNotificationFilter;
    this.layoutSwipeRefreshNoti = layoutSwipeRefreshNoti;
    this.listNotification = listNotification;
    this.progressFetchingNoti = progressFetchingNoti;
    this.txtNotificationFilter = txtNotificationFilter;
    this.txtSelectedNotificationVehicle = txtSelectedNotificationVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. parent only informs layout params, and the explicit addView
    // attaches, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Lookups run in a fixed order, and only the first missing view is ever reported, even if
    // later ones are missing too.
    missingId: {
      id = R.id.img_notificationFilter;
      AppCompatImageView imgNotificationFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationFilter == null) {
        break missingId;
      }

      id = R.id.layout_notificationFilter;
      LinearLayout layoutNotificationFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationFilter == null) {
        break missingId;
      }

      id = R.id.layout_swipeRefreshNoti;
      SwipeRefreshLayout layoutSwipeRefreshNoti = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefreshNoti == null) {
        break missingId;
      }

      id = R.id.list_notification;
      RecyclerView listNotification = ViewBindings.findChildViewById(rootView, id);
      if (listNotification == null) {
        break missingId;
      }

      id = R.id.progress_fetchingNoti;
      ProgressBar progressFetchingNoti = ViewBindings.findChildViewById(rootView, id);
      if (progressFetchingNoti == null) {
        break missingId;
      }

      id = R.id.txt_notificationFilter;
      TextView txtNotificationFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationFilter == null) {
        break missingId;
      }

      id = R.id.txt_selectedNotificationVehicle;
      TextView txtSelectedNotificationVehicle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedNotificationVehicle == null) {
        break missingId;
      }

      // Reached only with all seven views resolved. The cast requires the layout root to be a
      // LinearLayout.
      return new NewFragmentNotificationBinding((LinearLayout) rootView, imgNotificationFilter,
          layoutNotificationFilter, layoutSwipeRefreshNoti, listNotification, progressFetchingNoti,
          txtNotificationFilter, txtSelectedNotificationVehicle);
    }
    // id is left at the failing lookup. For example, with the first four views present and the
    // progress bar absent, the message names progress_fetchingNoti.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
