/*
 * Wraps one inflated contact-details row so callers reach its two text inputs and two labels
 * through fields instead of repeated id lookups. Either inflate overload loads the layout and
 * passes its root to bind, which looks up each required child by id and builds the immutable
 * holder. bind can also be called directly on a view that already exists. Any absent child makes
 * bind throw before an object is created, so every field of a built instance refers to a live
 * view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewItemRowWatchContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtWatchContactName;

  @NonNull
  public final EditText edtWatchContactPhoneNumber;

  @NonNull
  public final TextView textWatchContactNameLabel;

  @NonNull
  public final TextView textWatchContactPhoneNumberLabel;

  private NewItemRowWatchContactDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtWatchContactName, @NonNull EditText edtWatchContactPhoneNumber,
      @NonNull TextView textWatchContactNameLabel,
      @NonNull TextView textWatchContactPhoneNumberLabel) {
    this.rootView = rootView;
    this.edtWatchContactName = edtWatchContactName;
    this.edtWatchContactPhoneNumber = edtWatchContactPhoneNumber;
    this.textWatchContactNameLabel = textWatchContactNameLabel;
    this.textWatchContactPhoneNumberLabel = textWatchContactPhoneNumberLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowWatchContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is built without parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowWatchContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflating with true would return the parent instead of
    // the row; attaching happens by hand below, and the parent is still used to build matching
    // layout params.
    View root = inflater.inflate(R.layout.new_item_row_watch_contact_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowWatchContactDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.edt_watchContactName;
      EditText edtWatchContactName = ViewBindings.findChildViewById(rootView, id);
      if (edtWatchContactName == null) {
        break missingId;
      }

      id = R.id.edt_watchContactPhoneNumber;
      EditText edtWatchContactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtWatchContactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_watchContactNameLabel;
      TextView textWatchContactNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWatchContactNameLabel == null) {
        break missingId;
      }

      id = R.id.text_watchContactPhoneNumberLabel;
      TextView textWatchContactPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (textWatchContactPhoneNumberLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NewItemRowWatchContactDetailsBinding((LinearLayout) rootView, edtWatchContactName,
          edtWatchContactPhoneNumber, textWatchContactNameLabel,
          textWatchContactPhoneNumberLabel);
    }
    // If only the phone-number field is absent, id still holds R.id.edt_watchContactPhoneNumber
    // here, and the message ends with that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
