/*
 * Exposes the views of the new_activity_activate_tracker layout: three ToggleButtons and four
 * TextViews under a LinearLayout root. inflate builds the tree from
 * R.layout.new_activity_activate_tracker and passes its root to bind. bind resolves checkbox1 to
 * checkbox3 and then the four text ids, in that order. A binding is built only when all seven
 * views are present; the first absent id produces a NullPointerException naming it.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityActivateTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ToggleButton, a CompoundButton, so isChecked and setChecked work on checkbox1 to
   * checkbox3 without a cast.
   */
  @NonNull
  public final ToggleButton checkbox1;

  @NonNull
  public final ToggleButton checkbox2;

  @NonNull
  public final ToggleButton checkbox3;

  @NonNull
  public final TextView textActivateTracker;

  @NonNull
  public final TextView textInsertSimCard;

  @NonNull
  public final TextView textSwitchOnTracker;

  @NonNull
  public final TextView textWaitLights;

  /**
   * Private; bind is its only caller and passes only references it has already checked for null.
   */
  private NewActivityActivateTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton checkbox1, @NonNull ToggleButton checkbox2,
      @NonNull ToggleButton checkbox3, @NonNull TextView textActivateTracker,
      @NonNull TextView textInsertSimCard, @NonNull TextView textSwitchOnTracker,
      @NonNull TextView textWaitLights) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.textActivateTracker = textActivateTracker;
    this.textInsertSimCard = textInsertSimCard;
    this.textSwitchOnTracker = textSwitchOnTracker;
    this.textWaitLights = textWaitLights;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityActivateTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and the caller must
    // attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityActivateTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.new_activity_activate_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityActivateTrackerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields. For example, if checkbox2 is absent, id is
    // R.id.checkbox2 when the block breaks, and checkbox3 and the four text views are never
    // searched.
    missingId: {
      id = R.id.checkbox1;
      ToggleButton checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      ToggleButton checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox3;
      ToggleButton checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.text_activateTracker;
      TextView textActivateTracker = ViewBindings.findChildViewById(rootView, id);
      if (textActivateTracker == null) {
        break missingId;
      }

      id = R.id.text_insertSimCard;
      TextView textInsertSimCard = ViewBindings.findChildViewById(rootView, id);
      if (textInsertSimCard == null) {
        break missingId;
      }

      id = R.id.text_switchOnTracker;
      TextView textSwitchOnTracker = ViewBindings.findChildViewById(rootView, id);
      if (textSwitchOnTracker == null) {
        break missingId;
      }

      id = R.id.text_waitLights;
      TextView textWaitLights = ViewBindings.findChildViewById(rootView, id);
      if (textWaitLights == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the root's class and throws ClassCastException for any other
      // root.
      return new NewActivityActivateTrackerBinding((LinearLayout) rootView, checkbox1, checkbox2,
          checkbox3, textActivateTracker, textInsertSimCard, textSwitchOnTracker, textWaitLights);
    }
    // id still names the lookup that broke out of the block, so the message reports the first
    // missing view, not the last one searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
