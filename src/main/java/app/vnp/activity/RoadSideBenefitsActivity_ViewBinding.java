/*
 * Binds the webview_benefits WebView to the webView field of RoadSideBenefitsActivity for
 * ButterKnife; no click handlers are attached, so unbind only clears that field after checking it
 * has not already run.
 */
package app.vnp.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RoadSideBenefitsActivity_ViewBinding implements Unbinder {
  private RoadSideBenefitsActivity target;

  @UiThread
  public RoadSideBenefitsActivity_ViewBinding(RoadSideBenefitsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadSideBenefitsActivity_ViewBinding(RoadSideBenefitsActivity target, View source) {
    this.target = target;

    // Fails with the 'webView' description if the layout lacks this view or it is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_benefits, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadSideBenefitsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
