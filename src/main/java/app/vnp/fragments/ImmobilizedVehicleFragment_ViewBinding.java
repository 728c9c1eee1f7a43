/*
 * Connects ImmobilizedVehicleFragment to its layout. It stores the recycler, the release-all image
 * and the label in the fragment, and attaches a debounced click on the image that calls
 * onClickMobilizeAllVehicles. It also adds a TextWatcher to the search field that forwards only
 * onTextChanged. unbind clears the fields and removes both listeners exactly once.
 */
package app.vnp.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImmobilizedVehicleFragment_ViewBinding implements Unbinder {
  private ImmobilizedVehicleFragment target;

  /**
   * Holds the release-all image so unbind can detach its click listener after the fragment field
   * is nulled.
   */
  private View view7f0a0319;

  /**
   * The search field is not stored in the fragment, so the binding keeps it itself to remove the
   * watcher later.
   */
  private View searchView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher searchTextWatcher;

  public ImmobilizedVehicleFragment_ViewBinding(final ImmobilizedVehicleFragment target,
      View source) {
    this.target = target;

    View view;
    target.mImmobilizedVehicleRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_immobilizeVehicleList, "field 'mImmobilizedVehicleRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_mobilizeAllVehicles, "field 'mMobilizeAllVehicles' and method 'onClickMobilizeAllVehicles'");
    target.mMobilizeAllVehicles = Utils.castView(view, R.id.img_mobilizeAllVehicles, "field 'mMobilizeAllVehicles'", ImageView.class);
    view7f0a0319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMobilizeAllVehicles();
      }
    });
    target.mobilizeAllLabel = Utils.findRequiredViewAsType(source, R.id.text_mobilizeAllLabel, "field 'mobilizeAllLabel'", TextView.class);
    // Only the method is bound here, so the field must exist in the layout but is never assigned
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.edt_searchImmobilizedVehicle, "method 'onTextChanged'");
    searchView = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes the full current text; the start, before and count arguments are dropped.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  public void unbind() {
    ImmobilizedVehicleFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImmobilizedVehicleRecyclerView = null;
    target.mMobilizeAllVehicles = null;
    target.mobilizeAllLabel = null;

    // Detaching listeners first prevents late clicks or text changes from reaching a fragment
    // whose views are gone.
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
