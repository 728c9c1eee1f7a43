/*
 * Reads device records from the default Realm and turns them into DevicesResponse lists or into
 * timestamps that depend on each device's state. Each public method opens its own Realm instance
 * in try-with-resources and closes it before returning, so every record is converted to a
 * DevicesResponse or a plain long while the instance is still open. Ignition strings in
 * "yyyy-MM-dd HH:mm:ss" form are read as UTC by getLastIgnitionTimeUnix, which both timestamp
 * methods share. Callers reach the class through the lazily created instance from getInstance.
 */
package app.vnp.managers;

import android.util.Log;

import app.vnp.helper.CommonMethods;
import app.vnp.models2.DevicesResponse;
import app.vnp.realmModels.DevicesRealm;
import app.vnp.realmModels.PositionRealm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class  DeviceRealmManager {
    private static  DeviceRealmManager sRealmManager;
    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static DeviceRealmManager getInstance() {
        if (sRealmManager == null) {
            synchronized (RealmManager.class) {
                sRealmManager = new DeviceRealmManager();
            }
        }
        return sRealmManager;
    }

    private DeviceRealmManager() {}

    /**
     * Returns every device whose isExpired is false, ordered by fieldName in sortOrder, or an
     * empty list when none match.
     */
    public ArrayList<DevicesResponse> getAllDevices(String fieldName, Sort sortOrder, ArrayList<String> extraFieldNames, ArrayList<String> extraFieldValues) {
        ArrayList<DevicesResponse> list = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            // fieldName must name a sortable DevicesRealm field, or Realm rejects the sort.
            RealmResults<DevicesRealm> sortedDevices = realm.where(DevicesRealm.class).equalTo("isExpired", false).findAll()
                    .sort(fieldName, sortOrder);
            // Add all sorted devices to the list
            for (DevicesRealm device : sortedDevices) {
                DevicesResponse deviceResponse = new DevicesResponse(device);
                list.add(deviceResponse);
            }
        }

        Log.d("TAG", "getAllDevices: "+list.size());
        return list;
    }

    /**
     * Maps the requested status to a stored deviceState and returns the non-expired devices in
     * that state, so status 3 yields devices with deviceState 7.
     */
    public ArrayList<DevicesResponse> getAllDevicesByState(int status){
        ArrayList<DevicesResponse> list = new ArrayList<>();
        try(Realm realm = Realm.getDefaultInstance()){
            // Status 4 and any unlisted status keep this default, so they select devices whose
            // deviceState is 0.
            int strStatus = 0;
            switch (status){
                case 2:
                    strStatus = 11;
                    break;
                case 3:
                    strStatus = 7;
                    break;
                case 4:
                    break;
                case 6:
                    strStatus = 5;
                    break;
            }
            RealmResults<DevicesRealm> result = realm.where(DevicesRealm.class).equalTo("deviceState", strStatus).and().equalTo("isExpired", false).findAll();
            for (DevicesRealm dev : result) {
                DevicesResponse deviceResponse = new DevicesResponse(dev);
                list.add(deviceResponse);
            }
        }
        return list;
    }

    /**
     * Returns a timestamp chosen by deviceState, or 0 when the device is missing or the needed
     * field is absent or empty.
     */
    public long getLastIgnitionTime(int deviceId){
        try (Realm realm = Realm.getDefaultInstance()){
            DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", deviceId).findFirst();
            if(devicesRealm != null && devicesRealm.isValid()){
                if(devicesRealm.getDeviceState() == 5){
                    // No sort is applied, so when a device has several positions, the one returned
                    // is whichever Realm finds first.
                    PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", deviceId).findFirst();
                    if(positionRealm != null && positionRealm.isValid()){
                        return positionRealm.getLastIdleTime();
                    }else{
                        return 0;
                    }
                }else if(devicesRealm.getDeviceState() == 0){
                    // lastUpdate uses a different pattern, with milliseconds and a zone offset,
                    // from the ignition fields.
                    return CommonMethods.getUnix(devicesRealm.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                } else if (devicesRealm.getDeviceState() == 7) {
                    if(devicesRealm.getLastIgnitionOffTime() == null || devicesRealm.getLastIgnitionOffTime().isEmpty()){
                        return 0;
                    }else{
                        return getLastIgnitionTimeUnix(devicesRealm.getLastIgnitionOffTime());
                    }
                }else {
                    if(devicesRealm.getLastIgnitionTime() == null || devicesRealm.getLastIgnitionTime().isEmpty()){
                        return 0;
                    }else{
                        return getLastIgnitionTimeUnix(devicesRealm.getLastIgnitionTime());
                    }
                }
            }else{
                return 0;
            }
        }
    }

    /**
     * Unlike getLastIgnitionTime, an empty ignition string gives the current time instead of 0,
     * and 0 is returned only for a missing device. For example, a device in state 3 gets
     * System.currentTimeMillis().
     */
    public long getDeviceIgnitionTimeForPath(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            DevicesRealm device = realm.where(DevicesRealm.class)
                    .equalTo("id", deviceId)
                    .findFirst();

            if (device == null || !device.isValid()) {
                return 0;
            }

            if (device.getDeviceState() == 7) {
                return device.getLastIgnitionOffTime() == null || device.getLastIgnitionOffTime().isEmpty()
                        ? System.currentTimeMillis()
                        : getLastIgnitionTimeUnix(device.getLastIgnitionOffTime());
            } else if (device.getDeviceState() != 11 && device.getDeviceState() != 5) {
                return System.currentTimeMillis();
            } else {
                return device.getLastIgnitionTime() == null || device.getLastIgnitionTime().isEmpty()
                        ? System.currentTimeMillis()
                        : getLastIgnitionTimeUnix(device.getLastIgnitionTime());
            }
        }
    }

    /**
     * Returns epoch milliseconds, or 0 when parsing throws. parse(String) reads from the start of
     * the text and ignores anything left after the seconds.
     */
    private long getLastIgnitionTimeUnix(String time){
        long unix = 0;
        try {
            // A new formatter on each call keeps the non-thread-safe SimpleDateFormat from being
            // shared between threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(time);
            unix = date.getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return unix;
    }


}
