/*
 * Binds the player layout, a RelativeLayout root holding three AppCompatImageViews, a
 * ToggleButton, two LinearLayouts, three TextViews and an ExoPlayer PlayerView, to an object with
 * a typed field for each. Either inflate method inflates R.layout.activity_player and passes the
 * root to bind, which can also be called on a view inflated elsewhere. bind finds all ten children
 * before calling the private constructor, so a returned binding has no null fields. A missing
 * child makes bind throw a NullPointerException naming the first ID that was not found.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCall;

  /**
   * Typed ToggleButton rather than an image view, so it carries a checked state.
   */
  @NonNull
  public final ToggleButton imgCameraSwitch;

  @NonNull
  public final AppCompatImageView imgGoBackStreaming;

  @NonNull
  public final AppCompatImageView imgRecordStream;

  @NonNull
  public final LinearLayout layoutHeaderStreaming;

  @NonNull
  public final LinearLayout layoutRecordingState;

  @NonNull
  public final TextView textCameraState;

  @NonNull
  public final TextView textRecordCounter;

  @NonNull
  public final TextView textStreamDeviceName;

  /**
   * PlayerView from the ExoPlayer UI library; this binding only finds the view, so attaching a
   * player to it is up to the caller.
   */
  @NonNull
  public final PlayerView xExoPlayer;

  /**
   * Reached only from bind after every lookup has returned a view, which is what makes the
   * non-null field annotations hold.
   */
  private ActivityPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgCall, @NonNull ToggleButton imgCameraSwitch,
      @NonNull AppCompatImageView imgGoBackStreaming, @NonNull AppCompatImageView imgRecordStream,
      @NonNull LinearLayout layoutHeaderStreaming, @NonNull LinearLayout layoutRecordingState,
      @NonNull TextView textCameraState, @NonNull TextView textRecordCounter,
      @NonNull TextView textStreamDeviceName, @NonNull PlayerView xExoPlayer) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.imgCameraSwitch = imgCameraSwitch;
    this.imgGoBackStreaming = imgGoBackStreaming;
    this.imgRecordStream = imgRecordStream;
    this.layoutHeaderStreaming = layoutHeaderStreaming;
    this.layoutRecordingState = layoutRecordingState;
    this.textCameraState = textCameraState;
    this.textRecordCounter = textRecordCounter;
    this.textStreamDeviceName = textStreamDeviceName;
    this.xExoPlayer = xExoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is added with addView
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only after all ten lookups succeed; the final cast requires rootView to be a
   * RelativeLayout, and findChildViewById searches the descendants of rootView, not rootView
   * itself.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID being looked up, so after a break it identifies the missing view.
    missingId: {
      id = R.id.img_call;
      AppCompatImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_cameraSwitch;
      ToggleButton imgCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraSwitch == null) {
        break missingId;
      }

      id = R.id.img_goBackStreaming;
      AppCompatImageView imgGoBackStreaming = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBackStreaming == null) {
        break missingId;
      }

      id = R.id.img_recordStream;
      AppCompatImageView imgRecordStream = ViewBindings.findChildViewById(rootView, id);
      if (imgRecordStream == null) {
        break missingId;
      }

      id = R.id.layout_headerStreaming;
      LinearLayout layoutHeaderStreaming = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderStreaming == null) {
        break missingId;
      }

      id = R.id.layout_recordingState;
      LinearLayout layoutRecordingState = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordingState == null) {
        break missingId;
      }

      id = R.id.text_cameraState;
      TextView textCameraState = ViewBindings.findChildViewById(rootView, id);
      if (textCameraState == null) {
        break missingId;
      }

      id = R.id.text_recordCounter;
      TextView textRecordCounter = ViewBindings.findChildViewById(rootView, id);
      if (textRecordCounter == null) {
        break missingId;
      }

      id = R.id.text_streamDeviceName;
      TextView textStreamDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textStreamDeviceName == null) {
        break missingId;
      }

      // Last lookup: if only the player view is missing, the other nine have been found, and id
      // here is R.id.x_exo_player when the block exits.
      id = R.id.x_exo_player;
      PlayerView xExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (xExoPlayer == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((RelativeLayout) rootView, imgCall, imgCameraSwitch,
          imgGoBackStreaming, imgRecordStream, layoutHeaderStreaming, layoutRecordingState,
          textCameraState, textRecordCounter, textStreamDeviceName, xExoPlayer);
    }
    // Turns the numeric ID into a package:id/entry name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
