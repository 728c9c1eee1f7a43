/*
 * Binds the new_activity_watch_images_list layout and exposes its LinearLayout root, a
 * RecyclerView and a SwipeRefreshLayout. The inflate overloads build the tree and defer to bind.
 * bind looks up the RecyclerView first and the SwipeRefreshLayout second, and returns a binding
 * only when both are present.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityWatchImagesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listWatchImages;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshwatchImages;

  /**
   * Private, so instances come only from bind, with both children already checked non-null.
   */
  private NewActivityWatchImagesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listWatchImages, @NonNull SwipeRefreshLayout swipeRefreshwatchImages) {
    this.rootView = rootView;
    this.listWatchImages = listWatchImages;
    this.swipeRefreshwatchImages = swipeRefreshwatchImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityWatchImagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityWatchImagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds to parent by hand, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.new_activity_watch_images_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityWatchImagesListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list_watchImages;
      RecyclerView listWatchImages = ViewBindings.findChildViewById(rootView, id);
      if (listWatchImages == null) {
        break missingId;
      }

      // The field swipeRefreshwatchImages keeps the lower-case w of the ID
      // swipe_refreshwatchImages; only the underscore is dropped.
      id = R.id.swipe_refreshwatchImages;
      SwipeRefreshLayout swipeRefreshwatchImages = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshwatchImages == null) {
        break missingId;
      }

      return new NewActivityWatchImagesListBinding((LinearLayout) rootView, listWatchImages,
          swipeRefreshwatchImages);
    }
    // Reached through a break, with id set to the first missing view: for example
    // R.id.list_watchImages when the RecyclerView is absent, even if the swipe layout is missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
