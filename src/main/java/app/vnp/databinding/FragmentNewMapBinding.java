/*
 * Binds the map screen layout to a holder of thirteen required child views, among them six
 * Material Chips and a FloatingActionsMenu. inflate builds R.layout.fragment_new_map and passes
 * the root to bind. bind looks up each id in a fixed order and stops at the first absent one with
 * a NullPointerException naming it. Only when all are found does it cast the root to LinearLayout
 * and build the holder. Its public final fields then give callers direct references without
 * further lookups.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.chip.Chip;

/**
 * Every field is final and set once; the holder keeps references only, and the views stay in the
 * tree under getRoot.
 */
public final class FragmentNewMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView buttonRefresh;

    @NonNull
    public final AppCompatImageView imgSatelliteMap;

    @NonNull
    public final RelativeLayout mapLayout;

    @NonNull
    public final FloatingActionsMenu multipleActionsMainMapSingleVehicle;

    @NonNull
    public final LinearLayout searchVehicle;

    @NonNull
    public final Chip textActiveAll;

    @NonNull
    public final TextView textClear;

    @NonNull
    public final Chip textNumActiveVehicle;

    /**
     * A separate Chip from textNumActiveVehicle, looked up by its own id; the two are bound
     * independently and both must be present.
     */
    @NonNull
    public final Chip textNumActiveVehicle1;

    @NonNull
    public final Chip textNumDeactivatedVehicle;

    @NonNull
    public final Chip textNumInactiveVehicle;

    @NonNull
    public final Chip textNumOfflineVehicle;

    @NonNull
    public final TextView txtSelectVehicle;

    /**
     * Argument order matches the lookup order in bind; swapping two Chips of the same type here
     * would compile but bind the wrong views.
     */
    private FragmentNewMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonRefresh,
            @NonNull AppCompatImageView imgSatelliteMap, @NonNull RelativeLayout mapLayout,
            @NonNull FloatingActionsMenu multipleActionsMainMapSingleVehicle, @NonNull LinearLayout searchVehicle,
            @NonNull Chip textActiveAll, @NonNull TextView textClear, @NonNull Chip textNumActiveVehicle,
            @NonNull Chip textNumActiveVehicle1, @NonNull Chip textNumDeactivatedVehicle,
            @NonNull Chip textNumInactiveVehicle, @NonNull Chip textNumOfflineVehicle,
            @NonNull TextView txtSelectVehicle) {
        this.rootView = rootView;
        this.buttonRefresh = buttonRefresh;
        this.imgSatelliteMap = imgSatelliteMap;
        this.mapLayout = mapLayout;
        this.multipleActionsMainMapSingleVehicle = multipleActionsMainMapSingleVehicle;
        this.searchVehicle = searchVehicle;
        this.textActiveAll = textActiveAll;
        this.textClear = textClear;
        this.textNumActiveVehicle = textNumActiveVehicle;
        this.textNumActiveVehicle1 = textNumActiveVehicle1;
        this.textNumDeactivatedVehicle = textNumDeactivatedVehicle;
        this.textNumInactiveVehicle = textNumInactiveVehicle;
        this.textNumOfflineVehicle = textNumOfflineVehicle;
        this.txtSelectVehicle = txtSelectVehicle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; attaching, when asked for, happens through addView, so the same path
        // serves both cases.
        View root = inflater.inflate(R.layout.fragment_new_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewMapBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the error.
        int id;
        // The block is left early on any miss; falling out of it means exactly one view, the one
        // in id, was found absent.
        missingId: {
            id = R.id.button_refresh;
            ImageView buttonRefresh = ViewBindings.findChildViewById(rootView, id);
            if (buttonRefresh == null) {
                break missingId;
            }

            id = R.id.img_satelliteMap;
            AppCompatImageView imgSatelliteMap = ViewBindings.findChildViewById(rootView, id);
            if (imgSatelliteMap == null) {
                break missingId;
            }

            id = R.id.map_layout;
            RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.multiple_actionsMainMapSingleVehicle;
            // The generic lookup casts here to the getbase library's FloatingActionsMenu, so a
            // different widget at this id fails with ClassCastException.
            FloatingActionsMenu multipleActionsMainMapSingleVehicle = ViewBindings.findChildViewById(rootView, id);
            if (multipleActionsMainMapSingleVehicle == null) {
                break missingId;
            }

            id = R.id.search_vehicle;
            LinearLayout searchVehicle = ViewBindings.findChildViewById(rootView, id);
            if (searchVehicle == null) {
                break missingId;
            }

            id = R.id.text_active_all;
            // Each lookup is typed, so a Chip id holding a plain TextView passes findChildViewById
            // but fails at this assignment.
            Chip textActiveAll = ViewBindings.findChildViewById(rootView, id);
            if (textActiveAll == null) {
                break missingId;
            }

            id = R.id.text_clear;
            TextView textClear = ViewBindings.findChildViewById(rootView, id);
            if (textClear == null) {
                break missingId;
            }

            id = R.id.text_numActiveVehicle;
            Chip textNumActiveVehicle = ViewBindings.findChildViewById(rootView, id);
            if (textNumActiveVehicle == null) {
                break missingId;
            }

            id = R.id.text_numActiveVehicle1;
            Chip textNumActiveVehicle1 = ViewBindings.findChildViewById(rootView, id);
            if (textNumActiveVehicle1 == null) {
                break missingId;
            }

            id = R.id.text_numDeactivatedVehicle;
            Chip textNumDeactivatedVehicle = ViewBindings.findChildViewById(rootView, id);
            if (textNumDeactivatedVehicle == null) {
                break missingId;
            }

            id = R.id.text_numInactiveVehicle;
            Chip textNumInactiveVehicle = ViewBindings.findChildViewById(rootView, id);
            if (textNumInactiveVehicle == null) {
                break missingId;
            }

            id = R.id.text_numOfflineVehicle;
            Chip textNumOfflineVehicle = ViewBindings.findChildViewById(rootView, id);
            if (textNumOfflineVehicle == null) {
                break missingId;
            }

            id = R.id.txtSelectVehicle;
            TextView txtSelectVehicle = ViewBindings.findChildViewById(rootView, id);
            if (txtSelectVehicle == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned non-null; the cast requires a
            // LinearLayout root.
            return new FragmentNewMapBinding((LinearLayout) rootView, buttonRefresh, imgSatelliteMap, mapLayout,
                    multipleActionsMainMapSingleVehicle, searchVehicle, textActiveAll, textClear, textNumActiveVehicle,
                    textNumActiveVehicle1, textNumDeactivatedVehicle, textNumInactiveVehicle, textNumOfflineVehicle,
                    txtSelectVehicle);
        }
        // Example: with the first six views present and text_clear absent, id holds
        // R.id.text_clear, so the message names that entry and the later ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
