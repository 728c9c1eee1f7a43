/*
 * Fills a ViewHolder's itemName field with the TextView found in the row view, and clears that
 * field again on unbind.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchableStringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchableStringAdapter.ViewHolder target;

  public SearchableStringAdapter$ViewHolder_ViewBinding(SearchableStringAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.text_searchItemName, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchableStringAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
