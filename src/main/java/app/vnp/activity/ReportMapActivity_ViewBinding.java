/*
 * Connects the report map screen's views to fields of ReportMapActivity and wires two tap targets:
 * the pause/replay image calls onClickPlayReport and the forward-replay layout calls
 * onClickForward. The constructor resolves each required view by id within a root view and casts
 * it to the field's type. unbind later nulls those fields and detaches both listeners, and it can
 * be called only once.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class ReportMapActivity_ViewBinding implements Unbinder {
  private ReportMapActivity target;

  /**
   * Kept so unbind can detach listeners. forwardReplayClickView is the binding's only reference to
   * its view, because the activity has no field for it.
   */
  private View pauseReplayClickView;
  private View forwardReplayClickView;

  /**
   * Uses the decor view as the lookup root, so the content view must already be set or the
   * required lookups throw.
   */
  public ReportMapActivity_ViewBinding(ReportMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportMapActivity_ViewBinding(final ReportMapActivity target, View source) {
    this.target = target;

    View view;
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.layout_replayLayout, "field 'replayLayout'", LinearLayout.class);
    target.speedText = Utils.findRequiredViewAsType(source, R.id.text_reportSpeedText, "field 'speedText'", TextView.class);
    // The view is fetched once and reused: the cast fills pauseReplay, and the same view gets the
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.img_reportPauseReplay, "field 'pauseReplay' and method 'onClickPlayReport'");
    target.pauseReplay = Utils.castView(view, R.id.img_reportPauseReplay, "field 'pauseReplay'", AppCompatImageView.class);
    pauseReplayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayReport();
      }
    });
    target.forwardSpeedText = Utils.findRequiredViewAsType(source, R.id.text_reportForwardSpeed, "field 'forwardSpeedText'", TextView.class);
    target.floatingActionsMenu = Utils.findRequiredViewAsType(source, R.id.multiple_actionsReportMap, "field 'floatingActionsMenu'", FloatingActionsMenu.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_report, "field 'seekBar'", SeekBar.class);
    target.vehicleName = Utils.findRequiredViewAsType(source, R.id.text_reportVehicleName, "field 'vehicleName'", TextView.class);
    target.totalDistanceText = Utils.findRequiredViewAsType(source, R.id.text_reportTotalDistance, "field 'totalDistanceText'", TextView.class);
    target.currentDistanceText = Utils.findRequiredViewAsType(source, R.id.text_reportCurentDistance, "field 'currentDistanceText'", TextView.class);
    target.currentTimeText = Utils.findRequiredViewAsType(source, R.id.text_reportCurrentTime, "field 'currentTimeText'", TextView.class);
    target.currentDateText = Utils.findRequiredViewAsType(source, R.id.text_reportCurrentDate, "field 'currentDateText'", TextView.class);
    target.playBackAddress = Utils.findRequiredViewAsType(source, R.id.playBackAddress, "field 'playBackAddress'", TextView.class);
    // Binds only the onClickForward handler; no activity field is set from this view.
    view = Utils.findRequiredView(source, R.id.layout_reportForwardReplay, "method 'onClickForward'");
    forwardReplayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForward();
      }
    });
  }

  @Override
  public void unbind() {
    ReportMapActivity target = this.target;
    // A null target means unbind already ran. The field is cleared first, so any later call also
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replayLayout = null;
    target.speedText = null;
    target.pauseReplay = null;
    target.forwardSpeedText = null;
    target.floatingActionsMenu = null;
    target.seekBar = null;
    target.vehicleName = null;
    target.totalDistanceText = null;
    target.currentDistanceText = null;
    target.currentTimeText = null;
    target.currentDateText = null;
    target.playBackAddress = null;

    pauseReplayClickView.setOnClickListener(null);
    pauseReplayClickView = null;
    forwardReplayClickView.setOnClickListener(null);
    forwardReplayClickView = null;
  }
}
