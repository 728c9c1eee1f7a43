/*
 * Links the single follower-name TextView of a follower row to FollowerAdapter.ViewHolder.
 * ButterKnife.bind finds this class through the holder's class name plus _ViewBinding, and unbind
 * nulls the field and throws if called twice.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FollowerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowerAdapter.ViewHolder target;

  public FollowerAdapter$ViewHolder_ViewBinding(FollowerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.followerName = Utils.findRequiredViewAsType(source, R.id.text_followerName, "field 'followerName'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followerName = null;
  }
}
