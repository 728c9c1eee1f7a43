/*
 * Connects MapFragmentForFollowers to its layout: it finds the img_viewCar view, stores it in the
 * fragment's viewCar field, and attaches a debounced click that calls onCLickViewCar. unbind
 * clears the field and listener and throws if called twice.
 */
package app.vnp.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapFragmentForFollowers_ViewBinding implements Unbinder {
  private MapFragmentForFollowers target;

  /**
   * Kept so unbind can remove the click listener after the fragment field is cleared.
   */
  private View view7f0a034b;

  public MapFragmentForFollowers_ViewBinding(final MapFragmentForFollowers target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_viewCar, "field 'viewCar' and method 'onCLickViewCar'");
    target.viewCar = Utils.castView(view, R.id.img_viewCar, "field 'viewCar'", AppCompatImageView.class);
    view7f0a034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickViewCar();
      }
    });
  }

  @Override
  public void unbind() {
    MapFragmentForFollowers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCar = null;

    // Removing the listener stops a pending click from calling into a released fragment.
    view7f0a034b.setOnClickListener(null);
    view7f0a034b = null;
  }
}
