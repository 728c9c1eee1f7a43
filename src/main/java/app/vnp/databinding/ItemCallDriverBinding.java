/*
 * Gives typed access to the item_call_driver layout. The root LinearLayout contains a LinearLayout
 * callDriver, an AppCompatImageView calldriver and TextViews for driver name and number, and it is
 * also exposed a second time as layoutCallDriverMain. Both inflate overloads build the views and
 * pass the root to bind. bind finds the four children, or throws, before the private constructor
 * stores them.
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

public final class ItemCallDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callDriver;

  @NonNull
  public final AppCompatImageView calldriver;

  @NonNull
  public final TextView drivername;

  @NonNull
  public final TextView drivernumber;

  @NonNull
  public final LinearLayout layoutCallDriverMain;

  private ItemCallDriverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callDriver, @NonNull AppCompatImageView calldriver,
      @NonNull TextView drivername, @NonNull TextView drivernumber,
      @NonNull LinearLayout layoutCallDriverMain) {
    this.rootView = rootView;
    this.callDriver = callDriver;
    this.calldriver = calldriver;
    this.drivername = drivername;
    this.drivernumber = drivernumber;
    this.layoutCallDriverMain = layoutCallDriverMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply without attaching the row; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_call_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallDriverBinding bind(@NonNull View rootView) {
    // Find each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // callDriver and calldriver are separate IDs bound to different classes, a LinearLayout and
      // an AppCompatImageView. Checks stop at the first of the four lookups that returns null, and
      // id then names that view.
      id = R.id.callDriver;
      LinearLayout callDriver = ViewBindings.findChildViewById(rootView, id);
      if (callDriver == null) {
        break missingId;
      }

      id = R.id.calldriver;
      AppCompatImageView calldriver = ViewBindings.findChildViewById(rootView, id);
      if (calldriver == null) {
        break missingId;
      }

      id = R.id.drivername;
      TextView drivername = ViewBindings.findChildViewById(rootView, id);
      if (drivername == null) {
        break missingId;
      }

      id = R.id.drivernumber;
      TextView drivernumber = ViewBindings.findChildViewById(rootView, id);
      if (drivernumber == null) {
        break missingId;
      }

      // layoutCallDriverMain is not looked up; it is the root itself, so it and getRoot() are the
      // same LinearLayout object, and it can never be the missing view reported below.
      LinearLayout layoutCallDriverMain = (LinearLayout) rootView;

      return new ItemCallDriverBinding((LinearLayout) rootView, callDriver, calldriver, drivername,
          drivernumber, layoutCallDriverMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
