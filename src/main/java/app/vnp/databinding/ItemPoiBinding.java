/*
 * Binds the item_poi layout, whose FrameLayout root contains a data panel, a name label and a
 * delete label. inflate builds the tree and calls bind, which resolves three children by id and
 * reuses the root for layoutGeofenceType. Because of that reuse, getRoot() and layoutGeofenceType
 * refer to one object. A missing child ends bind with an exception naming its id, so a binding is
 * never half filled.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ItemPoiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout layoutGeofenceData;

  /**
   * Shares its object with rootView, since bind assigns the cast root here rather than searching
   * for a child.
   */
  @NonNull
  public final FrameLayout layoutGeofenceType;

  @NonNull
  public final TextView textDeleteGeofenceRow;

  @NonNull
  public final TextView textGeofenceName;

  private ItemPoiBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout layoutGeofenceData, @NonNull FrameLayout layoutGeofenceType,
      @NonNull TextView textDeleteGeofenceRow, @NonNull TextView textGeofenceName) {
    this.rootView = rootView;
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
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only the layout params come from parent; the row is attached afterwards by addView, and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so breaking out of the block leaves id on the first
    // child that was not found.
    missingId: {
      id = R.id.layout_geofenceData;
      RelativeLayout layoutGeofenceData = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeofenceData == null) {
        break missingId;
      }

      // Cast from the root, which must be a FrameLayout; this happens after layout_geofenceData is
      // found but before the two labels are searched.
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

      return new ItemPoiBinding((FrameLayout) rootView, layoutGeofenceData, layoutGeofenceType,
          textDeleteGeofenceRow, textGeofenceName);
    }
    // Converts the failing id into its resource name so the message identifies which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
