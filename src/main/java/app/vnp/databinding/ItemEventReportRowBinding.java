/*
 * Binds the item_event_report_row layout: a LinearLayout root with an AppCompatImageView for the
 * event type and TextViews for the event address, time and type. Each inflate overload builds the
 * views and passes the root to bind. bind resolves each of the four children in a fixed order and
 * calls the private constructor only when all are present, so the public fields are never null.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ItemEventReportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgReportEventType;

  @NonNull
  public final TextView textReportEventAddress;

  @NonNull
  public final TextView textReportEventTime;

  @NonNull
  public final TextView textReportEventType;

  private ItemEventReportRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgReportEventType,
      @NonNull TextView textReportEventAddress, @NonNull TextView textReportEventTime,
      @NonNull TextView textReportEventType) {
    this.rootView = rootView;
    this.imgReportEventType = imgReportEventType;
    this.textReportEventAddress = textReportEventAddress;
    this.textReportEventTime = textReportEventTime;
    this.textReportEventType = textReportEventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns this row's own root; the addView below attaches
    // it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_event_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventReportRowBinding bind(@NonNull View rootView) {
    // Find each required child view; the first missing one is reported by its resource name.
    int id;
    // The image is checked first, then address, time and type text. For example, if the image and
    // address exist but text_reportEventTime does not, id holds R.id.text_reportEventTime, the
    // message ends with a name such as <package>:id/text_reportEventTime, and text_reportEventType
    // is not checked.
    missingId: {
      id = R.id.img_reportEventType;
      AppCompatImageView imgReportEventType = ViewBindings.findChildViewById(rootView, id);
      if (imgReportEventType == null) {
        break missingId;
      }

      id = R.id.text_reportEventAddress;
      TextView textReportEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (textReportEventAddress == null) {
        break missingId;
      }

      id = R.id.text_reportEventTime;
      TextView textReportEventTime = ViewBindings.findChildViewById(rootView, id);
      if (textReportEventTime == null) {
        break missingId;
      }

      id = R.id.text_reportEventType;
      TextView textReportEventType = ViewBindings.findChildViewById(rootView, id);
      if (textReportEventType == null) {
        break missingId;
      }

      // Only this return leaves the labeled block normally; every break falls through to the
      // exception below, so no partially bound instance is ever created.
      return new ItemEventReportRowBinding((LinearLayout) rootView, imgReportEventType,
          textReportEventAddress, textReportEventTime, textReportEventType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
