/*
 * Holds typed references to the views of the item_stop_report_row layout: a LinearLayout root, one
 * inner LinearLayout and four TextViews. inflate builds the layout, optionally attaches it, and
 * passes the root to bind, which finds each child by id and fills the private constructor. The
 * root is exposed twice, through getRoot and through layoutStopReportRow, which point at the same
 * object. Any missing child ends bind with a NullPointerException naming that view.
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

public final class ItemStopReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutReportDuration;

  /**
   * The same object as rootView, taken from the root in bind rather than looked up by id.
   */
  @NonNull
  public final LinearLayout layoutStopReportRow;

  @NonNull
  public final TextView textStopReportAddress;

  @NonNull
  public final TextView textStopReportDate;

  @NonNull
  public final TextView textStopReportDuration;

  @NonNull
  public final TextView textTitleStopReport;

  /**
   * Private; bind is the only caller and passes rootView for both the first and third arguments.
   */
  private ItemStopReportRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutReportDuration, @NonNull LinearLayout layoutStopReportRow,
      @NonNull TextView textStopReportAddress, @NonNull TextView textStopReportDate,
      @NonNull TextView textStopReportDuration, @NonNull TextView textTitleStopReport) {
    this.rootView = rootView;
    this.layoutReportDuration = layoutReportDuration;
    this.layoutStopReportRow = layoutStopReportRow;
    this.textStopReportAddress = textStopReportAddress;
    this.textStopReportDate = textStopReportDate;
    this.textStopReportDuration = textStopReportDuration;
    this.textTitleStopReport = textTitleStopReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches manually below, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_stop_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopReportRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    // Labeled block: a failed lookup breaks out here with id naming the missing view, skipping the
    // return.
    missingId: {
      id = R.id.layout_reportDuration;
      LinearLayout layoutReportDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportDuration == null) {
        break missingId;
      }

      // The root itself fills this role because findChildViewById searches beneath the root, not
      // the root itself; the cast runs before the remaining lookups, so a root that is not a
      // LinearLayout throws ClassCastException before any later missing child is reported.
      LinearLayout layoutStopReportRow = (LinearLayout) rootView;

      id = R.id.text_stopReportAddress;
      TextView textStopReportAddress = ViewBindings.findChildViewById(rootView, id);
      if (textStopReportAddress == null) {
        break missingId;
      }

      id = R.id.text_stopReportDate;
      TextView textStopReportDate = ViewBindings.findChildViewById(rootView, id);
      if (textStopReportDate == null) {
        break missingId;
      }

      id = R.id.text_stopReportDuration;
      TextView textStopReportDuration = ViewBindings.findChildViewById(rootView, id);
      if (textStopReportDuration == null) {
        break missingId;
      }

      id = R.id.text_titleStopReport;
      TextView textTitleStopReport = ViewBindings.findChildViewById(rootView, id);
      if (textTitleStopReport == null) {
        break missingId;
      }

      // The root is cast again here; both casts yield the same object, so layoutStopReportRow and
      // rootView stay identical.
      return new ItemStopReportRowBinding((LinearLayout) rootView, layoutReportDuration,
          layoutStopReportRow, textStopReportAddress, textStopReportDate, textStopReportDuration,
          textTitleStopReport);
    }
    // Builds the message from the resource name of the first missing id; with text_stopReportDate
    // absent, it ends with a name of the form package:id/text_stopReportDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
