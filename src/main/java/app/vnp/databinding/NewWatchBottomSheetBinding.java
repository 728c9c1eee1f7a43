/*
 * Binds the views of a bottom sheet under a LinearLayout root: a RecyclerView, five LinearLayout
 * children, four TextViews and two ToggleButtons. inflate loads the layout and passes the root to
 * bind. bind checks the required children one by one and throws, naming the first absent id. One
 * field, bottomSheetWatch, is not looked up at all but is the root itself, so it and getRoot()
 * return the same object. A built instance never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewWatchBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetTopRecyclerWatch;

  /**
   * Same object as rootView and getRoot(), assigned in bind with no id lookup.
   */
  @NonNull
  public final LinearLayout bottomSheetWatch;

  @NonNull
  public final LinearLayout layoutCallUserBottomSheet;

  @NonNull
  public final LinearLayout layoutClickImageBottomSheet;

  @NonNull
  public final LinearLayout layoutContactsBottomSheet;

  @NonNull
  public final LinearLayout layoutUpdateTimeBottomSheet;

  @NonNull
  public final LinearLayout layoutViewGalleryBottomSheet;

  @NonNull
  public final TextView textAlarmTimeBottomSheet;

  @NonNull
  public final TextView textLastUpdatedBottomSheet;

  @NonNull
  public final TextView textRealTimeStatusBottomSheet;

  /**
   * This class sets no checked state or listener on either toggle; their state after inflation is
   * whatever the layout gives them.
   */
  @NonNull
  public final ToggleButton toggleAlarmTimeBottomSheet;

  @NonNull
  public final ToggleButton toggleRealTimeStatusBottomSheet;

  @NonNull
  public final TextView txtAddressWatch;

  private NewWatchBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomSheetTopRecyclerWatch, @NonNull LinearLayout bottomSheetWatch,
      @NonNull LinearLayout layoutCallUserBottomSheet,
      @NonNull LinearLayout layoutClickImageBottomSheet,
      @NonNull LinearLayout layoutContactsBottomSheet,
      @NonNull LinearLayout layoutUpdateTimeBottomSheet,
      @NonNull LinearLayout layoutViewGalleryBottomSheet,
      @NonNull TextView textAlarmTimeBottomSheet, @NonNull TextView textLastUpdatedBottomSheet,
      @NonNull TextView textRealTimeStatusBottomSheet,
      @NonNull ToggleButton toggleAlarmTimeBottomSheet,
      @NonNull ToggleButton toggleRealTimeStatusBottomSheet, @NonNull TextView txtAddressWatch) {
    this.rootView = rootView;
    this.bottomSheetTopRecyclerWatch = bottomSheetTopRecyclerWatch;
    this.bottomSheetWatch = bottomSheetWatch;
    this.layoutCallUserBottomSheet = layoutCallUserBottomSheet;
    this.layoutClickImageBottomSheet = layoutClickImageBottomSheet;
    this.layoutContactsBottomSheet = layoutContactsBottomSheet;
    this.layoutUpdateTimeBottomSheet = layoutUpdateTimeBottomSheet;
    this.layoutViewGalleryBottomSheet = layoutViewGalleryBottomSheet;
    this.textAlarmTimeBottomSheet = textAlarmTimeBottomSheet;
    this.textLastUpdatedBottomSheet = textLastUpdatedBottomSheet;
    this.textRealTimeStatusBottomSheet = textRealTimeStatusBottomSheet;
    this.toggleAlarmTimeBottomSheet = toggleAlarmTimeBottomSheet;
    this.toggleRealTimeStatusBottomSheet = toggleRealTimeStatusBottomSheet;
    this.txtAddressWatch = txtAddressWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWatchBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWatchBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the sheet root that bind needs. The parent argument only
    // shapes layout params here.
    View root = inflater.inflate(R.layout.new_watch_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWatchBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The RecyclerView is the first required child, so if every lookup would fail, the message
      // names bottom_sheet_top_recycler_watch.
      id = R.id.bottom_sheet_top_recycler_watch;
      RecyclerView bottomSheetTopRecyclerWatch = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTopRecyclerWatch == null) {
        break missingId;
      }

      // The root becomes this field directly, with no findChildViewById call and no null check.
      // findChildViewById searches only the root's descendants, so it could not return the root.
      // If the root is not a LinearLayout, this cast throws ClassCastException before any later
      // lookup runs. A missing RecyclerView is still reported first, because its check runs above.
      LinearLayout bottomSheetWatch = (LinearLayout) rootView;

      // From here id is reassigned before each lookup, so the failure path names the view that was
      // just missing. The root assignment above leaves id at the RecyclerView's value, which is
      // harmless because that view was found.
      id = R.id.layout_callUserBottomSheet;
      LinearLayout layoutCallUserBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallUserBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_clickImageBottomSheet;
      LinearLayout layoutClickImageBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutClickImageBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_contactsBottomSheet;
      LinearLayout layoutContactsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactsBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_updateTimeBottomSheet;
      LinearLayout layoutUpdateTimeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateTimeBottomSheet == null) {
        break missingId;
      }

      id = R.id.layout_viewGalleryBottomSheet;
      LinearLayout layoutViewGalleryBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewGalleryBottomSheet == null) {
        break missingId;
      }

      id = R.id.text_alarmTimeBottomSheet;
      TextView textAlarmTimeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmTimeBottomSheet == null) {
        break missingId;
      }

      id = R.id.text_lastUpdatedBottomSheet;
      TextView textLastUpdatedBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (textLastUpdatedBottomSheet == null) {
        break missingId;
      }

      id = R.id.text_realTimeStatusBottomSheet;
      TextView textRealTimeStatusBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (textRealTimeStatusBottomSheet == null) {
        break missingId;
      }

      id = R.id.toggle_alarmTimeBottomSheet;
      ToggleButton toggleAlarmTimeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (toggleAlarmTimeBottomSheet == null) {
        break missingId;
      }

      id = R.id.toggle_realTimeStatusBottomSheet;
      ToggleButton toggleRealTimeStatusBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (toggleRealTimeStatusBottomSheet == null) {
        break missingId;
      }

      // Last check: txt_address_watch is reached only after the other eleven looked-up children
      // were found.
      id = R.id.txt_address_watch;
      TextView txtAddressWatch = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressWatch == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as bottomSheetWatch, so
      // both fields refer to the same LinearLayout.
      return new NewWatchBottomSheetBinding((LinearLayout) rootView, bottomSheetTopRecyclerWatch,
          bottomSheetWatch, layoutCallUserBottomSheet, layoutClickImageBottomSheet,
          layoutContactsBottomSheet, layoutUpdateTimeBottomSheet, layoutViewGalleryBottomSheet,
          textAlarmTimeBottomSheet, textLastUpdatedBottomSheet, textRealTimeStatusBottomSheet,
          toggleAlarmTimeBottomSheet, toggleRealTimeStatusBottomSheet, txtAddressWatch);
    }
    // Only reached through a break, which happens after id was set to the absent view's id.
    // getResourceName gives it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
