/*
 * Binds the default_header layout, a LinearLayout root with two image views and a header text, to
 * typed references. Both inflate methods inflate the layout without letting the inflater attach
 * it, optionally add it to a parent, and pass the root to bind. bind resolves the three children
 * by id in a fixed order. It builds the binding only when all three were found, and otherwise
 * throws with the resource name of the first one missing.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DefaultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgGoBackDefault;

  @NonNull
  public final AppCompatImageView imgHeaderDefault;

  @NonNull
  public final TextView textHeaderDefault;

  /**
   * Private, so every instance comes through bind and holds only non-null references.
   */
  private DefaultHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgGoBackDefault, @NonNull AppCompatImageView imgHeaderDefault,
      @NonNull TextView textHeaderDefault) {
    this.rootView = rootView;
    this.imgGoBackDefault = imgGoBackDefault;
    this.imgHeaderDefault = imgHeaderDefault;
    this.textHeaderDefault = textHeaderDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params. attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run as back image, header image, then header text. The first one to return null
    // leaves its id here for the message.
    missingId: {
      id = R.id.img_goBackDefault;
      AppCompatImageView imgGoBackDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBackDefault == null) {
        break missingId;
      }

      id = R.id.img_headerDefault;
      AppCompatImageView imgHeaderDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderDefault == null) {
        break missingId;
      }

      id = R.id.text_headerDefault;
      TextView textHeaderDefault = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDefault == null) {
        break missingId;
      }

      return new DefaultHeaderBinding((LinearLayout) rootView, imgGoBackDefault, imgHeaderDefault,
          textHeaderDefault);
    }
    // getResourceName gives the full package:type/entry name; for example, the name ends in
    // id/text_headerDefault when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
