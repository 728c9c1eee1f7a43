package app.vnp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.content.res.AppCompatResources;

import app.vnp.managers.SessionManager;
import app.vnp.map.GetMarkerIcon2;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.TrackerData;

/**
 * Marker bitmaps for TrackerData, the old screens' counterpart of map/GetMarkerIcon2 (which keys
 * on DataX). Every type and state bitmap is built once from the session's icon size and online
 * colour; lookups are then array reads, so the same Bitmap is shared by every marker of a type and
 * state and must not be recycled or drawn on.
 */
public class GetMarkerIcon {
    // States: the column of each type row
    private static final int ON = 0, OFF = 1, INACTIVE = 2, IDLE = 3;
    // Vehicle types 0-11 as TrackerData numbers them; 9 is never given and falls back to the car.
    private static final int[] NORMAL = {R.drawable.ic_car, R.drawable.ic_truck_new, R.drawable.ic_bike,
            R.drawable.ic_marker, R.drawable.ic_school_bus, R.drawable.ic_train, R.drawable.ic_erickshaw,
            R.drawable.ic_ambulance, R.drawable.ic_tanker, R.drawable.ic_car, R.drawable.ic_tractor, R.drawable.ic_crane};
    private static final int[] SMALL = {R.drawable.ic_car_small, R.drawable.ic_truck_new_small, R.drawable.ic_bike_small,
            R.drawable.ic_marker_small, R.drawable.ic_school_bus_small, R.drawable.ic_train_small, R.drawable.ic_erickshaw_small,
            R.drawable.ic_ambulance_small, R.drawable.ic_tanker_small, R.drawable.ic_car_small, R.drawable.ic_tractor_small, R.drawable.ic_crane_small};
    private static final int[] LARGE = {R.drawable.ic_car_large, R.drawable.ic_truck_new_large, R.drawable.ic_bike_large,
            R.drawable.ic_marker_large, R.drawable.ic_school_bus_large, R.drawable.ic_train_large, R.drawable.ic_erickshaw_large,
            R.drawable.ic_ambulance_large, R.drawable.ic_tanker_large, R.drawable.ic_car_large, R.drawable.ic_tractor_large, R.drawable.ic_crane_large};

    private final Context mContext;
    private final SessionManager mSessionManager;
    private final Bitmap[][] bitmaps = new Bitmap[12][4];
    private Bitmap watchBitmap;

    public GetMarkerIcon(Context context) {
        mContext = context;
        mSessionManager = SessionManager.getInstance(mContext);
        readyMarkerBitmaps();
    }

    /**
     * Icon size: 0 = small, 2 = large, anything else = normal. Each type's base colour (#FF0F9595
     * for the personal marker, #FF0FAF84 for the others) is swapped for the state colour; the car's
     * off, inactive and idle icons also turn white to black. A stored online colour of 0 keeps the
     * base colour for the on state.
     */
    private void readyMarkerBitmaps() {
        int iconType = mSessionManager.getVehicleIconType();
        int[] drawables = iconType == 0 ? SMALL : iconType == 2 ? LARGE : NORMAL;
        int onlineColor = mSessionManager.getOnlineVehicleColorCode();
        int white = Color.parseColor("#FFFFFFFF"), black = Color.parseColor("#FF000000");
        for (int type = 0; type < drawables.length; type++) {
            Bitmap base = CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, drawables[type]));
            int baseColor = Color.parseColor(type == 3 ? "#FF0F9595" : "#FF0FAF84");
            bitmaps[type][ON] = CommonMethods.replaceColor(base, baseColor, onlineColor == 0 ? baseColor : onlineColor);
            bitmaps[type][OFF] = CommonMethods.replaceColor(base, baseColor, Color.parseColor("#FFF93537"));
            bitmaps[type][INACTIVE] = CommonMethods.replaceColor(base, baseColor, Color.parseColor("#FFA9A9A9"));
            bitmaps[type][IDLE] = CommonMethods.replaceColor(base, baseColor, Color.parseColor("#FFC9AC00"));
            if (type == 0) {
                for (int state = OFF; state <= IDLE; state++)
                    bitmaps[type][state] = CommonMethods.replaceColor(bitmaps[type][state], white, black);
            }
        }
        int watch = iconType == 0 ? R.drawable.ic_watch_small : iconType == 2 ? R.drawable.ic_watch_large : R.drawable.ic_watch;
        // The watch bitmap is never recoloured, so it looks the same in every state.
        watchBitmap = CommonMethods.convertDrawableToBitmap(AppCompatResources.getDrawable(mContext, watch));
    }

    /**
     * A label is drawn only when the caller asks for it and the session setting allows it.
     */
    public Bitmap getMarkerIcon(TrackerData item, boolean isMapPopupMenuShouldMessageLayout) {
        Bitmap icon;
        if (item.getProtocol() != null && item.getProtocol().equals("watch"))
            icon = watchBitmap;
        else
            icon = getBitmap(item.getDeviceState(), item.getVehicleType());
        if (isMapPopupMenuShouldMessageLayout && mSessionManager.isMarkerLabelVisible())
            return app.vnp.helper.CommonMethods.getMarkerIconWithLabel(mContext, icon, item);
        return icon;
    }

    /**
     * The list icon of a device, by its state and category; no watch icon here.
     */
    public Bitmap getMarkerIconForListNew(DevicesResponse device) {
        int vehicleType = device.getCategory() != null ? GetMarkerIcon2.getVehicleType(device.getCategory()) : 0;
        return getBitmap(device.getDeviceState(), vehicleType);
    }

    /**
     * State (the device's filter status): 5 = idle, 7 = off, 11 = on, anything else = inactive.
     */
    private Bitmap getBitmap(int deviceState, int vehicleType) {
        int type = vehicleType >= 0 && vehicleType < bitmaps.length ? vehicleType : 0;
        switch (deviceState) {
            case 11:
                return bitmaps[type][ON];
            case 5:
                return bitmaps[type][IDLE];
            case 7:
                return bitmaps[type][OFF];
            default:
                return bitmaps[type][INACTIVE];
        }
    }
}
