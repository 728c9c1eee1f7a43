/*
 * Fetches the five views of a CallDriverAdapter.CallDriverViewHolder from its row view into the
 * holder's fields, and nulls them on unbind. Two fields differ only in case: callDriver is a
 * LinearLayout and calldriver an AppCompatImageView, each bound from its own id. A second unbind
 * throws because the first one cleared the stored target.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CallDriverAdapter$CallDriverViewHolder_ViewBinding implements Unbinder {
  private CallDriverAdapter.CallDriverViewHolder target;

  public CallDriverAdapter$CallDriverViewHolder_ViewBinding(CallDriverAdapter.CallDriverViewHolder target,
      View source) {
    this.target = target;

    target.drivername = Utils.findRequiredViewAsType(source, R.id.drivername, "field 'drivername'", TextView.class);
    target.drivernumber = Utils.findRequiredViewAsType(source, R.id.drivernumber, "field 'drivernumber'", TextView.class);
    target.callDriver = Utils.findRequiredViewAsType(source, R.id.callDriver, "field 'callDriver'", LinearLayout.class);
    target.layout_callDriverMain = Utils.findRequiredViewAsType(source, R.id.layout_callDriverMain, "field 'layout_callDriverMain'", LinearLayout.class);
    target.calldriver = Utils.findRequiredViewAsType(source, R.id.calldriver, "field 'calldriver'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CallDriverAdapter.CallDriverViewHolder target = this.target;
    // Null here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drivername = null;
    target.drivernumber = null;
    target.callDriver = null;
    target.layout_callDriverMain = null;
    target.calldriver = null;
  }
}
