/*
 * Binds TermsConditionsActivity's web view and agree button from a view tree and routes button
 * clicks to submit(). unbind reverses all of this.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.Button;

import app.vnp.R;
import app.vnp.helper.ScrollEndWebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TermsConditionsActivity_ViewBinding implements Unbinder {
  private TermsConditionsActivity target;

  private View view7f0a00d2;

  public TermsConditionsActivity_ViewBinding(TermsConditionsActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TermsConditionsActivity_ViewBinding(final TermsConditionsActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_terms, "field 'webView'", ScrollEndWebView.class);
    // The description strings appear in the error thrown when a required view is not found.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'agreeButton' and method 'submit'");
    target.agreeButton = Utils.castView(view, R.id.btn_agree, "field 'agreeButton'", Button.class);
    view7f0a00d2 = view;
    // The debouncing listener drops clicks arriving in quick succession, so a double tap does not
    // run submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    TermsConditionsActivity target = this.target;
    // A second unbind throws. Clearing the click listener below stops the button from referencing
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.agreeButton = null;

    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
  }
}
