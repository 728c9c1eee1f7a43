/*
 * Binds the bottom_sheet_new layout to typed references for twenty-six of its views: the
 * LinearLayout root and twenty-five children found by id. Callers either call one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * each required child and only then calls the private constructor, so a binding exists only once
 * every view was found. Callers read the final public fields directly, and getRoot returns the
 * root for adding to a hierarchy or setting as content.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class BottomSheetNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as bottomSheet,
   * because bind casts the one rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view again, under its layout id name. bind takes it by casting rootView instead of by
   * a lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RecyclerView bottomSheetTopRecycler;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout deviceNameLayout;

  @NonNull
  public final AppCompatImageView imgNextItemSheet;

  @NonNull
  public final AppCompatImageView imgPrevItemSheet;

  @NonNull
  public final AppCompatImageView imgSheetTabIconFour;

  @NonNull
  public final AppCompatImageView imgSheetTabIconOne;

  @NonNull
  public final AppCompatImageView imgSheetTabIconThree;

  @NonNull
  public final AppCompatImageView imgSheetTabIconTwo;

  @NonNull
  public final AppCompatImageView imgTripPathImage;

  @NonNull
  public final LinearLayout layoutFuel;

  @NonNull
  public final LinearLayout layoutSheetAddPhotos;

  @NonNull
  public final LinearLayout layoutSheetCall;

  @NonNull
  public final LinearLayout layoutSheetDailyPath;

  @NonNull
  public final LinearLayout layoutSheetPathReplay;

  @NonNull
  public final LinearLayout layoutSheetTripPath;

  @NonNull
  public final RecyclerView listBottomSheetInfo;

  @NonNull
  public final RecyclerView listSheetMain;

  @NonNull
  public final AppCompatTextView textMoreInfoBottomSheet;

  @NonNull
  public final AppCompatTextView textSheetLastUpdateDate;

  @NonNull
  public final TextView textTripPathLabel;

  @NonNull
  public final AppCompatTextView txtAddress;

  @NonNull
  public final TextView txtFuelLitres;

  @NonNull
  public final TextView txtOdometerKilometres;

  @NonNull
  public final TextView txtSpeedValue;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. The argument
   * order must match the call in bind exactly: many parameters share a type, so a swap would still
   * compile and silently mix up views.
   */
  private BottomSheetNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull RecyclerView bottomSheetTopRecycler, @NonNull TextView deviceName,
      @NonNull LinearLayout deviceNameLayout, @NonNull AppCompatImageView imgNextItemSheet,
      @NonNull AppCompatImageView imgPrevItemSheet, @NonNull AppCompatImageView imgSheetTabIconFour,
      @NonNull AppCompatImageView imgSheetTabIconOne,
      @NonNull AppCompatImageView imgSheetTabIconThree,
      @NonNull AppCompatImageView imgSheetTabIconTwo, @NonNull AppCompatImageView imgTripPathImage,
      @NonNull LinearLayout layoutFuel, @NonNull LinearLayout layoutSheetAddPhotos,
      @NonNull LinearLayout layoutSheetCall, @NonNull LinearLayout layoutSheetDailyPath,
      @NonNull LinearLayout layoutSheetPathReplay, @NonNull LinearLayout layoutSheetTripPath,
      @NonNull RecyclerView listBottomSheetInfo, @NonNull RecyclerView listSheetMain,
      @NonNull AppCompatTextView textMoreInfoBottomSheet,
      @NonNull AppCompatTextView textSheetLastUpdateDate, @NonNull TextView textTripPathLabel,
      @NonNull AppCompatTextView txtAddress, @NonNull TextView txtFuelLitres,
      @NonNull TextView txtOdometerKilometres, @NonNull TextView txtSpeedValue) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetTopRecycler = bottomSheetTopRecycler;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.imgNextItemSheet = imgNextItemSheet;
    this.imgPrevItemSheet = imgPrevItemSheet;
    this.imgSheetTabIconFour = imgSheetTabIconFour;
    this.imgSheetTabIconOne = imgSheetTabIconOne;
    this.imgSheetTabIconThree = imgSheetTabIconThree;
    this.imgSheetTabIconTwo = imgSheetTabIconTwo;
    this.imgTripPathImage = imgTripPathImage;
    this.layoutFuel = layoutFuel;
    this.layoutSheetAddPhotos = layoutSheetAddPhotos;
    this.layoutSheetCall = layoutSheetCall;
    this.layoutSheetDailyPath = layoutSheetDailyPath;
    this.layoutSheetPathReplay = layoutSheetPathReplay;
    this.layoutSheetTripPath = layoutSheetTripPath;
    this.listBottomSheetInfo = listBottomSheetInfo;
    this.listSheetMain = listSheetMain;
    this.textMoreInfoBottomSheet = textMoreInfoBottomSheet;
    this.textSheetLastUpdateDate = textSheetLastUpdateDate;
    this.textTripPathLabel = textTripPathLabel;
    this.txtAddress = txtAddress;
    this.txtFuelLitres = txtFuelLitres;
    this.txtOdometerKilometres = txtOdometerKilometres;
    this.txtSpeedValue = txtSpeedValue;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it.
   */
  @NonNull
  public static BottomSheetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are built for it, and
   * attach is always false there. Attaching is then done by addView when attachToParent is true. A
   * null parent with attachToParent true fails with a NullPointerException at addView.
   */
  @NonNull
  public static BottomSheetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout without a required id fails here instead of
    // later on a null field.
    return bind(root);
  }

  /**
   * Wraps an existing root after checking that each required child exists. A root that is not a
   * LinearLayout fails with a ClassCastException at the first cast, before any lookup.
   */
  @NonNull
  public static BottomSheetNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // missing. Lookups run in field order, and only the first missing view is reported.
    // findChildViewById searches the root's descendants.
    missingId: {
      // bottomSheet is the root itself, so it needs no lookup and no null check.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // For example, if the layout lacks device_name, this lookup succeeds and the next returns
      // null. The break leaves id equal to R.id.device_name, and the error message names that
      // entry.
      id = R.id.bottom_sheet_top_recycler;
      RecyclerView bottomSheetTopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTopRecycler == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_layout;
      LinearLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.img_nextItemSheet;
      AppCompatImageView imgNextItemSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgNextItemSheet == null) {
        break missingId;
      }

      id = R.id.img_prevItemSheet;
      AppCompatImageView imgPrevItemSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevItemSheet == null) {
        break missingId;
      }

      id = R.id.img_sheetTabIconFour;
      AppCompatImageView imgSheetTabIconFour = ViewBindings.findChildViewById(rootView, id);
      if (imgSheetTabIconFour == null) {
        break missingId;
      }

      id = R.id.img_sheetTabIconOne;
      AppCompatImageView imgSheetTabIconOne = ViewBindings.findChildViewById(rootView, id);
      if (imgSheetTabIconOne == null) {
        break missingId;
      }

      id = R.id.img_sheetTabIconThree;
      AppCompatImageView imgSheetTabIconThree = ViewBindings.findChildViewById(rootView, id);
      if (imgSheetTabIconThree == null) {
        break missingId;
      }

      id = R.id.img_sheetTabIconTwo;
      AppCompatImageView imgSheetTabIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgSheetTabIconTwo == null) {
        break missingId;
      }

      id = R.id.img_tripPathImage;
      AppCompatImageView imgTripPathImage = ViewBindings.findChildViewById(rootView, id);
      if (imgTripPathImage == null) {
        break missingId;
      }

      id = R.id.layout_fuel;
      LinearLayout layoutFuel = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuel == null) {
        break missingId;
      }

      id = R.id.layout_sheetAddPhotos;
      LinearLayout layoutSheetAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetAddPhotos == null) {
        break missingId;
      }

      id = R.id.layout_sheetCall;
      LinearLayout layoutSheetCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetCall == null) {
        break missingId;
      }

      id = R.id.layout_sheetDailyPath;
      LinearLayout layoutSheetDailyPath = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetDailyPath == null) {
        break missingId;
      }

      id = R.id.layout_sheetPathReplay;
      LinearLayout layoutSheetPathReplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetPathReplay == null) {
        break missingId;
      }

      id = R.id.layout_sheetTripPath;
      LinearLayout layoutSheetTripPath = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetTripPath == null) {
        break missingId;
      }

      id = R.id.list_bottomSheetInfo;
      RecyclerView listBottomSheetInfo = ViewBindings.findChildViewById(rootView, id);
      if (listBottomSheetInfo == null) {
        break missingId;
      }

      id = R.id.list_sheetMain;
      RecyclerView listSheetMain = ViewBindings.findChildViewById(rootView, id);
      if (listSheetMain == null) {
        break missingId;
      }

      id = R.id.text_moreInfoBottomSheet;
      AppCompatTextView textMoreInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (textMoreInfoBottomSheet == null) {
        break missingId;
      }

      id = R.id.text_sheetLastUpdateDate;
      AppCompatTextView textSheetLastUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textSheetLastUpdateDate == null) {
        break missingId;
      }

      id = R.id.text_tripPathLabel;
      TextView textTripPathLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTripPathLabel == null) {
        break missingId;
      }

      id = R.id.txt_address;
      AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_fuel_litres;
      TextView txtFuelLitres = ViewBindings.findChildViewById(rootView, id);
      if (txtFuelLitres == null) {
        break missingId;
      }

      id = R.id.txt_odometer_kilometres;
      TextView txtOdometerKilometres = ViewBindings.findChildViewById(rootView, id);
      if (txtOdometerKilometres == null) {
        break missingId;
      }

      id = R.id.txt_speed_value;
      TextView txtSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeedValue == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The root is cast again for the
      // rootView parameter, and bottomSheet is that same object.
      return new BottomSheetNewBinding((LinearLayout) rootView, bottomSheet, bottomSheetTopRecycler,
          deviceName, deviceNameLayout, imgNextItemSheet, imgPrevItemSheet, imgSheetTabIconFour,
          imgSheetTabIconOne, imgSheetTabIconThree, imgSheetTabIconTwo, imgTripPathImage, layoutFuel,
          layoutSheetAddPhotos, layoutSheetCall, layoutSheetDailyPath, layoutSheetPathReplay,
          layoutSheetTripPath, listBottomSheetInfo, listSheetMain, textMoreInfoBottomSheet,
          textSheetLastUpdateDate, textTripPathLabel, txtAddress, txtFuelLitres, txtOdometerKilometres,
          txtSpeedValue);
    }
    // Runs only after a break. getResourceName turns the stored int id into a name of the form
    // package:type/entry, so the message shows which layout id is absent instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
