/*
 * Builds and serves map marker bitmaps for tracked devices, chosen by a category string and a
 * numeric status. The constructor reads the session's icon-size and online-color settings once and
 * pre-renders four recolored variants (on, off, idle, inactive) for each of eleven icon kinds,
 * plus one watch bitmap, so later lookups only pick a cached field. getMarkerIconWithoutLabel and
 * getMarkerIconForListNew turn the category into a type code through getVehicleType and combine it
 * with the status to choose one of those fields. getMarkerIcon and getMarkerIconForSearch can wrap
 * that bitmap in an inflated layout showing the device name, rendered through IconGenerator. The
 * constructor also collects the IDs of stored devices that have a subscription-expiry entry.
 */
package app.vnp.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.vnp.CommonMethods;
import app.vnp.R;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;

import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Unlabeled lookups return references to shared bitmap fields, so every device with the same
 * category and state gets the very same Bitmap object; drawing on or altering a returned bitmap
 * would change every marker that uses it.
 */
public class GetMarkerIcon2 {
    /**
     * Used to load drawables in readyMarkerBitmaps and to inflate the label layout; it is held for
     * the life of this object.
     */
    private Context mContext;
    private SessionManager mSessionManager;

    /**
     * Each category has four variants, one per status; the personal set names its on-state variant
     * Active where the others use On. These fields are assigned only in readyMarkerBitmaps and are
     * not reassigned afterwards in this class.
     */
    private Bitmap carIdleBitmap, carInactiveBitmap, carOnBitmap, carOffBitmap;
    private Bitmap bikeIdleBitmap, bikeInactiveBitmap, bikeOnBitmap, bikeOffBitmap;
    private Bitmap truckIdleBitmap, truckInactiveBitmap, truckOnBitmap, truckOffBitmap;
    private Bitmap personalIdleBitmap, personalInactiveBitmap, personalActiveBitmap, personalOffBitmap;
    private Bitmap busIdleBitmap, busInactiveBitmap, busOnBitmap, busOffBitmap;
    private Bitmap trainIdleBitmap, trainInactiveBitmap, trainOnBitmap, trainOffBitmap;
    private Bitmap eRickshawIdleBitmap, eRickshawInactiveBitmap, eRickshawOnBitmap, eRickshawOffBitmap;
    private Bitmap ambulanceIdleBitmap, ambulanceInactiveBitmap, ambulanceOnBitmap, ambulanceOffBitmap;
    private Bitmap tankerIdleBitmap, tankerInactiveBitmap, tankerOnBitmap, tankerOffBitmap;
    private Bitmap craneIdleBitmap, craneInactiveBitmap, craneOnBitmap, craneOffBitmap;
    private Bitmap tractorIdleBitmap, tractorInactiveBitmap, tractorOnBitmap, tractorOffBitmap;
    /**
     * Not recolored: this single bitmap is used for every item whose protocol is watch, whatever
     * its status.
     */
    private Bitmap watchBitmap;

    /**
     * IDs (from DevicesResponse.getId) of locally stored devices that have an entry in the
     * subscription-expiry map, computed once at construction.
     */
    private ArrayList<Integer> expiredIdsList;

    /**
     * Order matters here: the session manager must be set before readyMarkerBitmaps runs, because
     * that method reads the icon size and online color from it. Both settings are read only during
     * construction, so a change to them takes effect only in a newly built instance.
     */
    public GetMarkerIcon2(Context context) {
        this.mContext = context;
        mSessionManager = SessionManager.getInstance(mContext);
        expiredIdsList = getSubscriptionExpiredVehicleIds(RealmManager.getInstance().getVehicleSubscriptionExpiryDetails());
        readyMarkerBitmaps();
    }

    /**
     * Each variant starts from its own fresh bitmap conversion of the chosen drawable and goes
     * through CommonMethods.replaceColor with a template color and a state color. The size setting
     * changes only which drawable resources are loaded, not how they are colored.
     */
    private void readyMarkerBitmaps() {
        Drawable carDrawable, bikeDrawable, truckDrawable, personalDrawable, busDrawable, trainDrawable, eRickshawDrawable,
                ambulanceDrawable, tankerDrawable, tractorDrawable, craneDrawable, watchDrawable;

        // Icon size: 0 = small, 2 = large, anything else = normal
        switch (mSessionManager.getVehicleIconType()) {
            // Although default is listed first, a Java switch runs it only when neither 0 nor 2
            // matches; for example, a stored value of 1 loads the plain-sized drawables.
            default:
                carDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_car);
                bikeDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_bike);
                truckDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_truck_new);
                personalDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_marker);
                busDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_school_bus);
                trainDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_train);
                eRickshawDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_erickshaw);
                ambulanceDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_ambulance);
                tankerDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_tanker);
                tractorDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_tractor);
                craneDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_crane);
                watchDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_watch);
                break;
            case 0:
                carDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_car_small);
                bikeDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_bike_small);
                truckDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_truck_new_small);
                personalDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_marker_small);
                busDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_school_bus_small);
                trainDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_train_small);
                eRickshawDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_erickshaw_small);
                ambulanceDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_ambulance_small);
                tankerDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_tanker_small);
                tractorDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_tractor_small);
                craneDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_crane_small);
                watchDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_watch_small);
                break;
            case 2:
                carDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_car_large);
                bikeDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_bike_large);
                truckDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_truck_new_large);
                personalDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_marker_large);
                busDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_school_bus_large);
                trainDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_train_large);
                eRickshawDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_erickshaw_large);
                ambulanceDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_ambulance_large);
                tankerDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_tanker_large);
                tractorDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_tractor_large);
                craneDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_crane_large);
                watchDrawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_watch_large);
                break;
        }

        // A stored online color code of 0 counts as unset, so the template color is passed as both
        // source and target and the on variant keeps the drawable's own color. Any other value is
        // passed straight through as the ARGB int target.
        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            carOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(carDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            carOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(carDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        // Only the car's off, inactive and idle variants get a second replaceColor pass over the
        // first pass's result, which swaps one more color. The other categories below get only the
        // single template-color swap.
        carOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(carDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        carOffBitmap = CommonMethods.replaceColor(carOffBitmap, Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF000000"));
        carInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(carDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        carInactiveBitmap = CommonMethods.replaceColor(carInactiveBitmap, Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF000000"));
        carIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(carDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));
        carIdleBitmap = CommonMethods.replaceColor(carIdleBitmap, Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF000000"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            bikeOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(bikeDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            bikeOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(bikeDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        // The bike variants are assigned in a different order from the car's, but each is built
        // independently, so the order has no effect on the result.
        bikeInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(bikeDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        bikeOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(bikeDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        bikeIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(bikeDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            truckOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(truckDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            truckOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(truckDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        truckOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(truckDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        truckInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(truckDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        truckIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(truckDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        // The personal drawable uses a different template color from every other category, so only
        // pixels of that color are swapped here. Its on-state result is stored in
        // personalActiveBitmap.
        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            personalActiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(personalDrawable), Color.parseColor("#FF0F9595"), Color.parseColor("#FF0F9595"));
        else
            personalActiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(personalDrawable), Color.parseColor("#FF0F9595"), mSessionManager.getOnlineVehicleColorCode());
        personalOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(personalDrawable), Color.parseColor("#FF0F9595"), Color.parseColor("#FFF93537"));
        personalIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(personalDrawable), Color.parseColor("#FF0F9595"), Color.parseColor("#FFC9AC00"));
        personalInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(personalDrawable), Color.parseColor("#FF0F9595"), Color.parseColor("#FFA9A9A9"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            busOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(busDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            busOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(busDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        busOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(busDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        busInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(busDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        busIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(busDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            eRickshawOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(eRickshawDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            eRickshawOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(eRickshawDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        eRickshawOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(eRickshawDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        eRickshawInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(eRickshawDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        eRickshawIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(eRickshawDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            trainOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(trainDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            trainOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(trainDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        trainOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(trainDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        trainInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(trainDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        trainIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(trainDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            ambulanceOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(ambulanceDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            ambulanceOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(ambulanceDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        ambulanceOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(ambulanceDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        ambulanceInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(ambulanceDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        ambulanceIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(ambulanceDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            tankerOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tankerDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            tankerOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tankerDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        tankerOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tankerDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        tankerInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tankerDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        tankerIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tankerDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            tractorOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tractorDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            tractorOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tractorDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        tractorOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tractorDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        tractorInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tractorDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        tractorIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(tractorDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        if (mSessionManager.getOnlineVehicleColorCode() == 0)
            craneOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(craneDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FF0FAF84"));
        else
            craneOnBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(craneDrawable), Color.parseColor("#FF0FAF84"), mSessionManager.getOnlineVehicleColorCode());
        craneOffBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(craneDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFF93537"));
        craneInactiveBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(craneDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFA9A9A9"));
        craneIdleBitmap = CommonMethods.replaceColor(CommonMethods.convertDrawableToBitmap(craneDrawable), Color.parseColor("#FF0FAF84"), Color.parseColor("#FFC9AC00"));

        // The watch drawable is only converted to a bitmap and never recolored, so one bitmap
        // serves every status.
        watchBitmap = CommonMethods.convertDrawableToBitmap(watchDrawable);
    }

    /**
     * A label is added only when both the caller's flag and the session's marker-label setting are
     * true. For example, a true flag with the label setting off returns the shared cached bitmap
     * itself, not a new labeled one.
     */
    public Bitmap getMarkerIcon(DataX item, boolean isMapPopupMenuShouldMessageLayout) {
        if (isMapPopupMenuShouldMessageLayout && mSessionManager.isMarkerLabelVisible())
            return getMarkerIconWithLabel(mContext, getMarkerIconWithoutLabel(item), item);
        else
            return getMarkerIconWithoutLabel(item);
    }

    /**
     * Always builds a labeled icon and ignores the session's label setting, so each call inflates
     * a new layout and returns a new bitmap.
     */
    public Bitmap getMarkerIconForSearch(DataX item) {
        return getMarkerIconWithLabel(mContext, getMarkerIconWithoutLabel(item), item);
    }

    /**
     * The watch protocol check runs before the status switch, so a watch item gets watchBitmap
     * whatever its status or category. For every other item the category must be non-null, because
     * getVehicleType switches on the string, and a Java switch on a null String throws
     * NullPointerException.
     */
    private Bitmap getMarkerIconWithoutLabel(DataX item) {
        if (item.getProtocol() != null && item.getProtocol().equals("watch"))
            return watchBitmap;
        else
            // Status: 5 = idle, 7 = off, 11 = on, anything else = inactive
            switch (item.getFilterStatus()) {
                // Example: filter status 3 falls to default and category "bike" maps to type 2,
                // which gives bikeInactiveBitmap. Every inner branch returns, so control never
                // falls through from one outer case into the next.
                default:
                    switch (getVehicleType(item.getCategory())) {
                        case 1:
                            return truckInactiveBitmap;
                        case 2:
                            return bikeInactiveBitmap;
                        case 3:
                            return personalInactiveBitmap;
                        case 4:
                            return busInactiveBitmap;
                        case 5:
                            return trainInactiveBitmap;
                        case 6:
                            return eRickshawInactiveBitmap;
                        case 7:
                            return ambulanceInactiveBitmap;
                        case 8:
                            return tankerInactiveBitmap;
                        // getVehicleType never produces type 9, and type 0, which covers any
                        // unrecognized category, reaches the inner default and the car bitmap.
                        case 10:
                            return tractorInactiveBitmap;
                        case 11:
                            return craneInactiveBitmap;
                        default:
                            return carInactiveBitmap;
                    }
                case 11:
                    // Status 11 selects the on variants, which carry the session's online color
                    // whenever one is set.
                    switch (getVehicleType(item.getCategory())) {
                        case 1:
                            return truckOnBitmap;
                        case 2:
                            return bikeOnBitmap;
                        case 3:
                            return personalActiveBitmap;
                        case 4:
                            return busOnBitmap;
                        case 5:
                            return trainOnBitmap;
                        case 6:
                            return eRickshawOnBitmap;
                        case 7:
                            return ambulanceOnBitmap;
                        case 8:
                            return tankerOnBitmap;
                        case 10:
                            return tractorOnBitmap;
                        case 11:
                            return craneOnBitmap;
                        default:
                            return carOnBitmap;
                    }
                case 5:
                    // The type table is identical across all four status branches and only the
                    // variant differs. Adding a category means adding it to all four branches
                    // here, to the four in getMarkerIconForListNew, and to getVehicleType.
                    switch (getVehicleType(item.getCategory())) {
                        case 1:
                            return truckIdleBitmap;
                        case 2:
                            return bikeIdleBitmap;
                        case 3:
                            return personalIdleBitmap;
                        case 4:
                            return busIdleBitmap;
                        case 5:
                            return trainIdleBitmap;
                        case 6:
                            return eRickshawIdleBitmap;
                        case 7:
                            return ambulanceIdleBitmap;
                        case 8:
                            return tankerIdleBitmap;
                        case 10:
                            return tractorIdleBitmap;
                        case 11:
                            return craneIdleBitmap;
                        default:
                            return carIdleBitmap;
                    }
                case 7:
                    switch (getVehicleType(item.getCategory())) {
                        case 1:
                            return truckOffBitmap;
                        case 2:
                            return bikeOffBitmap;
                        case 3:
                            return personalOffBitmap;
                        case 4:
                            return busOffBitmap;
                        case 5:
                            return trainOffBitmap;
                        case 6:
                            return eRickshawOffBitmap;
                        case 7:
                            return ambulanceOffBitmap;
                        case 8:
                            return tankerOffBitmap;
                        case 10:
                            return tractorOffBitmap;
                        case 11:
                            return craneOffBitmap;
                        default:
                            return carOffBitmap;
                    }
            }
    }

    /**
     * Returns a new bitmap on every call, unlike the cached lookups. Inflation and IconGenerator
     * use the context passed in, not the field of the same name.
     */
    public Bitmap getMarkerIconWithLabel(Context mContext, Bitmap markerIcon, DataX item) {
        IconGenerator iconGenerator = new IconGenerator(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // within this method the view serves only as IconGenerator's content.
        View markerIconContainer = inflater.inflate(R.layout.lay_marker, null);
        ImageView markerImage = markerIconContainer.findViewById(R.id.img_markerImage);
        TextView markerLabel = markerIconContainer.findViewById(R.id.text_markerLabel);
        markerImage.setImageBitmap(markerIcon);
        // Rotation by course is skipped for type codes 3, 5, 6 and 10 and for watch items. All
        // other types, including unknown categories mapped to 0, are turned to the course value.
        int vehicleType = getVehicleType(item.getCategory());
        if (vehicleType != 3 && vehicleType != 5 && vehicleType != 6 && vehicleType != 10
                && !"watch".equals(item.getProtocol())) {
            // getCourse must hold parseable number text, because Float.parseFloat throws
            // NumberFormatException on non-numeric text and NullPointerException on null. Only the
            // image view is rotated, so the label text stays upright.
            markerImage.setRotation(Float.parseFloat(item.getCourse()));
        }

        markerLabel.setText(item.getName());
        iconGenerator.setContentView(markerIconContainer);
        // Clearing the background removes IconGenerator's default bubble, so only the inflated
        // layout is drawn into the bitmap.
        iconGenerator.setBackground(null);
        // setContentView must come before this call, because makeIcon renders whatever content
        // view is set at that moment into the returned bitmap.
        return iconGenerator.makeIcon(item.getName());
    }

    /**
     * Performs the same category-by-state lookup as getMarkerIconWithoutLabel, but reads the state
     * from DevicesResponse.getDeviceState, has no watch check, and guards against a null category.
     */
    public Bitmap getMarkerIconForListNew(DevicesResponse markerHashMap) {
        // Stays 0 when the category is null, so such a device gets the car bitmap for its state;
        // for example, a null category with state 11 gives carOnBitmap.
        int vehicleType = 0;
        if (markerHashMap.getCategory() != null) {
            vehicleType = getVehicleType(markerHashMap.getCategory());
        }

        // Device state: 5 = idle, 7 = off, 11 = on, anything else = inactive
        switch (markerHashMap.getDeviceState()) {
            // As in the map lookup, any state other than 5, 7 or 11 yields an inactive icon; for
            // example, state 0 with category "tanker" (type 8) gives tankerInactiveBitmap.
            default:
                switch (vehicleType) {
                    case 1:
                        return truckInactiveBitmap;
                    case 2:
                        return bikeInactiveBitmap;
                    case 3:
                        return personalInactiveBitmap;
                    case 4:
                        return busInactiveBitmap;
                    case 5:
                        return trainInactiveBitmap;
                    case 6:
                        return eRickshawInactiveBitmap;
                    case 7:
                        return ambulanceInactiveBitmap;
                    case 8:
                        return tankerInactiveBitmap;
                    case 10:
                        return tractorInactiveBitmap;
                    case 11:
                        return craneInactiveBitmap;
                    default:
                        return carInactiveBitmap;
                }
            case 11:
                switch (vehicleType) {
                    case 1:
                        return truckOnBitmap;
                    case 2:
                        return bikeOnBitmap;
                    case 3:
                        return personalActiveBitmap;
                    case 4:
                        return busOnBitmap;
                    case 5:
                        return trainOnBitmap;
                    case 6:
                        return eRickshawOnBitmap;
                    case 7:
                        return ambulanceOnBitmap;
                    case 8:
                        return tankerOnBitmap;
                    case 10:
                        return tractorOnBitmap;
                    case 11:
                        return craneOnBitmap;
                    default:
                        return carOnBitmap;
                }
            case 5:
                switch (vehicleType) {
                    case 1:
                        return truckIdleBitmap;
                    case 2:
                        return bikeIdleBitmap;
                    case 3:
                        return personalIdleBitmap;
                    case 4:
                        return busIdleBitmap;
                    case 5:
                        return trainIdleBitmap;
                    case 6:
                        return eRickshawIdleBitmap;
                    case 7:
                        return ambulanceIdleBitmap;
                    case 8:
                        return tankerIdleBitmap;
                    case 10:
                        return tractorIdleBitmap;
                    case 11:
                        return craneIdleBitmap;
                    default:
                        return carIdleBitmap;
                }
            case 7:
                switch (vehicleType) {
                    case 1:
                        return truckOffBitmap;
                    case 2:
                        return bikeOffBitmap;
                    case 3:
                        return personalOffBitmap;
                    case 4:
                        return busOffBitmap;
                    case 5:
                        return trainOffBitmap;
                    case 6:
                        return eRickshawOffBitmap;
                    case 7:
                        return ambulanceOffBitmap;
                    case 8:
                        return tankerOffBitmap;
                    case 10:
                        return tractorOffBitmap;
                    case 11:
                        return craneOffBitmap;
                    default:
                        return carOffBitmap;
                }
        }
    }

    /**
     * Maps a category string to the integer type codes that the marker lookups switch on. Matching
     * is exact and case-sensitive, so "Bike" returns 0. The argument must be non-null, because
     * switching on a null String throws NullPointerException.
     */
    public static int getVehicleType(String vehicleType) {
        switch (vehicleType) {
            case "bike":
                return 2;
            case "truck":
                return 1;
            case "bus":
                return 4;
            case "personal":
                return 3;
            // "subway" returns 5, which every lookup sends to the train bitmaps.
            case "subway":
                return 5;
            case "erickshaw":
                return 6;
            case "ambulance":
                return 7;
            case "tanker":
                return 8;
            // "steam" returns 11, which the lookups send to the crane bitmaps.
            case "steam":
                return 11;
            case "tractor":
                return 10;
            // Any other string, including "car", returns 0, which every lookup treats as the car
            // icon.
            default:
                return 0;
        }
    }

    /**
     * Walks the stored device list rather than the map, so an expiry key that matches no stored
     * device is left out of the result. A device ID that appears twice in the stored list is added
     * twice.
     */
    private ArrayList<Integer> getSubscriptionExpiredVehicleIds(HashMap<String, Long> vehicleDetails) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (DevicesResponse item : RealmManager.getInstance().getDeviceArrayList()) {
            // Keys are compared against the decimal string form of the ID: ID 42 matches the key
            // "42" but not "042".
            if (vehicleDetails.containsKey(String.valueOf(item.getId())))
                arrayList.add(item.getId());
        }
        // The result can be empty, either when the map has no matching keys or when no devices are
        // stored.
        return arrayList;
    }
}
