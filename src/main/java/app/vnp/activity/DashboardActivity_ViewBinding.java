/*
 * Binds the dashboard's fourteen views into fields of DashboardActivity and connects a tap on the
 * header layout to onClickVehicleList, using ButterKnife. The constructor finds each view by id
 * under a root view and casts it to the field's type. The header layout gets no field on the
 * activity and is kept only here so unbind can remove its listener. unbind nulls every field and
 * the listener, and it throws if called again.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.razerdp.widget.animatedpieview.AnimatedPieView;

public class DashboardActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws rather than touching views that are already
     * cleared.
     */
    private DashboardActivity target;

    /**
     * The only clickable view, kept so unbind can detach its listener.
     */
    private View layoutHeirarchyNameView;

    public DashboardActivity_ViewBinding(DashboardActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with this description if the id is missing or the view has a
        // different type.
        target.txt_heirarchy_name = Utils.findRequiredViewAsType(source, R.id.txt_heirarchy_name, "field 'txt_heirarchy_name'", AppCompatTextView.class);
        target.txt_total_distance = Utils.findRequiredViewAsType(source, R.id.txt_total_distance, "field 'txt_total_distance'", AppCompatTextView.class);
        target.txt_total_idle_vehicles = Utils.findRequiredViewAsType(source, R.id.txt_total_idle_vehicles, "field 'txt_total_idle_vehicles'", AppCompatTextView.class);
        target.txt_total_vehicles = Utils.findRequiredViewAsType(source, R.id.txt_total_vehicles, "field 'txt_total_vehicles'", AppCompatTextView.class);
        target.txt_inactive_vehicles_24_hrs = Utils.findRequiredViewAsType(source, R.id.txt_inactive_vehicles_24_hrs, "field 'txt_inactive_vehicles_24_hrs'", AppCompatTextView.class);
        target.txt_inside_geofence = Utils.findRequiredViewAsType(source, R.id.txt_inside_geofence, "field 'txt_inside_geofence'", AppCompatTextView.class);
        target.txt_outside_geofence = Utils.findRequiredViewAsType(source, R.id.txt_outside_geofence, "field 'txt_outside_geofence'", AppCompatTextView.class);
        target.txt_inactive_vehicles_10_mins = Utils.findRequiredViewAsType(source, R.id.txt_inactive_vehicles_10_mins, "field 'txt_inactive_vehicles_10_mins'", AppCompatTextView.class);
        target.txt_ignition_on = Utils.findRequiredViewAsType(source, R.id.txt_ignition_on, "field 'txt_ignition_on'", AppCompatTextView.class);
        target.txt_ignition_off = Utils.findRequiredViewAsType(source, R.id.txt_ignition_off, "field 'txt_ignition_off'", AppCompatTextView.class);
        target.img_heirarchy = Utils.findRequiredViewAsType(source, R.id.img_heirarchy, "field 'img_heirarchy'", AppCompatImageView.class);
        // The field name differs from the layout id; the view under layout_heirarchy is stored in
        // mUserPager.
        target.mUserPager = Utils.findRequiredViewAsType(source, R.id.layout_heirarchy, "field 'mUserPager'", LinearLayout.class);
        target.layout_details = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'layout_details'", LinearLayout.class);
        target.mAnimatedPieView = Utils.findRequiredViewAsType(source, R.id.animatedPieView, "field 'mAnimatedPieView'", AnimatedPieView.class);
        // This view is needed only for its click handler, so the error description names only the
        // method and no activity field is set.
        view = Utils.findRequiredView(source, R.id.layout_heirarchy_name, "method 'onClickVehicleList'");
        layoutHeirarchyNameView = view;
        // The debouncing listener makes a quick double tap call onClickVehicleList once, so the
        // panels are not swapped twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVehicleList();
            }
        });
    }

    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        // Guards against a second unbind, which would otherwise call methods on the nulled header
        // reference below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view the activity held, so the views can be freed while the activity
        // lives on.
        target.txt_heirarchy_name = null;
        target.txt_total_distance = null;
        target.txt_total_idle_vehicles = null;
        target.txt_total_vehicles = null;
        target.txt_inactive_vehicles_24_hrs = null;
        target.txt_inside_geofence = null;
        target.txt_outside_geofence = null;
        target.txt_inactive_vehicles_10_mins = null;
        target.txt_ignition_on = null;
        target.txt_ignition_off = null;
        target.img_heirarchy = null;
        target.mUserPager = null;
        target.layout_details = null;
        target.mAnimatedPieView = null;

        // The listener captures the activity, so it is removed from the view before the reference
        // is dropped.
        layoutHeirarchyNameView.setOnClickListener(null);
        layoutHeirarchyNameView = null;
    }
}
