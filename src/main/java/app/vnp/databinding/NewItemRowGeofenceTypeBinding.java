/*
 * Holds the views of the new_item_row_geofence_type row: an image, a data container, a delete text
 * and a name text, all under a FrameLayout root. inflate feeds the new tree to bind, which checks
 * the four children in order and throws on the first one that is absent. layoutGeofenceType is
 * never looked up; it is the root itself.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewItemRowGeofenceTypeBinding implements ViewBinding {
  /**
   * Same object as layoutGeofenceType, because bind passes the one cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgGeofenceType;

  @NonNull
  public final RelativeLayout layoutGeofenceData;

  @NonNull
  public final FrameLayout layoutGeofenceType;

  @NonNull
  public final TextView textDeleteGeofenceRow;

  @NonNull
  public final TextView textGeofenceName;

  private NewItemRowGeofenceTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgGeofenceType, @NonNull RelativeLayout layoutGeofenceData,
      @NonNull FrameLayout layoutGeofenceType, @NonNull TextView textDeleteGeofenceRow,
      @NonNull TextView textGeofenceName) {
    this.rootView = rootView;
    this.imgGeofenceType = imgGeofenceType;
    this.layoutGeofenceData = layoutGeofenceData;
    this.layoutGeofenceType = layoutGeofenceType;
    this.textDeleteGeofenceRow = textDeleteGeofenceRow;
    this.textGeofenceName = textGeofenceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowGeofenceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowGeofenceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here; attaching is the separate step
    // below.
    View root = inflater.inflate(R.layout.new_item_row_geofence_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowGeofenceTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_geofenceType;
      ImageView imgGeofenceType = ViewBindings.findChildViewById(rootView, id);
      if (imgGeofenceType == null) {
        break missingId;
      }

      id = R.id.layout_geofenceData;
      RelativeLayout layoutGeofenceData = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeofenceData == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so no id is set for it and it can never be
      // the reported missing view; a root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout layoutGeofenceType = (FrameLayout) rootView;

      id = R.id.text_deleteGeofenceRow;
      TextView textDeleteGeofenceRow = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteGeofenceRow == null) {
        break missingId;
      }

      id = R.id.text_geofenceName;
      TextView textGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (textGeofenceName == null) {
        break missingId;
      }

      return new NewItemRowGeofenceTypeBinding((FrameLayout) rootView, imgGeofenceType,
          layoutGeofenceData, layoutGeofenceType, textDeleteGeofenceRow, textGeofenceName);
    }
    // id still holds the last id tried. For example, it holds text_deleteGeofenceRow if that
    // lookup returned null after the image and data layout were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
