/*
 * Binds the custom_info_window layout, a LinearLayout root with two snippet text views and a
 * title, to typed references. inflate creates the hierarchy and hands it to bind. bind looks up
 * each child by id and either returns a fully populated binding or throws, naming the first id it
 * could not find.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView snippet1;

  @NonNull
  public final TextView snippet2;

  @NonNull
  public final TextView title;

  private CustomInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView snippet1,
      @NonNull TextView snippet2, @NonNull TextView title) {
    this.rootView = rootView;
    this.snippet1 = snippet1;
    this.snippet2 = snippet2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attaching is requested, addView does it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // snippet1, snippet2 and title are checked in that order. If both snippets are absent, only
    // snippet1 is reported, because the first null breaks out before the next lookup.
    missingId: {
      id = R.id.snippet1;
      TextView snippet1 = ViewBindings.findChildViewById(rootView, id);
      if (snippet1 == null) {
        break missingId;
      }

      id = R.id.snippet2;
      TextView snippet2 = ViewBindings.findChildViewById(rootView, id);
      if (snippet2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws a
      // ClassCastException here, only after all lookups have passed.
      return new CustomInfoWindowBinding((LinearLayout) rootView, snippet1, snippet2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
