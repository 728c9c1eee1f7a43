/*
 * Binds the new_activity_show_hide_geofences layout, exposing its LinearLayout root, a
 * RecyclerView, a ToggleButton and a TextView as typed fields. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by id in a fixed order and
 * calls the private constructor only once all three are found, so every field is set once and
 * never holds null. If a child is absent, binding stops with an exception that names its resource.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * This class has the new activity show hide geofence design.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class NewActivityShowHideGeofencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listShowHideGeofences;

  @NonNull
  public final ToggleButton switchSelectDeselectAllGeofence;

  @NonNull
  public final TextView textSelectAllGeofence;

  private NewActivityShowHideGeofencesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listShowHideGeofences,
      @NonNull ToggleButton switchSelectDeselectAllGeofence,
      @NonNull TextView textSelectAllGeofence) {
    this.rootView = rootView;
    this.listShowHideGeofences = listShowHideGeofences;
    this.switchSelectDeselectAllGeofence = switchSelectDeselectAllGeofence;
    this.textSelectAllGeofence = textSelectAllGeofence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityShowHideGeofencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // Parent goes to the inflater only so the root gets matching layout parameters, with attachment
  // forced off. Attaching is done afterwards by addView, so parent must be non-null whenever
  // attachToParent is true.
  @NonNull
  public static NewActivityShowHideGeofencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_activity_show_hide_geofences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityShowHideGeofencesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_showHideGeofences;
      RecyclerView listShowHideGeofences = ViewBindings.findChildViewById(rootView, id);
      if (listShowHideGeofences == null) {
        break missingId;
      }

      id = R.id.switch_selectDeselectAllGeofence;
      ToggleButton switchSelectDeselectAllGeofence = ViewBindings.findChildViewById(rootView, id);
      if (switchSelectDeselectAllGeofence == null) {
        break missingId;
      }

      id = R.id.text_selectAllGeofence;
      TextView textSelectAllGeofence = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAllGeofence == null) {
        break missingId;
      }

      // The cast requires the layout's outermost view to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new NewActivityShowHideGeofencesBinding((LinearLayout) rootView, listShowHideGeofences,
          switchSelectDeselectAllGeofence, textSelectAllGeofence);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so if the
    // RecyclerView were absent the message would name list_showHideGeofences rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
