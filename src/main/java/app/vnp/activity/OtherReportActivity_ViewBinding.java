/*
 * Connects OtherReportActivity to its layout: the constructor looks up the WebView, assigns it to
 * myWebView, and routes clicks on the back image to onClickOtherReports. unbind clears both and
 * may run only once.
 */
package app.vnp.activity;

import android.view.View;
import android.webkit.WebView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtherReportActivity_ViewBinding implements Unbinder {
  private OtherReportActivity target;

  private View view7f0a0305;

  public OtherReportActivity_ViewBinding(OtherReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherReportActivity_ViewBinding(final OtherReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view is not a WebView.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webview_otherReports, "field 'myWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_goBackOtherReports, "method 'onClickOtherReports'");
    view7f0a0305 = view;
    // Debouncing ignores further clicks until the first has been handled, so a quick double tap
    // opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtherReports();
      }
    });
  }

  @Override
  public void unbind() {
    OtherReportActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;

    // Detaching the listener stops the view from holding the activity after unbind.
    view7f0a0305.setOnClickListener(null);
    view7f0a0305 = null;
  }
}
