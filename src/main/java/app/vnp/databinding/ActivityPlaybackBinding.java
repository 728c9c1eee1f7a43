/*
 * Binds the playback layout, a RelativeLayout root with two AppCompatImageViews, a LinearLayout, a
 * nested RelativeLayout, a SeekBar and nine TextViews, to an object with one public field per
 * view. The two inflate methods inflate R.layout.activity_playback and hand the result to bind;
 * bind can also take a view that was inflated elsewhere. bind looks up all fourteen children and
 * builds the binding only if each one exists, so every field of a returned instance is non-null.
 * If any child is absent, bind throws a NullPointerException carrying the resource name of the
 * first one it failed to find.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityPlaybackBinding implements ViewBinding {
  /**
   * Root passed to bind, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and set only in the constructor, from lookups that bind has
   * verified, so they never change and are never null.
   */
  @NonNull
  public final AppCompatImageView imgReportForwardReplay;

  @NonNull
  public final AppCompatImageView imgReportPauseReplay;

  @NonNull
  public final LinearLayout layoutPlaybackMain;

  @NonNull
  public final RelativeLayout layoutReportForwardReplay;

  @NonNull
  public final TextView playBackAddress;

  @NonNull
  public final SeekBar seekbarReport;

  @NonNull
  public final TextView textPlaybackCurentDistance;

  @NonNull
  public final TextView textPlaybackCurrentDate;

  @NonNull
  public final TextView textPlaybackCurrentTime;

  @NonNull
  public final TextView textPlaybackStopCount;

  @NonNull
  public final TextView textPlaybackTotalDistance;

  @NonNull
  public final TextView textPlaybackVehicleName;

  @NonNull
  public final TextView textReportForwardSpeed;

  @NonNull
  public final TextView textReportSpeedText;

  /**
   * Private so that bind, which checks every view first, is the only way to create an instance;
   * the two AppCompatImageViews and the TextViews sit next to one another in the parameter list,
   * so a reordered argument would compile and bind the wrong view.
   */
  private ActivityPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgReportForwardReplay,
      @NonNull AppCompatImageView imgReportPauseReplay,
      @NonNull LinearLayout layoutPlaybackMain,
      @NonNull RelativeLayout layoutReportForwardReplay, @NonNull TextView playBackAddress,
      @NonNull SeekBar seekbarReport, @NonNull TextView textPlaybackCurentDistance,
      @NonNull TextView textPlaybackCurrentDate, @NonNull TextView textPlaybackCurrentTime,
      @NonNull TextView textPlaybackStopCount, @NonNull TextView textPlaybackTotalDistance,
      @NonNull TextView textPlaybackVehicleName, @NonNull TextView textReportForwardSpeed,
      @NonNull TextView textReportSpeedText) {
    this.rootView = rootView;
    this.imgReportForwardReplay = imgReportForwardReplay;
    this.imgReportPauseReplay = imgReportPauseReplay;
    this.layoutPlaybackMain = layoutPlaybackMain;
    this.layoutReportForwardReplay = layoutReportForwardReplay;
    this.playBackAddress = playBackAddress;
    this.seekbarReport = seekbarReport;
    this.textPlaybackCurentDistance = textPlaybackCurentDistance;
    this.textPlaybackCurrentDate = textPlaybackCurrentDate;
    this.textPlaybackCurrentTime = textPlaybackCurrentTime;
    this.textPlaybackStopCount = textPlaybackStopCount;
    this.textPlaybackTotalDistance = textPlaybackTotalDistance;
    this.textPlaybackVehicleName = textPlaybackVehicleName;
    this.textReportForwardSpeed = textReportForwardSpeed;
    this.textReportSpeedText = textReportSpeedText;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so the inflater returns the layout's own
   * root; when attachToParent is true the root is then added manually, which requires parent to be
   * non-null or addView throws.
   */
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree. All fourteen IDs must resolve among the
   * descendants of rootView, and rootView itself must be a RelativeLayout or the cast in the
   * return statement throws ClassCastException.
   */
  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still holds the ID
    // that came back null; the label and the later String share a name in separate namespaces.
    missingId: {
      id = R.id.img_reportForwardReplay;
      AppCompatImageView imgReportForwardReplay = ViewBindings.findChildViewById(rootView, id);
      if (imgReportForwardReplay == null) {
        break missingId;
      }

      id = R.id.img_reportPauseReplay;
      AppCompatImageView imgReportPauseReplay = ViewBindings.findChildViewById(rootView, id);
      if (imgReportPauseReplay == null) {
        break missingId;
      }

      id = R.id.layout_playbackMain;
      LinearLayout layoutPlaybackMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaybackMain == null) {
        break missingId;
      }

      id = R.id.layout_reportForwardReplay;
      RelativeLayout layoutReportForwardReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportForwardReplay == null) {
        break missingId;
      }

      id = R.id.playBackAddress;
      TextView playBackAddress = ViewBindings.findChildViewById(rootView, id);
      if (playBackAddress == null) {
        break missingId;
      }

      // Example: if the first five lookups succeed but seekbar_report is missing, the break leaves
      // id equal to R.id.seekbar_report and none of the later eight views are looked up.
      id = R.id.seekbar_report;
      SeekBar seekbarReport = ViewBindings.findChildViewById(rootView, id);
      if (seekbarReport == null) {
        break missingId;
      }

      id = R.id.text_playbackCurentDistance;
      TextView textPlaybackCurentDistance = ViewBindings.findChildViewById(rootView, id);
      if (textPlaybackCurentDistance == null) {
        break missingId;
      }

      id = R.id.text_playbackCurrentDate;
      TextView textPlaybackCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (textPlaybackCurrentDate == null) {
        break missingId;
      }

      id = R.id.text_playbackCurrentTime;
      TextView textPlaybackCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textPlaybackCurrentTime == null) {
        break missingId;
      }

      id = R.id.text_playbackStopCount;
      TextView textPlaybackStopCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlaybackStopCount == null) {
        break missingId;
      }

      id = R.id.text_playbackTotalDistance;
      TextView textPlaybackTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (textPlaybackTotalDistance == null) {
        break missingId;
      }

      id = R.id.text_playbackVehicleName;
      TextView textPlaybackVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (textPlaybackVehicleName == null) {
        break missingId;
      }

      id = R.id.text_reportForwardSpeed;
      TextView textReportForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textReportForwardSpeed == null) {
        break missingId;
      }

      id = R.id.text_reportSpeedText;
      TextView textReportSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (textReportSpeedText == null) {
        break missingId;
      }

      // Only reached when no break fired, so every argument is non-null.
      return new ActivityPlaybackBinding((RelativeLayout) rootView, imgReportForwardReplay,
          imgReportPauseReplay, layoutPlaybackMain, layoutReportForwardReplay, playBackAddress,
          seekbarReport, textPlaybackCurentDistance, textPlaybackCurrentDate,
          textPlaybackCurrentTime, textPlaybackStopCount, textPlaybackTotalDistance,
          textPlaybackVehicleName, textReportForwardSpeed, textReportSpeedText);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
