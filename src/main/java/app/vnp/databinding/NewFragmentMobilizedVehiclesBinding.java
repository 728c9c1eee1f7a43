/*
 * Wraps the mobilized-vehicles fragment layout in typed, non-null references to its root
 * LinearLayout, a search EditText, an immobilize-all image with its TextView label, and a
 * RecyclerView. Both inflate overloads route through bind. bind resolves each child by id below
 * the root and returns a fully populated instance, or throws at the first view it cannot find.
 * getRoot gives callers the view to install as the fragment's content.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewFragmentMobilizedVehiclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearchMobilizedVehicle;

  @NonNull
  public final AppCompatImageView imgImmobilizeAllVehicles;

  @NonNull
  public final RecyclerView listMobilizeVehicleList;

  @NonNull
  public final TextView textImmobilizeAllLabel;

  private NewFragmentMobilizedVehiclesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtSearchMobilizedVehicle,
      @NonNull AppCompatImageView imgImmobilizeAllVehicles,
      @NonNull RecyclerView listMobilizeVehicleList, @NonNull TextView textImmobilizeAllLabel) {
    this.rootView = rootView;
    this.edtSearchMobilizedVehicle = edtSearchMobilizedVehicle;
    this.imgImmobilizeAllVehicles = imgImmobilizeAllVehicles;
    this.listMobilizeVehicleList = listMobilizeVehicleList;
    this.textImmobilizeAllLabel = textImmobilizeAllLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentMobilizedVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentMobilizedVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. parent only provides layout params, and
    // addView attaches afterwards, so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.new_fragment_mobilized_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentMobilizedVehiclesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this block, so the constructor runs only when all four
    // views exist.
    missingId: {
      id = R.id.edt_searchMobilizedVehicle;
      EditText edtSearchMobilizedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchMobilizedVehicle == null) {
        break missingId;
      }

      id = R.id.img_immobilizeAllVehicles;
      AppCompatImageView imgImmobilizeAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (imgImmobilizeAllVehicles == null) {
        break missingId;
      }

      id = R.id.list_mobilizeVehicleList;
      RecyclerView listMobilizeVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (listMobilizeVehicleList == null) {
        break missingId;
      }

      id = R.id.text_immobilizeAllLabel;
      TextView textImmobilizeAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (textImmobilizeAllLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new NewFragmentMobilizedVehiclesBinding((LinearLayout) rootView,
          edtSearchMobilizedVehicle, imgImmobilizeAllVehicles, listMobilizeVehicleList,
          textImmobilizeAllLabel);
    }
    // id names the view that was not found. For example, if only text_immobilizeAllLabel is
    // absent, the first three checks pass and the message reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
