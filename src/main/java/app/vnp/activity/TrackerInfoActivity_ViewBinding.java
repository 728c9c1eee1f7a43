/*
 * Binds the tracker-info screen's views to fields of a TrackerInfoActivity and wires four views to
 * its click handlers. The constructor looks up each view by id under a root view and throws if one
 * is missing or has the wrong type. It also stores the four clickable views so that unbind can
 * detach them later. Calling unbind clears every field and listener it set, after which the
 * binding cannot be used again.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrackerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TrackerInfoActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131363454;

  private View view2131362542;

  private View view2131362553;

  private View view2131362626;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public TrackerInfoActivity_ViewBinding(TrackerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackerInfoActivity_ViewBinding(final TrackerInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception raised when the id is missing or the
    // view is not an EditText.
    target.edt_fitterName = Utils.findRequiredViewAsType(source, R.id.edt_trackerFitterName, "field 'edt_fitterName'", EditText.class);
    target.edt_vehicleName = Utils.findRequiredViewAsType(source, R.id.edt_trackerVehicleName, "field 'edt_vehicleName'", EditText.class);
    target.edt_trackerMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_trackerMobileNumber, "field 'edt_trackerMobileNumber'", EditText.class);
    target.edt_imeiNumber = Utils.findRequiredViewAsType(source, R.id.edt_trackerImeiNumber, "field 'edt_imeiNumber'", EditText.class);
    // The category text is both a field and a click target, so it is looked up once as a plain
    // View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.text_selectedDeviceCategory, "field 'selectedCategory' and method 'onClickDeviceCategoryText'");
    target.selectedCategory = Utils.castView(view, R.id.text_selectedDeviceCategory, "field 'selectedCategory'", TextView.class);
    view2131363454 = view;
    // Debouncing listeners drop rapid repeat clicks, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceCategoryText();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_barcodeScanner, "field 'img_barcodeScanner' and method 'onClickScanner'");
    target.img_barcodeScanner = Utils.castView(view, R.id.img_barcodeScanner, "field 'img_barcodeScanner'", AppCompatImageView.class);
    view2131362542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScanner();
      }
    });
    target.text_addDeviceMobileLabel = Utils.findRequiredViewAsType(source, R.id.text_addDeviceMobileLabel, "field 'text_addDeviceMobileLabel'", TextView.class);
    target.text_addDeviceInstallerLabel = Utils.findRequiredViewAsType(source, R.id.text_addDeviceInstallerLabel, "field 'text_addDeviceInstallerLabel'", TextView.class);
    target.layout_addDeviceMobile = Utils.findRequiredViewAsType(source, R.id.layout_addDeviceMobile, "field 'layout_addDeviceMobile'", LinearLayout.class);
    target.layout_addDeviceInstaller = Utils.findRequiredViewAsType(source, R.id.layout_addDeviceInstaller, "field 'layout_addDeviceInstaller'", LinearLayout.class);
    // The category icon and submit image are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.img_deviceCategory, "method 'onClickDeviceCategory'");
    view2131362553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_trackerInfoSubmit, "method 'submit'");
    view2131362626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    TrackerInfoActivity target = this.target;
    // A second call finds the target already null and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_fitterName = null;
    target.edt_vehicleName = null;
    target.edt_trackerMobileNumber = null;
    target.edt_imeiNumber = null;
    target.selectedCategory = null;
    target.img_barcodeScanner = null;
    target.text_addDeviceMobileLabel = null;
    target.text_addDeviceInstallerLabel = null;
    target.layout_addDeviceMobile = null;
    target.layout_addDeviceInstaller = null;

    // Each anonymous listener holds the activity, so the listeners are removed to stop the views
    // keeping it reachable.
    view2131363454.setOnClickListener(null);
    view2131363454 = null;
    view2131362542.setOnClickListener(null);
    view2131362542 = null;
    view2131362553.setOnClickListener(null);
    view2131362553 = null;
    view2131362626.setOnClickListener(null);
    view2131362626 = null;
  }
}
