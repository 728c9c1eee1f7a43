/*
 * Binds the new_item_row_help row, which has a contact-details image and text under a LinearLayout
 * root. Both inflate overloads end in bind, which requires the two children and throws a
 * NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewItemRowHelpBinding implements ViewBinding {
  /**
   * getRoot returns this view, and layoutMainHelp refers to the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgContactDetails;

  @NonNull
  public final LinearLayout layoutMainHelp;

  @NonNull
  public final TextView textContactDetails;

  private NewItemRowHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgContactDetails, @NonNull LinearLayout layoutMainHelp,
      @NonNull TextView textContactDetails) {
    this.rootView = rootView;
    this.imgContactDetails = imgContactDetails;
    this.layoutMainHelp = layoutMainHelp;
    this.textContactDetails = textContactDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemRowHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemRowHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root, not the parent, is what gets bound; attaching is
    // done below when asked.
    View root = inflater.inflate(R.layout.new_item_row_help, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemRowHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_contactDetails;
      AppCompatImageView imgContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgContactDetails == null) {
        break missingId;
      }

      // The root doubles as layoutMainHelp. It is cast rather than looked up, so it cannot trigger
      // the missing-id error, only a ClassCastException if the root is another type.
      LinearLayout layoutMainHelp = (LinearLayout) rootView;

      id = R.id.text_contactDetails;
      TextView textContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (textContactDetails == null) {
        break missingId;
      }

      return new NewItemRowHelpBinding((LinearLayout) rootView, imgContactDetails, layoutMainHelp,
          textContactDetails);
    }
    // Reached after a break; id holds either img_contactDetails or text_contactDetails, whichever
    // came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
