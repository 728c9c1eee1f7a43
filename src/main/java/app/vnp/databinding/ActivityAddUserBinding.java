/*
 * View binding for the activity_add_user layout, holding non-null references to the root
 * LinearLayout and its fourteen named child views. Callers get an instance from inflate, which
 * inflates the layout and then binds it, or from bind on a view that is already inflated.
 * Instances come only from bind, and bind reaches the private constructor only after every lookup
 * has found its view. A missing view ends bind with an exception that names the first absent id.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityAddUserBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so binding a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton cbUserStatus;

  /**
   * A separate field from edtUserPassword; this binding only exposes both views and does not
   * compare their contents.
   */
  @NonNull
  public final EditText edtUserConfirmPassword;

  @NonNull
  public final EditText edtUserDeviceLimit;

  @NonNull
  public final EditText edtUserEmail;

  @NonNull
  public final EditText edtUserFirstName;

  @NonNull
  public final EditText edtUserLastName;

  @NonNull
  public final EditText edtUserLimit;

  @NonNull
  public final EditText edtUserMobileNumber;

  @NonNull
  public final EditText edtUserPassword;

  @NonNull
  public final ImageView imgUserType;

  @NonNull
  public final LinearLayout layoutUserType;

  @NonNull
  public final TextView textSaveUserInfo;

  @NonNull
  public final TextView textUserStatus;

  @NonNull
  public final TextView textUserType;

  /**
   * Private, so callers must go through bind, which guarantees that every argument is non-null.
   */
  private ActivityAddUserBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton cbUserStatus,
      @NonNull EditText edtUserConfirmPassword, @NonNull EditText edtUserDeviceLimit,
      @NonNull EditText edtUserEmail, @NonNull EditText edtUserFirstName,
      @NonNull EditText edtUserLastName, @NonNull EditText edtUserLimit,
      @NonNull EditText edtUserMobileNumber, @NonNull EditText edtUserPassword,
      @NonNull ImageView imgUserType, @NonNull LinearLayout layoutUserType,
      @NonNull TextView textSaveUserInfo, @NonNull TextView textUserStatus,
      @NonNull TextView textUserType) {
    this.rootView = rootView;
    this.cbUserStatus = cbUserStatus;
    this.edtUserConfirmPassword = edtUserConfirmPassword;
    this.edtUserDeviceLimit = edtUserDeviceLimit;
    this.edtUserEmail = edtUserEmail;
    this.edtUserFirstName = edtUserFirstName;
    this.edtUserLastName = edtUserLastName;
    this.edtUserLimit = edtUserLimit;
    this.edtUserMobileNumber = edtUserMobileNumber;
    this.edtUserPassword = edtUserPassword;
    this.imgUserType = imgUserType;
    this.layoutUserType = layoutUserType;
    this.textSaveUserInfo = textSaveUserInfo;
    this.textUserStatus = textUserStatus;
    this.textUserType = textUserType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout parameters that a parent would supply are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the layout root itself comes back
    // rather than the parent. It is added by hand below when requested. attachToParent set to true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object wraps the same root view that is
    // now in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each step assigns id before its lookup, so a break leaves id holding the
    // first view that was not found. The order of the lookups decides which missing id is
    // reported.
    missingId: {
      id = R.id.cb_userStatus;
      // Searches the descendants of rootView for the id; a null result means the layout has no
      // such view.
      ToggleButton cbUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbUserStatus == null) {
        break missingId;
      }

      id = R.id.edt_userConfirmPassword;
      EditText edtUserConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtUserConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edt_userDeviceLimit;
      EditText edtUserDeviceLimit = ViewBindings.findChildViewById(rootView, id);
      if (edtUserDeviceLimit == null) {
        break missingId;
      }

      id = R.id.edt_userEmail;
      EditText edtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtUserEmail == null) {
        break missingId;
      }

      id = R.id.edt_userFirstName;
      EditText edtUserFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserFirstName == null) {
        break missingId;
      }

      id = R.id.edt_userLastName;
      EditText edtUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserLastName == null) {
        break missingId;
      }

      id = R.id.edt_userLimit;
      EditText edtUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (edtUserLimit == null) {
        break missingId;
      }

      id = R.id.edt_userMobileNumber;
      EditText edtUserMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtUserMobileNumber == null) {
        break missingId;
      }

      id = R.id.edt_userPassword;
      EditText edtUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtUserPassword == null) {
        break missingId;
      }

      id = R.id.img_userType;
      ImageView imgUserType = ViewBindings.findChildViewById(rootView, id);
      if (imgUserType == null) {
        break missingId;
      }

      id = R.id.layout_userType;
      LinearLayout layoutUserType = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserType == null) {
        break missingId;
      }

      id = R.id.text_saveUserInfo;
      TextView textSaveUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSaveUserInfo == null) {
        break missingId;
      }

      id = R.id.text_userStatus;
      TextView textUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (textUserStatus == null) {
        break missingId;
      }

      id = R.id.text_userType;
      TextView textUserType = ViewBindings.findChildViewById(rootView, id);
      if (textUserType == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityAddUserBinding((LinearLayout) rootView, cbUserStatus,
          edtUserConfirmPassword, edtUserDeviceLimit, edtUserEmail, edtUserFirstName,
          edtUserLastName, edtUserLimit, edtUserMobileNumber, edtUserPassword, imgUserType,
          layoutUserType, textSaveUserInfo, textUserStatus, textUserType);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
