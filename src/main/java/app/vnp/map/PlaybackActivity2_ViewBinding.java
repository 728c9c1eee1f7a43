/*
 * Looks up each required view of the playback screen by resource ID and stores it in the matching
 * PlaybackActivity2 field. It also attaches click listeners that send taps on the pause/replay
 * image to onClickPlayReport and taps on the forward-replay layout to onClickForward. The
 * one-argument constructor searches from the activity's window, so it must run after the
 * activity's content view exists, or the lookups fail. unbind reverses the work: it nulls the
 * fields and detaches both listeners, and it can succeed only once per binding.
 */
package app.vnp.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaybackActivity2_ViewBinding implements Unbinder {
  private PlaybackActivity2 target;

  /**
   * Kept only so unbind can detach the pause/replay listener later.
   */
  private View view7f0a0330;

  private View view7f0a03c6;

  @UiThread
  public PlaybackActivity2_ViewBinding(PlaybackActivity2 target) {
    // Searching from the decor view covers the whole window hierarchy of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackActivity2_ViewBinding(final PlaybackActivity2 target, View source) {
    this.target = target;

    target.speedText = Utils.findRequiredViewAsType(source, R.id.text_reportSpeedText, "field 'speedText'", TextView.class);
    View view;
    // One lookup serves both the pauseReplay field and the click handler, so the description names
    // both uses and a missing view reports each.
    target.pauseReplay = Utils.castView(view = Utils.findRequiredView(source, R.id.img_reportPauseReplay, "field 'pauseReplay' and method 'onClickPlayReport'"), R.id.img_reportPauseReplay, "field 'pauseReplay'", AppCompatImageView.class);
    this.view7f0a0330 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so rapid double taps call onClickPlayReport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayReport();
      }
    });
    target.forwardSpeedText = Utils.findRequiredViewAsType(source, R.id.text_reportForwardSpeed, "field 'forwardSpeedText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_report, "field 'seekBar'", SeekBar.class);
    target.playbackLayout = Utils.findRequiredViewAsType(source, R.id.layout_playbackMain, "field 'playbackLayout'", LinearLayout.class);
    target.playbackTime = Utils.findRequiredViewAsType(source, R.id.text_playbackCurrentTime, "field 'playbackTime'", TextView.class);
    target.playbackDate = Utils.findRequiredViewAsType(source, R.id.text_playbackCurrentDate, "field 'playbackDate'", TextView.class);
    target.playbackName = Utils.findRequiredViewAsType(source, R.id.text_playbackVehicleName, "field 'playbackName'", TextView.class);
    target.playbackTotalDistance = Utils.findRequiredViewAsType(source, R.id.text_playbackTotalDistance, "field 'playbackTotalDistance'", TextView.class);
    target.playbackCurrentDistance = Utils.findRequiredViewAsType(source, R.id.text_playbackCurentDistance, "field 'playbackCurrentDistance'", TextView.class);
    target.playbackStopCount = Utils.findRequiredViewAsType(source, R.id.text_playbackStopCount, "field 'playbackStopCount'", TextView.class);
    target.playBackAddress = Utils.findRequiredViewAsType(source, R.id.playBackAddress, "field 'playBackAddress'", TextView.class);
    // This layout has no field in the activity; it is looked up only to attach the onClickForward
    // handler.
    view = Utils.findRequiredView(source, R.id.layout_reportForwardReplay, "method 'onClickForward'");
    this.view7f0a03c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackActivity2 target = this.target;
    // Because target is nulled below, a second unbind call always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedText = null;
    target.pauseReplay = null;
    target.forwardSpeedText = null;
    target.seekBar = null;
    target.playbackLayout = null;
    target.playbackTime = null;
    target.playbackDate = null;
    target.playbackName = null;
    target.playbackTotalDistance = null;
    target.playbackCurrentDistance = null;
    target.playbackStopCount = null;
    target.playBackAddress = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0a0330.setOnClickListener(null);
    view7f0a0330 = null;
    view7f0a03c6.setOnClickListener(null);
    view7f0a03c6 = null;
  }
}
