/*
 * Binds ShowHIdeGeofenceActivity's RecyclerView, select-all ToggleButton and its label to their
 * layout ids. Clicks on the toggle go through a debouncing listener to
 * onClickSelectDelselectAllGeofence. The toggle view is also held in view2131363201 so unbind can
 * remove that listener after clearing the three activity fields.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowHIdeGeofenceActivity_ViewBinding implements Unbinder {
  private ShowHIdeGeofenceActivity target;

  private View view2131363201;

  public ShowHIdeGeofenceActivity_ViewBinding(ShowHIdeGeofenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowHIdeGeofenceActivity_ViewBinding(final ShowHIdeGeofenceActivity target, View source) {
    this.target = target;

    View view;
    target.mGeofenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_showHideGeofences, "field 'mGeofenceRecyclerView'", RecyclerView.class);
    // The description names both the field and the click method, so if the toggle is missing from
    // the layout the error points at both uses.
    view = Utils.findRequiredView(source, R.id.switch_selectDeselectAllGeofence, "field 'selectAllToggle' and method 'onClickSelectDelselectAllGeofence'");
    target.selectAllToggle = Utils.castView(view, R.id.switch_selectDeselectAllGeofence, "field 'selectAllToggle'", ToggleButton.class);
    view2131363201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler is called with no arguments and reads the toggle's state itself through the
        // bound selectAllToggle field.
        target.onClickSelectDelselectAllGeofence();
      }
    });
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.text_selectAllGeofence, "field 'selectAllText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowHIdeGeofenceActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGeofenceRecyclerView = null;
    target.selectAllToggle = null;
    target.selectAllText = null;

    // Detaching the listener drops the view's reference to the activity captured through the final
    // target parameter.
    view2131363201.setOnClickListener(null);
    view2131363201 = null;
  }
}
