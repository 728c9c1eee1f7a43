/*
 * Binds the controls of a dialog layout with a LinearLayout root: two TextViews named as buttons,
 * a route-name input, a switch inside its own LinearLayout, and a title. inflate loads the layout
 * and hands the root to bind, which resolves all six children or throws, naming the first one
 * missing. No listeners or text are set here.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class OverspeedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView rather than Button; clicks are set through the general View listener API.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText edtRouteName;

  @NonNull
  public final LinearLayout linearForSpeedSwitch;

  /**
   * This is the framework android.widget.Switch, as the import shows, not an AppCompat or Material
   * switch.
   */
  @NonNull
  public final Switch speedSwitch;

  @NonNull
  public final TextView txtTitleDialog;

  private OverspeedDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText edtRouteName,
      @NonNull LinearLayout linearForSpeedSwitch, @NonNull Switch speedSwitch,
      @NonNull TextView txtTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtRouteName = edtRouteName;
    this.linearForSpeedSwitch = linearForSpeedSwitch;
    this.speedSwitch = speedSwitch;
    this.txtTitleDialog = txtTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverspeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverspeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the dialog root, not the parent.
    View root = inflater.inflate(R.layout.overspeed_dialog, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverspeedDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups go in field order. If btnOk and txtTitleDialog were both absent, the break after
      // btnOk leaves id at R.id.btnOk, and only that view is named.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edtRouteName;
      EditText edtRouteName = ViewBindings.findChildViewById(rootView, id);
      if (edtRouteName == null) {
        break missingId;
      }

      id = R.id.linearForSpeedSwitch;
      LinearLayout linearForSpeedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linearForSpeedSwitch == null) {
        break missingId;
      }

      id = R.id.speedSwitch;
      Switch speedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (speedSwitch == null) {
        break missingId;
      }

      id = R.id.txtTitleDialog;
      TextView txtTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDialog == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // succeeded.
      return new OverspeedDialogBinding((LinearLayout) rootView, btnCancel, btnOk, edtRouteName,
          linearForSpeedSwitch, speedSwitch, txtTitleDialog);
    }
    // Runs only after a break, when id names the absent view; its resource name completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
