/*
 * Attaches a MarkerActivity to its marker screen. The photo grid and the title and description
 * fields become activity fields. Four buttons (remove photos, add photo, save, cancel) get
 * listeners that call the matching activity method. The buttons are kept only here, in private
 * fields, so unbind can detach their listeners after nulling the three activity fields; a second
 * unbind throws.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarkerActivity_ViewBinding implements Unbinder {
  private MarkerActivity target;

  private View view7f0a032d;

  private View view7f0a02e8;

  private View view7f0a00e3;

  private View view7f0a00d3;

  public MarkerActivity_ViewBinding(MarkerActivity target) {
    // The decor view must already hold the marker layout, or each required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public MarkerActivity_ViewBinding(final MarkerActivity target, View source) {
    this.target = target;

    View view;
    target.table_layout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'table_layout'", TableLayout.class);
    target.edt_titleMarker = Utils.findRequiredViewAsType(source, R.id.edt_titleMarker, "field 'edt_titleMarker'", EditText.class);
    target.edt_descMarker = Utils.findRequiredViewAsType(source, R.id.edt_descMarker, "field 'edt_descMarker'", EditText.class);
    // Only the method is bound here; the activity never receives this view.
    view = Utils.findRequiredView(source, R.id.img_removeImage, "method 'onClickRemoveImage'");
    view7f0a032d = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_addImage, "method 'onClickAddImage'");
    view7f0a02e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saveMarker, "method 'onClickSave'");
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancelMarker, "method 'onClickCancel'");
    view7f0a00d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    MarkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table_layout = null;
    target.edt_titleMarker = null;
    target.edt_descMarker = null;

    // Clearing each listener before dropping its view keeps a late tap from calling into an
    // activity whose fields are gone.
    view7f0a032d.setOnClickListener(null);
    view7f0a032d = null;
    view7f0a02e8.setOnClickListener(null);
    view7f0a02e8 = null;
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
  }
}
