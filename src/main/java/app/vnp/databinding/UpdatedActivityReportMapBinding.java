/*
 * Binds the views of the updated_activity_report_map layout to typed fields, so callers reach the
 * replay controls, seek bar, action menu and report text views without looking each one up. Both
 * inflate overloads inflate that layout and pass its root to bind. bind finds every required child
 * by id in a fixed order and fails on the first one that is absent. Only when all fifteen are
 * found does it call the private constructor. The binding then holds final references to the root
 * and to each child, fixed for its lifetime.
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

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public final class UpdatedActivityReportMapBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts the root to that type; other
   * code reaches it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once the object exists, because bind breaks out before the
   * constructor whenever a lookup returns null.
   */
  @NonNull
  public final AppCompatImageView imgReportForwardReplay;

  @NonNull
  public final AppCompatImageView imgReportPauseReplay;

  @NonNull
  public final LinearLayout layoutReplayLayout;

  @NonNull
  public final RelativeLayout layoutReportForwardReplay;

  /**
   * Menu type from the com.getbase floating action button library; bind requires it like every
   * other child, so a layout without this id cannot be bound.
   */
  @NonNull
  public final FloatingActionsMenu multipleActionsReportMap;

  @NonNull
  public final AppCompatImageView myLocation;

  @NonNull
  public final TextView playBackAddress;

  @NonNull
  public final SeekBar seekbarReport;

  @NonNull
  public final TextView textReportCurentDistance;

  @NonNull
  public final TextView textReportCurrentDate;

  @NonNull
  public final TextView textReportCurrentTime;

  @NonNull
  public final TextView textReportForwardSpeed;

  @NonNull
  public final TextView textReportSpeedText;

  @NonNull
  public final TextView textReportTotalDistance;

  @NonNull
  public final TextView textReportVehicleName;

  /**
   * Private, so a binding can only come from bind or inflate, which first check that every
   * argument was found; the constructor just stores the references.
   */
  private UpdatedActivityReportMapBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgReportForwardReplay,
      @NonNull AppCompatImageView imgReportPauseReplay, @NonNull LinearLayout layoutReplayLayout,
      @NonNull RelativeLayout layoutReportForwardReplay,
      @NonNull FloatingActionsMenu multipleActionsReportMap,
      @NonNull AppCompatImageView myLocation, @NonNull TextView playBackAddress,
      @NonNull SeekBar seekbarReport, @NonNull TextView textReportCurentDistance,
      @NonNull TextView textReportCurrentDate, @NonNull TextView textReportCurrentTime,
      @NonNull TextView textReportForwardSpeed, @NonNull TextView textReportSpeedText,
      @NonNull TextView textReportTotalDistance, @NonNull TextView textReportVehicleName) {
    this.rootView = rootView;
    this.imgReportForwardReplay = imgReportForwardReplay;
    this.imgReportPauseReplay = imgReportPauseReplay;
    this.layoutReplayLayout = layoutReplayLayout;
    this.layoutReportForwardReplay = layoutReportForwardReplay;
    this.multipleActionsReportMap = multipleActionsReportMap;
    this.myLocation = myLocation;
    this.playBackAddress = playBackAddress;
    this.seekbarReport = seekbarReport;
    this.textReportCurentDistance = textReportCurentDistance;
    this.textReportCurrentDate = textReportCurrentDate;
    this.textReportCurrentTime = textReportCurrentTime;
    this.textReportForwardSpeed = textReportForwardSpeed;
    this.textReportSpeedText = textReportSpeedText;
    this.textReportTotalDistance = textReportTotalDistance;
    this.textReportVehicleName = textReportVehicleName;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which holds because bind only
   * constructs with the root already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedActivityReportMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatedActivityReportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches separately below; a non-null parent still supplies layout
    // params for the root's own layout attributes.
    View root = inflater.inflate(R.layout.updated_activity_report_map, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding these ids, whether it was just
   * inflated or was built some other way.
   */
  @NonNull
  public static UpdatedActivityReportMapBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // If both my_location and seekbar_report are absent, the break happens at my_location because
    // that check comes first, so the error names only that id.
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

      id = R.id.layout_replayLayout;
      LinearLayout layoutReplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplayLayout == null) {
        break missingId;
      }

      id = R.id.layout_reportForwardReplay;
      RelativeLayout layoutReportForwardReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportForwardReplay == null) {
        break missingId;
      }

      id = R.id.multiple_actionsReportMap;
      FloatingActionsMenu multipleActionsReportMap = ViewBindings.findChildViewById(rootView, id);
      if (multipleActionsReportMap == null) {
        break missingId;
      }

      id = R.id.my_location;
      AppCompatImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.playBackAddress;
      TextView playBackAddress = ViewBindings.findChildViewById(rootView, id);
      if (playBackAddress == null) {
        break missingId;
      }

      id = R.id.seekbar_report;
      SeekBar seekbarReport = ViewBindings.findChildViewById(rootView, id);
      if (seekbarReport == null) {
        break missingId;
      }

      id = R.id.text_reportCurentDistance;
      TextView textReportCurentDistance = ViewBindings.findChildViewById(rootView, id);
      if (textReportCurentDistance == null) {
        break missingId;
      }

      id = R.id.text_reportCurrentDate;
      TextView textReportCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (textReportCurrentDate == null) {
        break missingId;
      }

      id = R.id.text_reportCurrentTime;
      TextView textReportCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textReportCurrentTime == null) {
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

      id = R.id.text_reportTotalDistance;
      TextView textReportTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (textReportTotalDistance == null) {
        break missingId;
      }

      id = R.id.text_reportVehicleName;
      TextView textReportVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (textReportVehicleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new UpdatedActivityReportMapBinding((LinearLayout) rootView, imgReportForwardReplay,
          imgReportPauseReplay, layoutReplayLayout, layoutReportForwardReplay,
          multipleActionsReportMap, myLocation, playBackAddress, seekbarReport,
          textReportCurentDistance, textReportCurrentDate, textReportCurrentTime,
          textReportForwardSpeed, textReportSpeedText, textReportTotalDistance,
          textReportVehicleName);
    }
    // Reached only through a break; id still holds the value that failed, and getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raises an unchecked NullPointerException rather than returning null, so a caller never gets
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
