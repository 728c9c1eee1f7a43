/*
 * Binds the two views of WatchImagesListActivity into its fields by id and sets them back to null
 * on unbind.
 */
package app.vnp.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WatchImagesListActivity_ViewBinding implements Unbinder {
  private WatchImagesListActivity target;

  @UiThread
  public WatchImagesListActivity_ViewBinding(WatchImagesListActivity target) {
    // Uses the window's decor view as the root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchImagesListActivity_ViewBinding(WatchImagesListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change breaks binding at once instead of later.
    target.watchImagesRecycler = Utils.findRequiredViewAsType(source, R.id.list_watchImages, "field 'watchImagesRecycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refreshwatchImages, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WatchImagesListActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchImagesRecycler = null;
    target.mSwipeRefresh = null;
  }
}
