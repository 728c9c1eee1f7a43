/*
 * Holds typed references to the views of the item_vehicle_list_new layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.item_vehicle_list_new and passes its root to bind. bind resolves twenty-four child ids
 * in a fixed order and builds an instance only once all of them are found. Each public field is
 * final and set once in the private constructor, which only bind calls. A layout lacking any of
 * the ids makes bind throw a NullPointerException naming the first missing id, so a partly filled
 * binding is never returned.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * Implements ViewBinding so code that only knows the interface can still get the root view through
 * getRoot.
 */
public final class ItemVehicleListNewBinding implements ViewBinding {
  /**
   * The top view of the inflated tree; kept private and exposed through getRoot, which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below matches one layout id, with underscores dropped and the following
   * letter upper-cased, so card_mainList becomes cardMainList; none is null once bind has
   * returned.
   */
  @NonNull
  public final ConstraintLayout cardMainList;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imgLastIgnitionState;

  /**
   * Declared as plain ImageView, unlike the AppCompatImageView fields, so only ImageView members
   * are reachable without a cast.
   */
  @NonNull
  public final ImageView imgVehicleACState;

  @NonNull
  public final AppCompatImageView imgVehicleGPSState;

  @NonNull
  public final ImageView imgVehicleNetworkState;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView textLastIgnitionTimeUpdate;

  @NonNull
  public final TextView textVehicleCurrentSpeed;

  @NonNull
  public final TextView textVehicleLastUpdateTime;

  @NonNull
  public final TextView textVehicleListAddress;

  @NonNull
  public final TextView textVehicleName;

  @NonNull
  public final TextView textVehiclePrevOdo;

  @NonNull
  public final TextView textVehicleTotalDist;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView vehcileAcState;

  /**
   * Declared as View, so only View-level members such as visibility and background are available
   * on view, view2 and view4.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private ItemVehicleListNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardMainList, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imgLastIgnitionState, @NonNull ImageView imgVehicleACState,
      @NonNull AppCompatImageView imgVehicleGPSState, @NonNull ImageView imgVehicleNetworkState,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView text8,
      @NonNull TextView textLastIgnitionTimeUpdate, @NonNull TextView textVehicleCurrentSpeed,
      @NonNull TextView textVehicleLastUpdateTime, @NonNull TextView textVehicleListAddress,
      @NonNull TextView textVehicleName, @NonNull TextView textVehiclePrevOdo,
      @NonNull TextView textVehicleTotalDist, @NonNull TextView textView2,
      @NonNull TextView textView5, @NonNull TextView textView7, @NonNull TextView vehcileAcState,
      @NonNull View view, @NonNull View view2, @NonNull View view4) {
    this.rootView = rootView;
    this.cardMainList = cardMainList;
    this.constraintLayout = constraintLayout;
    this.imgLastIgnitionState = imgLastIgnitionState;
    this.imgVehicleACState = imgVehicleACState;
    this.imgVehicleGPSState = imgVehicleGPSState;
    this.imgVehicleNetworkState = imgVehicleNetworkState;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.text8 = text8;
    this.textLastIgnitionTimeUpdate = textLastIgnitionTimeUpdate;
    this.textVehicleCurrentSpeed = textVehicleCurrentSpeed;
    this.textVehicleLastUpdateTime = textVehicleLastUpdateTime;
    this.textVehicleListAddress = textVehicleListAddress;
    this.textVehicleName = textVehicleName;
    this.textVehiclePrevOdo = textVehiclePrevOdo;
    this.textVehicleTotalDist = textVehicleTotalDist;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.vehcileAcState = vehcileAcState;
    this.view = view;
    this.view2 = view2;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, so for an instance made by inflate it is the
    // freshly inflated root.
    return rootView;
  }

  @NonNull
  public static ItemVehicleListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build LayoutParams for the root;
    // the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asks to attach. Parent is
    // used only to build the root's LayoutParams, and the inflater returns the root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_vehicle_list_new, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemVehicleListNewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the break leaves it holding exactly that
    // id, which the error path then reports.
    int id;
    // Labeled block: any break jumps past the return to the error path, so the constructor runs
    // only when every lookup has succeeded.
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first is reported.
      // For example, if card_mainList is found but constraintLayout is not, id is
      // R.id.constraintLayout when the block breaks, and the remaining twenty-two ids are never
      // searched.
      id = R.id.card_mainList;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. The generic result is cast to the declared type, so a view of the wrong class with
      // this id fails with ClassCastException rather than yielding null.
      ConstraintLayout cardMainList = ViewBindings.findChildViewById(rootView, id);
      if (cardMainList == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.img_lastIgnitionState;
      AppCompatImageView imgLastIgnitionState = ViewBindings.findChildViewById(rootView, id);
      if (imgLastIgnitionState == null) {
        break missingId;
      }

      id = R.id.img_vehicleACState;
      ImageView imgVehicleACState = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleACState == null) {
        break missingId;
      }

      id = R.id.img_vehicleGPSState;
      AppCompatImageView imgVehicleGPSState = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleGPSState == null) {
        break missingId;
      }

      id = R.id.img_vehicleNetworkState;
      ImageView imgVehicleNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleNetworkState == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text_lastIgnitionTimeUpdate;
      TextView textLastIgnitionTimeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textLastIgnitionTimeUpdate == null) {
        break missingId;
      }

      id = R.id.text_vehicleCurrentSpeed;
      TextView textVehicleCurrentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleCurrentSpeed == null) {
        break missingId;
      }

      id = R.id.text_vehicleLastUpdateTime;
      TextView textVehicleLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.text_vehicleListAddress;
      TextView textVehicleListAddress = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleListAddress == null) {
        break missingId;
      }

      id = R.id.text_vehicleName;
      TextView textVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleName == null) {
        break missingId;
      }

      id = R.id.text_vehiclePrevOdo;
      TextView textVehiclePrevOdo = ViewBindings.findChildViewById(rootView, id);
      if (textVehiclePrevOdo == null) {
        break missingId;
      }

      id = R.id.text_vehicleTotalDist;
      TextView textVehicleTotalDist = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleTotalDist == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.vehcile_acState;
      TextView vehcileAcState = ViewBindings.findChildViewById(rootView, id);
      if (vehcileAcState == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // This cast assumes the root's class; a root of any other type throws ClassCastException
      // here, after all child lookups have passed.
      return new ItemVehicleListNewBinding((ConstraintLayout) rootView, cardMainList,
          constraintLayout, imgLastIgnitionState, imgVehicleACState, imgVehicleGPSState,
          imgVehicleNetworkState, linearLayout, linearLayout2, linearLayout3, text8,
          textLastIgnitionTimeUpdate, textVehicleCurrentSpeed, textVehicleLastUpdateTime,
          textVehicleListAddress, textVehicleName, textVehiclePrevOdo, textVehicleTotalDist,
          textView2, textView5, textView7, vehcileAcState, view, view2, view4);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind never yields a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
