/*
 * Binds the activity_road_side_assistance_benefits layout, whose LinearLayout root holds a button,
 * a text view and a web view, to typed fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the three ids in order and throws, naming the first one it
 * cannot find; otherwise it builds the binding.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityRoadSideAssistanceBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView textIAgree;

  @NonNull
  public final WebView webviewTerms;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private ActivityRoadSideAssistanceBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgree, @NonNull TextView textIAgree, @NonNull WebView webviewTerms) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.textIAgree = textIAgree;
    this.webviewTerms = webviewTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadSideAssistanceBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadSideAssistanceBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_road_side_assistance_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadSideAssistanceBenefitsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // If btn_agree is missing, id still holds R.id.btn_agree at the break, so the exception names
    // it even when the other two views are also absent.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.text_I_Agree;
      TextView textIAgree = ViewBindings.findChildViewById(rootView, id);
      if (textIAgree == null) {
        break missingId;
      }

      id = R.id.webview_terms;
      WebView webviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (webviewTerms == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityRoadSideAssistanceBenefitsBinding((LinearLayout) rootView, btnAgree,
          textIAgree, webviewTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
