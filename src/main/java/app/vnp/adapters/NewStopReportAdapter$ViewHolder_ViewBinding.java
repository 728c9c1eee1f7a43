/*
 * Fills and clears the stop row holder's view fields for the item_stop_report_row layout. The
 * constructor is reached from ButterKnife.bind in the holder. It looks up five views and throws if
 * any id is missing or has the wrong type. unbind drops the references and throws if called twice.
 */
package app.vnp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewStopReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private NewStopReportAdapter.ViewHolder target;

  @UiThread
  public NewStopReportAdapter$ViewHolder_ViewBinding(NewStopReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.reportRowDate = Utils.findRequiredViewAsType(source, R.id.text_stopReportDate, "field 'reportRowDate'", TextView.class);
    // The view with id text_titleStopReport goes into reportStartTime, which the adapter fills
    // with the tracker's name.
    target.reportStartTime = Utils.findRequiredViewAsType(source, R.id.text_titleStopReport, "field 'reportStartTime'", TextView.class);
    target.reportStartAddress = Utils.findRequiredViewAsType(source, R.id.text_stopReportAddress, "field 'reportStartAddress'", TextView.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.text_stopReportDuration, "field 'reportTime'", TextView.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.layout_stopReportRow, "field 'reportLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStopReportAdapter.ViewHolder target = this.target;
    // Checking before nulling makes a second unbind fail at once rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportRowDate = null;
    target.reportStartTime = null;
    target.reportStartAddress = null;
    target.reportTime = null;
    target.reportLayout = null;
  }
}
