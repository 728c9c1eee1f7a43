/*
 * Binds the new_activity_streaming_vehicle_list layout under a LinearLayout root: a search
 * EditText, a back AppCompatImageView, a RecyclerView, a TextView and an AppCompatTextView. Both
 * inflate overloads build the tree and hand it to bind. bind resolves the five children by id in a
 * fixed order, constructs the binding only when every one is found, and otherwise throws with the
 * first missing resource's name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * New activity streaming vehicle list class, new activity streaming vehicle list design is related to this class.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class NewActivityStreamingVehicleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchStreamVehicleList;

  @NonNull
  public final AppCompatImageView imgGoBackStreamVehicleList;

  @NonNull
  public final RecyclerView listVehicleStreamList;

  // Declared as a plain TextView, so any TextView subclass under show_video satisfies it.
  @NonNull
  public final TextView showVideo;

  // Typed AppCompatTextView, so the view with id x_version_info must be that class or a subclass,
  // or the assignment from the lookup fails with a ClassCastException.
  @NonNull
  public final AppCompatTextView xVersionInfo;

  private NewActivityStreamingVehicleListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchStreamVehicleList,
      @NonNull AppCompatImageView imgGoBackStreamVehicleList,
      @NonNull RecyclerView listVehicleStreamList, @NonNull TextView showVideo,
      @NonNull AppCompatTextView xVersionInfo) {
    this.rootView = rootView;
    this.edtSearchStreamVehicleList = edtSearchStreamVehicleList;
    this.imgGoBackStreamVehicleList = imgGoBackStreamVehicleList;
    this.listVehicleStreamList = listVehicleStreamList;
    this.showVideo = showVideo;
    this.xVersionInfo = xVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityStreamingVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityStreamingVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind requires. Attaching is
    // left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.new_activity_streaming_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityStreamingVehicleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error only. Example: with both list_vehicleStreamList and show_video
    // absent, the break happens at the list lookup, so id and the message name
    // list_vehicleStreamList.
    missingId: {
      id = R.id.edt_searchStreamVehicleList;
      EditText edtSearchStreamVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchStreamVehicleList == null) {
        break missingId;
      }

      id = R.id.img_goBackStreamVehicleList;
      AppCompatImageView imgGoBackStreamVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (imgGoBackStreamVehicleList == null) {
        break missingId;
      }

      id = R.id.list_vehicleStreamList;
      RecyclerView listVehicleStreamList = ViewBindings.findChildViewById(rootView, id);
      if (listVehicleStreamList == null) {
        break missingId;
      }

      id = R.id.show_video;
      TextView showVideo = ViewBindings.findChildViewById(rootView, id);
      if (showVideo == null) {
        break missingId;
      }

      id = R.id.x_version_info;
      AppCompatTextView xVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (xVersionInfo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws a ClassCastException here.
      return new NewActivityStreamingVehicleListBinding((LinearLayout) rootView,
          edtSearchStreamVehicleList, imgGoBackStreamVehicleList, listVehicleStreamList, showVideo,
          xVersionInfo);
    }
    // id still holds the value set just before the failed lookup, so the name resolved here is
    // always that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
