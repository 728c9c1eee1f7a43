/*
 * Binds UsersActivity's tree container and deselect-all text to its fields and routes debounced
 * clicks on the add-user image to onClickAddUser. The add image is kept only so that unbind can
 * remove its listener. Unbind nulls the fields and throws if called twice.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UsersActivity_ViewBinding implements Unbinder {
  private UsersActivity target;

  private View view2131362539;

  public UsersActivity_ViewBinding(UsersActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UsersActivity_ViewBinding(final UsersActivity target, View source) {
    this.target = target;

    View view;
    target.mUserPager = Utils.findRequiredViewAsType(source, R.id.vp_userMain, "field 'mUserPager'", LinearLayout.class);
    target.mDeselectAllUsers = Utils.findRequiredViewAsType(source, R.id.txt_deselectAllUsers, "field 'mDeselectAllUsers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_addUser, "method 'onClickAddUser'");
    view2131362539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddUser();
      }
    });
  }

  @Override
  public void unbind() {
    UsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPager = null;
    target.mDeselectAllUsers = null;

    view2131362539.setOnClickListener(null);
    view2131362539 = null;
  }
}
