/*
 * Binds the new_item_distance_report_row layout, holding its TableLayout and the name TextView
 * beneath a LinearLayout root. inflate builds the view without attaching it in the inflater, adds
 * it to the given parent when asked, then calls bind. bind resolves the table first and the text
 * second, and throws with the resource name of the first one it cannot find.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewItemDistanceReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the TableLayout itself is referenced; any rows inside it are reached through the table,
   * not through this binding.
   */
  @NonNull
  public final TableLayout tableDistance;

  @NonNull
  public final TextView textDistanceReportName;

  private NewItemDistanceReportRowBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout tableDistance, @NonNull TextView textDistanceReportName) {
    this.rootView = rootView;
    this.tableDistance = tableDistance;
    this.textDistanceReportName = textDistanceReportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemDistanceReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemDistanceReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; the optional parent only supplies
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.new_item_distance_report_row, parent, false);
    // Passing true with a null parent throws NullPointerException from addView, and bind then
    // never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemDistanceReportRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // If the table is absent the text view is never looked up, so the message names
      // table_distance even when both are missing.
      id = R.id.table_distance;
      TableLayout tableDistance = ViewBindings.findChildViewById(rootView, id);
      if (tableDistance == null) {
        break missingId;
      }

      id = R.id.text_distanceReportName;
      TextView textDistanceReportName = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceReportName == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new NewItemDistanceReportRowBinding((LinearLayout) rootView, tableDistance,
          textDistanceReportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
