/*
 * Looks up the three views a BottomSheetAdapter.ListViewHolder needs in its row view and stores
 * them in the holder's fields, and clears those fields again on unbind. The constructor fills the
 * fields; unbind may run once, and a second call throws.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomSheetAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private BottomSheetAdapter.ListViewHolder target;

  public BottomSheetAdapter$ListViewHolder_ViewBinding(BottomSheetAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.event_type = Utils.findRequiredViewAsType(source, R.id.event_type, "field 'event_type'", TextView.class);
    target.img_event = Utils.findRequiredViewAsType(source, R.id.img_event, "field 'img_event'", AppCompatImageView.class);
    target.event_status = Utils.findRequiredViewAsType(source, R.id.event_status, "field 'event_status'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetAdapter.ListViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.event_type = null;
    target.img_event = null;
    target.event_status = null;
  }
}
