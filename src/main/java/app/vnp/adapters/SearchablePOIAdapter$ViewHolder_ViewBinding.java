/*
 * Connects the single name text view of a search row to the view holder's field, failing at holder
 * creation if the layout lacks that id, and nulls it in unbind, which throws on a second call.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchablePOIAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchablePOIAdapter.ViewHolder target;

  public SearchablePOIAdapter$ViewHolder_ViewBinding(SearchablePOIAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.text_searchItemName, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchablePOIAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.itemName = null;
  }
}
