/*
 * Wraps the root ConstraintLayout of the activity_installer layout, which keeps no child views by
 * reference, so binding only casts the root. Both inflate overloads lead into bind, and getRoot
 * returns the same view stored there.
 */
package com.rc.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rc.voice.R;

public final class ActivityInstallerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityInstallerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params. Attaching
    // happens below instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_installer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityInstallerBinding((ConstraintLayout) rootView);
  }
}
