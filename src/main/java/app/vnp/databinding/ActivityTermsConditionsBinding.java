/*
 * Collects the activity_terms_conditions layout's root LinearLayout, a Button, two TextViews and a
 * ScrollEndWebView into one object. inflate turns the layout into a view tree and bind resolves
 * the four children by id, throwing on the first id that is absent, so callers get either a
 * complete binding or an exception.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;
import app.vnp.helper.ScrollEndWebView;

public final class ActivityTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView textIAgree;

  @NonNull
  public final TextView textTerms;

  /**
   * Typed as ScrollEndWebView, so the view found under webview_terms must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollEndWebView webviewTerms;

  private ActivityTermsConditionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView textIAgree, @NonNull TextView textTerms,
      @NonNull ScrollEndWebView webviewTerms) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.textIAgree = textIAgree;
    this.textTerms = textTerms;
    this.webviewTerms = webviewTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_agree, text_I_Agree, text_terms, webview_terms; if text_I_Agree and
   * webview_terms are both missing, only text_I_Agree is reported.
   */
  @NonNull
  public static ActivityTermsConditionsBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.webview_terms;
      ScrollEndWebView webviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (webviewTerms == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has succeeded.
      return new ActivityTermsConditionsBinding((LinearLayout) rootView, btnAgree, textIAgree,
          textTerms, webviewTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
