/*
 * Links the row's name TextView to a ViewHolder and later releases it. The constructor finds
 * text_searchItemName inside the given view and stores it in the holder's itemName, and unbind
 * clears it again.
 */
package app.vnp.searchableSpinner;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchableVehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchableVehicleAdapter.ViewHolder target;

  public SearchableVehicleAdapter$ViewHolder_ViewBinding(SearchableVehicleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. The quoted field description is
    // used in that error message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.text_searchItemName, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchableVehicleAdapter.ViewHolder target = this.target;
    // unbind works once only: target is nulled here, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
