/*
 * Connects AddUserActivity's annotated fields to the views of its layout and routes three clicks
 * to its handler methods. The constructor looks up each view by id under a root view, assigns it
 * to the target's field, and wraps each click handler in a DebouncingOnClickListener. unbind later
 * clears those fields and listeners, after which the instance cannot be used again.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddUserActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private AddUserActivity target;

  /**
   * The three click views are kept only so that unbind can remove their listeners.
   */
  private View cbUserStatusView;

  private View saveUserInfoView;

  private View userTypeView;

  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the text
    // names the field in that error.
    target.layout_userType = Utils.findRequiredViewAsType(source, R.id.layout_userType, "field 'layout_userType'", LinearLayout.class);
    target.edt_userFirstName = Utils.findRequiredViewAsType(source, R.id.edt_userFirstName, "field 'edt_userFirstName'", EditText.class);
    target.edt_userLastName = Utils.findRequiredViewAsType(source, R.id.edt_userLastName, "field 'edt_userLastName'", EditText.class);
    target.edt_userEmail = Utils.findRequiredViewAsType(source, R.id.edt_userEmail, "field 'edt_userEmail'", EditText.class);
    target.edt_userMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_userMobileNumber, "field 'edt_userMobileNumber'", EditText.class);
    target.edt_userPassword = Utils.findRequiredViewAsType(source, R.id.edt_userPassword, "field 'edt_userPassword'", EditText.class);
    target.edt_userConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_userConfirmPassword, "field 'edt_userConfirmPassword'", EditText.class);
    target.edt_userLimit = Utils.findRequiredViewAsType(source, R.id.edt_userLimit, "field 'edt_userLimit'", EditText.class);
    target.edt_userDeviceLimit = Utils.findRequiredViewAsType(source, R.id.edt_userDeviceLimit, "field 'edt_userDeviceLimit'", EditText.class);
    // The status toggle is both a field and a click source, so it is found once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.cb_userStatus, "field 'cb_userStatus' and method 'onClickUserStatus'");
    target.cb_userStatus = Utils.castView(view, R.id.cb_userStatus, "field 'cb_userStatus'", ToggleButton.class);
    cbUserStatusView = view;
    // A tap that comes before the debouncer re-enables itself is dropped, so quick repeated taps
    // don't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserStatus();
      }
    });
    target.text_userStatus = Utils.findRequiredViewAsType(source, R.id.text_userStatus, "field 'text_userStatus'", TextView.class);
    target.text_userType = Utils.findRequiredViewAsType(source, R.id.text_userType, "field 'text_userType'", TextView.class);
    // The save view has no field, only a click method.
    view = Utils.findRequiredView(source, R.id.text_saveUserInfo, "method 'onClickSaveUser'");
    saveUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_userType, "method 'onClickUserType'");
    userTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserType();
      }
    });
  }

  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_userType = null;
    target.edt_userFirstName = null;
    target.edt_userLastName = null;
    target.edt_userEmail = null;
    target.edt_userMobileNumber = null;
    target.edt_userPassword = null;
    target.edt_userConfirmPassword = null;
    target.edt_userLimit = null;
    target.edt_userDeviceLimit = null;
    target.cb_userStatus = null;
    target.text_userStatus = null;
    target.text_userType = null;

    // The listeners capture the target, so clearing them drops those references from the views.
    cbUserStatusView.setOnClickListener(null);
    cbUserStatusView = null;
    saveUserInfoView.setOnClickListener(null);
    saveUserInfoView = null;
    userTypeView.setOnClickListener(null);
    userTypeView = null;
  }
}
