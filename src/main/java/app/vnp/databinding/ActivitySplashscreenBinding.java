/*
 * Holds typed references to the activity_splashscreen layout's ConstraintLayout root and four
 * child views: an AppCompatImageView, a ShapeableImageView from the Material Components library,
 * and two TextViews. inflate builds the tree and delegates to bind, which finds every child by id
 * and throws on the first one missing, so each field is non-null once an instance exists.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivitySplashscreenBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind requires the root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSplashLogoAnother;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final TextView textAppIntro;

  @NonNull
  public final TextView textAppIntro2;

  private ActivitySplashscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgSplashLogoAnother, @NonNull ShapeableImageView logo,
      @NonNull TextView textAppIntro, @NonNull TextView textAppIntro2) {
    this.rootView = rootView;
    this.imgSplashLogoAnother = imgSplashLogoAnother;
    this.logo = logo;
    this.textAppIntro = textAppIntro;
    this.textAppIntro2 = textAppIntro2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent only shapes the root's layout params; with true, parent
   * must be non-null since addView is called on it.
   */
  @NonNull
  public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashscreenBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the exception below can report exactly which
    // view was absent.
    missingId: {
      id = R.id.img_splashLogoAnother;
      AppCompatImageView imgSplashLogoAnother = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashLogoAnother == null) {
        break missingId;
      }

      id = R.id.logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_appIntro;
      TextView textAppIntro = ViewBindings.findChildViewById(rootView, id);
      if (textAppIntro == null) {
        break missingId;
      }

      id = R.id.text_appIntro2;
      TextView textAppIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (textAppIntro2 == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      return new ActivitySplashscreenBinding((ConstraintLayout) rootView, imgSplashLogoAnother,
          logo, textAppIntro, textAppIntro2);
    }
    // A missing text_appIntro2, for example, yields a message ending in id/text_appIntro2; any
    // later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
