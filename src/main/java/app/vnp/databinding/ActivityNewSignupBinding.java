/*
 * Binds the activity_new_signup layout: a LinearLayout root holding the x_fragment_container
 * FrameLayout, which callers can use as the place for fragments. Both inflate overloads inflate
 * without attaching and then hand the root to bind. bind either returns a binding whose container
 * field is never null or throws.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityNewSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout xFragmentContainer;

  private ActivityNewSignupBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout xFragmentContainer) {
    this.rootView = rootView;
    this.xFragmentContainer = xFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so bind receives this layout's
    // root rather than the parent's.
    View root = inflater.inflate(R.layout.activity_new_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSignupBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means the lookup failed; control then reaches the throw after it.
    missingId: {
      id = R.id.x_fragment_container;
      FrameLayout xFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (xFragmentContainer == null) {
        break missingId;
      }

      return new ActivityNewSignupBinding((LinearLayout) rootView, xFragmentContainer);
    }
    // getResourceName gives a readable name for the missing id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
