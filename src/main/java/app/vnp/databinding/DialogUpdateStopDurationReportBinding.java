/*
 * Binds the dialog_update_stop_duration_report layout, a LinearLayout root holding one EditText
 * and four TextViews, to typed fields. Both views with btn_ ids are typed as TextView. The inflate
 * overloads end in bind, which checks each child in order. bind either builds a binding with all
 * five views or throws on the first absent one.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogUpdateStopDurationReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdateStopDurationCancel;

  @NonNull
  public final TextView btnUpdateStopDurationSave;

  @NonNull
  public final EditText edtStopDurationUpdateReport;

  /**
   * This field uses the id text_profileUpdateMessage, the same R.id constant that
   * DialogUpdateProfileBinding looks up. Each binding searches only under its own root, so the two
   * layouts do not clash.
   */
  @NonNull
  public final TextView textProfileUpdateMessage;

  @NonNull
  public final TextView textStopDurationUpdateTitle;

  private DialogUpdateStopDurationReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdateStopDurationCancel, @NonNull TextView btnUpdateStopDurationSave,
      @NonNull EditText edtStopDurationUpdateReport, @NonNull TextView textProfileUpdateMessage,
      @NonNull TextView textStopDurationUpdateTitle) {
    this.rootView = rootView;
    this.btnUpdateStopDurationCancel = btnUpdateStopDurationCancel;
    this.btnUpdateStopDurationSave = btnUpdateStopDurationSave;
    this.edtStopDurationUpdateReport = edtStopDurationUpdateReport;
    this.textProfileUpdateMessage = textProfileUpdateMessage;
    this.textStopDurationUpdateTitle = textStopDurationUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateStopDurationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateStopDurationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_stop_duration_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateStopDurationReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A break jumps to the throw with id still set to the lookup that failed. For example, if
    // btn_updateStopDurationCancel and btn_updateStopDurationSave are found but
    // edt_stopDurationUpdateReport is not, the message names edt_stopDurationUpdateReport.
    missingId: {
      id = R.id.btn_updateStopDurationCancel;
      TextView btnUpdateStopDurationCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateStopDurationCancel == null) {
        break missingId;
      }

      id = R.id.btn_updateStopDurationSave;
      TextView btnUpdateStopDurationSave = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateStopDurationSave == null) {
        break missingId;
      }

      id = R.id.edt_stopDurationUpdateReport;
      EditText edtStopDurationUpdateReport = ViewBindings.findChildViewById(rootView, id);
      if (edtStopDurationUpdateReport == null) {
        break missingId;
      }

      // This looks up the shared id text_profileUpdateMessage, so this layout must contain a view
      // with that id.
      id = R.id.text_profileUpdateMessage;
      TextView textProfileUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (textProfileUpdateMessage == null) {
        break missingId;
      }

      id = R.id.text_stopDurationUpdateTitle;
      TextView textStopDurationUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStopDurationUpdateTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast requires a LinearLayout root.
      return new DialogUpdateStopDurationReportBinding((LinearLayout) rootView,
          btnUpdateStopDurationCancel, btnUpdateStopDurationSave, edtStopDurationUpdateReport,
          textProfileUpdateMessage, textStopDurationUpdateTitle);
    }
    // getResourceName maps the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
