/*
 * Finds the required search-row TextView inside a row view and assigns it to the holder's itemName
 * field. unbind nulls that field again and throws if it is called a second time.
 */
package app.vnp.map.searchableSpinner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchableVehicleAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private SearchableVehicleAdapter2.ViewHolder target;

  @UiThread
  public SearchableVehicleAdapter2$ViewHolder_ViewBinding(SearchableVehicleAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.text_searchItemName, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchableVehicleAdapter2.ViewHolder target = this.target;
    // The target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
