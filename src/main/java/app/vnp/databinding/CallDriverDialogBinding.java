/*
 * Binds the call_driver_dialog layout to typed references: a LinearLayout root holding a button, a
 * search text field, a RecyclerView list and a title text. Both inflate methods funnel into bind,
 * which finds the four children by id in a fixed order and only then builds the instance. Every
 * field is therefore non-null once construction returns, and a missing child stops binding with an
 * exception naming its id.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class CallDriverDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitMultipleSelectVehicle;

  @NonNull
  public final EditText edtSearchIndexSearchDialog;

  @NonNull
  public final RecyclerView listSearchDialog;

  @NonNull
  public final TextView textTitleSearchableSpinner;

  /**
   * Called only from bind, with parameters in the same order as the fields and lookups there.
   */
  private CallDriverDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitMultipleSelectVehicle, @NonNull EditText edtSearchIndexSearchDialog,
      @NonNull RecyclerView listSearchDialog, @NonNull TextView textTitleSearchableSpinner) {
    this.rootView = rootView;
    this.btnSubmitMultipleSelectVehicle = btnSubmitMultipleSelectVehicle;
    this.edtSearchIndexSearchDialog = edtSearchIndexSearchDialog;
    this.listSearchDialog = listSearchDialog;
    this.textTitleSearchableSpinner = textTitleSearchableSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDriverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDriverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params for it, while attaching is left to
    // addView below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.call_driver_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDriverDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // For example, if the search field is missing, the button lookup passes and id is
    // R.id.edt_searchIndexSearchDialog at the break. The message names that entry, and the list
    // and title are never looked up.
    missingId: {
      id = R.id.btn_submitMultipleSelectVehicle;
      Button btnSubmitMultipleSelectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitMultipleSelectVehicle == null) {
        break missingId;
      }

      id = R.id.edt_searchIndexSearchDialog;
      EditText edtSearchIndexSearchDialog = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchIndexSearchDialog == null) {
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

      return new CallDriverDialogBinding((LinearLayout) rootView, btnSubmitMultipleSelectVehicle,
          edtSearchIndexSearchDialog, listSearchDialog, textTitleSearchableSpinner);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
