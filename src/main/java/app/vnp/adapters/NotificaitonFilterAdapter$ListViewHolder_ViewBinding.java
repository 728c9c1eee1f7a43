/*
 * Binds a notification-filter row holder to its views. The constructor looks up the type label and
 * the toggle by id and fails if either is missing, and unbind clears both fields.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificaitonFilterAdapter$ListViewHolder_ViewBinding implements Unbinder {

	private NotificaitonFilterAdapter.ListViewHolder target;


	public NotificaitonFilterAdapter$ListViewHolder_ViewBinding(NotificaitonFilterAdapter.ListViewHolder target, View source) {
		this.target = target;

		target.type = Utils.findRequiredViewAsType(source, R.id.text_notificationFilterType, "field 'type'", TextView.class);
		target.toggleState = Utils.findRequiredViewAsType(source, R.id.toggle_notificationFilterState, "field 'toggleState'", ToggleButton.class);
	}

	@Override
	public void unbind() {
		NotificaitonFilterAdapter.ListViewHolder target = this.target;
		// A second unbind finds the target already nulled and throws, so each binding can be
		// released only once.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.type = null;
		target.toggleState = null;
	}

}
