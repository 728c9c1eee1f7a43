/*
 * Binds the dialog_tow_alert layout, a LinearLayout root holding one Button and one TextView, to
 * typed fields. Either inflate overload ends in bind, which finds both children or throws an
 * exception naming the first one that is missing.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogTowAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDismissPowercut;

  @NonNull
  public final TextView textTowAlertVehicles;

  private DialogTowAlertBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDismissPowercut, @NonNull TextView textTowAlertVehicles) {
    this.rootView = rootView;
    this.btnDismissPowercut = btnDismissPowercut;
    this.textTowAlertVehicles = textTowAlertVehicles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens below, and with attachToParent true
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_tow_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTowAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The two lookups run in order. If btn_dismissPowercut is missing, the block ends with id
    // equal to R.id.btn_dismissPowercut and text_towAlertVehicles is never searched for.
    missingId: {
      id = R.id.btn_dismissPowercut;
      Button btnDismissPowercut = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissPowercut == null) {
        break missingId;
      }

      id = R.id.text_towAlertVehicles;
      TextView textTowAlertVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textTowAlertVehicles == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogTowAlertBinding((LinearLayout) rootView, btnDismissPowercut,
          textTowAlertVehicles);
    }
    // getResourceName yields a package:id/entry string such as one ending in
    // id/text_towAlertVehicles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
