/*
 * Stores and queries the app's local vehicle-tracking data in Realm's default database: devices,
 * their latest positions, geofences, followers, chat, fuel logs, load/unload records, parking
 * mode, POIs, payment rates and per-user state counts. Nearly every method opens a default Realm
 * instance in try-with-resources, runs a query or a transaction, and hands back detached copies or
 * plain pojos built while that instance is still open. The sync paths (saveDevices, savePositions,
 * updateCombinedTrackerData, updateSingleTrackerData) write DevicesRealm and PositionRealm rows
 * together and then post a SocketToTracker event carrying the touched device ids. Vehicle-state
 * filters and counts classify a device by how long ago it last reported (under 10 minutes, 10
 * minutes to 24 hours, 24 hours or more), combined with the ignition flag in its position's
 * attributes JSON.
 */
package app.vnp.managers;

import android.location.Location;
import android.util.Log;

import app.vnp.MyConstants;
import app.vnp.eventBus.FollowerExitEvent;
import app.vnp.eventBus.MessageEvent;
import app.vnp.eventBus.SocketToTracker;
import app.vnp.eventBus.UpdateBottomSheetEvent;
import app.vnp.eventBus.UpdateParkingModeEvent;
import app.vnp.eventBus.VehicleInfoUpdateEvent;
import app.vnp.eventBus.VehicleListUpdateEvent;
import app.vnp.helper.CommonMethods;
import app.vnp.helper.MarkerSavedDelegate;
import app.vnp.interfaces.AsyncDeligate;
import app.vnp.interfaces.DeviceTaskDelegate;
import app.vnp.interfaces.DevicesUpdatedDelegate;
import app.vnp.interfaces.RealmDataUpdatedDelegate;
import app.vnp.interfaces.VehicleListAddressDelegate;
import app.vnp.map.DataX;
import app.vnp.models2.ChatPojo;
import app.vnp.models2.CombinedDataResponsePojo;
import app.vnp.models2.CombinedSingleDataPojo;
import app.vnp.models2.DevicesNumberResponse;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.DistanceReportPojo;
import app.vnp.models2.ExpiryVehicles;
import app.vnp.models2.FollowersPojo;
import app.vnp.models2.FuelDetailsResponsePojo;
import app.vnp.models2.FuelPojo;
import app.vnp.models2.GeofenceRealmPojo;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.LastIgnitionTimePojo;
import app.vnp.models2.LoadUnloadRequestPojo;
import app.vnp.models2.MarkerImagePojo;
import app.vnp.models2.POIModel;
import app.vnp.models2.ParkingModeResponsePojo;
import app.vnp.models2.ParkingModeSchedulerPojo;
import app.vnp.models2.PositionAttributes;
import app.vnp.models2.PositionResponse;
import app.vnp.models2.SubuserDetails;
import app.vnp.models2.TrackerData;
import app.vnp.models2.UserPaymentData;
import app.vnp.models2.VehicleInfoUpdateResponsePojo;
import app.vnp.realmModels.DeviceNumbersRealm;
import app.vnp.realmModels.DeviceStateCount;
import app.vnp.realmModels.DevicesRealm;
import app.vnp.realmModels.DistanceReportRealmModel;
import app.vnp.realmModels.FollowerRealm;
import app.vnp.realmModels.FuelRealm;
import app.vnp.realmModels.GeofenceRealm;
import app.vnp.realmModels.LoadUnloadRealmModel;
import app.vnp.realmModels.MarkerImageRealmModel;
import app.vnp.realmModels.MessagesRealm;
import app.vnp.realmModels.ParkingModeRealm;
import app.vnp.realmModels.ParkingModeSchedulerRealm;
import app.vnp.realmModels.PoiMarkersRealmModel;
import app.vnp.realmModels.PositionRealm;
import app.vnp.realmModels.SubuserRealm;
import app.vnp.realmModels.UserPaymentRealmModel;
import app.vnp.realmModels.VehicleExtraInfoRealmModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade over the default Realm. It keeps no per-instance data, so any state it reads or
 * writes lives in the database, in EventBus events, or in the SessionManager passed to
 * updateCombinedTrackerData.
 */
public class RealmManager {

    /**
     * Lazily created holder for the shared instance returned by getInstance.
     */
    private static RealmManager sRealmManager;

    /**
     * Creates the instance on the first call, inside a lock on the class, and returns the stored
     * one after that. Because RealmManager has no instance fields, every instance behaves the
     * same.
     */
    public static RealmManager getInstance() {
        if (sRealmManager == null) {
            synchronized (RealmManager.class) {
                sRealmManager = new RealmManager();
            }
        }
        return sRealmManager;
    }

    /**
     * Private so that callers go through getInstance.
     */
    private RealmManager() {
    }

    //saving devices details in devices table
    public void saveDevices(List<DevicesResponse> trackers, int updateType, boolean isInitialize, DevicesUpdatedDelegate delegate) {
        // Writes a batch of devices in one synchronous transaction. With isInitialize the whole
        // DevicesRealm table is wiped first and the subscription-expiry filter is not applied.
        // Otherwise devices whose subscription date has passed are skipped. Each written device
        // keeps its previously stored lastIgnitionTime, gets a DeviceNumbersRealm row if it has
        // none, and has its position's speed and idle time zeroed when the stored ignition flag is
        // off. After the commit, updateType 4 posts SocketToTracker with the written ids. The
        // delegate is called for every updateType, but only if the transaction did not throw.
        final ArrayList lisOfIds = new ArrayList();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (isInitialize) {
                        realm.where(DevicesRealm.class)
                                .findAll()
                                .deleteAllFromRealm();
                    }
                    if (trackers != null) {


                        // Map from device id as a string to expiry millis, covering only
                        // subscriptions already in the past. It is read once per call, through a
                        // separate Realm instance on this thread.
                        HashMap<String, Long> expiredVehiclesList = getVehicleSubscriptionExpiryDetails();

                        for (int index = 0; index < trackers.size(); index++) {
                            // Example: tracker id 42 with a map key "42" is skipped on an update
                            // call but still written when isInitialize is true. The map keys are
                            // strings, which is why the id goes through Integer.toString.
                            if (!isInitialize && expiredVehiclesList.containsKey(Integer.toString(trackers.get(index).getId()))) {
                                continue;
                            }
                            // Stays "" for a device without a stored non-expired row. That covers
                            // new devices and every device after an initialize wipe.
                            String lastIgnitionTime = "";
                            DevicesRealm deviceRealm = realm.where(DevicesRealm.class)
                                    .equalTo("id", trackers.get(index).getId())
                                    .equalTo("isExpired", false)
                                    .findFirst();
                            if (deviceRealm != null && deviceRealm.isValid()) {
                                lastIgnitionTime = deviceRealm.getLastIgnitionTime();
                            }
                            // The new object is built only from the response. The stored
                            // lastIgnitionTime is copied onto it before insertOrUpdate so that
                            // refreshing a device does not erase the ignition time tracked by
                            // savePositions.
                            DevicesRealm realm1 = new DevicesRealm(trackers.get(index));
                            realm1.setLastIgnitionTime(lastIgnitionTime);
                            // Only devices actually written are collected. Expired ones skipped
                            // above are left out of the posted event.
                            lisOfIds.add(trackers.get(index).getId());
                            realm.insertOrUpdate(realm1);
                            // each device gets its (empty) numbers row, which the configuration screen reads and updates
                            if (realm.where(DeviceNumbersRealm.class).equalTo("deviceId", realm1.getId()).findFirst() == null)
                                realm.insertOrUpdate(new DeviceNumbersRealm(realm1.getId(), "", "", "0", "", "0", "0"));
                            //if the ignition is off, the speed and last idle time are reset to 0
                            PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", trackers.get(index).getId()).findFirst();
                            // Positions whose protocol is "watch" are left untouched by this
                            // reset. optBoolean returns false when "ignition" is absent, so a
                            // position without that key is treated as ignition off. Example:
                            // stored attributes {"ignition":false} with speed 12 are written back
                            // with speed 0 and lastIdleTime 0.
                            if (positionRealm != null && positionRealm.isValid() && !positionRealm.getProtocol().equalsIgnoreCase("watch")) {
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(positionRealm.getAttributes());
                                    if (!jsonObject.optBoolean("ignition")) {
                                        if (positionRealm.getSpeed() != 0) {
                                            positionRealm.setSpeed(0);
                                        }
                                        if (positionRealm.getLastIdleTime() != 0) {
                                            positionRealm.setLastIdleTime(0);
                                        }
                                        // The setters above already change the managed row inside
                                        // the transaction. The upsert writes it back explicitly in
                                        // its changed state.
                                        realm.insertOrUpdate(positionRealm);
                                    }
                                } catch (JSONException e) {
                                    // Unparseable attributes only skip the reset for this device.
                                    // The loop goes on with the next tracker.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }


        // Runs after the Realm instance is closed and the transaction has committed, so
        // subscribers reading the database see the new rows.
        if (updateType == 4)
            EventBus.getDefault().post(new SocketToTracker(lisOfIds, updateType, false));
        if (delegate != null) {
            delegate.devicesUpdated();
        }
    }


    //saving device position in position table
    public void savePositions(List<PositionResponse> trackerDetails, int updateType) {
        // Merges a batch of position updates in one synchronous transaction, skipping devices
        // whose subscription has expired. For each update it compares the stored ignition flag
        // with the incoming one and stamps DevicesRealm.lastIgnitionTime with the current time on
        // any change. It then creates or updates the device's PositionRealm, forces speed to 0
        // when ignition is off, and recomputes lastIdleTime. After the commit it posts
        // SocketToTracker with the written ids and updateType. The event is posted even when the
        // list is null or empty; the id list is then empty.
        final ArrayList lisOfIds = new ArrayList();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (trackerDetails != null) {
                        // Read once per call. Device ids are matched as strings against this map.
                        HashMap<String, Long> expiredVehicleArray = getVehicleSubscriptionExpiryDetails();
                        for (int index = 0; index < trackerDetails.size(); index++) {
                            if (expiredVehicleArray.containsKey(Integer.toString(trackerDetails.get(index).getDeviceId()))) {
                                continue;
                            }
                            //updating the last ignition time whenever the ignition state changes
                            PositionRealm realm1 = realm.where(PositionRealm.class).equalTo("deviceId", trackerDetails.get(index).getDeviceId()).findFirst();
                            // An ignition change can only be detected against a previous position.
                            // A device's first position does not stamp lastIgnitionTime.
                            if (realm1 != null && realm1.isValid()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(realm1.getAttributes());
                                    // Example: stored ignition true and incoming false stamps the
                                    // device with the current time, formatted as yyyy-MM-dd
                                    // HH:mm:ss. Stored false and incoming true stamps it the same
                                    // way in the else branch. Equal states leave the stored time
                                    // alone.
                                    if (jsonObject.optBoolean("ignition")) {
                                        if (!trackerDetails.get(index).getAttributes().isIgnition()) {
                                            //ignition has gone from on to off so saving the time now to the table
                                            String currentTime = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", true);
                                            DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", trackerDetails.get(index).getDeviceId())
                                                    .equalTo("isExpired", false)
                                                    .findFirst();
                                            // Only a non-expired device row receives the
                                            // timestamp. An expired or missing row is ignored
                                            // without error.
                                            if (devicesRealm != null && devicesRealm.isValid()) {
                                                devicesRealm.setLastIgnitionTime(currentTime);
                                                realm.insertOrUpdate(devicesRealm);
                                            }

                                        }
                                    } else {
                                        if (trackerDetails.get(index).getAttributes().isIgnition()) {
                                            //ignition was off and now it's on
                                            String currentTime = CommonMethods.convertDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", true);
                                            DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", trackerDetails.get(index).getDeviceId())
                                                    .equalTo("isExpired", false)
                                                    .findFirst();
                                            if (devicesRealm != null && devicesRealm.isValid()) {
                                                devicesRealm.setLastIgnitionTime(currentTime);
                                                realm.insertOrUpdate(devicesRealm);
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure here skips only the ignition-time stamp. The
                                    // position update below still runs for this device.
                                    e.printStackTrace();
                                }
                            }


                            // Captures the idle start stored before this update, or 0 when the
                            // device has no position yet. It drives the idle rules below.
                            long lastIdleTime = 0;
                            if (realm1 != null && realm1.isValid()) {
                                lastIdleTime = realm1.getLastIdleTime();
                            }
                            PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", trackerDetails.get(index).getDeviceId()).findFirst();
                            if (positionRealm == null || !positionRealm.isValid()) {
                                //position not present, need to save it for the first time
                                positionRealm = new PositionRealm(trackerDetails.get(index));
                            } else {
                                //position is present, update the corresponding details
                                PositionResponse positionResponse = trackerDetails.get(index);


                                // Attributes are stored as a JSON string. Other methods parse that
                                // string with JSONObject to read "ignition", "totalDistance" and
                                // similar keys.
                                Gson gson = new Gson();
                                PositionRealm realm2 = positionRealm;
                                // The position id is replaced by the latest one, while the row is
                                // still found by deviceId.
                                realm2.setId(positionResponse.getId());
                                realm2.setAttributes(gson.toJson(positionResponse.getAttributes()));
                                realm2.setType(positionResponse.getType());
                                realm2.setProtocol(positionResponse.getProtocol());
                                realm2.setServerTime(positionResponse.getServerTime());
                                realm2.setDeviceTime(positionResponse.getDeviceTime());
                                realm2.setFixTime(positionResponse.getFixTime());
                                realm2.setOutdated(positionResponse.isOutdated());
                                realm2.setIsValid(positionResponse.isValid());
                                realm2.setLatitude(positionResponse.getLatitude());
                                realm2.setLongitude(positionResponse.getLongitude());
                                realm2.setAltitude(positionResponse.getAltitude());
                                realm2.setSpeed(positionResponse.getSpeed());
                                realm2.setCourse(positionResponse.getCourse());
                                // A null address in the update keeps the stored one. That way an
                                // address written by updateTrackerAddress survives position
                                // updates that carry none.
                                if (positionResponse.getAddress() != null)
                                    realm2.setAddress(positionResponse.getAddress());
                                realm2.setAccuracy(positionResponse.getAccuracy());
                            }
                            //if ignition is off speed will be zero for the particular device
                            if (!trackerDetails.get(index).getAttributes().isIgnition()) {
                                // Applies to both new and existing rows, whatever speed the device
                                // reported.
                                positionRealm.setSpeed(0);
                            }
                            //setting lastidle time also
                            if (lastIdleTime != 0) {
                                //checking the ignition status now
                                if (trackerDetails.get(index).getAttributes().isIgnition()) {
                                    //ignition is now on, so setting the last idle time if the speed is 0 in the vehicle
                                    if (trackerDetails.get(index).getSpeed() == 0.0) {
                                        // Example trace: with a stored idle start T, ignition on
                                        // and speed 0 keeps T, ignition on and speed 15 resets it
                                        // to 0, and ignition off resets it to 0.
                                        positionRealm.setLastIdleTime(lastIdleTime);
                                    } else {
                                        positionRealm.setLastIdleTime(0);
                                    }
                                } else {
                                    //ignition is now off we need to set the idle time as 0
                                    positionRealm.setLastIdleTime(0);
                                }
                            } else {
                                //no idle time recorded yet
                                if (trackerDetails.get(index).getAttributes().isIgnition()) {
                                    //ignition is on
                                    if (trackerDetails.get(index).getSpeed() == 0.0) {
                                        //idle time is taken from the device's last update
                                        DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", trackerDetails.get(index).getDeviceId())
                                                .equalTo("isExpired", false)
                                                .findFirst();
                                        if (devicesRealm != null && devicesRealm.isValid()) {
                                            // The idle start comes from the device row's
                                            // lastUpdate as stored from the last device sync,
                                            // converted by convertTrackerTimeToUnix. This method
                                            // does not change that field. When no non-expired
                                            // device row exists, the idle time is left as it was.
                                            positionRealm.setLastIdleTime(app.vnp.CommonMethods.convertTrackerTimeToUnix(devicesRealm.getLastUpdate()));
                                        }
                                    } else {
                                        // Moving with ignition on is not idle. With ignition off
                                        // and no stored idle start, nothing is set, and the row
                                        // keeps its existing value.
                                        positionRealm.setLastIdleTime(0);
                                    }
                                }
                            }

                            // Writes either the new row or the updated managed one.
                            realm.insertOrUpdate(positionRealm);

                            // Ids are appended in input order, once per written update. A device
                            // appearing twice in the batch is listed twice.
                            lisOfIds.add(trackerDetails.get(index).getDeviceId());
                        }
                    }
                }
            });
        }


        // Posted after the instance closes, with the third argument true, unlike the updateType-4
        // event in saveDevices.
        EventBus.getDefault().post(new SocketToTracker(lisOfIds, updateType, true));

    }


    /**
     * Renames a device in an asynchronous transaction on Realm's background thread. The delegate
     * receives true after the commit, or false if the transaction throws. Both callbacks arrive on
     * the calling thread, which must be a Looper thread for Realm's async transactions.
     */
    public void changeDeviceName(final int deviceId, final String deviceName, final MarkerSavedDelegate delegate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DevicesRealm devicesRealm = realm.where(DevicesRealm.class)
                            .equalTo("id", deviceId)
                            .findFirst();
                    devicesRealm.setName(deviceName);

                    realm.insertOrUpdate(devicesRealm);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    delegate.onMarkerSaved(true);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    delegate.onMarkerSaved(false);

                }
            });
        }
    }

    /**
     * Returns true when the new position lies more than 100 metres from the old coordinates,
     * measured by Location.distanceTo. Example: moving 0.001 degrees of latitude is about 111
     * metres, so it returns true; 0.0005 degrees, about 56 metres, returns false.
     */
    private boolean shouldResetAddress(double oldLatitude, double oldLongitude, PositionResponse newPosition) {
        boolean shouldReset = false;
        Location oldLocation = new Location("gps");
        Location newLocation = new Location("gps");


        oldLocation.setLatitude(oldLatitude);
        oldLocation.setLongitude(oldLongitude);

        newLocation.setLatitude(newPosition.getLatitude());
        newLocation.setLongitude(newPosition.getLongitude());
        if (oldLocation.distanceTo(newLocation) > 100) {
            shouldReset = true;
        }
        return shouldReset;
    }

    /**
     * Deletes every object of every model in the default Realm asynchronously. The method returns
     * before the deletion happens, and both callbacks only write a debug log.
     */
    public void deleteAllRealm() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.deleteAll();
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Log.d("aaaaaaaaa", "aaaaaaaaaaaa");
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    Log.d("aaaaaaaaa", "aaaaaaaaaaaa");

                }
            });
        }
    }

    /*
     *
     *
     *
     * SubUsers List Start
     *
     *
     * */

    public void saveSubUsers(final ArrayList<SubuserDetails> subuserDetailsArrayList) {
        // Upserts each non-null sub-user in one synchronous transaction. Sub-users stored earlier
        // but missing from this list are kept, because nothing is deleted here.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (int i = 0; i < subuserDetailsArrayList.size(); i++) {
                        if (subuserDetailsArrayList.get(i) != null) {
                            SubuserRealm realm1 = new SubuserRealm(subuserDetailsArrayList.get(i));
                            realm.insertOrUpdate(realm1);
                        }
                    }
                }
            });
        }
    }

    /*
     *
     *
     *
     * SubUsers List End
     *
     *
     * */

    /*
     *
     *
     *
     * Geofence List Start
     *
     *
     * */

    public void saveUserGeofenceList(final List<GeofenceResponse> geofenceResponseArrayList) {
        // Replaces the whole geofence table. It deletes every row and inserts the new list inside
        // one transaction, so an empty list leaves no geofences and readers never see a
        // half-replaced table.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction((Realm.Transaction) realm1 -> {
                RealmResults<GeofenceRealm> geofenceRealmList = realm1.where(GeofenceRealm.class).findAll();
                geofenceRealmList.deleteAllFromRealm();
                for (int index = 0; index < geofenceResponseArrayList.size(); index++) {

                    GeofenceRealm geofenceRealm = new GeofenceRealm(geofenceResponseArrayList.get(index));
                    realm1.insertOrUpdate(geofenceRealm);
                }
            });
        }
    }

    /**
     * Returns live, auto-updating RealmResults. These are confined to the calling thread and
     * change as the geofence table changes.
     */
    public RealmResults<GeofenceRealm> getGeofenceList() {
        // The instance is left open: the live results that the lists hold are read after this returns.
        Realm realm = Realm.getDefaultInstance();
        return realm.where(GeofenceRealm.class)
                .findAll();
    }

    /**
     * Deletes one geofence by id in a synchronous transaction on the calling thread.
     */
    public void deleteGeofenceRow(final int geofneceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction((Realm.Transaction) realm1 -> {
                GeofenceRealm userResponseWidgets = realm1.where(GeofenceRealm.class).
                        equalTo("id", geofneceId).findFirst();
                userResponseWidgets.deleteFromRealm();
            });
        }
    }

    /*
     *
     *
     *
     * Geofence List End
     *
     *
     * */

    /*
     *
     *
     *
     * FOLLOWERS List Start
     *
     *
     * */

    public void addFollower(final FollowersPojo followersPojo) {
        // Adds a follower asynchronously only when no row with the same followerId exists, so
        // repeated calls do not create duplicates. The pojo is posted on EventBus after every
        // successful commit, including one that skipped a duplicate. Errors are silently ignored.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync((Realm.Transaction) realm1 -> {
                RealmResults<FollowerRealm> followersPojos = realm1.where(FollowerRealm.class)
                        .equalTo("followerId", followersPojo.getFollowerId())
                        .findAll();
                if (followersPojos.size() == 0) {
                    FollowerRealm followerRealm = new FollowerRealm(followersPojo);
                    realm1.insertOrUpdate(followerRealm);
                }

            }, (Realm.Transaction.OnSuccess) () -> {
                EventBus.getDefault().post(followersPojo);
            }, error -> {

            });
        }

    }

    /**
     * Renames the follower with the given followerId, if one exists. Like addFollower, it posts
     * the pojo after a successful commit whether or not a row matched.
     */
    public void updateFollower(final FollowersPojo followersPojo) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync((Realm.Transaction) realm1 -> {
                RealmResults<FollowerRealm> followersPojos = realm1.where(FollowerRealm.class)
                        .equalTo("followerId", followersPojo.getFollowerId())
                        .findAll();
                if (followersPojos.size() != 0) {
                    FollowerRealm followerRealm = realm1.where(FollowerRealm.class)
                            .equalTo("followerId", followersPojo.getFollowerId())
                            .findFirst();

                    followerRealm.setName(followersPojo.getName());
                    realm1.copyToRealmOrUpdate(followerRealm);
                }

            }, (Realm.Transaction.OnSuccess) () -> {
                EventBus.getDefault().post(followersPojo);
            }, error -> {

            });
        }

    }

    /**
     * Returns detached copies made with copyFromRealm, so the list stays usable after the instance
     * closes. An empty table yields a fresh empty ArrayList.
     */
    public List<FollowerRealm> getFollowersList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            if (realm.copyFromRealm(realm.where(FollowerRealm.class)
                    .findAll()).size() > 0) {
                return realm.copyFromRealm(realm.where(FollowerRealm.class)
                        .findAll());
            } else {
                return new ArrayList<>();
            }

        }

    }

    /**
     * Deletes the follower with the pojo's followerId, if any. After commit it posts a
     * FollowerExitEvent, even when no row matched. Errors only log.
     */
    public void deleteFollower(final FollowersPojo followersPojo) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync((Realm.Transaction) realm1 -> {
                FollowerRealm followerRealm = realm1.where(FollowerRealm.class)
                        .equalTo("followerId", followersPojo.getFollowerId())
                        .findFirst();
                if (followerRealm != null) {
                    followerRealm.deleteFromRealm();
                }

            }, (Realm.Transaction.OnSuccess) () -> {
                EventBus.getDefault().post(new FollowerExitEvent(100019));
            }, error -> {
                Log.d("aaaaaaaaaaa", "aaaaaaaaa");
            });
        }
    }

    /**
     * Removes every follower row in one synchronous transaction.
     */
    public void clearFollowersList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction((Realm.Transaction) realm1 -> {
                RealmResults<FollowerRealm> rows = realm1.where(FollowerRealm.class)
                        .findAll();

                rows.deleteAllFromRealm();
            });
        }
    }

    /*
     *
     *
     *
     * FOLLOWERS List End
     *
     *
     * */

    /*
     *
     *
     *
     * CHAT List Start
     *
     *
     * */

    public static void saveChat(final ChatPojo chatPojo, final String time) {
        // Static, unlike most methods here. It stores a message with the given time asynchronously
        // and posts MessageEvent after the commit. getChatMessages sorts on that time field.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync((Realm.Transaction) realm1 -> {
                MessagesRealm messagesRealm = new MessagesRealm(chatPojo, time);
                realm1.insertOrUpdate(messagesRealm);

            }, (Realm.Transaction.OnSuccess) () -> {
                EventBus.getDefault().post(new MessageEvent(100021));
            }, error -> {

            });
        }
    }

    /**
     * Returns every message as a ChatPojo, ascending by time. The pojos are built while the
     * instance is open, so the list can be used after it closes. The read runs inside a
     * synchronous transaction, which also makes it wait for other writers.
     */
    public static ArrayList<ChatPojo> getChatMessages() {
        ArrayList<ChatPojo> chatPojoArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction((Realm.Transaction) realm1 -> {
                RealmResults<MessagesRealm> messagesRealmRealmResults = realm1.where(MessagesRealm.class)
                        .findAll()
                        .sort("time");
                for (int index = 0; index < messagesRealmRealmResults.size(); index++) {
                    chatPojoArrayList.add(new ChatPojo(messagesRealmRealmResults.get(index)));
                }
            });
        }

        return chatPojoArrayList;

    }

    /**
     * Deletes all messages asynchronously. The call returns before the rows are gone.
     */
    public void clearMessagesList() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync((Realm.Transaction) realm1 -> {
                RealmResults<MessagesRealm> messagesRealmRealmResults = realm1.where(MessagesRealm.class)
                        .findAll();
                messagesRealmRealmResults.deleteAllFromRealm();
            });
        }
    }

    /*
     *
     *
     *
     * CHAT List End
     *
     *
     * */

    /*
     *
     *
     *
     * DEVICES List Start
     *
     *
     * */

    public RealmList<DevicesRealm> convertRealmResultsToRealmList(RealmResults<DevicesRealm> devicesRealmRealmResults) {
        // Copies managed results into an unmanaged RealmList. The elements stay managed objects of
        // the instance that produced the results, so they are usable only on that thread and while
        // that instance is open. This method's own instance is opened and closed only to run the
        // copy in a transaction.
        RealmList<DevicesRealm> devicesRealmsList = new RealmList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // subList(0, size) is the full result, so every element is copied in result
                    // order.
                    devicesRealmsList.addAll(devicesRealmRealmResults.subList(0, devicesRealmRealmResults.size()));
                }
            });
        }
        return devicesRealmsList;
    }

    /**
     * Looks up each id string among non-expired devices, skipping ids with no match. It sorts the
     * matches by positionId, newest first, and swaps them for detached copies so the list works
     * after the instance closes. A non-numeric id makes parseInt throw. Example: ids ["7","9"]
     * with positionIds 100 and 250 return device 9 first, then device 7.
     */
    public RealmList<DevicesRealm> getParticularDevicesList(ArrayList<String> deviceIdList) {
        RealmList<DevicesRealm> devicesRealmList = new RealmList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (int index = 0; index < deviceIdList.size(); index++) {
                        DevicesRealm devicesRealm = realm.where(DevicesRealm.class)
                                .equalTo("id", Integer.parseInt(deviceIdList.get(index)))
                                .equalTo("isExpired", false)
                                .findFirst();
                        if (devicesRealm != null && devicesRealm.isValid()) {
                            devicesRealmList.add(devicesRealm);
                        }
                    }

                }
            });
            Collections.sort(devicesRealmList, new Comparator<DevicesRealm>() {
                @Override
                public int compare(DevicesRealm o1, DevicesRealm o2) {
                    // o2 is compared with o1, which gives descending order.
                    return ((Long) (o2.getPositionId())).compareTo(o1.getPositionId());
                }
            });
            // copyFromRealm detaches the objects. Clearing and refilling keeps the same list
            // object that is returned.
            List<DevicesRealm> detachedDevices = realm.copyFromRealm(devicesRealmList);
            devicesRealmList.clear();
            devicesRealmList.addAll(detachedDevices);
        }
        return devicesRealmList;
    }


    public RealmList<DevicesRealm> getFilteredDevicesFromVehicleState(int vehicleState/*
     * 2 --> Active vehicles
     * 3 --> InActive vehicles
     * 4 --> Offline vehicles
     * 5 --> Deactivated vehicles
     * any other value --> All vehicles
     * */ ,
                                                                      ArrayList<String> branchUniqueIdList
            , ArrayList<String> deviceIdsForBranch, int sortType) {
        // Builds the source list, filters it by vehicle state, sorts it, and returns detached
        // copies. With an empty branchUniqueIdList the source is every non-expired device ordered
        // by positionId descending. Otherwise it is the devices named in deviceIdsForBranch. The
        // contents of branchUniqueIdList are never read, only whether it is empty.
        RealmList<DevicesRealm> devicesRealmList = new RealmList<>();
        RealmList<DevicesRealm> filteredList = new RealmList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            if (branchUniqueIdList.size() == 0) {
                devicesRealmList = convertRealmResultsToRealmList(realm.where(DevicesRealm.class)
                        .equalTo("isExpired", false)
                        .findAll().sort("positionId", Sort.DESCENDING));
            } else {
                devicesRealmList = getDevicesForBranch(realm, deviceIdsForBranch);
            }

            // Case 1 falls through to default, so 1 and any unknown state both keep the whole
            // source list.
            switch (vehicleState) {
                case 1:
                default:
                    //all vehicles
                    filteredList = devicesRealmList;
                    break;
                case 2:
                    filteredList = fetchActiveDevices(realm, devicesRealmList);
                    break;
                case 3:
                    filteredList = fetchInActiveDevices(realm, devicesRealmList);
                    break;
                case 4:
                    filteredList = fetchOfflineDevices(realm, devicesRealmList);
                    break;
                case 5:
                    filteredList = fetchDeactivatedDevices(realm, devicesRealmList);
                    break;

            }


            //sorting the data based on the sort type
            switch (sortType) {
                // Case 1 sorts by name, ignoring case, A to Z.
                case 1:
                    //sorting based on alphabetical order
                    Collections.sort(filteredList, new Comparator<DevicesRealm>() {
                        @Override
                        public int compare(DevicesRealm o1, DevicesRealm o2) {
                            return o1.getName().compareToIgnoreCase(o2.getName());
                        }
                    });
                    break;
                // Case 2 sorts lastUpdate strings in descending text order and puts devices
                // without lastUpdate last. Example: for a null and a non-null value the comparator
                // returns 1, moving the null after the other. Text order matches time order only
                // when every string has the same fixed-width format.
                case 2:
                    //sorting based on last updated
                    Collections.sort(filteredList, new Comparator<DevicesRealm>() {
                        @Override
                        public int compare(DevicesRealm o1, DevicesRealm o2) {
                            if (o1.getLastUpdate() == null)
                                return o2.getLastUpdate() == null ? 0 : 1;
                            else if (o2.getLastUpdate() == null)
                                return -1;
                            else
                                return o2.getLastUpdate().compareToIgnoreCase(o1.getLastUpdate());
                        }
                    });
                    break;
                // Case 3 and default both sort by positionId, highest first.
                case 3:
                    //sorting on most recent time
                    Collections.sort(filteredList, new Comparator<DevicesRealm>() {
                        @Override
                        public int compare(DevicesRealm o1, DevicesRealm o2) {
                            return Long.compare(o2.getPositionId(), o1.getPositionId());
                        }
                    });
                    break;
                default:
                    //sorting on most recent time
                    Collections.sort(filteredList, new Comparator<DevicesRealm>() {
                        @Override
                        public int compare(DevicesRealm o1, DevicesRealm o2) {
                            return Long.compare(o2.getPositionId(), o1.getPositionId());
                        }
                    });
                    break;

            }
            // Detaching here lets the caller use the list after the instance closes. The source
            // lists held managed objects of this instance.
            List<DevicesRealm> detachedDevices = realm.copyFromRealm(filteredList);
            filteredList.clear();
            filteredList.addAll(detachedDevices);


        }
        return filteredList;
    }

    /**
     * Keeps devices that have a position, reported less than 10 minutes ago, and have "ignition"
     * true in the position attributes. Devices without a position are never active. Example: a
     * report 4 minutes old with ignition true is kept; a report 11 minutes old is not.
     */
    private RealmList<DevicesRealm> fetchActiveDevices(Realm realm, RealmList<DevicesRealm> allVehicleList) {
        RealmList<DevicesRealm> activeVehicles = new RealmList<>();
        for (DevicesRealm device : allVehicleList) {
            if (device != null && device.isValid()) {
                PositionRealm currentPosition = realm.where(PositionRealm.class)
                        .equalTo("deviceId", device.getId())
                        .findFirst();
                long currentTime = System.currentTimeMillis();
                if (currentPosition != null && currentPosition.isValid()) {
                    // Age is taken from the device's lastUpdate in ISO form with milliseconds and
                    // zone. Without it, the position's fixTime is used, parsed with a 12-hour hh
                    // field and a literal '000+0000' suffix.
                    long lastUpdateTime = device.getLastUpdate() != null ? CommonMethods.getUnix(device.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : CommonMethods.getUnix(currentPosition.getFixTime(), "yyyy-MM-dd'T'hh:mm:ss.'000+0000'");
                    // The comparison is in milliseconds. Example: 599,999 ms passes and 600,000 ms
                    // fails.
                    if (currentTime - lastUpdateTime < TimeUnit.MINUTES.toMillis(10)) {
                        //less than ten minutes
                        //checking the ignition
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(currentPosition.getAttributes());
                            if (jsonObject.optBoolean("ignition")) {
                                //ignition is on so we need to add it to active vehicle array
                                activeVehicles.add(device);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return activeVehicles;
    }

    /**
     * Keeps devices that reported less than 10 minutes ago with ignition off. A device without a
     * position also counts as inactive when its own lastUpdate is under 10 minutes old, whatever
     * its ignition.
     */
    private RealmList<DevicesRealm> fetchInActiveDevices(Realm realm, RealmList<DevicesRealm> allVehicleList) {
        RealmList<DevicesRealm> inActiveVehicles = new RealmList<>();
        for (int index = 0; index < allVehicleList.size(); index++) {
            DevicesRealm device = allVehicleList.get(index);
            if (device != null && device.isValid()) {
                PositionRealm currentPosition = realm.where(PositionRealm.class)
                        .equalTo("deviceId", device.getId())
                        .findFirst();
                if (currentPosition != null && currentPosition.isValid()) {
                    long currentTime = System.currentTimeMillis();
                    long lastUpdateTime = device.getLastUpdate() != null ? CommonMethods.getUnix(device.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : CommonMethods.getUnix(currentPosition.getFixTime(), "yyyy-MM-dd'T'hh:mm:ss.'000+0000'");
                    // The age is truncated to whole seconds before comparing with 600. Example:
                    // 599,999 ms becomes 599 and passes, while 600,500 ms becomes 600 and fails.
                    if ((currentTime - lastUpdateTime) / 1000 < TimeUnit.MINUTES.toSeconds(10)) {
                        //less than 10 minutes
                        //checking ignition
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(currentPosition.getAttributes());
                            if (!jsonObject.optBoolean("ignition")) {
                                //ignition is off so need to add it to inactive vehicle list
                                inActiveVehicles.add(device);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (device.getLastUpdate() != null) {
                        long currentTime = System.currentTimeMillis();
                        long lastUpdateTime = device.getLastUpdate() != null ? CommonMethods.getUnix(device.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : 0;
                        if ((currentTime - lastUpdateTime) / 1000 < TimeUnit.MINUTES.toSeconds(10)) {
                            //less than 10 minutes - added to inactive vehicles
                            inActiveVehicles.add(device);
                        }
                    }
                }
            }
        }
        return inActiveVehicles;
    }

    /**
     * Keeps devices whose last report is 24 hours or more old. A device with neither a position
     * nor a lastUpdate also counts as offline.
     */
    private RealmList<DevicesRealm> fetchOfflineDevices(Realm realm, RealmList<DevicesRealm> allVehicleList) {
        RealmList<DevicesRealm> offLineVehicles = new RealmList<>();
        for (int index = 0; index < allVehicleList.size(); index++) {
            DevicesRealm device = allVehicleList.get(index);
            if (device != null && device.isValid()) {
                PositionRealm currentPosition = realm.where(PositionRealm.class)
                        .equalTo("deviceId", device.getId())
                        .findFirst();
                if (currentPosition != null && currentPosition.isValid()) {
                    long currentTime = System.currentTimeMillis();
                    long lastUpdateTime = device.getLastUpdate() != null ? CommonMethods.getUnix(device.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : CommonMethods.getUnix(currentPosition.getFixTime(), "yyyy-MM-dd'T'hh:mm:ss.'000+0000'");
                    // Example: exactly 86,400 s after the last report counts as offline, and
                    // 86,399 s does not.
                    if ((currentTime - lastUpdateTime) / 1000 >= TimeUnit.HOURS.toSeconds(24)) {
                        //greater than or equal to 24 hrs
                        offLineVehicles.add(device);
                    }
                } else {
                    long currentTime = System.currentTimeMillis();
                    if (device.getLastUpdate() != null) {
                        long lastUpdateTime = device.getLastUpdate() != null ? CommonMethods.getUnix(device.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : 0;
                        if ((currentTime - lastUpdateTime) / 1000 >= TimeUnit.HOURS.toSeconds(24)) {
                            //greater than or equal to 24 hrs
                            offLineVehicles.add(device);
                        }
                    } else {
                        //device last update is null
                        offLineVehicles.add(device);
                    }

                }
            }
        }
        return offLineVehicles;
    }

    /**
     * Keeps devices whose last report is at least 10 minutes and under 24 hours old. Together with
     * the three methods above it splits devices by age: under 10 minutes (active or inactive by
     * ignition), 10 minutes to 24 hours here, and 24 hours or more offline. A device without a
     * position or lastUpdate falls only into offline.
     */
    private RealmList<DevicesRealm> fetchDeactivatedDevices(Realm realm, RealmList<DevicesRealm> allVehicleList) {
        RealmList<DevicesRealm> deactivatedList = new RealmList<>();
        for (int index = 0; index < allVehicleList.size(); index++) {
            DevicesRealm device = allVehicleList.get(index);
            if (device != null && device.isValid()) {
                PositionRealm currentPosition = realm.where(PositionRealm.class)
                        .equalTo("deviceId", device.getId())
                        .findFirst();
                if (currentPosition != null && currentPosition.isValid()) {
                    long currentTime = System.currentTimeMillis();
                    long lastUpdateTime = device.getLastUpdate() != null ? CommonMethods.getUnix(device.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : CommonMethods.getUnix(currentPosition.getFixTime(), "yyyy-MM-dd'T'hh:mm:ss.'000+0000'");
                    // Example: 600 s is included and 86,400 s is not, so the boundaries meet those
                    // of the inactive and offline filters without overlap.
                    if ((currentTime - lastUpdateTime) / 1000 < TimeUnit.HOURS.toSeconds(24) && (currentTime - lastUpdateTime) / 1000 >= TimeUnit.MINUTES.toSeconds(10)) {
                        // Between 10 mins and 24 hrs
                        deactivatedList.add(device);
                    }
                } else {
                    long currentTime = System.currentTimeMillis();
                    if (device.getLastUpdate() != null) {
                        long lastUpdateTime = device.getLastUpdate() != null ? CommonMethods.getUnix(device.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : 0;
                        if ((currentTime - lastUpdateTime) / 1000 < TimeUnit.HOURS.toSeconds(24) && (currentTime - lastUpdateTime) / 1000 >= TimeUnit.MINUTES.toSeconds(10)) {
                            // Between 10 mins and 24 hrs
                            deactivatedList.add(device);
                        }
                    }
                }
            }
        }
        return deactivatedList;

    }


    /**
     * Resolves id strings to non-expired devices in input order, skipping ids with no match. The
     * elements are managed objects of the Realm passed in, so they are usable only while that
     * instance is open.
     */
    private RealmList<DevicesRealm> getDevicesForBranch(Realm realm, ArrayList<String> allDevices) {
        RealmList<DevicesRealm> branchFilteredList = new RealmList<>();


        for (int index = 0; index < allDevices.size(); index++) {
            DevicesRealm devicesRealm = realm.where(DevicesRealm.class)
                    .equalTo("id", Integer.parseInt(allDevices.get(index)))
                    .equalTo("isExpired", false)
                    .findFirst();
            if (devicesRealm != null && devicesRealm.isValid()) {
                branchFilteredList.add(devicesRealm);
            }
        }

        return branchFilteredList;
    }

/*
              *
              *
              *
              *
              * DEVICES List End
              *
              *
              *
              */


    /*
     *
     *
     * TRACKER DATA FROM TRACCAR
     *
     * */

    // fetching tracker data of all non expired devices having a position
    public ArrayList<TrackerData> getAllData() {
        // Builds TrackerData while the instance is open and skips devices with no position. The
        // order is Realm's result order for the device table, with no explicit sort.
        ArrayList<TrackerData> dataArrayList = new ArrayList<>();

        Log.d("THREAD", "getAllData: " + Thread.currentThread().getName());
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<DevicesRealm> deviceDetails = realm.where(DevicesRealm.class)
                    .equalTo("isExpired", false)
                    .findAll();
            for (int index = 0; index < deviceDetails.size(); index++) {
                PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", deviceDetails.get(index).getId()).findFirst();
                if (positionRealm == null || !positionRealm.isValid()) {
                    continue;
                }
                dataArrayList.add(new TrackerData(deviceDetails.get(index), positionRealm));
            }
        }
        return dataArrayList;
    }

    /**
     * Returns the device ids from getAllData as strings, in the same order. An empty result
     * returns an empty list.
     */
    public ArrayList<String> getTrackerArray() {
        ArrayList<TrackerData> trackerArray = getInstance().getAllData();
        ArrayList<String> uniqueIdArray = new ArrayList<>();
        if (trackerArray.size() == 0)
            return uniqueIdArray;
        for (int index = 0; index < trackerArray.size(); index++) {
            uniqueIdArray.add(String.valueOf(trackerArray.get(index).getDeviceid()));
        }
        return uniqueIdArray;
    }

    /**
     * Starts from getParticularDevicesList, which gives detached, non-expired devices newest
     * position first. Unlike getAllData, a device also needs a non-null lastUpdate to be included.
     */
    public ArrayList<TrackerData> getBranchFilteredData(ArrayList<String> deviceIdsForBranch) {
        ArrayList<TrackerData> dataArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmList<DevicesRealm> deviceDetails = getParticularDevicesList(deviceIdsForBranch);
            if (deviceDetails != null && deviceDetails.size() > 0) {
                for (int index = 0; index < deviceDetails.size(); index++) {
                    PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", deviceDetails.get(index).getId()).findFirst();
                    if (positionRealm != null && deviceDetails.get(index).getLastUpdate() != null && positionRealm.isValid()) {
                        dataArrayList.add(new TrackerData(deviceDetails.get(index), positionRealm));
                    }
                }
            }

        }
        return dataArrayList;
    }

    /**
     * Filters an in-memory TrackerData list by age and ignition, applying the alert-id filter only
     * when deviceAlertIdArray holds more than one id; a single-id list is ignored. The thresholds
     * differ from the fetch*Devices methods. Here offline means strictly more than one day, and
     * deactivated is strictly between 10 minutes and one day. Example: an age of exactly 600 s
     * falls in none of the state buckets.
     */
    public ArrayList<TrackerData> getFilteredDataFromVehicleState(ArrayList<TrackerData> trackerDataArrayList, int vehicleState, ArrayList<Integer> deviceAlertIdArray) {
        ArrayList<TrackerData> filteredArrayList = new ArrayList<>();
        switch (vehicleState) {
            case 2:
                //active vehicles
                for (int index = 0; index < trackerDataArrayList.size(); index++) {
                    // Age in whole seconds, from getTimeUnix compared with the current time.
                    // States 2 and 3 share this under-600-second rule and differ only in ignition.
                    if ((System.currentTimeMillis() - (trackerDataArrayList.get(index).getTimeUnix())) / 1000 < TimeUnit.MINUTES.toSeconds(10)) {
                        //should add the device if the ignition is on
                        if (trackerDataArrayList.get(index).isIgnition()) {
                            if (deviceAlertIdArray.size() > 1) {
                                if (deviceAlertIdArray.contains(trackerDataArrayList.get(index).getDeviceid()))
                                    filteredArrayList.add(trackerDataArrayList.get(index));
                            } else {
                                filteredArrayList.add(trackerDataArrayList.get(index));
                            }
                        }

                    }
                }
                return filteredArrayList;
            case 3:
                //inactive vehicles
                for (int index = 0; index < trackerDataArrayList.size(); index++) {
                    if ((System.currentTimeMillis() - (trackerDataArrayList.get(index).getTimeUnix())) / 1000 < TimeUnit.MINUTES.toSeconds(10)) {
                        //should add the device if the ignition is off
                        if (!trackerDataArrayList.get(index).isIgnition()) {
                            if (deviceAlertIdArray.size() > 1) {
                                if (deviceAlertIdArray.contains(trackerDataArrayList.get(index).getDeviceid()))
                                    filteredArrayList.add(trackerDataArrayList.get(index));
                            } else {
                                filteredArrayList.add(trackerDataArrayList.get(index));
                            }
                        }

                    }
                }
                return filteredArrayList;
            case 4:
                //offline vehicles
                for (int index = 0; index < trackerDataArrayList.size(); index++) {
                    // Example: 86,400 s exactly is not offline here, while fetchOfflineDevices
                    // counts it as offline.
                    if ((System.currentTimeMillis() - (trackerDataArrayList.get(index).getTimeUnix())) / 1000 > TimeUnit.DAYS.toSeconds(1)) {
                        if (deviceAlertIdArray.size() > 1) {
                            if (deviceAlertIdArray.contains(trackerDataArrayList.get(index).getDeviceid()))
                                filteredArrayList.add(trackerDataArrayList.get(index));
                        } else {
                            filteredArrayList.add(trackerDataArrayList.get(index));
                        }
                    }
                }
                return filteredArrayList;

            case 5:
                //deactivated vehicles
                for (int index = 0; index < trackerDataArrayList.size(); index++) {
                    long lastUpdate = (System.currentTimeMillis() - (trackerDataArrayList.get(index).getTimeUnix())) / 1000;

                    // Both ends are exclusive. Example: 600 s or 86,400 s is left out.
                    if (lastUpdate < TimeUnit.DAYS.toSeconds(1) && lastUpdate > TimeUnit.MINUTES.toSeconds(10)) {
                        if (deviceAlertIdArray.size() > 1) {
                            if (deviceAlertIdArray.contains(trackerDataArrayList.get(index).getDeviceid()))
                                filteredArrayList.add(trackerDataArrayList.get(index));
                        } else {
                            filteredArrayList.add(trackerDataArrayList.get(index));
                        }
                    }
                }
                return filteredArrayList;

            // Without a multi-id alert filter, this returns the caller's own list object, not a
            // copy.
            default:
                if (deviceAlertIdArray.size() > 1) {
                    for (TrackerData trackerData : trackerDataArrayList) {
                        if (deviceAlertIdArray.contains(trackerData.getDeviceid()))
                            filteredArrayList.add(trackerData);
                    }
                    return filteredArrayList;
                }
                return trackerDataArrayList;
        }
    }

    /**
     * Returns TrackerData for a non-expired device with a stored position, or null when either is
     * missing. The object is built before the instance closes.
     */
    public TrackerData getTrackerByDeviceId(int deviceID) {
        try (Realm realm = Realm.getDefaultInstance()) {
            DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", deviceID)
                    .equalTo("isExpired", false)
                    .findFirst();
            if (devicesRealm != null) {
                PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", devicesRealm.getId()).findFirst();
                if (positionRealm != null)
                    return new TrackerData(devicesRealm, positionRealm);

            }
        }
        return null;
    }

    /**
     * Converts every non-expired device into a DevicesResponse. The size check does not change the
     * result.
     */
    public ArrayList<DevicesResponse> getListOfVehicles() {
        ArrayList<DevicesResponse> deviceResonseList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<DevicesRealm> deviceDetails = realm.where(DevicesRealm.class)
                    .equalTo("isExpired", false)
                    .findAll();
            if (deviceDetails.size() > 0) {
                for (int index = 0; index < deviceDetails.size(); index++) {
                    deviceResonseList.add(new DevicesResponse(deviceDetails.get(index)));
                }
            }

        }
        return deviceResonseList;
    }

    /**
     * Returns one field of the device's DeviceNumbersRealm row selected by key. Numeric fields are
     * turned into strings with String.valueOf. An unknown key or a missing row gives null.
     */
    public String getInfomationOfDevice(int deviceId, String input) {
        try (Realm realm = Realm.getDefaultInstance()) {
            DeviceNumbersRealm deviceNumbersRealm = realm.where(DeviceNumbersRealm.class)
                    .equalTo("deviceId", deviceId)
                    .findFirst();

            if (deviceNumbersRealm != null) {
                switch (input) {
                    case "centerNumber":
                        return deviceNumbersRealm.getCenterNumber();

                    case "alertNumber":
                        return deviceNumbersRealm.getAlertNumber();

                    case "overspeedAlert":
                        return String.valueOf(deviceNumbersRealm.getOverspeedAlert());

                    case "vibrationAlert":
                        return String.valueOf(deviceNumbersRealm.getVibrationAlert());

                    case "overspeedValue":
                        return String.valueOf(deviceNumbersRealm.getOverspeedValue());
                }
            }

        }
        return null;
    }

    /**
     * Returns a detached copy of the device's numbers row, or null when the row is missing.
     */
    public DeviceNumbersRealm getParticularInfoDevice(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            DeviceNumbersRealm deviceNumbersRealm = realm.where(DeviceNumbersRealm.class)
                    .equalTo("deviceId", deviceId)
                    .findFirst();
            return deviceNumbersRealm != null ? realm.copyFromRealm(deviceNumbersRealm) : null;

        }
    }

    /**
     * Returns the id of the last position row for the device, in result order, or 0 when it has
     * none. The loop returns only at the final index. Example: with three rows it returns the id
     * at index 2.
     */
    public long getLastPositionId(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<PositionRealm> positionRealmRealmResults = realm.where(PositionRealm.class).equalTo("deviceId", deviceId).findAll();
            for (int index = 0; index < positionRealmRealmResults.size(); index++) {
                if (index == (positionRealmRealmResults.size() - 1))
                    return positionRealmRealmResults.get(index).getId();
            }
        }
        return 0;
    }

    /**
     * Looks the position up by its own id, not by deviceId.
     */
    public String getLastPositionFixTime(long positionId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("id", positionId).findFirst();
            return positionRealm.getFixTime();
        }
    }

    /**
     * Returns a detached copy of the non-expired device so that it outlives the instance, or null.
     */
    public DevicesRealm getParticularDeviceData(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            DevicesRealm devicesRealm = realm.where(DevicesRealm.class)
                    .equalTo("id", deviceId)
                    .equalTo("isExpired", false)
                    .findFirst();
            return devicesRealm != null ? realm.copyFromRealm(devicesRealm) : null;
        }
    }

    /**
     * Counts non-expired devices only; getExpiredCount covers the others.
     */
    public long getTotalNoOfVehicles() {
        try (Realm realm = Realm.getDefaultInstance()) {
            long totalCount = realm.where(DevicesRealm.class)
                    .equalTo("isExpired", false)
                    .count();
            return totalCount;
        }
    }

    /**
     * Applies server ignition times in one synchronous transaction. An entry is taken only when
     * its type matches the device's current ignition state: "ignitionOn" while ignition is on, and
     * "ignitionOff" while it is off. Without a stored position, only "ignitionOff" entries apply.
     * Example: a device with ignition on ignores an "ignitionOff" entry. Setters on the managed
     * row are saved when the transaction commits.
     */
    public void updateLastIgnitionTime(final List<LastIgnitionTimePojo> lastIgnitionTimePojoList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (int index = 0; index < lastIgnitionTimePojoList.size(); index++) {
                        // getTrackerByDeviceId opens another instance on this thread. Ids are
                        // parsed with parseInt, so a non-numeric id throws and the whole
                        // transaction is cancelled.
                        TrackerData trackerData = RealmManager.getInstance().getTrackerByDeviceId(Integer.parseInt(lastIgnitionTimePojoList.get(index).getDeviceId()));
                        DevicesRealm devicesRealm = realm.where(DevicesRealm.class)
                                .equalTo("id", Integer.parseInt(lastIgnitionTimePojoList.get(index).getDeviceId()))
                                .equalTo("isExpired", false)
                                .findFirst();
                        if (devicesRealm == null || !devicesRealm.isValid()) {
                            continue;
                        }
                        if (trackerData != null) {
                            if (trackerData.isIgnition()) {
                                if (lastIgnitionTimePojoList.get(index).getType().equals("ignitionOn")) {
                                    devicesRealm.setLastIgnitionTime(lastIgnitionTimePojoList.get(index).getIgnitionTime());
                                }
                            } else {
                                if (lastIgnitionTimePojoList.get(index).getType().equals("ignitionOff")) {
                                    devicesRealm.setLastIgnitionTime(lastIgnitionTimePojoList.get(index).getIgnitionTime());
                                }
                            }
                        } else {
                            if (lastIgnitionTimePojoList.get(index).getType().equals("ignitionOff")) {
                                devicesRealm.setLastIgnitionTime(lastIgnitionTimePojoList.get(index).getIgnitionTime());
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Returns an empty DevicesResponse rather than null when the device is missing or expired.
     */
    public DevicesResponse getParticularDeviceResponse(int deviceId) {
        DevicesResponse devicesResponse = new DevicesResponse();
        try (Realm realm = Realm.getDefaultInstance()) {
            DevicesRealm devicesRealm = realm.where(DevicesRealm.class)
                    .equalTo("id", deviceId)
                    .equalTo("isExpired", false)
                    .findFirst();
            if (devicesRealm != null && devicesRealm.isValid()) {
                devicesResponse = new DevicesResponse(devicesRealm);
            }
        }
        return devicesResponse;
    }

    /**
     * Returns non-expired devices ordered by the lastUpdate string, descending.
     */
    public ArrayList<DevicesResponse> getDeviceArrayList() {
        ArrayList<DevicesResponse> devicesResponseArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<DevicesRealm> devicesRealmRealmResults = realm.where(DevicesRealm.class)
                    .equalTo("isExpired", false)
                    .findAll()
                    .sort("lastUpdate", Sort.DESCENDING);
            for (int index = 0; index < devicesRealmRealmResults.size(); index++) {
                if (devicesRealmRealmResults.get(index) != null && devicesRealmRealmResults.get(index).isValid()) {
                    devicesResponseArrayList.add(new DevicesResponse(devicesRealmRealmResults.get(index)));
                }
            }
        }
        return devicesResponseArrayList;
    }

    /**
     * Despite its name, it selects only rows with isExpired true, in the same lastUpdate order.
     */
    public ArrayList<DevicesResponse> getDeviceArrayListWithExpired() {
        ArrayList<DevicesResponse> devicesResponseArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<DevicesRealm> devicesRealmRealmResults = realm.where(DevicesRealm.class)
                    .equalTo("isExpired", true)
                    .findAll()
                    .sort("lastUpdate", Sort.DESCENDING);
            for (int index = 0; index < devicesRealmRealmResults.size(); index++) {
                if (devicesRealmRealmResults.get(index) != null && devicesRealmRealmResults.get(index).isValid()) {
                    devicesResponseArrayList.add(new DevicesResponse(devicesRealmRealmResults.get(index)));
                }
            }
        }
        return devicesResponseArrayList;
    }

    /**
     * Keeps the getAllData entries whose device id is in the given list. getMobilizedTrackerList
     * returns the rest.
     */
    public ArrayList<TrackerData> getImmobilizedTrackerList(ArrayList<Integer> immobilizedVehicleList) {
        ArrayList<TrackerData> immobilizedTrackerList = new ArrayList<>();
        for (TrackerData trackerData : getAllData()) {
            if (immobilizedVehicleList.contains(trackerData.getDeviceid()))
                immobilizedTrackerList.add(trackerData);
        }
        return immobilizedTrackerList;
    }

    /**
     * Complement of getImmobilizedTrackerList: the getAllData entries whose id is not in the list.
     */
    public ArrayList<TrackerData> getMobilizedTrackerList(ArrayList<Integer> immobilizedVehicleList) {
        ArrayList<TrackerData> mobilizedVehicles = new ArrayList<>();
        for (TrackerData trackerData : getAllData()) {
            if (!immobilizedVehicleList.contains(trackerData.getDeviceid()))
                mobilizedVehicles.add(trackerData);
        }
        return mobilizedVehicles;
    }

    /**
     * Upserts one VehicleExtraInfoRealmModel per entry synchronously. These rows carry the
     * subscription dates that the expiry checks read.
     */
    public void updateDeviceExtraFieldsData(final List<VehicleInfoUpdateResponsePojo> extraInfoList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (VehicleInfoUpdateResponsePojo vehicleInfo : extraInfoList) {
                        VehicleExtraInfoRealmModel extra = new VehicleExtraInfoRealmModel(vehicleInfo);
                        realm.insertOrUpdate(extra);

                    }

                }
            });
            // Posted after the transaction commits; a failed commit throws before this point.
            EventBus.getDefault().post(new VehicleInfoUpdateEvent(MyConstants.VEHICLE_INFO_UPDATED_EVENT));
        }
    }

    /**
     * The extra-info rows are keyed by a string deviceId, unlike the integer ids on devices.
     */
    public VehicleInfoUpdateResponsePojo getVehicleExtraFieldsFromDeviceId(String deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            VehicleExtraInfoRealmModel vehicleExtra = realm.where(VehicleExtraInfoRealmModel.class).equalTo("deviceId", deviceId).findFirst();
            if (vehicleExtra != null && vehicleExtra.isValid()) {
                return new VehicleInfoUpdateResponsePojo(vehicleExtra);
            }

        }
        return null;
    }


    /**
     * Converts every valid stored geofence into a GeofenceRealmPojo.
     */
    public ArrayList<GeofenceRealmPojo> getAllGeofencesList() {
        ArrayList<GeofenceRealmPojo> idleTrackerList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<GeofenceRealm> geofenceRealmRealmResults = realm.where(GeofenceRealm.class).findAll();
            if (geofenceRealmRealmResults != null) {
                for (GeofenceRealm geofence : geofenceRealmRealmResults) {
                    if (geofence != null && geofence.isValid()) {
                        idleTrackerList.add(new GeofenceRealmPojo(geofence));
                    }
                }
            }
        }
        return idleTrackerList;
    }

    /**
     * Result order follows the given id list, and ids without a stored geofence are skipped.
     */
    public List<GeofenceResponse> getListOfActivatedGeofenceResponse(ArrayList<Integer> geofenceIdList) {
        List<GeofenceResponse> geofenceResponsesList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Integer geofencId : geofenceIdList) {
                GeofenceRealm geofenceRealm = realm.where(GeofenceRealm.class).equalTo("id", geofencId).findFirst();
                if (geofenceRealm != null && geofenceRealm.isValid()) {
                    geofenceResponsesList.add(new GeofenceResponse(geofenceRealm));
                }
            }
        }
        return geofenceResponsesList;
    }

    /**
     * Returns the ids of all stored geofences in result order.
     */
    public ArrayList<Integer> getAllGeofencesIdList() {
        ArrayList<Integer> geofenceIdList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<GeofenceRealm> geofenceRealmRealmResults = realm.where(GeofenceRealm.class).findAll();
            if (geofenceRealmRealmResults != null) {
                for (GeofenceRealm geofence : geofenceRealmRealmResults) {
                    if (geofence != null && geofence.isValid()) {
                        geofenceIdList.add(geofence.getId());
                    }
                }
            }
        }
        return geofenceIdList;
    }

    /**
     * Same count as getTotalNoOfVehicles: devices with isExpired false.
     */
    public long getDeviceCount() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(DevicesRealm.class)
                    .equalTo("isExpired", false)
                    .count();
        }
    }

    /**
     * Returns the last deactivated entry in getAllData order, because later matches overwrite
     * earlier ones, or null when none is deactivated.
     */
    public TrackerData getDetailsForDeactivatedTracker() {
        TrackerData trackerData = null;
        for (TrackerData data : getAllData()) {
            if (data.isDeactivated()) {
                trackerData = data;
            }
        }

        return trackerData;
    }

    /**
     * Matches getAllData entries against the branch's device ids compared as strings.
     */
    public ArrayList<TrackerData> getBranchFilteredTrackerList(ArrayList<String> deviceIdsForBranch) {
        ArrayList<TrackerData> allTrackers = getAllData();
        ArrayList<TrackerData> branchFilteredList = new ArrayList<>();
        for (TrackerData data : allTrackers) {
            if (deviceIdsForBranch.contains(String.valueOf(data.getDeviceid())))
                branchFilteredList.add(data);
        }
        return branchFilteredList;
    }

    /**
     * Writes a device position's address synchronously. The delegate runs inside the transaction,
     * before the commit, whether or not a position matched. An exception from the write or from
     * the delegate cancels the transaction and is swallowed by the outer catch.
     */
    public void updateTrackerAddress(final int deviceID, final String address, final VehicleListAddressDelegate delegate, final int position) {
        try {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", deviceID)
                                .findFirst();
                        if (positionRealm != null && positionRealm.isValid()) {
                            positionRealm.setAddress(address);
                            realm.insertOrUpdate(positionRealm);
                        }
                        delegate.getResult(position);
                    }
                });

            }
        } catch (Exception e) {

        }

    }

    /**
     * Asynchronous version of updateTrackerAddress. The delegate gets the same position index
     * after either success or failure.
     */
    public void updateTrackerAddressAsync(final int deviceID, final String address, final VehicleListAddressDelegate delegate, final int position) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", deviceID)
                            .findFirst();
                    if (positionRealm != null && positionRealm.isValid()) {
                        positionRealm.setAddress(address);
                        realm.insertOrUpdate(positionRealm);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    delegate.getResult(position);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    delegate.getResult(position);
                }
            });
        }
    }

    /**
     * Writes many addresses in one synchronous transaction, skipping devices with no entry in the
     * map and positions that do not exist. The map is keyed by Integer, so deviceid is boxed for
     * the lookup.
     */
    public void updateAllTrackerAddresses(final ArrayList<Integer> deviceidList, final HashMap<Integer, String> addressHashMap) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (int deviceid : deviceidList) {
                        String address = addressHashMap.get(deviceid);
                        if (address != null) {
                            PositionRealm positionRealm = realm.where(PositionRealm.class)
                                    .equalTo("deviceId", deviceid).findFirst();
                            if (positionRealm != null && positionRealm.isValid()) {
                                positionRealm.setAddress(address);
                                realm.insertOrUpdate(positionRealm);
                            }
                        }

                    }
                    // Posted from inside execute, so it goes out before the commit.
                    EventBus.getDefault().post(new VehicleListUpdateEvent(100025, true, 200));

                }
            });
        }
    }

    /**
     * Returns the device ids from getAllData, one per device that has a position.
     */
    public ArrayList<Integer> getDeviceIdListFromTrackerData() {
        ArrayList<TrackerData> trackerData = getAllData();
        ArrayList<Integer> isImeiList = new ArrayList<>();
        for (TrackerData trackerDData : trackerData) {
            isImeiList.add(trackerDData.getDeviceid());

        }
        return isImeiList;
    }

    /**
     * Returns "N/A" when the device is missing or expired, or when its stored time is null. An
     * empty string stored by saveDevices for a new device comes back as "".
     */
    public String getDeviceLastIgnitionTime(int deviceId) {
        String lastIgnitionTime = "N/A";
        try (Realm realm = Realm.getDefaultInstance()) {
            DevicesRealm devicesRealm = realm.where(DevicesRealm.class)
                    .equalTo("id", deviceId)
                    .equalTo("isExpired", false)
                    .findFirst();

            if (devicesRealm != null && devicesRealm.isValid()) {
                lastIgnitionTime = devicesRealm.getLastIgnitionTime();
            }
        }
        return lastIgnitionTime != null ? lastIgnitionTime : "N/A";
    }

    /**
     * Stores a fuel entry asynchronously and posts UpdateBottomSheetEvent after the commit.
     * Failures are ignored.
     */
    public void addFuel(final FuelPojo fuelPojo) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    FuelRealm fuelRealm = new FuelRealm(fuelPojo);
                    realm.insertOrUpdate(fuelRealm);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new UpdateBottomSheetEvent(100041));
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    /**
     * Sorts the user's entries for the device by timestamp ascending, so last() is the newest.
     * Returns null when there are none.
     */
    public FuelPojo getLastFuelEntry(int deviceId, String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<FuelRealm> fuelRealms = realm.where(FuelRealm.class).equalTo("userId", userId).equalTo("deviceId", deviceId).findAll().sort("timestamp");
            if (fuelRealms != null && fuelRealms.size() > 0)
                return new FuelPojo(fuelRealms.last());
        }
        return null;
    }

    /**
     * Returns at most the five newest entries, newest first. Example: with eight stored entries
     * only the first five of the descending sort are converted.
     */
    public List<FuelPojo> getFuelEntries(int deviceId, String userId) {
        List<FuelPojo> fuelPojoList = new ArrayList<>();
        List<FuelRealm> fuelRealmList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<FuelRealm> fuelRealms = realm.where(FuelRealm.class).equalTo("userId", userId).equalTo("deviceId", deviceId).findAll().sort("timestamp", Sort.DESCENDING);
            if (fuelRealms.size() > 5) {
                fuelRealmList = fuelRealms.subList(0, 5);
            } else {
                fuelRealmList.addAll(fuelRealms);
            }
            for (FuelRealm fuelRealmItem : fuelRealmList) {
                if (fuelRealmItem != null && fuelRealmItem.isValid())
                    fuelPojoList.add(new FuelPojo(fuelRealmItem));
            }
        }
        return fuelPojoList;
    }

    public void updateCombinedTrackerData(ArrayList<CombinedDataResponsePojo> combinedDataResponsePojoArrayList, boolean isScheduled, SessionManager sessionManager) {
        // Applies combined server data for many devices in one synchronous transaction: device
        // fields, the position row, its attributes JSON, and ignition and idle times. It also
        // keeps a list of spy-mode device ids in SessionManager in step with each device's owl
        // mode. Devices that are missing or expired are skipped. After the commit it posts
        // SocketToTracker with update type 2 for scheduled runs and 1 otherwise.
        final ArrayList lisOfIds = new ArrayList();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Collection<Integer>>() {
                    }.getType();
                    ArrayList<Integer> spyVehicleList = gson.fromJson(sessionManager.getImmobilizedVehicleList(), type);
                    if (spyVehicleList == null)
                        spyVehicleList = new ArrayList<>();

                    for (CombinedDataResponsePojo combinedData : combinedDataResponsePojoArrayList) {
                        DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", combinedData.getId())
                                .equalTo("isExpired", false)
                                .findFirst();
                        if (devicesRealm == null || !devicesRealm.isValid()) {
                            continue;
                        }
                        // Only "on" in any letter case turns spy mode on. Any other value,
                        // including null, removes the id.
                        if (combinedData.getOwlMode() != null && combinedData.getOwlMode().toLowerCase().equals("on")) {
                            //spy mode - on
                            if (!spyVehicleList.contains(combinedData.getId())) {
                                spyVehicleList.add(combinedData.getId());
                            }
                        } else {
                            //spy mode - off
                            if (spyVehicleList.contains(combinedData.getId())) {
                                // Integer.valueOf makes remove match by value. With a plain int,
                                // remove would take the element at that index.
                                spyVehicleList.remove(Integer.valueOf(combinedData.getId()));
                            }
                        }

                        // These fields are overwritten with whatever the server sent, even null.
                        // Category is kept when the server sends none.
                        devicesRealm.setName(combinedData.getName());
                        devicesRealm.setUniqueId(combinedData.getUniqueId());
                        devicesRealm.setLastUpdate(combinedData.getLastUpdate());
                        devicesRealm.setDeviceState(combinedData.getFilterStatus());
                        devicesRealm.setStatus(combinedData.getDeviceStatus());

                        if (combinedData.getCategory() != null) {
                            devicesRealm.setCategory(combinedData.getCategory());
                        }

                        //setting geofence ids array to realm
                        try {
                            // A missing or empty value becomes "[]", which clears the device's
                            // geofence ids. A failure only skips this field.
                            devicesRealm.setGeofenceIds(combinedData.getGeofenceIds() != null && !combinedData.getGeofenceIds().isEmpty() ? combinedData.getGeofenceIds() : "[]");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //setting previous odometer to the table
                        try {
                            // prevOdometer lives in the device's attributes JSON. Example: a
                            // server value "5000" replaces the stored one, while an empty server
                            // value keeps it.
                            DevicesNumberResponse deviceNumbersResponse = gson.fromJson(devicesRealm.getAttributes(), DevicesNumberResponse.class);
                            if (deviceNumbersResponse == null) {
                                deviceNumbersResponse = new DevicesNumberResponse();
                            }
                            String prevOdo = combinedData.getPrevOdometer() != null && !combinedData.getPrevOdometer().isEmpty() ? combinedData.getPrevOdometer() : deviceNumbersResponse.getPrevOdometer();
                            deviceNumbersResponse.setPrevOdometer(prevOdo);
                            devicesRealm.setAttributes(gson.toJson(deviceNumbersResponse));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // A device with no position gets a new row with only deviceId set. The
                            // fields below fill it in.
                            PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", combinedData.getId()).findFirst();
                            if (positionRealm == null || !positionRealm.isValid()) {
                                positionRealm = new PositionRealm();
                                positionRealm.setDeviceId(combinedData.getId());
                            }

                            // Anything other than "true" in any letter case, including a missing
                            // value, means ignition off.
                            boolean isIgnitionOn = Boolean.parseBoolean((combinedData.getIgnition() != null && !combinedData.getIgnition().isEmpty() ? combinedData.getIgnition() : "false"));
                            positionRealm.setLatitude(Double.parseDouble(combinedData.getLatitude()));
                            positionRealm.setLongitude(Double.parseDouble(combinedData.getLongitude()));
                            positionRealm.setSpeed(Double.parseDouble(combinedData.getSpeed()));
                            positionRealm.setCourse(Double.parseDouble(combinedData.getCourse()));
                            positionRealm.setProtocol((combinedData.getProtocol() != null ? combinedData.getProtocol() : ""));
                            // Only the exact string "1" marks the position valid.
                            positionRealm.setIsValid((combinedData.getValid() != null && combinedData.getValid().equals("1")));
                            positionRealm.setFixTime(combinedData.getFixTime());

                            // Starting from the stored attributes keeps keys this method does not
                            // rewrite. Example: with stored totalDistance 1200.0 and an empty
                            // server value the stored 1200.0 stays, and with no stored attributes
                            // it becomes 0.
                            PositionAttributes positionAttributes = new Gson().fromJson(positionRealm.getAttributes(), PositionAttributes.class);
                            String totalDistance = "0";
                            if (positionAttributes != null) {
                                totalDistance = String.valueOf(positionAttributes.getTotalDistance());
                            } else {
                                positionAttributes = new PositionAttributes();
                            }
                            if (combinedData.getTotalDistance() != null && !combinedData.getTotalDistance().isEmpty()) {
                                totalDistance = combinedData.getTotalDistance();
                            }
                            positionAttributes.setTotalDistance(Double.parseDouble(totalDistance));
                            positionAttributes.setIgnition(isIgnitionOn);

                            if (combinedData.getLastIgnitionOnFixTime() != null && !combinedData.getLastIgnitionOnFixTime().isEmpty()) {
                                // Converts the server's UTC ISO timestamp into the yyyy-MM-dd
                                // HH:mm:ss form that savePositions also stores.
                                String lastIgnitionTime = CommonMethods.convertDateUTC(combinedData.getLastIgnitionOnFixTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss");
                                devicesRealm.setLastIgnitionTime(lastIgnitionTime);
                            }

                            if (combinedData.getLastIgnitionOffFixTime() != null && !combinedData.getLastIgnitionOffFixTime().isEmpty()) {
                                String lastIgnitionOffTime = CommonMethods.convertDateUTC(combinedData.getLastIgnitionOffFixTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss");
                                devicesRealm.setLastIgnitionOffTime(lastIgnitionOffTime);
                            }

                            if (combinedData.getIdleFixTime() != null && !combinedData.getIdleFixTime().isEmpty()) {
                                // The idle start is stored in milliseconds, the same unit the
                                // dashboard's idle check subtracts.
                                positionRealm.setLastIdleTime(CommonMethods.getUnix(combinedData.getIdleFixTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                            }

                            try {
                                JSONObject jsonObject = new JSONObject(combinedData.getPosAttr());
                                positionAttributes.setCharge(jsonObject.optBoolean("charge", false));
                                positionAttributes.setDistance(jsonObject.optDouble("distance", 0.0));
                                if (jsonObject.has("door")) {
                                    positionAttributes.setDoor(jsonObject.optBoolean("door", false));
                                } else {
                                    positionAttributes.setDoor(false);
                                }
                                // A missing pulse is stored as "75".
                                positionAttributes.setPulse(jsonObject.optString("pulse", "75"));
                                if (jsonObject.has("steps")) {
                                    // A step count of 0 is not written, so the stored count
                                    // remains.
                                    if (jsonObject.optLong("steps", 0) != 0)
                                        positionAttributes.setSteps(jsonObject.optLong("steps", 0));
                                }
                                if (jsonObject.has("image")) {
                                    positionAttributes.setImage(jsonObject.optString("image", ""));
                                }

                                // Order of preference: batteryLevel, then battery stored as a
                                // string, else batteryLevel 0.0. A value of -1 counts as absent.
                                // Example: {"battery":55} stores battery "55.0".
                                if (jsonObject.has("batteryLevel") && jsonObject.optDouble("batteryLevel") != -1)
                                    positionAttributes.setBatteryLevel(jsonObject.optDouble("batteryLevel", 0.0));
                                else if (jsonObject.has("battery") && jsonObject.optDouble("battery") != -1)
                                    positionAttributes.setBattery(jsonObject.optDouble("battery", 0.0) + "");
                                else
                                    positionAttributes.setBatteryLevel(0.0);

                                // extBatt is preferred over power, and -1 counts as absent. If
                                // both are missing, the stored values stay unchanged.
                                if (jsonObject.has("extBatt") && jsonObject.optDouble("extBatt") != -1)
                                    positionAttributes.setExtBatt(jsonObject.optDouble("extBatt", 0.0));
                                else if (jsonObject.has("power") && jsonObject.optDouble("power") != -1)
                                    positionAttributes.setPower(jsonObject.optDouble("power", 0.0));
                                if (jsonObject.has("temp1")) {
                                    positionAttributes.setTemp1(jsonObject.optString("temp1", ""));
                                }

                                // Negative and non-numeric fuel values are ignored.
                                if (jsonObject.has("fuel") && !jsonObject.optString("fuel").equals("") && jsonObject.optDouble("fuel", -1) >= 0) {
                                    positionAttributes.setFuel(jsonObject.optString("fuel"));
                                }

                                // True only when isLBS is present and true. Otherwise it is
                                // written as false.
                                boolean isLBS = jsonObject.has("isLBS") && jsonObject.optBoolean("isLBS", false);
                                positionAttributes.setLBS(isLBS);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            positionRealm.setAttributes(new Gson().toJson(positionAttributes));
                            realm.insertOrUpdate(positionRealm);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs once per device, inside the loop, so the session ends up holding
                        // the list as it stands after the last device. An empty list is stored as
                        // "" together with spy mode off.
                        if (spyVehicleList.size() > 0) {
                            sessionManager.setSpyModeState(true);
                            sessionManager.setImmobilizedVehicleList(gson.toJson(spyVehicleList));
                        } else {
                            sessionManager.setSpyModeState(false);
                            sessionManager.setImmobilizedVehicleList("");
                        }

                        // The device row is written after its position, and even when the position
                        // block failed.
                        realm.insertOrUpdate(devicesRealm);

                        lisOfIds.add(combinedData.getId());
                    }
                }
            });
        }
        EventBus.getDefault().post(new SocketToTracker(lisOfIds, isScheduled ? 2 : 1, true));
    }

    /**
     * Returns a PositionResponse built from the stored row, or null when the device has no
     * position.
     */
    public PositionResponse getParticularPositionInfo(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", deviceId).findFirst();
            if (positionRealm != null && positionRealm.isValid()) {
                return new PositionResponse(positionRealm);
            }
        }
        return null;
    }

    /**
     * Keeps getAllData entries whose position protocol starts with "jc" in any letter case, or
     * equals "boltcam" in any letter case.
     */
    public ArrayList<TrackerData> getStreamingDeviceArrayList() {
        ArrayList<TrackerData> streamingDeviceArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            ArrayList<TrackerData> trackerArrayList = getAllData();
            for (TrackerData trackerData : trackerArrayList) {
                PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", trackerData.getDeviceid()).findFirst();
                if (positionRealm != null && positionRealm.isValid()) {
                    if (positionRealm.getProtocol() != null && (positionRealm.getProtocol().toLowerCase().startsWith("jc") || positionRealm.getProtocol().equalsIgnoreCase("boltcam"))) {
                        streamingDeviceArrayList.add(trackerData);
                    }
                }
            }
        }
        return streamingDeviceArrayList;
    }

    /**
     * Maps device id strings to expiry millis for subscriptions whose date, parsed as yyyy-MM-dd
     * by CommonMethods.getUnix, lies before now. Rows without a date are not treated as expired.
     * saveDevices and savePositions use this map to skip devices.
     */
    public HashMap<String, Long> getVehicleSubscriptionExpiryDetails() {
        HashMap<String, Long> map = new HashMap<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<VehicleExtraInfoRealmModel> vehicleExtraInfoRealmResults = realm.where(VehicleExtraInfoRealmModel.class).findAll();
            for (VehicleExtraInfoRealmModel vehicleExtraInfo : vehicleExtraInfoRealmResults) {
                if (vehicleExtraInfo != null && vehicleExtraInfo.isValid()) {
                    if (vehicleExtraInfo.getSubscriptionExpiryDate() != null && !vehicleExtraInfo.getSubscriptionExpiryDate().isEmpty()) {
                        long expiryDate = CommonMethods.getUnix(vehicleExtraInfo.getSubscriptionExpiryDate(), "yyyy-MM-dd");
                        long currentTime = System.currentTimeMillis();
                        if (expiryDate < currentTime) {
                            map.put(vehicleExtraInfo.getDeviceId(), expiryDate);
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Includes every subscription from seven days before its date onward, so dates already past
     * are included too. Example: a date 3 days away is included, while one 10 days away is not.
     */
    public HashMap<String, Long> getVehicleSubscriptionAboutToExpire() {
        HashMap<String, Long> map = new HashMap<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<VehicleExtraInfoRealmModel> vehicleExtraInfoRealmResults = realm.where(VehicleExtraInfoRealmModel.class).findAll();

            final long sevenDaysInMillis = TimeUnit.DAYS.toMillis(7);
            for (VehicleExtraInfoRealmModel vehicleExtraInfo : vehicleExtraInfoRealmResults) {
                if (vehicleExtraInfo != null && vehicleExtraInfo.isValid()) {
                    if (vehicleExtraInfo.getSubscriptionExpiryDate() != null && !vehicleExtraInfo.getSubscriptionExpiryDate().isEmpty()) {
                        long expiryDate = CommonMethods.getUnix(vehicleExtraInfo.getSubscriptionExpiryDate(), "yyyy-MM-dd");
                        long sevenDaysBeforeExpiry = expiryDate - sevenDaysInMillis;
                        long currentTime = System.currentTimeMillis();
                        if (currentTime >= sevenDaysBeforeExpiry) {
                            map.put(vehicleExtraInfo.getDeviceId(), expiryDate);
                        }
                    }
                }
            }
        }
        return map;
    }


    /**
     * Upserts a load/unload record keyed by its uniqueId with the given status, asynchronously.
     * The delegate is called only after a successful commit; errors are ignored.
     */
    public void updateLoadingData(final LoadUnloadRequestPojo loadUnloadRequestPojo, final String sentToServerStatus, RealmDataUpdatedDelegate delegate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String uniqueId = loadUnloadRequestPojo.getUniqueId();
                    LoadUnloadRealmModel loadUnloadRealmModel = new LoadUnloadRealmModel(loadUnloadRequestPojo, uniqueId);
                    loadUnloadRealmModel.setSentToServerStatus(sentToServerStatus);
                    realm.insertOrUpdate(loadUnloadRealmModel);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    delegate.realmDataUpdated();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    /**
     * Sets status "Y", the value getListOfOldLoadUnloadData selects.
     */
    public void updateLoadingDataStatusToDone(String loadingId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LoadUnloadRealmModel loadUnloadRealmModel = realm.where(LoadUnloadRealmModel.class).equalTo("uniqueId", loadingId).findFirst();
                    if (loadUnloadRealmModel != null && loadUnloadRealmModel.isValid()) {
                        loadUnloadRealmModel.setSentToServerStatus("Y");
                        realm.insertOrUpdate(loadUnloadRealmModel);
                    }
                }
            });
        }
    }

    /**
     * Sets status "I", which neither the unsent query ("N") nor the old-data query ("Y") selects.
     */
    public void updateLoadingDataStatusToInprogress(String loadingId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LoadUnloadRealmModel loadUnloadRealmModel = realm.where(LoadUnloadRealmModel.class).equalTo("uniqueId", loadingId).findFirst();
                    if (loadUnloadRealmModel != null && loadUnloadRealmModel.isValid()) {
                        loadUnloadRealmModel.setSentToServerStatus("I");
                        realm.insertOrUpdate(loadUnloadRealmModel);
                    }
                }
            });

        }
    }

    /**
     * Sets status "N", the value getUnsentLoadUnloadList and getUnsentLoadUnloadCount select.
     */
    public void updateLoadingDataStatusToNotSent(String loadingId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LoadUnloadRealmModel loadUnloadRealmModel = realm.where(LoadUnloadRealmModel.class).equalTo("uniqueId", loadingId).findFirst();
                    if (loadUnloadRealmModel != null && loadUnloadRealmModel.isValid()) {
                        loadUnloadRealmModel.setSentToServerStatus("N");
                        realm.insertOrUpdate(loadUnloadRealmModel);
                    }
                }
            });
        }
    }

    /**
     * The argument is matched against the uniqueId field.
     */
    public LoadUnloadRequestPojo getParticularLoadUnloadDeviceData(String deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            LoadUnloadRealmModel loadUnloadRealmModel = realm.where(LoadUnloadRealmModel.class).equalTo("uniqueId", deviceId).findFirst();
            if (loadUnloadRealmModel != null && loadUnloadRealmModel.isValid()) {
                return new LoadUnloadRequestPojo(loadUnloadRealmModel);
            }
        }
        return null;
    }

    /**
     * Returns every record whose status is "N", as pojos built before the instance closes.
     */
    public ArrayList<LoadUnloadRequestPojo> getUnsentLoadUnloadList() {
        ArrayList<LoadUnloadRequestPojo> loadUnloadRequestPojoArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<LoadUnloadRealmModel> loadUnloadRealmModelRealmResults = realm.where(LoadUnloadRealmModel.class).equalTo("sentToServerStatus", "N").findAll();
            for (LoadUnloadRealmModel loadUnloadData : loadUnloadRealmModelRealmResults) {
                if (loadUnloadData != null && loadUnloadData.isValid()) {
                    loadUnloadRequestPojoArrayList.add(new LoadUnloadRequestPojo(loadUnloadData));
                }
            }
        }
        return loadUnloadRequestPojoArrayList;
    }

    /**
     * Counts the same "N" records that getUnsentLoadUnloadList returns.
     */
    public long getUnsentLoadUnloadCount() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(LoadUnloadRealmModel.class).equalTo("sentToServerStatus", "N").count();
        }
    }

    /**
     * Selects "Y" records that have an end timestamp and started more than 30 days ago. The start
     * is parsed as yyyy-MM-dd HH:mm:ss.
     */
    public ArrayList<LoadUnloadRequestPojo> getListOfOldLoadUnloadData() {
        ArrayList<LoadUnloadRequestPojo> loadUnloadRequestPojoArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<LoadUnloadRealmModel> loadUnloadRealmModelRealmResults = realm.where(LoadUnloadRealmModel.class)
                    .equalTo("sentToServerStatus", "Y")
                    .findAll();
            for (LoadUnloadRealmModel loadUnloadData : loadUnloadRealmModelRealmResults) {
                if (loadUnloadData != null && loadUnloadData.isValid()) {
                    if (loadUnloadData.getEndTimestamp() != null) {
                        long startTimeInMillis = CommonMethods.getUnix(loadUnloadData.getStartTimestamp(), "yyyy-MM-dd HH:mm:ss");
                        long currentTime = System.currentTimeMillis();
                        long differenceInMillis = currentTime - startTimeInMillis;
                        if (differenceInMillis > TimeUnit.DAYS.toMillis(30)) {
                            //one month old
                            loadUnloadRequestPojoArrayList.add(new LoadUnloadRequestPojo(loadUnloadData));
                        }
                    }
                }
            }
        }
        return loadUnloadRequestPojoArrayList;
    }

    /**
     * Runs on Realm's background thread. getListOfOldLoadUnloadData opens its own instance there,
     * and each match is then deleted by uniqueId inside this transaction.
     */
    public void deleteOldLoadUnloadData() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    ArrayList<LoadUnloadRequestPojo> unloadingPojoList = getListOfOldLoadUnloadData();
                    for (LoadUnloadRequestPojo loadingUnloadingData : unloadingPojoList) {

                        LoadUnloadRealmModel loadUnloadRealmModel = realm.where(LoadUnloadRealmModel.class).equalTo("uniqueId", loadingUnloadingData.getUniqueId()).findFirst();
                        if (loadUnloadRealmModel != null && loadUnloadRealmModel.isValid()) {
                            loadUnloadRealmModel.deleteFromRealm();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns every load/unload record regardless of status.
     */
    public ArrayList<LoadUnloadRequestPojo> getAllLoadUnloadData() {
        ArrayList<LoadUnloadRequestPojo> loadUnloadRequestPojoArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<LoadUnloadRealmModel> loadUnloadRealmModelRealmResults = realm.where(LoadUnloadRealmModel.class).findAll();
            for (LoadUnloadRealmModel loadUnloadData : loadUnloadRealmModelRealmResults) {
                if (loadUnloadData != null && loadUnloadData.isValid()) {
                    loadUnloadRequestPojoArrayList.add(new LoadUnloadRequestPojo(loadUnloadData));
                }
            }
        }
        return loadUnloadRequestPojoArrayList;
    }

    /**
     * Walks the device's records in descending order of the startTimestamp string. It returns the
     * first finished record whose parsed start is after the given millis, or null when none
     * qualifies.
     */
    public LoadUnloadRequestPojo getLastLoadUnloadDataForToday(String deviceUniqueId, long lastTimeStampToday) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<LoadUnloadRealmModel> loadUnloadRealmModelRealmResults = realm.where(LoadUnloadRealmModel.class).
                    equalTo("deviceId", deviceUniqueId).
                    findAll().
                    sort("startTimestamp", Sort.DESCENDING);
            for (LoadUnloadRealmModel loadUnloadRealmModel : loadUnloadRealmModelRealmResults) {
                if (loadUnloadRealmModel != null && loadUnloadRealmModel.isValid()) {
                    if (loadUnloadRealmModel.getEndTimestamp() != null) {
                        long unixTimeStamp = CommonMethods.getUnix(loadUnloadRealmModel.getStartTimestamp(), "yyyy-MM-dd HH:mm:ss");
                        if (unixTimeStamp > lastTimeStampToday) {
                            //most recent finished entry after the given time
                            return new LoadUnloadRequestPojo(loadUnloadRealmModel);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stores the row id as a string on the record with this uniqueId, if it exists.
     */
    public void updateInsertRowIdForLoadingData(String loadingDataKey, int insertRowId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LoadUnloadRealmModel loadUnloadRealmModel = realm.where(LoadUnloadRealmModel.class).equalTo("uniqueId", loadingDataKey).findFirst();
                    if (loadUnloadRealmModel != null && loadUnloadRealmModel.isValid()) {
                        loadUnloadRealmModel.setInsertRowId(String.valueOf(insertRowId));
                        realm.insertOrUpdate(loadUnloadRealmModel);
                    }
                }
            });

        }
    }

    /**
     * Clears all scheduler rows asynchronously, then on success inserts dataList in a second
     * asynchronous transaction. Readers can see an empty table between the two commits. A null
     * list leaves the table empty.
     */
    public void deleteAllParkingModeSchedulerSettings(final List<ParkingModeSchedulerPojo> dataList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(ParkingModeSchedulerRealm.class).findAll().deleteAllFromRealm();
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    if (dataList != null) {
                        addAllParkingModeSchedulerSettings(dataList);
                    }
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    /**
     * Upserts each scheduler entry asynchronously. The success callback runs on the calling thread
     * after the commit.
     */
    private void addAllParkingModeSchedulerSettings(final List<ParkingModeSchedulerPojo> dataList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (int index = 0; index < dataList.size(); index++) {
                        ParkingModeSchedulerRealm parkingModeSchedulerData = new ParkingModeSchedulerRealm(dataList.get(index));
                        realm.insertOrUpdate(parkingModeSchedulerData);

                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    Log.d("TAG", "SUCCESS");
                    // Posted after commit on the calling thread. An empty list posts nothing.
                    if (!dataList.isEmpty()) {
                        EventBus.getDefault().post(new UpdateParkingModeEvent(MyConstants.PARKING_MODE_EVENT));
                    }
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    Log.d("TAG", "FAILURE");
                }
            });
        }
    }

    /**
     * Returns the stored scheduler settings for the device as a pojo, or null.
     */
    public ParkingModeSchedulerPojo getParkingModeSchedulerSettings(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            ParkingModeSchedulerRealm parkingModeSchedulerRealm = realm.where(ParkingModeSchedulerRealm.class).equalTo("deviceId", deviceId).findFirst();
            if (parkingModeSchedulerRealm != null && parkingModeSchedulerRealm.isValid()) {
                return new ParkingModeSchedulerPojo(parkingModeSchedulerRealm);
            }
        }
        return null;
    }

    /**
     * True only when the stored scheduler flag is exactly "1". A missing row or a null flag gives
     * false.
     */
    public boolean getParkingModeStatus(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            ParkingModeSchedulerRealm parkingModeSchedulerRealm = realm.where(ParkingModeSchedulerRealm.class).
                    equalTo("deviceId", deviceId)
                    .findFirst();
            if (parkingModeSchedulerRealm != null && parkingModeSchedulerRealm.isValid()) {
                String isParkingModeOn = parkingModeSchedulerRealm.getIsSchedulerOn();
                if (isParkingModeOn != null) {
                    if (isParkingModeOn.equals("1"))
                        return true;
                    else
                        return false;
                }
            }
        }
        return false;
    }

    /**
     * Applies a single-device update. It sets the device's IMEI, lastUpdate and positionId,
     * updates the stored position's coordinates, speed, course and ignition, and recomputes
     * lastIdleTime as savePositions does. The idle start here comes from the update's own
     * lastupdate. A device without a stored position gets only its device fields. The id is added
     * to the event even when the device is missing or expired.
     */
    public void updateSingleTrackerData(CombinedSingleDataPojo combinedSingleDataPojo) {
        final ArrayList lisOfIds = new ArrayList();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", combinedSingleDataPojo.getDeviceId())
                            .equalTo("isExpired", false)
                            .findFirst();
                    if (devicesRealm != null && devicesRealm.isValid()) {
                        devicesRealm.setUniqueId(combinedSingleDataPojo.getDeviceImei());
                        devicesRealm.setLastUpdate(combinedSingleDataPojo.getDeviceLastupdate());
                        devicesRealm.setPositionId(combinedSingleDataPojo.getId());

                        PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", combinedSingleDataPojo.getDeviceId()).findFirst();
                        if (positionRealm != null && positionRealm.isValid()) {
                            try {
                                positionRealm.setLatitude(combinedSingleDataPojo.getLatitude());
                                positionRealm.setLongitude(combinedSingleDataPojo.getLongitude());
                                positionRealm.setSpeed(combinedSingleDataPojo.getSpeed());
                                positionRealm.setCourse(combinedSingleDataPojo.getCourse());
                                // A failure anywhere in this block skips the position write. The
                                // device row below is still written.
                                PositionAttributes positionAttributes = new Gson().fromJson(positionRealm.getAttributes(), PositionAttributes.class);
                                positionAttributes.setIgnition(combinedSingleDataPojo.isIgnition());
                                positionRealm.setAttributes(new Gson().toJson(positionAttributes));


                                //Last Idle Time
                                long lastIdleTime = positionRealm.getLastIdleTime();
                                // Example trace: with a stored idle start T, ignition on and speed
                                // 0 keeps T, speed 20 resets it to 0, and ignition off resets it
                                // to 0. With no stored start, ignition on and speed 0 starts
                                // idling at the update's lastupdate time.
                                if (lastIdleTime != 0) {
                                    //checking the ignition status now
                                    if (combinedSingleDataPojo.isIgnition()) {
                                        //ignition is now on, so setting the last idle time if the speed is 0 in the vehicle
                                        if (combinedSingleDataPojo.getSpeed() == 0.0) {
                                            positionRealm.setLastIdleTime(lastIdleTime);
                                        } else {
                                            positionRealm.setLastIdleTime(0);
                                        }
                                    } else {
                                        //ignition is now off we need to set the idle time as 0
                                        positionRealm.setLastIdleTime(0);
                                    }
                                } else {
                                    //no idle time recorded yet
                                    if (combinedSingleDataPojo.isIgnition()) {
                                        //ignition is on
                                        if (combinedSingleDataPojo.getSpeed() == 0.0) {
                                            //idle time is taken from the device's last update
                                            positionRealm.setLastIdleTime(app.vnp.CommonMethods.convertTrackerTimeToUnix(combinedSingleDataPojo.getDeviceLastupdate()));
                                        } else {
                                            positionRealm.setLastIdleTime(0);
                                        }
                                    }
                                }
                                realm.insertOrUpdate(positionRealm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        realm.insertOrUpdate(devicesRealm);
                    }
                    lisOfIds.add(combinedSingleDataPojo.getDeviceId());
                }
            });
        }
        // Posted with update type 2 after the instance closes.
        EventBus.getDefault().post(new SocketToTracker(lisOfIds, 2, true));

    }


    /**
     * Returns a map with a single entry, the nearest device's id and its distance in metres from
     * the given point, or an empty map for an empty list. Ties keep the earlier device. Example:
     * distances 500, 120 and 120 give the second device with 120.
     */
    public HashMap<Integer, Float> getNearestVehicleDistance(double fullLatitude, double fullLongitude, ArrayList<TrackerData> trackerDataArrayList) {
        HashMap<Integer, Float> deviceIdDistanceHashMap = new HashMap<>();
        Location fullLocation = new Location("gps");
        fullLocation.setLatitude(fullLatitude);
        fullLocation.setLongitude(fullLongitude);
        float nearestDeviceDistance = 0;
        for (TrackerData trackerData : trackerDataArrayList) {
            Location newLatLng = new Location("gps");
            newLatLng.setLatitude(trackerData.getLatitude());
            newLatLng.setLongitude(trackerData.getLongitude());
            float distance = newLatLng.distanceTo(fullLocation);
            // The map is empty only on the first element. After that a device replaces the entry
            // only when it is strictly closer.
            if (deviceIdDistanceHashMap.isEmpty()) {
                nearestDeviceDistance = distance;
                deviceIdDistanceHashMap.clear();
                deviceIdDistanceHashMap.put(trackerData.getDeviceid(), distance);
            } else if (nearestDeviceDistance > distance) {
                nearestDeviceDistance = distance;
                deviceIdDistanceHashMap.clear();
                deviceIdDistanceHashMap.put(trackerData.getDeviceid(), distance);
            }
        }
        return deviceIdDistanceHashMap;
    }

    /**
     * Same search over DataX rows, whose coordinates and id are strings. A non-numeric value
     * throws.
     */
    public HashMap<Integer, Float> getNearestVehicleDistance2(double fullLatitude, double fullLongitude, RealmResults<DataX> dataXRealmResults) {
        HashMap<Integer, Float> deviceIdDistanceHashMap = new HashMap<>();
        Location fullLocation = new Location("gps");
        fullLocation.setLatitude(fullLatitude);
        fullLocation.setLongitude(fullLongitude);
        float nearestDeviceDistance = 0;
        for (DataX trackerData : dataXRealmResults) {
            Location newLatLng = new Location("gps");
            newLatLng.setLatitude(Double.parseDouble(trackerData.getLatitude()));
            newLatLng.setLongitude(Double.parseDouble(trackerData.getLongitude()));
            float distance = newLatLng.distanceTo(fullLocation);
            if (deviceIdDistanceHashMap.isEmpty()) {
                nearestDeviceDistance = distance;
                deviceIdDistanceHashMap.clear();
                deviceIdDistanceHashMap.put(Integer.parseInt(trackerData.getId()), distance);
            } else if (nearestDeviceDistance > distance) {
                nearestDeviceDistance = distance;
                deviceIdDistanceHashMap.clear();
                deviceIdDistanceHashMap.put(Integer.parseInt(trackerData.getId()), distance);
            }
        }
        return deviceIdDistanceHashMap;
    }

    /**
     * Returns vehicle counts by index:
     * 0 --> Deactivated vehicles (last update between 10 minutes and 24 hours ago)
     * 1 --> Active vehicles (ignition on, updated within 10 minutes)
     * 2 --> InActive vehicles (ignition off, updated within 10 minutes)
     * 3 --> Offline vehicles (no update for 24 hours)
     * 4 --> Idle vehicles (ignition on and idle for more than a minute)
     */
    public ArrayList<Integer> getDashboardData(ArrayList<String> branchUniqueIdList, ArrayList<String> branchDeviceIdList) {
        // Counts into five slots as listed above. Without a branch filter the device query has no
        // isExpired condition, so expired devices are counted too. A device can count as both
        // active (slot 1) and idle (slot 4). A device without a position counts as inactive when
        // its lastUpdate is under 10 minutes old, regardless of ignition.
        try (Realm realm = Realm.getDefaultInstance()) {
            ArrayList<Integer> dashboardCount = new ArrayList<>();
            for (int index = 0; index < 5; index++) {
                dashboardCount.add(0);
            }
            RealmList<DevicesRealm> devicesRealmRealmList = new RealmList<>();
            if (branchUniqueIdList.size() == 0) {
                RealmResults<DevicesRealm> devicesRealmRealmResults = realm.where(DevicesRealm.class)
                        .findAll()
                        .sort("positionId", Sort.DESCENDING);
                devicesRealmRealmList = convertRealmResultsToRealmList(devicesRealmRealmResults);
            } else {
                devicesRealmRealmList = getDevicesForBranch(realm, branchDeviceIdList);
            }

            for (int index = 0; index < devicesRealmRealmList.size(); index++) {
                DevicesRealm devicesRealm = devicesRealmRealmList.get(index);
                if (devicesRealm != null && devicesRealm.isValid()) {
                    PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", devicesRealm.getId()).findFirst();
                    if (positionRealm != null && positionRealm.isValid()) {
                        long currentTime = System.currentTimeMillis();
                        // Same age source as the fetch*Devices filters: the device's lastUpdate,
                        // falling back to the position fixTime.
                        long lastUpdateTime = devicesRealm.getLastUpdate() != null ? CommonMethods.getUnix(devicesRealm.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : CommonMethods.getUnix(positionRealm.getFixTime(), "yyyy-MM-dd'T'hh:mm:ss.'000+0000'");
                        if ((currentTime - lastUpdateTime) / 1000 < TimeUnit.MINUTES.toSeconds(10)) {
                            //inactive vehicles
                            try {
                                JSONObject jsonObject = new JSONObject(positionRealm.getAttributes());
                                if (!jsonObject.optBoolean("ignition"))
                                    dashboardCount.set(2, dashboardCount.get(2) + 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if ((currentTime - lastUpdateTime) / 1000 >= TimeUnit.MINUTES.toSeconds(10) && (currentTime - lastUpdateTime) / 1000 < TimeUnit.HOURS.toSeconds(24)) {
                            //deactivated vehicles
                            dashboardCount.set(0, dashboardCount.get(0) + 1);
                        }

                        //active vehicles
                        if ((currentTime - lastUpdateTime) < TimeUnit.MINUTES.toMillis(10)) {
                            try {
                                JSONObject jsonObject = new JSONObject(positionRealm.getAttributes());
                                if (jsonObject.optBoolean("ignition"))
                                    dashboardCount.set(1, dashboardCount.get(1) + 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        //idle vehicles - idle for more than 1 minute
                        if ((currentTime - lastUpdateTime) < TimeUnit.MINUTES.toMillis(10)) {
                            try {
                                JSONObject jsonObject = new JSONObject(positionRealm.getAttributes());
                                if (jsonObject.optBoolean("ignition")) {
                                    // Idle requires a stored idle start, zero speed, and more than
                                    // 60 s between that start and the device's lastUpdate.
                                    // Example: lastUpdate 90 s after the idle start counts, 45 s
                                    // does not.
                                    if (positionRealm.getLastIdleTime() != 0 && positionRealm.getSpeed() == 0.0) {
                                        long lastUpdatedTime = app.vnp.CommonMethods.convertTrackerTimeToUnix(devicesRealm.getLastUpdate());
                                        if (((lastUpdatedTime) - (positionRealm.getLastIdleTime())) / 1000 > 60) {
                                            //more than one minute
                                            dashboardCount.set(4, dashboardCount.get(4) + 1);

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        if ((currentTime - lastUpdateTime) / 1000 >= TimeUnit.HOURS.toSeconds(24)) {
                            //offline vehicles
                            dashboardCount.set(3, dashboardCount.get(3) + 1);
                        }
                    } else {
                        //device position is not there, so device info have to be taken only
                        long currentTime = System.currentTimeMillis();
                        if (devicesRealm.getLastUpdate() != null) {
                            long lastUpdateTime = devicesRealm.getLastUpdate() != null ? CommonMethods.getUnix(devicesRealm.getLastUpdate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ") : 0;
                            if ((currentTime - lastUpdateTime) / 1000 < TimeUnit.MINUTES.toSeconds(10)) {
                                //inactive vehicles
                                dashboardCount.set(2, dashboardCount.get(2) + 1);
                            }

                            if ((currentTime - lastUpdateTime) / 1000 >= TimeUnit.MINUTES.toSeconds(10) && (currentTime - lastUpdateTime) / 1000 < TimeUnit.HOURS.toSeconds(24)) {
                                //deactivated vehicles
                                dashboardCount.set(0, dashboardCount.get(0) + 1);
                            }

                            if ((currentTime - lastUpdateTime) / 1000 >= TimeUnit.HOURS.toSeconds(24)) {
                                //offline vehicles
                                dashboardCount.set(3, dashboardCount.get(3) + 1);
                            }
                        } else {
                            //last update is null

                            //offline vehicles
                            dashboardCount.set(3, dashboardCount.get(3) + 1);
                        }

                    }
                }

            }

            return dashboardCount;
        }

    }


    /**
     * Sums over the devices of (position totalDistance minus the device's prevOdometer) / 1000. A
     * device without totalDistance adds 0. Example: 152,000 and 2,000 give 150. Only a negative
     * grand total is clamped to 0; a single negative device term still lowers the sum.
     */
    public double getTotalDistance(ArrayList<String> branchUniqueIdList, ArrayList<String> branchDeviceIdList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmList<DevicesRealm> devicesRealmRealmList = new RealmList<>();
            if (branchUniqueIdList.size() == 0) {
                RealmResults<DevicesRealm> devicesRealmRealmResults = realm.where(DevicesRealm.class)
                        .equalTo("isExpired", false)
                        .findAll()
                        .sort("positionId", Sort.DESCENDING);
                devicesRealmRealmList = convertRealmResultsToRealmList(devicesRealmRealmResults);
            } else {
                devicesRealmRealmList = getDevicesForBranch(realm, branchDeviceIdList);
            }

            double totalDistance = 0;
            for (int index = 0; index < devicesRealmRealmList.size(); index++) {
                double prevOdo = 0;
                if (devicesRealmRealmList.get(index) != null && devicesRealmRealmList.get(index).isValid()) {
                    try {
                        JSONObject jsonObject = new JSONObject(devicesRealmRealmList.get(index).getAttributes());
                        if (jsonObject.has("prevOdometer")) {
                            prevOdo = jsonObject.getDouble("prevOdometer");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                double vehicleTotalDistance = 0;
                if (devicesRealmRealmList.get(index) != null && devicesRealmRealmList.get(index).isValid()) {
                    PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", devicesRealmRealmList.get(index).getId()).findFirst();
                    if (positionRealm != null && positionRealm.isValid()) {
                        try {
                            JSONObject jsonObject = new JSONObject(positionRealm.getAttributes());
                            if (jsonObject.has("totalDistance")) {
                                vehicleTotalDistance = jsonObject.getDouble("totalDistance");
                                //calculation
                                vehicleTotalDistance = (vehicleTotalDistance - prevOdo) / 1000; //converting to km
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                totalDistance = totalDistance + vehicleTotalDistance;

            }
            if (totalDistance < 0) {
                totalDistance = 0;
            }
            return totalDistance;
        }
    }


    /**
     * Counts devices whose geofence id list is non-empty, over the same device set the other
     * branch-aware methods use.
     */
    public int getVehiclesInsideGeofence(ArrayList<String> branchUniqueIdList, ArrayList<String> branchDeviceIdList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmList<DevicesRealm> devicesRealmRealmList = new RealmList<>();
            if (branchUniqueIdList.size() == 0) {
                RealmResults<DevicesRealm> devicesRealmRealmResults = realm.where(DevicesRealm.class)
                        .equalTo("isExpired", false)
                        .findAll()
                        .sort("positionId", Sort.DESCENDING);
                devicesRealmRealmList = convertRealmResultsToRealmList(devicesRealmRealmResults);
            } else {
                devicesRealmRealmList = getDevicesForBranch(realm, branchDeviceIdList);
            }
            int devicesAlls = 0;
            for (DevicesRealm devicesRealm : devicesRealmRealmList) {
                if (devicesRealm != null && devicesRealm.isValid()) {
                    if (devicesRealm.getGeofenceIds().size() > 0)
                        devicesAlls = devicesAlls + 1;
                }
            }
            return devicesAlls;
        }
    }


    //vehicles inside any geofence
    public ArrayList<String> getInsideGeofenceVehicleNames(ArrayList<String> branchUniqueIdList, ArrayList<String> branchDeviceIdList) {
        // Collects the names of devices with at least one geofence id.
        ArrayList<String> vehicleNameList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmList<DevicesRealm> devicesRealmRealmList = new RealmList<>();
            if (branchUniqueIdList.size() == 0) {
                RealmResults<DevicesRealm> devicesRealmRealmResults = realm.where(DevicesRealm.class)
                        .equalTo("isExpired", false)
                        .findAll()
                        .sort("positionId", Sort.DESCENDING);
                devicesRealmRealmList = convertRealmResultsToRealmList(devicesRealmRealmResults);
            } else {
                devicesRealmRealmList = getDevicesForBranch(realm, branchDeviceIdList);
            }

            for (DevicesRealm devicesRealm : devicesRealmRealmList) {
                if (devicesRealm != null && devicesRealm.isValid()) {
                    if (devicesRealm.getGeofenceIds().size() > 0)
                        vehicleNameList.add(devicesRealm.getName());
                }
            }
            return vehicleNameList;

        }
    }


    /**
     * Collects the names of devices whose geofence id list is null or empty, the complement of
     * getInsideGeofenceVehicleNames.
     */
    public ArrayList<String> getOutsideGeofenceVehicleNames(ArrayList<String> branchUniqueIdList, ArrayList<String> branchDeviceIdList) {
        ArrayList<String> vehicleNameList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmList<DevicesRealm> devicesRealmRealmList = new RealmList<>();
            if (branchUniqueIdList.size() == 0) {
                RealmResults<DevicesRealm> devicesRealmRealmResults = realm.where(DevicesRealm.class)
                        .equalTo("isExpired", false)
                        .findAll()
                        .sort("positionId", Sort.DESCENDING);
                devicesRealmRealmList = convertRealmResultsToRealmList(devicesRealmRealmResults);
            } else {
                devicesRealmRealmList = getDevicesForBranch(realm, branchDeviceIdList);
            }

            for (DevicesRealm devicesRealm : devicesRealmRealmList) {
                if (devicesRealm != null && devicesRealm.isValid()) {
                    if (devicesRealm.getGeofenceIds() == null || devicesRealm.getGeofenceIds().size() == 0)
                        vehicleNameList.add(devicesRealm.getName());
                }
            }
            return vehicleNameList;

        }
    }

    /**
     * Sums every stored distance row for the device, with no date filter; the stored rows are
     * whatever saveDistanceData last wrote. The pattern keeps up to two decimals and adds " Km".
     * Example: 7.5 gives "7.5 Km" and 0 gives "0 Km".
     */
    public String getMonthlyDistance(String deviceId) {
        double distance = 0.0;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<DistanceReportRealmModel> distanceReportRealmModels = realm.where(DistanceReportRealmModel.class).equalTo("deviceId", deviceId).findAll();
            for (DistanceReportRealmModel distanceReportRealmModel : distanceReportRealmModels) {
                distance = distance + (distanceReportRealmModel.getDistance());
            }
        }
        DecimalFormat df = new DecimalFormat("#.## Km");
        return df.format(distance);

    }

    /**
     * Sums rows whose dateTime is later than now minus 8 days, compared in milliseconds.
     */
    public String getWeeklyDistance(String deviceId) {
        double distance = 0.0;
        try (Realm realm = Realm.getDefaultInstance()) {
            long lastWeek = System.currentTimeMillis() - (TimeUnit.DAYS.toMillis(8));
            RealmResults<DistanceReportRealmModel> distanceReportRealmModels = realm.where(DistanceReportRealmModel.class).equalTo("deviceId", deviceId).greaterThan("dateTime", lastWeek).findAll();
            for (DistanceReportRealmModel distanceReportRealmModel : distanceReportRealmModels) {
                distance = distance + (distanceReportRealmModel.getDistance());
            }
        }
        DecimalFormat df = new DecimalFormat("#.## Km");
        return df.format(distance);
    }

    /**
     * Returns the same rows as getWeeklyDistance as pojos instead of a total.
     */
    public ArrayList<DistanceReportPojo> getWeekDistanceList(String deviceId) {
        ArrayList<DistanceReportPojo> distanceReportPojoArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            long lastWeek = System.currentTimeMillis() - (TimeUnit.DAYS.toMillis(8));
            RealmResults<DistanceReportRealmModel> distanceReportRealmModels = realm.where(DistanceReportRealmModel.class).equalTo("deviceId", deviceId).greaterThan("dateTime", lastWeek).findAll();
            for (DistanceReportRealmModel distanceReportRealmModel : distanceReportRealmModels) {
                if (distanceReportRealmModel != null && distanceReportRealmModel.isValid()) {
                    distanceReportPojoArrayList.add(new DistanceReportPojo(distanceReportRealmModel));
                }
            }

        }
        return distanceReportPojoArrayList;
    }


    /**
     * Replaces the whole distance table for every device in one synchronous transaction.
     */
    public void saveDistanceData(final List<DistanceReportPojo> distanceReportPojoList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<DistanceReportRealmModel> distanceReportRealmModels = realm.where(DistanceReportRealmModel.class).findAll();
                    distanceReportRealmModels.deleteAllFromRealm();
                    for (DistanceReportPojo distanceReportPojo : distanceReportPojoList) {
                        DistanceReportRealmModel distanceReportRealmModel = new DistanceReportRealmModel(distanceReportPojo);
                        realm.insertOrUpdate(distanceReportRealmModel);
                    }

                }
            });
        }
    }

    /**
     * Returns only geofences whose setDefault field is the string "1".
     */
    public ArrayList<GeofenceResponse> getGeofenceListForSetDefault() {
        ArrayList<GeofenceResponse> geofenceResponseArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<GeofenceRealm> geofenceRealmRealmResults = realm
                    .where(GeofenceRealm.class)
                    .equalTo("setDefault", "1")
                    .findAll();
            for (GeofenceRealm geofenceRealm : geofenceRealmRealmResults) {
                geofenceResponseArrayList.add(new GeofenceResponse(geofenceRealm));
            }
        }

        return geofenceResponseArrayList;
    }

    /**
     * Converts every stored geofence, with no filter on its type.
     */
    public ArrayList<GeofenceResponse> getGeofencesExcludingPolyline() {
        ArrayList<GeofenceResponse> geofenceResponseArrayList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<GeofenceRealm> geofenceRealmRealmResults = realm
                    .where(GeofenceRealm.class)
                    .findAll();

            for (GeofenceRealm geofenceRealm : geofenceRealmRealmResults) {
                geofenceResponseArrayList.add(new GeofenceResponse(geofenceRealm));
            }

        }
        return geofenceResponseArrayList;
    }

    /**
     * Returns the geofence with this id as a response object, or null.
     */
    public GeofenceResponse getParticularGeofence(int geofenceID) {
        try (Realm realm = Realm.getDefaultInstance()) {
            GeofenceRealm geofenceRealm = realm.where(GeofenceRealm.class).equalTo("id", geofenceID).findFirst();
            if (geofenceRealm != null && geofenceRealm.isValid()) {
                return new GeofenceResponse(geofenceRealm);
            }
            return null;
        }
    }

    /**
     * For each expiry entry, an existing device row is upserted back unchanged. A missing device
     * gets a minimal device row, an empty position holding the protocol, and an extra-info row
     * with the expiry date that getVehicleSubscriptionExpiryDetails reads. The delegate runs after
     * either success or error.
     */
    public void checkExpiredVehicles(List<ExpiryVehicles> vehiclesList, RealmDataUpdatedDelegate realmDataUpdatedDelegate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (ExpiryVehicles expiryVehicles : vehiclesList) {
                        DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", Integer.parseInt(expiryVehicles.getDevice_id())).findFirst();
                        if (devicesRealm != null && devicesRealm.isValid()) {
                            realm.insertOrUpdate(devicesRealm);
                        } else {
                            DevicesRealm dr = new DevicesRealm();
                            dr.setId(Integer.parseInt(expiryVehicles.getDevice_id()));
                            dr.setName(expiryVehicles.getName());
                            dr.setUniqueId(expiryVehicles.getUniqueid());
                            dr.setCategory(expiryVehicles.getCategory());
                            realm.insertOrUpdate(dr);

                            PositionRealm positionRealm = new PositionRealm();
                            positionRealm.setDeviceId(Integer.parseInt(expiryVehicles.getDevice_id()));
                            positionRealm.setProtocol(expiryVehicles.getProtocol());
                            realm.insertOrUpdate(positionRealm);

                            VehicleExtraInfoRealmModel vehicleExtraInfoRealmModel = new VehicleExtraInfoRealmModel();
                            vehicleExtraInfoRealmModel.setDeviceId(expiryVehicles.getDevice_id());
                            vehicleExtraInfoRealmModel.setSubscriptionExpiryDate(expiryVehicles.getSubscription_expiry_date());
                            realm.insertOrUpdate(vehicleExtraInfoRealmModel);
                        }
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realmDataUpdatedDelegate.realmDataUpdated();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    realmDataUpdatedDelegate.realmDataUpdated();

                }
            });


        }
    }

    /**
     * Clears all POIs asynchronously, then on success saves poiModels in a second transaction.
     * With a null list the table stays empty and the delegate is not called.
     */
    public void deleteAllPoiPoints(final List<POIModel> poiModels, RealmDataUpdatedDelegate realmDataUpdatedDelegate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(PoiMarkersRealmModel.class).findAll().deleteAllFromRealm();

                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    if (poiModels != null) {
                        savePoiPoints(poiModels, realmDataUpdatedDelegate);
                    }
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    /**
     * Upserts each POI asynchronously. The delegate runs only on success, because no error
     * callback is given.
     */
    public void savePoiPoints(final List<POIModel> poiModels, final RealmDataUpdatedDelegate realmDataUpdatedDelegate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    for (POIModel poiModel : poiModels) {
                        PoiMarkersRealmModel markersRealmModel = new PoiMarkersRealmModel(poiModel);
                        realm.insertOrUpdate(markersRealmModel);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    realmDataUpdatedDelegate.realmDataUpdated();

                }
            });

        }
    }

    /**
     * Returns every stored POI as a POIModel.
     */
    public ArrayList<POIModel> getPoiModels() {
        ArrayList<POIModel> poiModels = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<PoiMarkersRealmModel> realmResults = realm.where(PoiMarkersRealmModel.class).findAll();
            for (PoiMarkersRealmModel poiModel : realmResults) {
                poiModels.add(new POIModel(poiModel));
            }
        }

        return poiModels;
    }

    /**
     * Deletes the POI with this string id, if present.
     */
    public void deletePoiModel(final String poiId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    PoiMarkersRealmModel poiModel = realm.where(PoiMarkersRealmModel.class).equalTo("id", poiId).findFirst();
                    if (poiModel != null && poiModel.isValid()) {
                        poiModel.deleteFromRealm();
                    }
                }
            });
        }
    }

    /**
     * Builds a POIModel from the row found by id while the instance is open.
     */
    public POIModel getParticularPOI(String poiID) {
        try (Realm realm = Realm.getDefaultInstance()) {
            PoiMarkersRealmModel poiMarkersRealmModel = realm.where(PoiMarkersRealmModel.class).equalTo("id", poiID).findFirst();
            return new POIModel(poiMarkersRealmModel);
        }
    }

    /**
     * Stores marker data asynchronously. The delegate gets true after the commit and false on
     * error.
     */
    public void saveMarkerData(final MarkerImagePojo markerImagePojo, final DeviceTaskDelegate deviceTaskDelegate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    MarkerImageRealmModel markerImageRealmModel = new MarkerImageRealmModel(markerImagePojo);
                    realm.insertOrUpdate(markerImageRealmModel);
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    deviceTaskDelegate.shouldShowLoader(true);
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    deviceTaskDelegate.shouldShowLoader(false);
                }
            });
        }
    }

    /**
     * Sets the upload status on the marker with this id, if present.
     */
    public void updateMarkerStatus(final String markerId, final String statusMessage) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    MarkerImageRealmModel markerImageRealmModel = realm.where(MarkerImageRealmModel.class).equalTo("markerId", markerId).findFirst();
                    if (markerImageRealmModel != null && markerImageRealmModel.isValid()) {
                        markerImageRealmModel.setUploadStatus(statusMessage);
                        realm.insertOrUpdate(markerImageRealmModel);
                    }
                }
            });
        }
    }

    /**
     * Converts each server fuel record, tagged with userId, into a FuelRealm and upserts it
     * synchronously.
     */
    public void saveFuelDetailsFromServer(final List<FuelDetailsResponsePojo> fuelResponseList, String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (FuelDetailsResponsePojo fuelResponse : fuelResponseList) {
                        FuelPojo fuelPojo = new FuelPojo(fuelResponse, userId);
                        FuelRealm fuelRealm = new FuelRealm(fuelPojo);
                        realm.insertOrUpdate(fuelRealm);
                    }
                }
            });
        }


    }

    /**
     * Like getAllData but includes expired devices, and builds each TrackerData from the device
     * and its position's protocol only.
     */
    public ArrayList<TrackerData> getAllDataWithExpiredVehicles() {
        ArrayList<TrackerData> dataArrayList = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<DevicesRealm> deviceDetails = realm.where(DevicesRealm.class)
                    .findAll();

            for (int index = 0; index < deviceDetails.size(); index++) {
                PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", deviceDetails.get(index).getId()).findFirst();

                if (positionRealm == null || !positionRealm.isValid()) {
                    continue;
                }
                dataArrayList.add(new TrackerData(deviceDetails.get(index), positionRealm.getProtocol()));
            }
        }
        return dataArrayList;
    }

    /**
     * Returns the rate plus its tax percentage for the type, or 0.0 when no row matches. Example:
     * rate 500 with tax 18 gives 500 + 90 = 590.
     */
    public double getSingleVehicleRateByType(String deviceType) {
        double finalAmount = 0.0;
        try (Realm realm = Realm.getDefaultInstance()) {
            UserPaymentRealmModel userPaymentRealmModel = realm.where(UserPaymentRealmModel.class).equalTo("type", deviceType).findFirst();
            if (userPaymentRealmModel != null && userPaymentRealmModel.isValid()) {
                double amount = userPaymentRealmModel.getRate();
                double tax = userPaymentRealmModel.getTax();
                double taxAmount = (tax / 100) * amount;
                return amount + taxAmount;
            }
            return finalAmount;
        }

    }

    /**
     * Detaches the row, round-trips it through Gson JSON into UserPaymentData, and returns null on
     * a missing row or any exception.
     */
    public UserPaymentData getSingleVehicleRateDetailsByType(String vehiclesNumber) {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserPaymentRealmModel userPaymentRealmModel = realm.where(UserPaymentRealmModel.class)
                    .equalTo("type", vehiclesNumber)
                    .findFirst();
            if (userPaymentRealmModel != null) return new Gson().fromJson(new Gson().toJson(realm.copyFromRealm(userPaymentRealmModel)), UserPaymentData.class);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Counts subscriptions from 30 days before their date onward, including dates already past,
     * and also counts rows with no date. Example: a date 20 days away counts and one 40 days away
     * does not.
     */
    public int getVehicleSubscriptionAboutToExpireCount() {
        int count = 0;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<VehicleExtraInfoRealmModel> vehicleExtraInfoRealmResults = realm.where(VehicleExtraInfoRealmModel.class).findAll();

            final long thirtyDaysInMillis = TimeUnit.DAYS.toMillis(30);
            for (VehicleExtraInfoRealmModel vehicleExtraInfo : vehicleExtraInfoRealmResults) {
                if (vehicleExtraInfo != null && vehicleExtraInfo.isValid()) {
                    if (vehicleExtraInfo.getSubscriptionExpiryDate() != null && !vehicleExtraInfo.getSubscriptionExpiryDate().isEmpty()) {
                        long expiryDate = CommonMethods.getUnix(vehicleExtraInfo.getSubscriptionExpiryDate(), "yyyy-MM-dd");
                        long thirtyDaysBeforeExpiry = expiryDate - thirtyDaysInMillis;
                        long currentTime = System.currentTimeMillis();
                        if (currentTime >= thirtyDaysBeforeExpiry) {
                            count = count + 1;
                        }
                    } else {
                        count = count + 1;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Upserts each payment record synchronously.
     */
    public void saveUserPaymentDetails(final List<UserPaymentData> userPaymentDatas) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (UserPaymentData userPaymentData : userPaymentDatas) {
                        UserPaymentRealmModel userPaymentRealmModel = new UserPaymentRealmModel(userPaymentData);
                        realm.insertOrUpdate(userPaymentRealmModel);
                    }
                }
            });
        }
    }

    /**
     * True when the device's lastUpdate is at most 15 minutes before now and its position fixTime
     * is within 15 minutes of that lastUpdate in either direction. Minutes are truncated. Example:
     * a gap of 15 minutes 59 seconds becomes 15 and passes, while 16 minutes fails. Missing
     * lastUpdate, position or fixTime gives false.
     */
    public boolean isGPSFixValid(int deviceID) {
        try (Realm realm = Realm.getDefaultInstance()) {
            DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("id", deviceID).findFirst();
            if (devicesRealm != null && devicesRealm.isValid()) {
                if (devicesRealm.getLastUpdate() != null) {
                    String deviceLastUpdate = devicesRealm.getLastUpdate();
                    PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", deviceID).findFirst();
                    if (positionRealm != null && positionRealm.isValid()) {
                        String fixTime = positionRealm.getFixTime();
                        if (fixTime != null) {
                            long deviceLastUpdateMilliseconds = CommonMethods.getUnix(deviceLastUpdate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                            long fixTimeMilliseconds = CommonMethods.getUnix(fixTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                            long currentTimeMilliseconds = System.currentTimeMillis();
                            long currentFixDifferenceMilliseconds;
                            if (deviceLastUpdateMilliseconds > fixTimeMilliseconds) {
                                currentFixDifferenceMilliseconds = deviceLastUpdateMilliseconds - fixTimeMilliseconds;
                            } else {
                                currentFixDifferenceMilliseconds = fixTimeMilliseconds - deviceLastUpdateMilliseconds;
                            }
                            long currentTimeDiff = TimeUnit.MILLISECONDS.toMinutes(currentTimeMilliseconds - deviceLastUpdateMilliseconds);
                            long fixDiff = TimeUnit.MILLISECONDS.toMinutes(currentFixDifferenceMilliseconds);
                            if (currentTimeDiff <= 15 && fixDiff <= 15)
                                return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * True when any stored device has parking mode on.
     */
    public boolean isParkingModeActive() {
        try (Realm realm = Realm.getDefaultInstance()) {
            long count = realm.where(ParkingModeRealm.class).equalTo("parkingMode", true).count();
            return count > 0;
        }
    }


    /**
     * The id is widened to long for the query on the deviceId field.
     */
    public ParkingModeResponsePojo getDeviceParkingData(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            ParkingModeRealm parkingModeRealm = realm.where(ParkingModeRealm.class).equalTo("deviceId", (long) deviceId).findFirst();
            if (parkingModeRealm != null && parkingModeRealm.isValid()) {
                return new ParkingModeResponsePojo(parkingModeRealm);
            }
        }
        return null;
    }

    /**
     * The finally block calls asyncDeligate even when the transaction throws, before the exception
     * continues to the caller.
     */
    public void updateParkingData(final List<ParkingModeResponsePojo> parkingModeResponsePojoList, final AsyncDeligate asyncDeligate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (ParkingModeResponsePojo parkingModeResponsePojo : parkingModeResponsePojoList) {
                        ParkingModeRealm parkingModeRealm = new ParkingModeRealm(parkingModeResponsePojo);
                        realm.insertOrUpdate(parkingModeRealm);
                    }
                }
            });
        } finally {
            asyncDeligate.getResult();
        }
    }

    /**
     * True when the device has a parking row with parkingMode true.
     */
    public boolean getDeviceParkingStatus(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            long count = realm.where(ParkingModeRealm.class).equalTo("deviceId", (long) deviceId).and().equalTo("parkingMode", true).count();
            return count > 0;
        }
    }

    /**
     * True when the device has a parking row with parkingSchedule true.
     */
    public boolean getDeviceParkingSchedulerStatus(int deviceId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            long count = realm.where(ParkingModeRealm.class).equalTo("deviceId", (long) deviceId).and().equalTo("parkingSchedule", true).count();
            return count > 0;
        }
    }

    /**
     * Upserts one DeviceStateCount built from the given user id and counts.
     */
    public void updateCount(String userUid, long onVehicleCount, long offVehicleCount, long idleVehicleCount, long offlineVehicleCount, long totalVehicleCount) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                DeviceStateCount deviceStateCount = new DeviceStateCount(
                        userUid, onVehicleCount, offVehicleCount, idleVehicleCount, offlineVehicleCount, totalVehicleCount);
                realm1.insertOrUpdate(deviceStateCount);
            });
        }
    }

    /**
     * Keys 0 to 4 hold the on, off, idle, offline and total counts read by getStateCount. Each
     * defaults to 0 when the user has no row. This order differs from the slot order of
     * getDashboardData.
     */
    public HashMap<Integer, Long> getStateCount(String userUid) {
        final HashMap<Integer, Long> allDeviceStateCount = new HashMap<>();
        allDeviceStateCount.put(0, 0L);
        allDeviceStateCount.put(1, 0L);
        allDeviceStateCount.put(2, 0L);
        allDeviceStateCount.put(3, 0L);
        allDeviceStateCount.put(4, 0L);
        try (Realm realm = Realm.getDefaultInstance()) {
            DeviceStateCount deviceStateCount = realm.where(DeviceStateCount.class).equalTo("userId", userUid).findFirst();
            if (deviceStateCount != null && deviceStateCount.isValid()) {
                allDeviceStateCount.put(0, deviceStateCount.getOnCount());
                allDeviceStateCount.put(1, deviceStateCount.getOffCount());
                allDeviceStateCount.put(2, deviceStateCount.getIdleCount());
                allDeviceStateCount.put(3, deviceStateCount.getOfflineCount());
                allDeviceStateCount.put(4, deviceStateCount.getTotalCount());
            }
            return allDeviceStateCount;
        }
    }

    /**
     * Counts devices with isExpired true.
     */
    public long getExpiredCount() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(DevicesRealm.class)
                    .equalTo("isExpired", true)
                    .count();

        }
    }

    /**
     * Returns the names of devices with isExpired true.
     */
    public ArrayList<String> getExpiredVehicleNames() {
        ArrayList<String> expiredVehicleList = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<DevicesRealm> devicesRealmRealmResults = realm.where(DevicesRealm.class)
                    .equalTo("isExpired", true)
                    .findAll();
            for (DevicesRealm devicesRealm : devicesRealmRealmResults) {
                expiredVehicleList.add(devicesRealm.getName());
            }
        }
        return expiredVehicleList;
    }

    /**
     * True when the device found by uniqueId has a position whose protocol is non-null and does
     * not contain "orbit" in any letter case. A missing device, position or protocol gives false.
     */
    public boolean isDeviceBluetoothRelay(String deviceUniqueId) {
        boolean deviceBluetoothRelay = false;
        try (Realm realm = Realm.getDefaultInstance()) {
            DevicesRealm devicesRealm = realm.where(DevicesRealm.class).equalTo("uniqueId", deviceUniqueId).findFirst();
            if (devicesRealm != null && devicesRealm.isValid()) {
                PositionRealm positionRealm = realm.where(PositionRealm.class).equalTo("deviceId", devicesRealm.getId()).findFirst();
                if (positionRealm != null && positionRealm.isValid()) {
                    String protocol = positionRealm.getProtocol();
                    if (protocol != null && !protocol.toLowerCase().contains("orbit")) {
                        deviceBluetoothRelay = true;
                    }
                }
            }
        }
        return deviceBluetoothRelay;
    }
}
