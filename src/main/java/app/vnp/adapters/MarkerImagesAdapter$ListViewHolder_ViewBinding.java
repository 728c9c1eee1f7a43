/*
 * Binds the image row's zoomable view to its holder's field by id. unbind sets that field and the
 * holder reference to null.
 */
package app.vnp.adapters;

import android.view.View;

import app.vnp.R;
import app.vnp.TouchImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MarkerImagesAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MarkerImagesAdapter.ListViewHolder target;

  public MarkerImagesAdapter$ListViewHolder_ViewBinding(MarkerImagesAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Lookup throws if the row has no view with this id or if that view is not a TouchImageView.
    target.img_markerImageList = Utils.findRequiredViewAsType(source, R.id.img_markerImageList, "field 'img_markerImageList'", TouchImageView.class);
  }

  @Override
  public void unbind() {
    MarkerImagesAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_markerImageList = null;
  }
}
