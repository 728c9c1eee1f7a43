/*
 * Looks up each view by id in source, casts it and stores it in a PlaybackActivity field. It also
 * connects two image views to methods of the activity. The two clicked views are kept so unbind
 * can remove their listeners. unbind clears target before anything else, so the instance can be
 * unbound only once. The one-argument constructor searches the window's decor view, so it needs
 * setContentView to have run first.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PlaybackActivity's view fields and click handlers to its layout by id; unbind() undoes both.
 * Written by hand in the style of the generated bindings, as this class shipped without one.
 */
public class PlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private PlaybackActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View reportForwardSpeedView;

  private View reportPauseReplayView;

  @UiThread
  public PlaybackActivity_ViewBinding(PlaybackActivity target) {
    // Any id missing from the decor view makes a required lookup throw, so this must run after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackActivity_ViewBinding(final PlaybackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the given field in the message.
    target.playbackName = Utils.findRequiredViewAsType(source, R.id.text_playbackVehicleName, "field 'playbackName'", TextView.class);
    target.playbackCurrentDistance = Utils.findRequiredViewAsType(source, R.id.text_playbackCurentDistance, "field 'playbackCurrentDistance'", TextView.class);
    target.playbackTotalDistance = Utils.findRequiredViewAsType(source, R.id.text_playbackTotalDistance, "field 'playbackTotalDistance'", TextView.class);
    target.playbackStopCount = Utils.findRequiredViewAsType(source, R.id.text_playbackStopCount, "field 'playbackStopCount'", TextView.class);
    target.playbackDate = Utils.findRequiredViewAsType(source, R.id.text_playbackCurrentDate, "field 'playbackDate'", TextView.class);
    target.playbackTime = Utils.findRequiredViewAsType(source, R.id.text_playbackCurrentTime, "field 'playbackTime'", TextView.class);
    target.playbackLayout = Utils.findRequiredViewAsType(source, R.id.layout_playbackMain, "field 'playbackLayout'", LinearLayout.class);
    // This view is both stored in a field and clicked, so it is found once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_reportPauseReplay, "field 'pauseReplay' and method 'onClickPlayReport'");
    target.pauseReplay = Utils.castView(view, R.id.img_reportPauseReplay, "field 'pauseReplay'", AppCompatImageView.class);
    reportPauseReplayView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which stops a double tap from toggling playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayReport();
      }
    });
    target.forwardSpeedText = Utils.findRequiredViewAsType(source, R.id.text_reportForwardSpeed, "field 'forwardSpeedText'", TextView.class);
    target.speedText = Utils.findRequiredViewAsType(source, R.id.text_reportSpeedText, "field 'speedText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_report, "field 'seekBar'", SeekBar.class);
    target.playBackAddress = Utils.findRequiredViewAsType(source, R.id.playBackAddress, "field 'playBackAddress'", TextView.class);
    // The forward icon is only clicked, so no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.img_reportForwardSpeed, "method 'onClickForward'");
    reportForwardSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForward();
      }
    });
  }

  @Override
  public void unbind() {
    PlaybackActivity target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.playbackName = null;
    target.playbackCurrentDistance = null;
    target.playbackTotalDistance = null;
    target.playbackStopCount = null;
    target.playbackDate = null;
    target.playbackTime = null;
    target.playbackLayout = null;
    target.pauseReplay = null;
    target.forwardSpeedText = null;
    target.speedText = null;
    target.seekBar = null;
    target.playBackAddress = null;

    // Removing the listeners stops the views from calling back into an unbound activity.
    reportForwardSpeedView.setOnClickListener(null);
    reportForwardSpeedView = null;
    reportPauseReplayView.setOnClickListener(null);
    reportPauseReplayView = null;
  }
}
