/*
 * Wraps the immobilized-vehicles fragment layout in typed, non-null references to its root
 * LinearLayout, a search EditText, a mobilize-all ImageView with its TextView label, and a
 * RecyclerView. Both inflate overloads end in bind. bind finds each child by id under the root and
 * returns one instance holding all four views, or throws at the first view it cannot find. Callers
 * use getRoot as the fragment's content view and the public fields to attach listeners and
 * adapters.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewFragmentImmobilizedVehiclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchImmobilizedVehicle;

  @NonNull
  public final ImageView imgMobilizeAllVehicles;

  @NonNull
  public final RecyclerView listImmobilizeVehicleList;

  @NonNull
  public final TextView textMobilizeAllLabel;

  private NewFragmentImmobilizedVehiclesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchImmobilizedVehicle, @NonNull ImageView imgMobilizeAllVehicles,
      @NonNull RecyclerView listImmobilizeVehicleList, @NonNull TextView textMobilizeAllLabel) {
    this.rootView = rootView;
    this.edtSearchImmobilizedVehicle = edtSearchImmobilizedVehicle;
    this.imgMobilizeAllVehicles = imgMobilizeAllVehicles;
    this.listImmobilizeVehicleList = listImmobilizeVehicleList;
    this.textMobilizeAllLabel = textMobilizeAllLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentImmobilizedVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentImmobilizedVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout params, and the
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.new_fragment_immobilized_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentImmobilizedVehiclesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, skipping
    // the constructor.
    missingId: {
      id = R.id.edt_searchImmobilizedVehicle;
      EditText edtSearchImmobilizedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchImmobilizedVehicle == null) {
        break missingId;
      }

      id = R.id.img_mobilizeAllVehicles;
      ImageView imgMobilizeAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (imgMobilizeAllVehicles == null) {
        break missingId;
      }

      id = R.id.list_immobilizeVehicleList;
      RecyclerView listImmobilizeVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (listImmobilizeVehicleList == null) {
        break missingId;
      }

      id = R.id.text_mobilizeAllLabel;
      TextView textMobilizeAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMobilizeAllLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast needs the layout's root element to
      // be a LinearLayout, or it throws ClassCastException.
      return new NewFragmentImmobilizedVehiclesBinding((LinearLayout) rootView,
          edtSearchImmobilizedVehicle, imgMobilizeAllVehicles, listImmobilizeVehicleList,
          textMobilizeAllLabel);
    }
    // id still holds the id that failed. For example, if the search box and image are found but
    // the list is not, the message names list_immobilizeVehicleList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
