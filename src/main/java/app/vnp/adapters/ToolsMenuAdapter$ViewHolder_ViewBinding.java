/*
 * Connects one tools-menu row's three views to the fields of ToolsMenuAdapter.ViewHolder, looked
 * up by resource id, and disconnects them again. The constructor fills the holder's fields from
 * the row view. unbind clears its own reference first, then nulls the fields, so unbind can run
 * only once.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToolsMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which marks the bindings as
   * cleared.
   */
  private ToolsMenuAdapter.ViewHolder target;

  @UiThread
  public ToolsMenuAdapter$ViewHolder_ViewBinding(ToolsMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row, or the view has another type,
    // the call throws and names the field in its message.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.layout_mainToolsMenu, "field 'mainView'", LinearLayout.class);
    target.toolsIcon = Utils.findRequiredViewAsType(source, R.id.img_toolsMenu, "field 'toolsIcon'", AppCompatImageView.class);
    target.toolsText = Utils.findRequiredViewAsType(source, R.id.text_toolsMenu, "field 'toolsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsMenuAdapter.ViewHolder target = this.target;
    // A second unbind call finds the reference already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.toolsIcon = null;
    target.toolsText = null;
  }
}
