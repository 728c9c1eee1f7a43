/*
 * Binds the views of a fragment's inflated layout to fields of SingleVehicleMapFragment and routes
 * their clicks to its handler methods, using ButterKnife's runtime helpers. The constructor does
 * all the work in one pass: it looks up each id under the source view, casts it where a field
 * needs it, and attaches debounced click listeners that call straight into the fragment. Every
 * view that gets a listener is also kept in a private field here, because unbind later needs it to
 * detach that listener. Call unbind exactly once, after the constructor, when the fragment's view
 * goes away.
 */
package app.vnp.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class SingleVehicleMapFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in and whose handlers are called; it is set by the
   * constructor and set back to null by unbind, and that null is how a second unbind is detected.
   */
  private SingleVehicleMapFragment target;

  /**
   * Each of these private view fields holds one view that was given a click listener in the
   * constructor, whether or not the fragment also keeps it in a field, so that unbind can remove
   * that listener later.
   */
  private View view7f0a042b;

  private View view7f0a0689;

  private View view7f0a0332;

  private View view7f0a073b;

  private View view7f0a06e3;

  private View view7f0a06fa;

  private View view7f0a03dc;

  private View view7f0a03d7;

  private View view7f0a03db;

  private View view7f0a031a;

  private View view7f0a0325;

  private View view7f0a03d5;

  private View view7f0a037e;

  private View view7f0a0384;

  private View view7f0a0380;

  private View view7f0a03f0;

  private View view7f0a03e7;

  private View view7f0a038a;

  private View view7f0a0632;

  /**
   * Every id must exist under source; ButterKnife's required lookups throw instead of returning
   * null, so a layout missing any of these ids fails here rather than later with a null field. The
   * description strings name the field and handler involved and only appear in those error
   * messages.
   */
  public SingleVehicleMapFragment_ViewBinding(final SingleVehicleMapFragment target, View source) {
    this.target = target;

    View view;
    // Views bound both to a field and to a handler are found first as plain Views and then cast,
    // so the same reference can be stored for the listener; a view of the wrong type makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.loadingDetailsLayout, "field 'loadingDetails' and method 'onClickFetchingDetails'");
    target.loadingDetails = Utils.castView(view, R.id.loadingDetailsLayout, "field 'loadingDetails'", LinearLayout.class);
    // Stored so that unbind can clear this listener; the fragment's own field is nulled separately
    // and can't be relied on for that.
    view7f0a042b = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
    // itself after the previous one, so a quick double tap calls onClickFetchingDetails only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFetchingDetails();
      }
    });
    // Unlike the other handlers, connectSocketAgain is given the clicked view, which is this
    // TextView.
    view = Utils.findRequiredView(source, R.id.text_socketDisconnection, "field 'socketDisconnectionText' and method 'connectSocketAgain'");
    target.socketDisconnectionText = Utils.castView(view, R.id.text_socketDisconnection, "field 'socketDisconnectionText'", TextView.class);
    view7f0a0689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectSocketAgain(p0);
      }
    });
    // Views bound only to fields use the combined find-and-cast helper; they get no listener and
    // so need no private field here.
    target.fetchingDetailsText = Utils.findRequiredViewAsType(source, R.id.text_fetchingDetails, "field 'fetchingDetailsText'", TextView.class);
    target.menuMultipleActionSingleVehicle = Utils.findRequiredViewAsType(source, R.id.multiple_actionsMainMapSingleVehicle, "field 'menuMultipleActionSingleVehicle'", FloatingActionsMenu.class);
    target.menuMultipleActionMultipleVehicle = Utils.findRequiredViewAsType(source, R.id.multiple_actionsMainMapMultipleVehicle, "field 'menuMultipleActionMultipleVehicle'", FloatingActionsMenu.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarMain, "field 'progressBar'", ProgressBar.class);
    // Tapping the satellite image calls onClickSatelliteMap, which takes no arguments, so the
    // handler has to work from fragment state rather than from the clicked view.
    view = Utils.findRequiredView(source, R.id.img_satelliteMap, "field 'satelliteMapImage' and method 'onClickSatelliteMap'");
    target.satelliteMapImage = Utils.castView(view, R.id.img_satelliteMap, "field 'satelliteMapImage'", AppCompatImageView.class);
    view7f0a0332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSatelliteMap();
      }
    });
    target.deviceNameLayout = Utils.findRequiredViewAsType(source, R.id.device_name_layout, "field 'deviceNameLayout'", LinearLayout.class);
    target.bottom_txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'bottom_txt_address'", TextView.class);
    target.bottom_txt_odometer_kilometres = Utils.findRequiredViewAsType(source, R.id.txt_odometer_kilometres, "field 'bottom_txt_odometer_kilometres'", TextView.class);
    target.bottom_txt_speed_value = Utils.findRequiredViewAsType(source, R.id.txt_speed_value, "field 'bottom_txt_speed_value'", TextView.class);
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    target.layout_sheetCall = Utils.findRequiredViewAsType(source, R.id.layout_sheetCall, "field 'layout_sheetCall'", LinearLayout.class);
    target.mSheetRecyclerMain = Utils.findRequiredViewAsType(source, R.id.list_sheetMain, "field 'mSheetRecyclerMain'", RecyclerView.class);
    target.text_sheetLastUpdateDate = Utils.findRequiredViewAsType(source, R.id.text_sheetLastUpdateDate, "field 'text_sheetLastUpdateDate'", TextView.class);
    // The fuel litres text calls layoutFuelClick, and the layout_fuel view bound further down
    // calls the same handler, so both views lead to one action.
    view = Utils.findRequiredView(source, R.id.txt_fuel_litres, "field 'bottom_txt_fuel_litres' and method 'layoutFuelClick'");
    target.bottom_txt_fuel_litres = Utils.castView(view, R.id.txt_fuel_litres, "field 'bottom_txt_fuel_litres'", TextView.class);
    view7f0a073b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutFuelClick();
      }
    });
    target.bottom_sheet_top_recycler = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_top_recycler, "field 'bottom_sheet_top_recycler'", RecyclerView.class);
    target.bottom_sheet_watch = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_watch, "field 'bottom_sheet_watch'", LinearLayout.class);
    target.my_location = Utils.findRequiredViewAsType(source, R.id.my_location, "field 'my_location'", AppCompatImageView.class);
    target.bottom_sheet_top_recycler_watch = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_top_recycler_watch, "field 'bottom_sheet_top_recycler_watch'", RecyclerView.class);
    target.bottom_txt_address_watch = Utils.findRequiredViewAsType(source, R.id.txt_address_watch, "field 'bottom_txt_address_watch'", TextView.class);
    target.text_lastUpdatedBottomSheet = Utils.findRequiredViewAsType(source, R.id.text_lastUpdatedBottomSheet, "field 'text_lastUpdatedBottomSheet'", TextView.class);
    target.text_alarmTimeBottomSheet = Utils.findRequiredViewAsType(source, R.id.text_alarmTimeBottomSheet, "field 'text_alarmTimeBottomSheet'", TextView.class);
    target.text_realTimeStatusBottomSheet = Utils.findRequiredViewAsType(source, R.id.text_realTimeStatusBottomSheet, "field 'text_realTimeStatusBottomSheet'", TextView.class);
    // Android's ToggleButton flips its checked state before it runs the click listener, so
    // onClickToggleAlarm sees the new state of alarmToggleBottomSheet, not the old one.
    view = Utils.findRequiredView(source, R.id.toggle_alarmTimeBottomSheet, "field 'alarmToggleBottomSheet' and method 'onClickToggleAlarm'");
    target.alarmToggleBottomSheet = Utils.castView(view, R.id.toggle_alarmTimeBottomSheet, "field 'alarmToggleBottomSheet'", ToggleButton.class);
    view7f0a06e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToggleAlarm();
      }
    });
    // This toggle is bound to the realTimeToggleBottomSheet field, but its clicks go to
    // onClickToggleCareMode; the same rule applies, and the checked state has already changed when
    // the handler runs.
    view = Utils.findRequiredView(source, R.id.toggle_realTimeStatusBottomSheet, "field 'realTimeToggleBottomSheet' and method 'onClickToggleCareMode'");
    target.realTimeToggleBottomSheet = Utils.castView(view, R.id.toggle_realTimeStatusBottomSheet, "field 'realTimeToggleBottomSheet'", ToggleButton.class);
    view7f0a06fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToggleCareMode();
      }
    });
    // The trip path, daily path and path replay layouts each get their own field and their own
    // no-argument handler: onClickTripPath, onCLickDailyPath and onClickPlayback.
    view = Utils.findRequiredView(source, R.id.layout_sheetTripPath, "field 'layout_sheetTripPath' and method 'onClickTripPath'");
    target.layout_sheetTripPath = Utils.castView(view, R.id.layout_sheetTripPath, "field 'layout_sheetTripPath'", LinearLayout.class);
    view7f0a03dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTripPath();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sheetDailyPath, "field 'layout_sheetDailyPath' and method 'onCLickDailyPath'");
    target.layout_sheetDailyPath = Utils.castView(view, R.id.layout_sheetDailyPath, "field 'layout_sheetDailyPath'", LinearLayout.class);
    view7f0a03d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickDailyPath();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sheetPathReplay, "field 'layout_sheetPathReplay' and method 'onClickPlayback'");
    target.layout_sheetPathReplay = Utils.castView(view, R.id.layout_sheetPathReplay, "field 'layout_sheetPathReplay'", LinearLayout.class);
    view7f0a03db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayback();
      }
    });
    // The next and previous arrows go to two separate handlers, onClickNext and onClickPrev, so
    // any stepping and bounds checks live in the fragment.
    view = Utils.findRequiredView(source, R.id.img_nextItemSheet, "field 'img_nextItemSheet' and method 'onClickNext'");
    target.img_nextItemSheet = Utils.castView(view, R.id.img_nextItemSheet, "field 'img_nextItemSheet'", AppCompatImageView.class);
    view7f0a031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prevItemSheet, "field 'img_prevItemSheet' and method 'onClickPrev'");
    target.img_prevItemSheet = Utils.castView(view, R.id.img_prevItemSheet, "field 'img_prevItemSheet'", AppCompatImageView.class);
    view7f0a0325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrev();
      }
    });
    // The four tab icons are bound only as fields, with no click handling here.
    target.tabIconOne = Utils.findRequiredViewAsType(source, R.id.img_sheetTabIconOne, "field 'tabIconOne'", AppCompatImageView.class);
    target.tabIconTwo = Utils.findRequiredViewAsType(source, R.id.img_sheetTabIconTwo, "field 'tabIconTwo'", AppCompatImageView.class);
    target.tabIconThree = Utils.findRequiredViewAsType(source, R.id.img_sheetTabIconThree, "field 'tabIconThree'", AppCompatImageView.class);
    target.tabIconFour = Utils.findRequiredViewAsType(source, R.id.img_sheetTabIconFour, "field 'tabIconFour'", AppCompatImageView.class);
    // From here on, views are bound only for their clicks: the fragment keeps no field for them,
    // so the private field here is the only reference, and unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.layout_sheetAddPhotos, "method 'onClickDropMarker'");
    view7f0a03d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDropMarker();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_callUserBottomSheet, "method 'onClickCallWatch'");
    view7f0a037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contactsBottomSheet, "method 'onClickAddContacts'");
    view7f0a0384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clickImageBottomSheet, "method 'onClickUserImage'");
    view7f0a0380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_viewGalleryBottomSheet, "method 'onClickImageGallery'");
    view7f0a03f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_updateTimeBottomSheet, "method 'onClickUpdateTime'");
    view7f0a03e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateTime();
      }
    });
    // layout_fuel shares layoutFuelClick with the fuel litres text bound above; changing that
    // handler affects taps on both views.
    view = Utils.findRequiredView(source, R.id.layout_fuel, "method 'layoutFuelClick'");
    view7f0a038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutFuelClick();
      }
    });
    // Last binding; after this every listed id has been found, and any missing one would already
    // have thrown.
    view = Utils.findRequiredView(source, R.id.text_moreInfoBottomSheet, "method 'onClickSheetInfo'");
    view7f0a0632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSheetInfo();
      }
    });
  }

  @Override
  public void unbind() {
    SingleVehicleMapFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are touched, so even if a later step fails, a repeated
    // call still reports the bindings as cleared.
    this.target = null;

    // Only the fields the constructor assigned are nulled; views bound just for clicks have no
    // fragment field to clear.
    target.loadingDetails = null;
    target.socketDisconnectionText = null;
    target.fetchingDetailsText = null;
    target.menuMultipleActionSingleVehicle = null;
    target.menuMultipleActionMultipleVehicle = null;
    target.progressBar = null;
    target.satelliteMapImage = null;
    target.deviceNameLayout = null;
    target.bottom_txt_address = null;
    target.bottom_txt_odometer_kilometres = null;
    target.bottom_txt_speed_value = null;
    target.bottom_sheet = null;
    target.layout_sheetCall = null;
    target.mSheetRecyclerMain = null;
    target.text_sheetLastUpdateDate = null;
    target.bottom_txt_fuel_litres = null;
    target.bottom_sheet_top_recycler = null;
    target.bottom_sheet_watch = null;
    target.my_location = null;
    target.bottom_sheet_top_recycler_watch = null;
    target.bottom_txt_address_watch = null;
    target.text_lastUpdatedBottomSheet = null;
    target.text_alarmTimeBottomSheet = null;
    target.text_realTimeStatusBottomSheet = null;
    target.alarmToggleBottomSheet = null;
    target.realTimeToggleBottomSheet = null;
    target.layout_sheetTripPath = null;
    target.layout_sheetDailyPath = null;
    target.layout_sheetPathReplay = null;
    target.img_nextItemSheet = null;
    target.img_prevItemSheet = null;
    target.tabIconOne = null;
    target.tabIconTwo = null;
    target.tabIconThree = null;
    target.tabIconFour = null;

    // Each stored view has its listener removed and its reference dropped; the order matches the
    // constructor's, and the count matches too, one entry per listener set there, including both
    // views that lead to layoutFuelClick.
    view7f0a042b.setOnClickListener(null);
    view7f0a042b = null;
    view7f0a0689.setOnClickListener(null);
    view7f0a0689 = null;
    view7f0a0332.setOnClickListener(null);
    view7f0a0332 = null;
    view7f0a073b.setOnClickListener(null);
    view7f0a073b = null;
    view7f0a06e3.setOnClickListener(null);
    view7f0a06e3 = null;
    view7f0a06fa.setOnClickListener(null);
    view7f0a06fa = null;
    view7f0a03dc.setOnClickListener(null);
    view7f0a03dc = null;
    view7f0a03d7.setOnClickListener(null);
    view7f0a03d7 = null;
    view7f0a03db.setOnClickListener(null);
    view7f0a03db = null;
    view7f0a031a.setOnClickListener(null);
    view7f0a031a = null;
    view7f0a0325.setOnClickListener(null);
    view7f0a0325 = null;
    view7f0a03d5.setOnClickListener(null);
    view7f0a03d5 = null;
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a0384.setOnClickListener(null);
    view7f0a0384 = null;
    view7f0a0380.setOnClickListener(null);
    view7f0a0380 = null;
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
    view7f0a03e7.setOnClickListener(null);
    view7f0a03e7 = null;
    view7f0a038a.setOnClickListener(null);
    view7f0a038a = null;
    view7f0a0632.setOnClickListener(null);
    view7f0a0632 = null;
  }
}
