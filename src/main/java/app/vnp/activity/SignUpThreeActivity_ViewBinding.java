/*
 * Binds SignUpThreeActivity's name and email fields and routes clicks on img_helloSubmit to
 * submitClick through a debouncing listener. The clicked view is kept in view7f0a030b so unbind
 * can remove its listener; unbind also nulls the activity's fields and may run only once.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignUpThreeActivity_ViewBinding implements Unbinder {
  private SignUpThreeActivity target;

  private View view7f0a030b;

  public SignUpThreeActivity_ViewBinding(SignUpThreeActivity target) {
    // Uses the decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpThreeActivity_ViewBinding(final SignUpThreeActivity target, View source) {
    this.target = target;

    View view;
    target.edt_fullName = Utils.findRequiredViewAsType(source, R.id.edt_fullName, "field 'edt_fullName'", EditText.class);
    target.edt_emailID = Utils.findRequiredViewAsType(source, R.id.edt_emailID, "field 'edt_emailID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_helloSubmit, "method 'submitClick'");
    view7f0a030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpThreeActivity target = this.target;
    // A second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_fullName = null;
    target.edt_emailID = null;

    view7f0a030b.setOnClickListener(null);
    view7f0a030b = null;
  }
}
