/*
 * Binds the item_row_dash_distance layout: a LinearLayout row with a weekly line chart, a vehicle
 * name label and weekly and monthly distance labels. inflate builds the view tree and passes its
 * root to bind. bind finds all four children by id, in declaration order. If one of them is
 * missing, bind throws an exception whose message gives that child's resource name. The binding
 * only holds the references; the chart data and the label text are supplied by the caller.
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

import com.github.mikephil.charting.charts.LineChart;

public final class ItemRowDashDistanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LineChart from the MPAndroidChart library; bind only finds it and does not set any data,
   * axes or styling on it.
   */
  @NonNull
  public final LineChart chartDistanceWeekly;

  /**
   * The field name follows the id text_distanceVehcileName exactly as spelled; changing one
   * without the other breaks the lookup in bind.
   */
  @NonNull
  public final TextView textDistanceVehcileName;

  @NonNull
  public final TextView txtDistanceMonthly;

  @NonNull
  public final TextView txtDistanceWeekly;

  private ItemRowDashDistanceBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chartDistanceWeekly, @NonNull TextView textDistanceVehcileName,
      @NonNull TextView txtDistanceMonthly, @NonNull TextView txtDistanceWeekly) {
    this.rootView = rootView;
    this.chartDistanceWeekly = chartDistanceWeekly;
    this.textDistanceVehcileName = textDistanceVehcileName;
    this.txtDistanceMonthly = txtDistanceMonthly;
    this.txtDistanceWeekly = txtDistanceWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowDashDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowDashDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used to build layout params during inflation; a non-null parent is needed
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_row_dash_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowDashDistanceBinding bind(@NonNull View rootView) {
    int id;
    // Since id is set before each search, a break leaves it on the first missing child; for
    // example, when the chart is absent, no label is searched at all.
    missingId: {
      id = R.id.chart_distanceWeekly;
      LineChart chartDistanceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (chartDistanceWeekly == null) {
        break missingId;
      }

      id = R.id.text_distanceVehcileName;
      TextView textDistanceVehcileName = ViewBindings.findChildViewById(rootView, id);
      if (textDistanceVehcileName == null) {
        break missingId;
      }

      id = R.id.txt_distanceMonthly;
      TextView txtDistanceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceMonthly == null) {
        break missingId;
      }

      id = R.id.txt_distanceWeekly;
      TextView txtDistanceWeekly = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceWeekly == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element; a different root type throws a
      // ClassCastException even when all four children were found.
      return new ItemRowDashDistanceBinding((LinearLayout) rootView, chartDistanceWeekly,
          textDistanceVehcileName, txtDistanceMonthly, txtDistanceWeekly);
    }
    // Reports the missing child by its full resource name, which the message carries in place of a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
