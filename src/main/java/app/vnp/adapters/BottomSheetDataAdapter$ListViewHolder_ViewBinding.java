/*
 * Binds the seven views of a BottomSheetDataAdapter.ListViewHolder, two layouts and five text
 * views, from a row view into the holder's fields, and clears them again on unbind. Each lookup
 * requires its id to exist in the source view with the stated type; otherwise the constructor
 * fails with an exception that names the field. Unbind drops the holder reference first, so it can
 * run only once.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomSheetDataAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private BottomSheetDataAdapter.ListViewHolder target;

  public BottomSheetDataAdapter$ListViewHolder_ViewBinding(BottomSheetDataAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.layout_sheetItemOne = Utils.findRequiredViewAsType(source, R.id.layout_sheetItemOne, "field 'layout_sheetItemOne'", LinearLayout.class);
    target.layout_sheetItemAnother = Utils.findRequiredViewAsType(source, R.id.layout_sheetItemAnother, "field 'layout_sheetItemAnother'", LinearLayout.class);
    target.text_itemOneLabel = Utils.findRequiredViewAsType(source, R.id.text_itemOneLabel, "field 'text_itemOneLabel'", TextView.class);
    target.text_itemOne = Utils.findRequiredViewAsType(source, R.id.text_itemOne, "field 'text_itemOne'", TextView.class);
    target.text_itemTwoLabel = Utils.findRequiredViewAsType(source, R.id.text_itemTwoLabel, "field 'text_itemTwoLabel'", TextView.class);
    target.text_itemTwo = Utils.findRequiredViewAsType(source, R.id.text_itemTwo, "field 'text_itemTwo'", TextView.class);
    target.text_itemAnother = Utils.findRequiredViewAsType(source, R.id.text_itemAnother, "field 'text_itemAnother'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetDataAdapter.ListViewHolder target = this.target;
    // Guards against a second unbind: the first call nulled the reference, so this throws rather
    // than touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_sheetItemOne = null;
    target.layout_sheetItemAnother = null;
    target.text_itemOneLabel = null;
    target.text_itemOne = null;
    target.text_itemTwoLabel = null;
    target.text_itemTwo = null;
    target.text_itemAnother = null;
  }
}
