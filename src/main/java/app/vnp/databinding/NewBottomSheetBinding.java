/*
 * Binds the new_bottom_sheet layout to typed fields, so callers reach its sixteen required child
 * views, plus the root, without looking them up themselves. Callers get an instance in one of two
 * ways: inflate creates the layout and passes its root to bind, or bind is called directly on a
 * view that already holds the layout. bind resolves each child by id in a fixed order. It builds
 * the object only when every lookup succeeds, and the first absent view aborts with an exception
 * naming its resource. All fields are final, so each holds the view object found at bind time.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewBottomSheetBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; for this layout it is the same object as
     * bottomSheet.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by id: bind fills it with the root view itself cast to LinearLayout, so it and
     * getRoot() refer to one object.
     */
    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final TextView bottomSheetAvgSpeed;

    @NonNull
    public final TextView bottomSheetIdleTime;

    @NonNull
    public final TextView bottomSheetIdleTimeLabel;

    @NonNull
    public final TextView bottomSheetMaxAvgSpeedLabel;

    @NonNull
    public final TextView bottomSheetMaxSpeed;

    /**
     * The only list among the bound views; this class sets no adapter or layout manager on it, so
     * the caller must supply both.
     */
    @NonNull
    public final RecyclerView bottomSheetTopRecycler;

    @NonNull
    public final TextView bottomSheetTotalDistance;

    @NonNull
    public final TextView textLabelOdometerBottom;

    @NonNull
    public final TextView textLabelTodayDistance;

    @NonNull
    public final TextView textPlaybackCurrentDate;

    @NonNull
    public final TextView txtAddress;

    @NonNull
    public final TextView txtFuelLitres;

    @NonNull
    public final TextView txtFuelLitresLabel;

    @NonNull
    public final TextView txtOdometerKilometres;

    @NonNull
    public final TextView txtSpeedValue;

    @NonNull
    public final TextView vehicleLastUpdateTime;

    /**
     * Private, so instances come only from bind, which passes an argument only after its lookup
     * returned non-null.
     */
    private NewBottomSheetBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheet,
            @NonNull TextView bottomSheetAvgSpeed,
            @NonNull TextView bottomSheetIdleTime,
            @NonNull TextView bottomSheetIdleTimeLabel,
            @NonNull TextView bottomSheetMaxAvgSpeedLabel,
            @NonNull TextView bottomSheetMaxSpeed,
            @NonNull RecyclerView bottomSheetTopRecycler,
            @NonNull TextView bottomSheetTotalDistance,
            @NonNull TextView textLabelOdometerBottom,
            @NonNull TextView textLabelTodayDistance,
            @NonNull TextView textPlaybackCurrentDate,
            @NonNull TextView txtAddress,
            @NonNull TextView txtFuelLitres,
            @NonNull TextView txtFuelLitresLabel,
            @NonNull TextView txtOdometerKilometres,
            @NonNull TextView txtSpeedValue,
            @NonNull TextView vehicleLastUpdateTime) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.bottomSheetAvgSpeed = bottomSheetAvgSpeed;
        this.bottomSheetIdleTime = bottomSheetIdleTime;
        this.bottomSheetIdleTimeLabel = bottomSheetIdleTimeLabel;
        this.bottomSheetMaxAvgSpeedLabel = bottomSheetMaxAvgSpeedLabel;
        this.bottomSheetMaxSpeed = bottomSheetMaxSpeed;
        this.bottomSheetTopRecycler = bottomSheetTopRecycler;
        this.bottomSheetTotalDistance = bottomSheetTotalDistance;
        this.textLabelOdometerBottom = textLabelOdometerBottom;
        this.textLabelTodayDistance = textLabelTodayDistance;
        this.textPlaybackCurrentDate = textPlaybackCurrentDate;
        this.txtAddress = txtAddress;
        this.txtFuelLitres = txtFuelLitres;
        this.txtFuelLitresLabel = txtFuelLitresLabel;
        this.txtOdometerKilometres = txtOdometerKilometres;
        this.txtSpeedValue = txtSpeedValue;
        this.vehicleLastUpdateTime = vehicleLastUpdateTime;
    }

    /**
     * Returns the root LinearLayout, which is the view a caller places into a parent or container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes get no parent-specific layout
     * params and the view stays detached for the caller to place.
     */
    @NonNull
    public static NewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // always false here and done by hand below, so the view is added at most once.
        View root = inflater.inflate(R.layout.new_bottom_sheet, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout that lacks any required id fails here
        // exactly as a direct bind would.
        return bind(root);
    }

    /**
     * rootView must already contain this layout and be a LinearLayout; otherwise the cast in the
     * first step throws ClassCastException before any child is looked up.
     */
    @NonNull
    public static NewBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labelled block and skips the return, falling through
        // to the throw with id still holding the id that was not found.
        missingId: {
            LinearLayout bottomSheet = (LinearLayout) rootView;

            id = R.id.bottom_sheet_avg_speed;
            // findChildViewById searches only below the root, so the root's own id never matches;
            // null means no descendant carries this id.
            TextView bottomSheetAvgSpeed = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetAvgSpeed == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_idle_time;
            TextView bottomSheetIdleTime = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetIdleTime == null) {
                break missingId;
            }

            id = R.id.bottom_sheetIdleTimeLabel;
            TextView bottomSheetIdleTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetIdleTimeLabel == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_max_avg_speed_label;
            TextView bottomSheetMaxAvgSpeedLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetMaxAvgSpeedLabel == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_max_speed;
            TextView bottomSheetMaxSpeed = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetMaxSpeed == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_top_recycler;
            RecyclerView bottomSheetTopRecycler = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetTopRecycler == null) {
                break missingId;
            }

            id = R.id.bottom_sheet_totalDistance;
            TextView bottomSheetTotalDistance = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetTotalDistance == null) {
                break missingId;
            }

            id = R.id.text_labelOdometerBottom;
            TextView textLabelOdometerBottom = ViewBindings.findChildViewById(rootView, id);
            if (textLabelOdometerBottom == null) {
                break missingId;
            }

            id = R.id.text_labelTodayDistance;
            TextView textLabelTodayDistance = ViewBindings.findChildViewById(rootView, id);
            if (textLabelTodayDistance == null) {
                break missingId;
            }

            id = R.id.text_playbackCurrentDate;
            TextView textPlaybackCurrentDate = ViewBindings.findChildViewById(rootView, id);
            if (textPlaybackCurrentDate == null) {
                break missingId;
            }

            // The lookups stop at the first miss: if txt_address and txt_speed_value were both
            // absent, the error would name only txt_address, because it is checked first.
            id = R.id.txt_address;
            TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.id.txt_fuel_litres;
            TextView txtFuelLitres = ViewBindings.findChildViewById(rootView, id);
            if (txtFuelLitres == null) {
                break missingId;
            }

            id = R.id.txt_fuel_litres_label;
            TextView txtFuelLitresLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtFuelLitresLabel == null) {
                break missingId;
            }

            id = R.id.txt_odometer_kilometres;
            TextView txtOdometerKilometres = ViewBindings.findChildViewById(rootView, id);
            if (txtOdometerKilometres == null) {
                break missingId;
            }

            id = R.id.txt_speed_value;
            TextView txtSpeedValue = ViewBindings.findChildViewById(rootView, id);
            if (txtSpeedValue == null) {
                break missingId;
            }

            id = R.id.vehicleLastUpdateTime;
            TextView vehicleLastUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (vehicleLastUpdateTime == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; the root is passed twice, once as
            // rootView and once as bottomSheet.
            return new NewBottomSheetBinding((LinearLayout) rootView, bottomSheet, bottomSheetAvgSpeed,
                    bottomSheetIdleTime, bottomSheetIdleTimeLabel, bottomSheetMaxAvgSpeedLabel,
                    bottomSheetMaxSpeed, bottomSheetTopRecycler, bottomSheetTotalDistance,
                    textLabelOdometerBottom, textLabelTodayDistance, textPlaybackCurrentDate,
                    txtAddress, txtFuelLitres, txtFuelLitresLabel, txtOdometerKilometres,
                    txtSpeedValue, vehicleLastUpdateTime);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the missing view rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is signalled as a NullPointerException, so code that wants to handle a
        // layout mismatch must catch that type; nothing is returned on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
