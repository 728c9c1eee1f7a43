/*
 * Binds the activity_voice_call layout: its root ConstraintLayout plus eight child views
 * (chronometer, texts, join/leave button, image, two toggles), exposed as public final fields.
 * Either inflate overload produces a root and passes it to bind. bind looks up each child by id in
 * a fixed order and builds the binding only once all of them are found. The root is stored twice,
 * privately for getRoot and publicly as activityMain, and callers reach the widgets through the
 * fields rather than through repeated findViewById calls.
 */
package com.rc.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rc.voice.R;

public final class ActivityVoiceCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final Chronometer cMeter;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatImageButton joinLeaveButton;

  @NonNull
  public final AppCompatTextView xCallDuration;

  @NonNull
  public final AppCompatImageView xImageView;

  @NonNull
  public final ToggleButton xMuteToggle;

  @NonNull
  public final ToggleButton xSpeakerToggle;

  @NonNull
  public final TextView xVehicleName;

  private ActivityVoiceCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull Chronometer cMeter,
      @NonNull AppCompatTextView infoText, @NonNull AppCompatImageButton joinLeaveButton,
      @NonNull AppCompatTextView xCallDuration, @NonNull AppCompatImageView xImageView,
      @NonNull ToggleButton xMuteToggle, @NonNull ToggleButton xSpeakerToggle,
      @NonNull TextView xVehicleName) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.cMeter = cMeter;
    this.infoText = infoText;
    this.joinLeaveButton = joinLeaveButton;
    this.xCallDuration = xCallDuration;
    this.xImageView = xImageView;
    this.xMuteToggle = xMuteToggle;
    this.xSpeakerToggle = xSpeakerToggle;
    this.xVehicleName = xVehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here, and attachToParent being true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root doubles as activityMain. A root that is not a ConstraintLayout fails at this cast
      // with ClassCastException.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss. If c_meter is found but infoText is
      // not, id still holds R.id.infoText when the break leaves the block, so the message names
      // infoText even when later views are missing too.
      id = R.id.c_meter;
      Chronometer cMeter = ViewBindings.findChildViewById(rootView, id);
      if (cMeter == null) {
        break missingId;
      }

      id = R.id.infoText;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.joinLeaveButton;
      AppCompatImageButton joinLeaveButton = ViewBindings.findChildViewById(rootView, id);
      if (joinLeaveButton == null) {
        break missingId;
      }

      id = R.id.x_call_duration;
      AppCompatTextView xCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (xCallDuration == null) {
        break missingId;
      }

      id = R.id.x_image_view;
      AppCompatImageView xImageView = ViewBindings.findChildViewById(rootView, id);
      if (xImageView == null) {
        break missingId;
      }

      id = R.id.x_mute_toggle;
      ToggleButton xMuteToggle = ViewBindings.findChildViewById(rootView, id);
      if (xMuteToggle == null) {
        break missingId;
      }

      id = R.id.x_speaker_toggle;
      ToggleButton xSpeakerToggle = ViewBindings.findChildViewById(rootView, id);
      if (xSpeakerToggle == null) {
        break missingId;
      }

      id = R.id.x_vehicle_name;
      TextView xVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (xVehicleName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every view passed to the constructor is
      // non-null.
      return new ActivityVoiceCallBinding((ConstraintLayout) rootView, activityMain, cMeter,
          infoText, joinLeaveButton, xCallDuration, xImageView, xMuteToggle, xSpeakerToggle,
          xVehicleName);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its
    // package-qualified resource name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
