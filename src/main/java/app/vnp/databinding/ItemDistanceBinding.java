/*
 * Binds the item_distance layout, a LinearLayout root holding TextViews for a report date, a
 * distance value and an empty-state text. Each inflate overload creates the view tree and calls
 * bind. bind resolves all three children by ID and only then calls the private constructor, so any
 * instance has every field set and non-null.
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

public final class ItemDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDistanceReportDate;

  @NonNull
  public final TextView textDistanceReportDistance;

  @NonNull
  public final TextView textEmpty;

  private ItemDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDistanceReportDate, @NonNull TextView textDistanceReportDistance,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.textDistanceReportDate = textDistanceReportDate;
    this.textDistanceReportDistance = textDistanceReportDistance;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new row root; the parent supplies only
    // layout parameters unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.item_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDistanceBinding bind(@NonNull View rootView) {
    // Find each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.text_distanceReportDate;
      TextView textDistanceReportDate = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceReportDate == null) {
        break missingId;
      }

      id = R.id.text_distanceReportDistance;
      TextView textDistanceReportDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceReportDistance == null) {
        break missingId;
      }

      // text_empty is required like the other two views; a layout lacking it cannot be bound at
      // all, even if a caller only uses the date and distance views.
      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose top element is not a LinearLayout throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ItemDistanceBinding((LinearLayout) rootView, textDistanceReportDate,
          textDistanceReportDistance, textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
