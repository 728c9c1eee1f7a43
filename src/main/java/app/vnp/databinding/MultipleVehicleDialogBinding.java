/*
 * Provides typed references to the views of the multiple_vehicle_dialog layout: two Buttons, an
 * inner ConstraintLayout, two TextViews, a RecyclerView and an EditText under a ConstraintLayout
 * root. inflate creates the tree from R.layout.multiple_vehicle_dialog and hands its root to bind.
 * bind looks up the seven ids in a fixed order and stops at the first absent one. The private
 * constructor is reached only from bind, so every public field of a returned instance is non-null.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class MultipleVehicleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  /**
   * Declared as RecyclerView, so its adapter and layout manager can be set on this field without a
   * cast.
   */
  @NonNull
  public final RecyclerView vehicleList;

  /**
   * Declared as EditText rather than TextView, so the editable-text methods are available
   * directly.
   */
  @NonNull
  public final EditText vehicleSearch;

  private MultipleVehicleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button3, @NonNull Button button4,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView5,
      @NonNull TextView textView8, @NonNull RecyclerView vehicleList,
      @NonNull EditText vehicleSearch) {
    this.rootView = rootView;
    this.button3 = button3;
    this.button4 = button4;
    this.constraintLayout2 = constraintLayout2;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.vehicleList = vehicleList;
    this.vehicleSearch = vehicleSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleVehicleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleVehicleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes LayoutParams during inflation; the addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multiple_vehicle_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleVehicleDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return. For example, with button3 and button4 found but
    // constraintLayout2 absent, id is R.id.constraintLayout2 and the four lookups after it never
    // run.
    missingId: {
      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.vehicle_list;
      RecyclerView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.vehicle_search;
      EditText vehicleSearch = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSearch == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the root's class; any other root throws
      // ClassCastException even after all seven children were found.
      return new MultipleVehicleDialogBinding((ConstraintLayout) rootView, button3, button4,
          constraintLayout2, textView5, textView8, vehicleList, vehicleSearch);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
