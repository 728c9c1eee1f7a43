/*
 * Connects AdminPanelActivity's WebView field and sends clicks on the back view to backPress
 * through a debounced listener. unbind clears the field and the listener exactly once and throws
 * on a second call.
 */
package app.vnp.activity;

import android.view.View;
import android.webkit.WebView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdminPanelActivity_ViewBinding implements Unbinder {
  private AdminPanelActivity target;

  private View backView;

  public AdminPanelActivity_ViewBinding(AdminPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminPanelActivity_ViewBinding(final AdminPanelActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The back view has no field in the activity, so backView is the only reference kept for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'backPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    AdminPanelActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
