/*
 * Binds the item_bottom_sheet layout, a LinearLayout root with two TextViews for event status and
 * type and an AppCompatImageView for the event image. Both inflate overloads produce the view tree
 * and pass its root to bind. bind looks up the three children and is the only caller of the
 * private constructor, so all fields are set and non-null after a successful call.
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

public final class ItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventStatus;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final AppCompatImageView imgEvent;

  private ItemBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventStatus, @NonNull TextView eventType,
      @NonNull AppCompatImageView imgEvent) {
    this.rootView = rootView;
    this.eventStatus = eventStatus;
    this.eventType = eventType;
    this.imgEvent = imgEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate always returns the inflated root rather than
    // the parent; the conditional addView then attaches it.
    View root = inflater.inflate(R.layout.item_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetBinding bind(@NonNull View rootView) {
    // Find each required child view; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order event_status, event_type, img_event. If event_type and img_event are
    // both absent, only event_type is named, and the img_event lookup is skipped.
    missingId: {
      id = R.id.event_status;
      TextView eventStatus = ViewBindings.findChildViewById(rootView, id);
      if (eventStatus == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.img_event;
      AppCompatImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      return new ItemBottomSheetBinding((LinearLayout) rootView, eventStatus, eventType, imgEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
