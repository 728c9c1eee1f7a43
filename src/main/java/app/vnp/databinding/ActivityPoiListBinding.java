/*
 * Binds the POI list layout, a LinearLayout root with an AppCompatImageView, a RecyclerView and a
 * TextView, to an object with one field per view. Both inflate methods inflate
 * R.layout.activity_poi_list and pass the root to bind, which finds all three children before
 * constructing the binding. A missing child makes bind throw a NullPointerException naming the
 * first absent ID.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ActivityPoiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAddPoi;

  /**
   * RecyclerView only; setting its adapter and layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView listPoi;

  @NonNull
  public final TextView textAppVersion;

  private ActivityPoiListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAddPoi, @NonNull RecyclerView listPoi,
      @NonNull TextView textAppVersion) {
    this.rootView = rootView;
    this.imgAddPoi = imgAddPoi;
    this.listPoi = listPoi;
    this.textAppVersion = textAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root to parent only when asked, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_poi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks, in order, the image view, the list and the text view; the first null breaks out with
   * id still holding its ID, and rootView must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityPoiListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_addPoi;
      AppCompatImageView imgAddPoi = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPoi == null) {
        break missingId;
      }

      id = R.id.list_poi;
      RecyclerView listPoi = ViewBindings.findChildViewById(rootView, id);
      if (listPoi == null) {
        break missingId;
      }

      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      return new ActivityPoiListBinding((LinearLayout) rootView, imgAddPoi, listPoi,
          textAppVersion);
    }
    // Example: if img_addPoi is found but list_poi is not, id is R.id.list_poi here and the
    // message ends with id/list_poi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
