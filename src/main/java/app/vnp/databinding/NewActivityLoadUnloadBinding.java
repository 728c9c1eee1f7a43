/*
 * Gives typed access to the sixteen views of the load and unload layout, plus its LinearLayout
 * root. The inflate overloads create the tree from the layout resource and delegate to bind. bind
 * can also be called on a tree inflated elsewhere. bind checks each required child in a fixed
 * order. It builds the object only when every lookup succeeds; otherwise it throws, naming the
 * first missing view. Every field is final and is set once by the private constructor, so an
 * instance never points at a different tree.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityLoadUnloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoadingOk;

  @NonNull
  public final Button btnLoadingStartStop;

  @NonNull
  public final AppCompatImageView imgGoBackLoadUnload;

  @NonNull
  public final LinearLayout layoutLoadingPreviousDetails;

  @NonNull
  public final RadioButton radiobuttonLoading;

  @NonNull
  public final RadioButton radiobuttonUnloading;

  @NonNull
  public final RadioGroup radiogroupLoadUnload;

  @NonNull
  public final TextView textLoadUnloadHeader;

  @NonNull
  public final TextView textLoadingPreviousStartTime;

  @NonNull
  public final TextView textLoadingPreviousStopTime;

  @NonNull
  public final TextView textLoadingPreviousTotalTime;

  @NonNull
  public final TextView textLoadingPreviousType;

  @NonNull
  public final TextView textLoadingStartTime;

  @NonNull
  public final TextView textLoadingStopTime;

  @NonNull
  public final TextView textLoadingTotalTime;

  @NonNull
  public final TextView textLoadingWatchTime;

  /**
   * Arguments are positional, and eleven of them share the TextView, Button or RadioButton type.
   * Swapping two of the same type still compiles but silently binds the wrong views, so this order
   * must match the call at the end of bind.
   */
  private NewActivityLoadUnloadBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLoadingOk, @NonNull Button btnLoadingStartStop,
      @NonNull AppCompatImageView imgGoBackLoadUnload,
      @NonNull LinearLayout layoutLoadingPreviousDetails, @NonNull RadioButton radiobuttonLoading,
      @NonNull RadioButton radiobuttonUnloading, @NonNull RadioGroup radiogroupLoadUnload,
      @NonNull TextView textLoadUnloadHeader, @NonNull TextView textLoadingPreviousStartTime,
      @NonNull TextView textLoadingPreviousStopTime, @NonNull TextView textLoadingPreviousTotalTime,
      @NonNull TextView textLoadingPreviousType, @NonNull TextView textLoadingStartTime,
      @NonNull TextView textLoadingStopTime, @NonNull TextView textLoadingTotalTime,
      @NonNull TextView textLoadingWatchTime) {
    this.rootView = rootView;
    this.btnLoadingOk = btnLoadingOk;
    this.btnLoadingStartStop = btnLoadingStartStop;
    this.imgGoBackLoadUnload = imgGoBackLoadUnload;
    this.layoutLoadingPreviousDetails = layoutLoadingPreviousDetails;
    this.radiobuttonLoading = radiobuttonLoading;
    this.radiobuttonUnloading = radiobuttonUnloading;
    this.radiogroupLoadUnload = radiogroupLoadUnload;
    this.textLoadUnloadHeader = textLoadUnloadHeader;
    this.textLoadingPreviousStartTime = textLoadingPreviousStartTime;
    this.textLoadingPreviousStopTime = textLoadingPreviousStopTime;
    this.textLoadingPreviousTotalTime = textLoadingPreviousTotalTime;
    this.textLoadingPreviousType = textLoadingPreviousType;
    this.textLoadingStartTime = textLoadingStartTime;
    this.textLoadingStopTime = textLoadingStopTime;
    this.textLoadingTotalTime = textLoadingTotalTime;
    this.textLoadingWatchTime = textLoadingWatchTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityLoadUnloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityLoadUnloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only gives the root layout params that suit parent.
    // The explicit addView below does the attaching, so the view is never added twice. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_activity_load_unload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityLoadUnloadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break therefore leaves id naming the
    // view that failed, and no further lookups run. For example, if every view before
    // text_loadingStopTime is found but that one is not, the exception names text_loadingStopTime,
    // and the three later views are never searched.
    missingId: {
      id = R.id.btn_loadingOk;
      Button btnLoadingOk = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadingOk == null) {
        break missingId;
      }

      id = R.id.btn_loadingStartStop;
      Button btnLoadingStartStop = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadingStartStop == null) {
        break missingId;
      }

      id = R.id.img_goBackLoadUnload;
      AppCompatImageView imgGoBackLoadUnload = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBackLoadUnload == null) {
        break missingId;
      }

      id = R.id.layout_loadingPreviousDetails;
      LinearLayout layoutLoadingPreviousDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingPreviousDetails == null) {
        break missingId;
      }

      // The radio buttons and the radio group are looked up separately. Nothing here checks that
      // the buttons sit inside the group.
      id = R.id.radiobutton_loading;
      RadioButton radiobuttonLoading = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLoading == null) {
        break missingId;
      }

      id = R.id.radiobutton_unloading;
      RadioButton radiobuttonUnloading = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonUnloading == null) {
        break missingId;
      }

      id = R.id.radiogroup_loadUnload;
      RadioGroup radiogroupLoadUnload = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupLoadUnload == null) {
        break missingId;
      }

      id = R.id.text_loadUnloadHeader;
      TextView textLoadUnloadHeader = ViewBindings.findChildViewById(rootView, id);
      if (textLoadUnloadHeader == null) {
        break missingId;
      }

      id = R.id.text_loadingPreviousStartTime;
      TextView textLoadingPreviousStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingPreviousStartTime == null) {
        break missingId;
      }

      id = R.id.text_loadingPreviousStopTime;
      TextView textLoadingPreviousStopTime = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingPreviousStopTime == null) {
        break missingId;
      }

      id = R.id.text_loadingPreviousTotalTime;
      TextView textLoadingPreviousTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingPreviousTotalTime == null) {
        break missingId;
      }

      id = R.id.text_loadingPreviousType;
      TextView textLoadingPreviousType = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingPreviousType == null) {
        break missingId;
      }

      id = R.id.text_loadingStartTime;
      TextView textLoadingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingStartTime == null) {
        break missingId;
      }

      id = R.id.text_loadingStopTime;
      TextView textLoadingStopTime = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingStopTime == null) {
        break missingId;
      }

      id = R.id.text_loadingTotalTime;
      TextView textLoadingTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingTotalTime == null) {
        break missingId;
      }

      id = R.id.text_loadingWatchTime;
      TextView textLoadingWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (textLoadingWatchTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout, even when all
      // children were found.
      return new NewActivityLoadUnloadBinding((LinearLayout) rootView, btnLoadingOk,
          btnLoadingStartStop, imgGoBackLoadUnload, layoutLoadingPreviousDetails,
          radiobuttonLoading, radiobuttonUnloading, radiogroupLoadUnload, textLoadUnloadHeader,
          textLoadingPreviousStartTime, textLoadingPreviousStopTime, textLoadingPreviousTotalTime,
          textLoadingPreviousType, textLoadingStartTime, textLoadingStopTime, textLoadingTotalTime,
          textLoadingWatchTime);
    }
    // Reached only after a break. getResourceName converts the numeric ID into its resource name,
    // so the message identifies the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
