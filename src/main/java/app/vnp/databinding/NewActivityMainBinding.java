/*
 * Binds the views of the new_activity_main layout to typed fields so callers can reach them
 * without repeated lookups. An instance comes from one of the inflate methods, which inflate the
 * layout and pass its root to bind, or from calling bind directly on an already inflated tree.
 * bind resolves each child by resource ID in a fixed order. It either builds the binding from the
 * views it found or throws, naming the first ID it could not find. The instance keeps only final
 * references, so it reflects the view tree as it stood when bound.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityMainBinding implements ViewBinding {
  /**
   * Same object as layoutMainLinear, because bind passes the root cast to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final AppCompatImageView imgAddOrViewVehiclePage;

  @NonNull
  public final AppCompatImageView imgMapPage;

  @NonNull
  public final AppCompatImageView imgNotificationPage;

  @NonNull
  public final AppCompatImageView imgParkingModeMain;

  @NonNull
  public final LinearLayout layoutMainFrame;

  /**
   * Not looked up by ID: it is the root view itself, so the inflated layout's top-level element
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutMainLinear;

  @NonNull
  public final LinearLayout layoutMainTapBar;

  @NonNull
  public final RelativeLayout layoutNotifications;

  @NonNull
  public final RelativeLayout layoutParkingMode;

  @NonNull
  public final RelativeLayout layoutTools;

  @NonNull
  public final RelativeLayout layoutTracking;

  @NonNull
  public final RelativeLayout layoutVehicles;

  @NonNull
  public final AppCompatImageView mgPage;

  @NonNull
  public final TextView textNotifications;

  @NonNull
  public final TextView textTracking;

  @NonNull
  public final TextView textVehicles;

  /**
   * Private, so only bind can create instances, and it does so only after each lookup has returned
   * a view; the arguments are stored as given.
   */
  private NewActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull AppCompatImageView imgAddOrViewVehiclePage, @NonNull AppCompatImageView imgMapPage,
      @NonNull AppCompatImageView imgNotificationPage,
      @NonNull AppCompatImageView imgParkingModeMain, @NonNull LinearLayout layoutMainFrame,
      @NonNull LinearLayout layoutMainLinear, @NonNull LinearLayout layoutMainTapBar,
      @NonNull RelativeLayout layoutNotifications, @NonNull RelativeLayout layoutParkingMode,
      @NonNull RelativeLayout layoutTools, @NonNull RelativeLayout layoutTracking,
      @NonNull RelativeLayout layoutVehicles, @NonNull AppCompatImageView mgPage,
      @NonNull TextView textNotifications, @NonNull TextView textTracking,
      @NonNull TextView textVehicles) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.imgAddOrViewVehiclePage = imgAddOrViewVehiclePage;
    this.imgMapPage = imgMapPage;
    this.imgNotificationPage = imgNotificationPage;
    this.imgParkingModeMain = imgParkingModeMain;
    this.layoutMainFrame = layoutMainFrame;
    this.layoutMainLinear = layoutMainLinear;
    this.layoutMainTapBar = layoutMainTapBar;
    this.layoutNotifications = layoutNotifications;
    this.layoutParkingMode = layoutParkingMode;
    this.layoutTools = layoutTools;
    this.layoutTracking = layoutTracking;
    this.layoutVehicles = layoutVehicles;
    this.mgPage = mgPage;
    this.textNotifications = textNotifications;
    this.textTracking = textTracking;
    this.textVehicles = textVehicles;
  }

  /**
   * Returns the view that bind received, the top of the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root comes back detached and the caller
   * decides where it goes.
   */
  @NonNull
  public static NewActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches separately below, so parent only supplies layout
    // parameters here; the same path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.new_activity_main, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // a NullPointerException results.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that failed, and the code after the block reads it for the message.
    missingId: {
      id = R.id.app_version;
      // findChildViewById has a generic return type, so a view found under this ID but of another
      // class fails this assignment with ClassCastException rather than reaching the null check.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.img_addOrViewVehiclePage;
      AppCompatImageView imgAddOrViewVehiclePage = ViewBindings.findChildViewById(rootView, id);
      if (imgAddOrViewVehiclePage == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: if both img_mapPage and text_tracking are
      // absent, the message names img_mapPage because its check comes first.
      id = R.id.img_mapPage;
      AppCompatImageView imgMapPage = ViewBindings.findChildViewById(rootView, id);
      if (imgMapPage == null) {
        break missingId;
      }

      id = R.id.img_notificationPage;
      AppCompatImageView imgNotificationPage = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationPage == null) {
        break missingId;
      }

      id = R.id.img_parkingModeMain;
      AppCompatImageView imgParkingModeMain = ViewBindings.findChildViewById(rootView, id);
      if (imgParkingModeMain == null) {
        break missingId;
      }

      id = R.id.layout_mainFrame;
      LinearLayout layoutMainFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainFrame == null) {
        break missingId;
      }

      // Reached only after the first six lookups succeed; if the root is not a LinearLayout this
      // cast throws ClassCastException instead of the missing-ID error.
      LinearLayout layoutMainLinear = (LinearLayout) rootView;

      id = R.id.layout_mainTapBar;
      LinearLayout layoutMainTapBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTapBar == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      RelativeLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layout_parkingMode;
      RelativeLayout layoutParkingMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutParkingMode == null) {
        break missingId;
      }

      id = R.id.layout_Tools;
      RelativeLayout layoutTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools == null) {
        break missingId;
      }

      id = R.id.layout_tracking;
      RelativeLayout layoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (layoutTracking == null) {
        break missingId;
      }

      id = R.id.layout_vehicles;
      RelativeLayout layoutVehicles = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicles == null) {
        break missingId;
      }

      id = R.id.mg_page;
      AppCompatImageView mgPage = ViewBindings.findChildViewById(rootView, id);
      if (mgPage == null) {
        break missingId;
      }

      id = R.id.text_notifications;
      TextView textNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textNotifications == null) {
        break missingId;
      }

      id = R.id.text_tracking;
      TextView textTracking = ViewBindings.findChildViewById(rootView, id);
      if (textTracking == null) {
        break missingId;
      }

      id = R.id.text_vehicles;
      TextView textVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textVehicles == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so each looked-up argument is
      // non-null.
      return new NewActivityMainBinding((LinearLayout) rootView, appVersion,
          imgAddOrViewVehiclePage, imgMapPage, imgNotificationPage, imgParkingModeMain,
          layoutMainFrame, layoutMainLinear, layoutMainTapBar, layoutNotifications,
          layoutParkingMode, layoutTools, layoutTracking, layoutVehicles, mgPage,
          textNotifications, textTracking, textVehicles);
    }
    // getResourceName gives the package-qualified resource name rather than the bare integer, so
    // the message identifies the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block and a layout lacking a
    // required view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
