/*
 * Attaches the TextView with id text_searchItemName to the holder's itemName when built, and sets
 * it back to null on unbind.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectReportAdapter.ViewHolder target;

  public SelectReportAdapter$ViewHolder_ViewBinding(SelectReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.text_searchItemName, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target and then clearing it makes unbind one-shot, so a repeat call throws
    // IllegalStateException.
    SelectReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
