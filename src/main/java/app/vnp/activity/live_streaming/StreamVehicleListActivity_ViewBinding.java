/*
 * Wires StreamVehicleListActivity to its layout. It fills the list and video-button fields, routes
 * the video button and back arrow to the activity's click methods, and forwards text changes from
 * the search field. Each wired view is kept in a field named after its resource id so unbind can
 * detach the listeners it added.
 */
package app.vnp.activity.live_streaming;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StreamVehicleListActivity_ViewBinding implements Unbinder {
  private StreamVehicleListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the video button.
   */
  private View view7f0a054e;

  private View view7f0a0307;

  private View view7f0a019d;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs the exact object
   * that was added.
   */
  private TextWatcher view7f0a019dTextWatcher;

  @UiThread
  public StreamVehicleListActivity_ViewBinding(StreamVehicleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StreamVehicleListActivity_ViewBinding(final StreamVehicleListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mVehicleList = Utils.findRequiredViewAsType(source, R.id.list_vehicleStreamList, "field 'mVehicleList'", RecyclerView.class);
    // One lookup serves both the field and the click handler; the description string appears in
    // the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.show_video, "field 'show_video' and method 'onClick'");
    target.show_video = Utils.castView(view, R.id.show_video, "field 'show_video'", AppCompatTextView.class);
    view7f0a054e = view;
    // The debouncing listener from ButterKnife drops a second click that arrives before the first
    // is handled, so a double tap opens the video list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The back arrow has no field; it is looked up only to attach onClickGoBackStreamList.
    view = Utils.findRequiredView(source, R.id.img_goBackStreamVehicleList, "method 'onClickGoBackStreamList'");
    view7f0a0307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoBackStreamList();
      }
    });
    // The search field is found as a plain View and cast to TextView below, so the id must point
    // to a TextView subclass.
    view = Utils.findRequiredView(source, R.id.edt_searchStreamVehicleList, "method 'onTextChanged'");
    view7f0a019d = view;
    view7f0a019dTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new text is passed on; the start, before and count arguments are dropped.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a019dTextWatcher);
  }

  @Override
  public void unbind() {
    StreamVehicleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVehicleList = null;
    target.show_video = null;

    // Listeners are detached so the views no longer call into an activity that has been unbound.
    view7f0a054e.setOnClickListener(null);
    view7f0a054e = null;
    view7f0a0307.setOnClickListener(null);
    view7f0a0307 = null;
    ((TextView) view7f0a019d).removeTextChangedListener(view7f0a019dTextWatcher);
    view7f0a019dTextWatcher = null;
    view7f0a019d = null;
  }
}
