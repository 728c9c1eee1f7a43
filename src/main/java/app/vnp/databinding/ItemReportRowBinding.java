/*
 * Binds the item_report_row layout: a LinearLayout row with titles, start and stop times and
 * addresses, distance, duration, average speed and a marker count, together with the groups that
 * hold them. inflate builds the tree and passes its root to bind. bind runs a fixed series of id
 * lookups and reuses the root as layoutReportRow. The first child that is absent aborts the bind
 * with an exception. Callers then fill the sixteen public view fields directly; the binding itself
 * keeps no data or state.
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

public final class ItemReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMarkerDownload;

  @NonNull
  public final LinearLayout layoutReportAverageSpeed;

  @NonNull
  public final LinearLayout layoutReportDistance;

  @NonNull
  public final LinearLayout layoutReportDuration;

  /**
   * Holds the root itself, as getRoot() does; bind casts the root to fill it instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout layoutReportRow;

  @NonNull
  public final TextView textEndAddressReport;

  @NonNull
  public final TextView textEndTimeReport;

  @NonNull
  public final TextView textReportAvgSpeed;

  @NonNull
  public final TextView textReportDistance;

  @NonNull
  public final TextView textReportDuration;

  @NonNull
  public final TextView textReportMarkerCount;

  @NonNull
  public final TextView textReportStartLabel;

  @NonNull
  public final TextView textReportStopLabel;

  @NonNull
  public final TextView textStartAddressReport;

  @NonNull
  public final TextView textStartTimeReport;

  @NonNull
  public final TextView textTitleReport;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every child
   * has been found.
   */
  private ItemReportRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMarkerDownload, @NonNull LinearLayout layoutReportAverageSpeed,
      @NonNull LinearLayout layoutReportDistance, @NonNull LinearLayout layoutReportDuration,
      @NonNull LinearLayout layoutReportRow, @NonNull TextView textEndAddressReport,
      @NonNull TextView textEndTimeReport, @NonNull TextView textReportAvgSpeed,
      @NonNull TextView textReportDistance, @NonNull TextView textReportDuration,
      @NonNull TextView textReportMarkerCount, @NonNull TextView textReportStartLabel,
      @NonNull TextView textReportStopLabel, @NonNull TextView textStartAddressReport,
      @NonNull TextView textStartTimeReport, @NonNull TextView textTitleReport) {
    this.rootView = rootView;
    this.layoutMarkerDownload = layoutMarkerDownload;
    this.layoutReportAverageSpeed = layoutReportAverageSpeed;
    this.layoutReportDistance = layoutReportDistance;
    this.layoutReportDuration = layoutReportDuration;
    this.layoutReportRow = layoutReportRow;
    this.textEndAddressReport = textEndAddressReport;
    this.textEndTimeReport = textEndTimeReport;
    this.textReportAvgSpeed = textReportAvgSpeed;
    this.textReportDistance = textReportDistance;
    this.textReportDuration = textReportDuration;
    this.textReportMarkerCount = textReportMarkerCount;
    this.textReportStartLabel = textReportStartLabel;
    this.textReportStopLabel = textReportStopLabel;
    this.textStartAddressReport = textStartAddressReport;
    this.textStartTimeReport = textStartTimeReport;
    this.textTitleReport = textTitleReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards, so bind works on the row
    // itself; with attachToParent true, a null parent causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is updated before each one. For example, if both
    // text_endTimeReport and text_titleReport are absent, the break happens at text_endTimeReport
    // and the message names that view.
    missingId: {
      id = R.id.layout_markerDownload;
      LinearLayout layoutMarkerDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarkerDownload == null) {
        break missingId;
      }

      id = R.id.layout_reportAverageSpeed;
      LinearLayout layoutReportAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportAverageSpeed == null) {
        break missingId;
      }

      id = R.id.layout_reportDistance;
      LinearLayout layoutReportDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportDistance == null) {
        break missingId;
      }

      id = R.id.layout_reportDuration;
      LinearLayout layoutReportDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportDuration == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise a ClassCastException occurs here, after
      // the four layout lookups and before any text view is searched.
      LinearLayout layoutReportRow = (LinearLayout) rootView;

      id = R.id.text_endAddressReport;
      TextView textEndAddressReport = ViewBindings.findChildViewById(rootView, id);
      if (textEndAddressReport == null) {
        break missingId;
      }

      id = R.id.text_endTimeReport;
      TextView textEndTimeReport = ViewBindings.findChildViewById(rootView, id);
      if (textEndTimeReport == null) {
        break missingId;
      }

      id = R.id.text_reportAvgSpeed;
      TextView textReportAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textReportAvgSpeed == null) {
        break missingId;
      }

      id = R.id.text_reportDistance;
      TextView textReportDistance = ViewBindings.findChildViewById(rootView, id);
      if (textReportDistance == null) {
        break missingId;
      }

      id = R.id.text_reportDuration;
      TextView textReportDuration = ViewBindings.findChildViewById(rootView, id);
      if (textReportDuration == null) {
        break missingId;
      }

      id = R.id.text_reportMarkerCount;
      TextView textReportMarkerCount = ViewBindings.findChildViewById(rootView, id);
      if (textReportMarkerCount == null) {
        break missingId;
      }

      id = R.id.text_reportStartLabel;
      TextView textReportStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (textReportStartLabel == null) {
        break missingId;
      }

      id = R.id.text_reportStopLabel;
      TextView textReportStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (textReportStopLabel == null) {
        break missingId;
      }

      id = R.id.text_startAddressReport;
      TextView textStartAddressReport = ViewBindings.findChildViewById(rootView, id);
      if (textStartAddressReport == null) {
        break missingId;
      }

      id = R.id.text_startTimeReport;
      TextView textStartTimeReport = ViewBindings.findChildViewById(rootView, id);
      if (textStartTimeReport == null) {
        break missingId;
      }

      id = R.id.text_titleReport;
      TextView textTitleReport = ViewBindings.findChildViewById(rootView, id);
      if (textTitleReport == null) {
        break missingId;
      }

      // rootView and layoutReportRow both receive the cast root, so changes through either one
      // affect the same view.
      return new ItemReportRowBinding((LinearLayout) rootView, layoutMarkerDownload,
          layoutReportAverageSpeed, layoutReportDistance, layoutReportDuration, layoutReportRow,
          textEndAddressReport, textEndTimeReport, textReportAvgSpeed, textReportDistance,
          textReportDuration, textReportMarkerCount, textReportStartLabel, textReportStopLabel,
          textStartAddressReport, textStartTimeReport, textTitleReport);
    }
    // The resource name of the id that failed, in package:id/name form, is added to the message to
    // show which of the sixteen views the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
