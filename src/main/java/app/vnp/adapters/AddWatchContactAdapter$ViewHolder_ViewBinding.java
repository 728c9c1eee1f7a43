/*
 * Looks up the four label and input views of a watch-contact row by id and stores them on the
 * holder's fields, then clears those fields again on unbind. A lookup fails with an exception
 * naming the field if a view is missing or has another type.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.vnp.R;
import app.vnp.adapters.AddWatchContactAdapter.ViewHolder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddWatchContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public AddWatchContactAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.numberLabel = Utils.findRequiredViewAsType(source, R.id.text_watchContactPhoneNumberLabel, "field 'numberLabel'", TextView.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.text_watchContactNameLabel, "field 'nameLabel'", TextView.class);
    target.numberEdittext = Utils.findRequiredViewAsType(source, R.id.edt_watchContactPhoneNumber, "field 'numberEdittext'", EditText.class);
    target.nameEdittext = Utils.findRequiredViewAsType(source, R.id.edt_watchContactName, "field 'nameEdittext'", EditText.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    // Nulling target makes a second unbind detectable, so calling it twice throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberLabel = null;
    target.nameLabel = null;
    target.numberEdittext = null;
    target.nameEdittext = null;
  }
}
