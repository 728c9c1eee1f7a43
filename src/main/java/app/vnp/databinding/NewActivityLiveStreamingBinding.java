/*
 * Holds typed references to the views of the live streaming layout, so callers look each one up
 * only once. Both inflate overloads build the view tree and pass it to bind. Callers that already
 * have a tree can call bind directly. bind resolves every required child by resource ID, and it
 * returns an instance only when all six are found.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityLiveStreamingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public root field, because bind passes one
   * cast view for both arguments.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgLiveStreamingRetry;

  @NonNull
  public final Button playLiveVideo;

  @NonNull
  public final ProgressBar progressLiveStreaming;

  @NonNull
  public final AppCompatRadioButton radioCameraIn;

  @NonNull
  public final AppCompatRadioButton radioCameraOut;

  @NonNull
  public final RadioGroup radioGroupCameraINOUT;

  @NonNull
  public final CoordinatorLayout root;

  private NewActivityLiveStreamingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgLiveStreamingRetry, @NonNull Button playLiveVideo,
      @NonNull ProgressBar progressLiveStreaming, @NonNull AppCompatRadioButton radioCameraIn,
      @NonNull AppCompatRadioButton radioCameraOut, @NonNull RadioGroup radioGroupCameraINOUT,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.imgLiveStreamingRetry = imgLiveStreamingRetry;
    this.playLiveVideo = playLiveVideo;
    this.progressLiveStreaming = progressLiveStreaming;
    this.radioCameraIn = radioCameraIn;
    this.radioCameraOut = radioCameraOut;
    this.radioGroupCameraINOUT = radioGroupCameraINOUT;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is left to
    // the next step, so addView runs at most once. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_activity_live_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityLiveStreamingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor while id still holds the ID
    // that was not found. For example, if the retry image and play button are found but the
    // progress bar is not, id is R.id.progress_liveStreaming when the block exits.
    missingId: {
      id = R.id.img_liveStreamingRetry;
      ImageView imgLiveStreamingRetry = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveStreamingRetry == null) {
        break missingId;
      }

      id = R.id.play_live_video;
      Button playLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (playLiveVideo == null) {
        break missingId;
      }

      id = R.id.progress_liveStreaming;
      ProgressBar progressLiveStreaming = ViewBindings.findChildViewById(rootView, id);
      if (progressLiveStreaming == null) {
        break missingId;
      }

      id = R.id.radio_cameraIn;
      AppCompatRadioButton radioCameraIn = ViewBindings.findChildViewById(rootView, id);
      if (radioCameraIn == null) {
        break missingId;
      }

      id = R.id.radio_cameraOut;
      AppCompatRadioButton radioCameraOut = ViewBindings.findChildViewById(rootView, id);
      if (radioCameraOut == null) {
        break missingId;
      }

      id = R.id.radioGroup_cameraINOUT;
      RadioGroup radioGroupCameraINOUT = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCameraINOUT == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new NewActivityLiveStreamingBinding((CoordinatorLayout) rootView, imgLiveStreamingRetry,
          playLiveVideo, progressLiveStreaming, radioCameraIn, radioCameraOut,
          radioGroupCameraINOUT, root);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
