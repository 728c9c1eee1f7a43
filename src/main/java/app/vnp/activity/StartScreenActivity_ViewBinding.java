/*
 * Connects StartScreenActivity's layout to its sign-up field and its two click handlers, and
 * undoes the connections in unbind. The clicked views are kept in fields so unbind can detach
 * their listeners, and unbind may run only once.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartScreenActivity_ViewBinding implements Unbinder {
  private StartScreenActivity target;

  private View view7f0a068f;

  private View view7f0a068e;

  public StartScreenActivity_ViewBinding(StartScreenActivity target) {
    // With one argument, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public StartScreenActivity_ViewBinding(final StartScreenActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the description string is used in that
    // error.
    view = Utils.findRequiredView(source, R.id.text_startSignUp, "field 'signUp' and method 'onClickStartSignUp'");
    target.signUp = Utils.castView(view, R.id.text_startSignUp, "field 'signUp'", TextView.class);
    view7f0a068f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartSignUp();
      }
    });
    // The login view gets only a click handler, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.text_startLogin, "method 'onClickStartLogin'");
    view7f0a068e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartLogin();
      }
    });
  }

  @Override
  public void unbind() {
    StartScreenActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUp = null;

    view7f0a068f.setOnClickListener(null);
    view7f0a068f = null;
    view7f0a068e.setOnClickListener(null);
    view7f0a068e = null;
  }
}
