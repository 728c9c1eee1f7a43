/*
 * Looks up the menu row, icon and label of a NearbyPlacesAdapter row by resource id and stores
 * them on its holder. Unbind nulls those fields and the target, so calling it a second time throws
 * IllegalStateException.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NearbyPlacesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearbyPlacesAdapter.ViewHolder target;

  public NearbyPlacesAdapter$ViewHolder_ViewBinding(NearbyPlacesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the view is absent or has another
    // type.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.layout_mainToolsMenu, "field 'mainView'", LinearLayout.class);
    target.toolsIcon = Utils.findRequiredViewAsType(source, R.id.img_toolsMenu, "field 'toolsIcon'", AppCompatImageView.class);
    target.toolsText = Utils.findRequiredViewAsType(source, R.id.text_toolsMenu, "field 'toolsText'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.toolsIcon = null;
    target.toolsText = null;
  }
}
