/*
 * Binds the activity_road_side_benefits layout, a LinearLayout root with a TextView and a WebView,
 * and exposes both as final fields. Either inflate overload inflates the layout unattached, adds
 * it to a parent if asked, and passes it to bind. bind checks the two ids in order and throws on
 * the first missing one.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityRoadSideBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final WebView webviewBenefits;

  private ActivityRoadSideBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTerms, @NonNull WebView webviewBenefits) {
    this.rootView = rootView;
    this.textTerms = textTerms;
    this.webviewBenefits = webviewBenefits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadSideBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadSideBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_road_side_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on its own for a view inflated elsewhere; the root must be a LinearLayout
   * that contains both ids.
   */
  @NonNull
  public static ActivityRoadSideBenefitsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.webview_benefits;
      WebView webviewBenefits = ViewBindings.findChildViewById(rootView, id);
      if (webviewBenefits == null) {
        break missingId;
      }

      return new ActivityRoadSideBenefitsBinding((LinearLayout) rootView, textTerms,
          webviewBenefits);
    }
    // Turns the id left by the break into a readable resource name, so the thrown message shows
    // whether text_terms or webview_benefits was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
