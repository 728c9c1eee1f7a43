/*
 * Connects a RoadSideAssistanceBenefitsActivity to its layout for ButterKnife: the constructor
 * stores the WebView in webview_terms and wires debounced clicks on text_I_Agree and btn_agree to
 * onClickAgree and clickAgree. Neither clicked view has a field in the activity, so view7f0a05b8
 * and view7f0a00d2 hold them for unbind.
 */
package app.vnp.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoadSideAssistanceBenefitsActivity_ViewBinding implements Unbinder {
  private RoadSideAssistanceBenefitsActivity target;

  private View view7f0a05b8;

  private View view7f0a00d2;

  @UiThread
  public RoadSideAssistanceBenefitsActivity_ViewBinding(RoadSideAssistanceBenefitsActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadSideAssistanceBenefitsActivity_ViewBinding(final RoadSideAssistanceBenefitsActivity target,
      View source) {
    this.target = target;

    View view;
    target.webview_terms = Utils.findRequiredViewAsType(source, R.id.webview_terms, "field 'webview_terms'", WebView.class);
    view = Utils.findRequiredView(source, R.id.text_I_Agree, "method 'onClickAgree'");
    view7f0a05b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'clickAgree'");
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadSideAssistanceBenefitsActivity target = this.target;
    // Throws on a second call, since target is cleared first; after that the field is nulled and
    // both listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_terms = null;

    view7f0a05b8.setOnClickListener(null);
    view7f0a05b8 = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
  }
}
