/*
 * Attaches the three view fields of a HelpAdapter row to the views with matching ids in the row
 * layout, and clears them on unbind. Each constructor lookup throws if its id is missing or the
 * view has a different type. Because unbind nulls target, a second call throws
 * IllegalStateException.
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

public class HelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.ViewHolder target;

  @UiThread
  public HelpAdapter$ViewHolder_ViewBinding(HelpAdapter.ViewHolder target, View source) {
    this.target = target;

    target.contactDetails = Utils.findRequiredViewAsType(source, R.id.text_contactDetails, "field 'contactDetails'", TextView.class);
    target.img_contactDetails = Utils.findRequiredViewAsType(source, R.id.img_contactDetails, "field 'img_contactDetails'", AppCompatImageView.class);
    target.helpMain = Utils.findRequiredViewAsType(source, R.id.layout_mainHelp, "field 'helpMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above marks the bindings as already
    // released.
    this.target = null;

    target.contactDetails = null;
    target.img_contactDetails = null;
    target.helpMain = null;
  }
}
