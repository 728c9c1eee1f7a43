/*
 * Holds typed references to the views of the item_vehicle_list layout: a RelativeLayout root and
 * fourteen children, among them a CardView, a FrameLayout, four image views and seven text views.
 * The inflate overloads build the layout, attach it if asked, and pass the root to bind. bind
 * finds each child by id in a fixed order and gives them to the private constructor. The first
 * child not found ends bind with a NullPointerException carrying that view's resource name, so a
 * returned binding has every field set.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ItemVehicleListBinding implements ViewBinding {
  /**
   * The root the binding was made from, reachable only through getRoot; its type is
   * RelativeLayout, so bind casts the passed view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardMainList;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Declared as AppCompatImageView while imgVehicleACState and imgVehicleNetworkState are plain
   * ImageView, so the views behind these ids must be of at least these classes.
   */
  @NonNull
  public final AppCompatImageView imgLastIgnitionState;

  @NonNull
  public final ImageView imgVehicleACState;

  @NonNull
  public final AppCompatImageView imgVehicleGPSState;

  @NonNull
  public final ImageView imgVehicleNetworkState;

  /**
   * A LinearLayout child found by the id item_view, separate from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView textLastIgnitionTimeUpdate;

  @NonNull
  public final AppCompatTextView textVehicleCurrentSpeed;

  @NonNull
  public final TextView textVehicleLastUpdateTime;

  @NonNull
  public final AppCompatTextView textVehicleListAddress;

  @NonNull
  public final TextView textVehicleName;

  @NonNull
  public final TextView textVehiclePrevOdo;

  @NonNull
  public final AppCompatTextView textVehicleTotalDist;

  /**
   * Private; only bind calls it, in the same field order as its lookups.
   */
  private ItemVehicleListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardMainList,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgLastIgnitionState, @NonNull
      ImageView imgVehicleACState, @NonNull AppCompatImageView imgVehicleGPSState, @NonNull
      ImageView imgVehicleNetworkState, @NonNull LinearLayout itemView,
      @NonNull TextView textLastIgnitionTimeUpdate, @NonNull AppCompatTextView textVehicleCurrentSpeed,
      @NonNull TextView textVehicleLastUpdateTime, @NonNull AppCompatTextView textVehicleListAddress,
      @NonNull TextView textVehicleName, @NonNull TextView textVehiclePrevOdo, @NonNull
      AppCompatTextView textVehicleTotalDist) {
    this.rootView = rootView;
    this.cardMainList = cardMainList;
    this.frameLayout = frameLayout;
    this.imgLastIgnitionState = imgLastIgnitionState;
    this.imgVehicleACState = imgVehicleACState;
    this.imgVehicleGPSState = imgVehicleGPSState;
    this.imgVehicleNetworkState = imgVehicleNetworkState;
    this.itemView = itemView;
    this.textLastIgnitionTimeUpdate = textLastIgnitionTimeUpdate;
    this.textVehicleCurrentSpeed = textVehicleCurrentSpeed;
    this.textVehicleLastUpdateTime = textVehicleLastUpdateTime;
    this.textVehicleListAddress = textVehicleListAddress;
    this.textVehicleName = textVehicleName;
    this.textVehiclePrevOdo = textVehiclePrevOdo;
    this.textVehicleTotalDist = textVehicleTotalDist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout attributes go unresolved until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view below when asked; attachToParent
    // set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the attached or detached root alike; attaching does not change which children
    // it finds.
    return bind(root);
  }

  @NonNull
  public static ItemVehicleListBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    // Labeled block: any null lookup breaks out with id holding the missing view's id, and only
    // when all fourteen lookups succeed does control reach the return.
    missingId: {
      // Order matters for errors only: if card_mainList and text_vehicleName are both missing, the
      // message names card_mainList.
      id = R.id.card_mainList;
      CardView cardMainList = ViewBindings.findChildViewById(rootView, id);
      if (cardMainList == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_lastIgnitionState;
      // findChildViewById is generic, so assigning its result to a typed variable casts it; a view
      // with this id of another type throws ClassCastException here rather than the missing-view
      // error.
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

      // item_view is looked up like the others; findChildViewById does not match the root itself,
      // so the root cannot stand in for it.
      id = R.id.item_view;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.text_lastIgnitionTimeUpdate;
      TextView textLastIgnitionTimeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textLastIgnitionTimeUpdate == null) {
        break missingId;
      }

      id = R.id.text_vehicleCurrentSpeed;
      AppCompatTextView textVehicleCurrentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleCurrentSpeed == null) {
        break missingId;
      }

      id = R.id.text_vehicleLastUpdateTime;
      TextView textVehicleLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleLastUpdateTime == null) {
        break missingId;
      }

      id = R.id.text_vehicleListAddress;
      AppCompatTextView textVehicleListAddress = ViewBindings.findChildViewById(rootView, id);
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
      AppCompatTextView textVehicleTotalDist = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleTotalDist == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // fails with ClassCastException and not with the missing-view message.
      return new ItemVehicleListBinding((RelativeLayout) rootView, cardMainList, frameLayout,
          imgLastIgnitionState, imgVehicleACState, imgVehicleGPSState, imgVehicleNetworkState,
          itemView, textLastIgnitionTimeUpdate, textVehicleCurrentSpeed, textVehicleLastUpdateTime,
          textVehicleListAddress, textVehicleName, textVehiclePrevOdo, textVehicleTotalDist);
    }
    // Resolves the numeric id to a resource name for the message; with text_vehicleTotalDist
    // missing, the text ends with a name of the form package:id/text_vehicleTotalDist.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view; callers see it on bind and on both inflate
    // overloads, which call bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
