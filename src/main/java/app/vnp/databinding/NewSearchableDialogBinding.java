/*
 * Binds the pieces of a searchable dialog under a ConstraintLayout root: a title, a close image, a
 * search field, a check box with its own layout, a list and a plain View. inflate creates the
 * layout and calls bind. bind finds the seven children by id in declaration order and builds the
 * holder only when all are present. The holder keeps references only; filtering, selection and
 * list adapters are left to whoever holds it.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewSearchableDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectAllVehicles;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText edtSearchIndexSearchDialog;

  @NonNull
  public final LinearLayout layoutCheckBox;

  @NonNull
  public final RecyclerView listSearchDialog;

  @NonNull
  public final TextView textTitleSearchableSpinner;

  /**
   * Typed as plain View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View view6;

  private NewSearchableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelectAllVehicles, @NonNull ImageView close,
      @NonNull EditText edtSearchIndexSearchDialog, @NonNull LinearLayout layoutCheckBox,
      @NonNull RecyclerView listSearchDialog, @NonNull TextView textTitleSearchableSpinner,
      @NonNull View view6) {
    this.rootView = rootView;
    this.cbSelectAllVehicles = cbSelectAllVehicles;
    this.close = close;
    this.edtSearchIndexSearchDialog = edtSearchIndexSearchDialog;
    this.layoutCheckBox = layoutCheckBox;
    this.listSearchDialog = listSearchDialog;
    this.textTitleSearchableSpinner = textTitleSearchableSpinner;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSearchableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSearchableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the dialog root rather than the parent.
    // Attachment, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.new_searchable_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSearchableDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order. If the check box and the list were both absent, id would
      // still hold R.id.cb_selectAllVehicles when the break fires, so the message names the check
      // box.
      id = R.id.cb_selectAllVehicles;
      CheckBox cbSelectAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAllVehicles == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edt_searchIndexSearchDialog;
      EditText edtSearchIndexSearchDialog = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchIndexSearchDialog == null) {
        break missingId;
      }

      id = R.id.layoutCheckBox;
      LinearLayout layoutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckBox == null) {
        break missingId;
      }

      id = R.id.list_searchDialog;
      RecyclerView listSearchDialog = ViewBindings.findChildViewById(rootView, id);
      if (listSearchDialog == null) {
        break missingId;
      }

      id = R.id.text_titleSearchableSpinner;
      TextView textTitleSearchableSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSearchableSpinner == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even though
      // all seven children were found.
      return new NewSearchableDialogBinding((ConstraintLayout) rootView, cbSelectAllVehicles, close,
          edtSearchIndexSearchDialog, layoutCheckBox, listSearchDialog, textTitleSearchableSpinner,
          view6);
    }
    // Reached only by a break, so id holds the one missing view's id, which is turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
