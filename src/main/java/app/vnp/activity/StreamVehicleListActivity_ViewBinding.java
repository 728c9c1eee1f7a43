/*
 * Connects StreamVehicleListActivity's layout to its vehicle list field, two click handlers and a
 * search text listener, and undoes all of them in unbind. Each view given a listener is kept in a
 * field, and the text watcher is kept as the same instance, so unbind can detach exactly what was
 * attached.
 */
package app.vnp.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StreamVehicleListActivity_ViewBinding implements Unbinder {
  private StreamVehicleListActivity target;

  private View view7f0a054e;

  private TextWatcher view7f0a019dTextWatcher;

  private View view7f0a019d;

  private View view7f0a0307;

  public StreamVehicleListActivity_ViewBinding(StreamVehicleListActivity target) {
    // The window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public StreamVehicleListActivity_ViewBinding(final StreamVehicleListActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds and casts in one step. The list gets only a field, with no listener.
    target.mVehicleList = Utils.findRequiredViewAsType(source, R.id.list_vehicleStreamList, "field 'mVehicleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.show_video, "field 'show_video' and method 'onClick'");
    target.show_video = Utils.castView(view, R.id.show_video, "field 'show_video'", AppCompatTextView.class);
    view7f0a054e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_goBackStreamVehicleList, "method 'onClickGoBackStreamList'");
    view7f0a0307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoBackStreamList();
      }
    });
    // The search box is not stored in the activity; only its watcher is attached.
    view = Utils.findRequiredView(source, R.id.edt_searchStreamVehicleList, "method 'onTextChanged'");
    view7f0a019d = view;
    // Only onTextChanged forwards to the activity, passing the full current text s after each
    // edit. The before and after callbacks are left empty.
    view7f0a019dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a019dTextWatcher);
  }

  @Override
  public void unbind() {
    StreamVehicleListActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views once the binding is released.
    target.mVehicleList = null;
    target.show_video = null;

    view7f0a054e.setOnClickListener(null);
    view7f0a054e = null;
    view7f0a0307.setOnClickListener(null);
    view7f0a0307 = null;
    ((TextView) view7f0a019d).removeTextChangedListener(view7f0a019dTextWatcher);
    // The watcher is removed before the references are cleared, since removal needs the same
    // instance that was added.
    view7f0a019dTextWatcher = null;
    view7f0a019d = null;
  }
}
