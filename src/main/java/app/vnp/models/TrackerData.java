/*
 * Builds one flat snapshot of a tracked device, either from a device record plus its latest
 * position record, or from a device record and a protocol name alone. The full constructor copies
 * plain fields from both records and parses each record's JSON attribute string into typed values
 * with fallbacks. It also converts the device's last-update text to epoch milliseconds to set the
 * deactivated flag, and maps the category text to a vehicle-type number. Parse and time-conversion
 * failures are caught and logged, so affected fields keep their defaults instead of aborting
 * construction. The rest is plain getters and setters over mutable fields.
 */
package app.vnp.models;

import app.vnp.CommonMethods;
import app.vnp.realmModels.DevicesRealm;
import app.vnp.realmModels.PositionRealm;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackerData {

    private double distance;

    private double totalDistance;

    private boolean doorState;

    private List<Integer> geofenceIds;
    private boolean isDeactivated;
    /**
     * Starts true, but the full constructor overwrites it with optBoolean("charge"), which gives
     * false when the key is absent. It stays true only if the position attributes fail to parse or
     * the short constructor is used.
     */
    private boolean charge = true;
    /**
     * Stays 0.0 unless the position attributes carry a "power" value other than -1.
     */
    private double power = 0.0;

    String mobile;

    /**
     * temperature and fuel start as empty strings so they stay non-null when their keys are absent
     * or rejected; the other strings here start null.
     */
    private String name, tstamp, address, heartRate, image, audio, status, temperature = "", fuel = "", uniqueId, adminid, batteryLevel, prevOdometer, protocol;

    private long timeUnix, lastIdleTime, positionid, steps;

    private float course;

    private int vehicletype, deviceid, deviceState;

    private boolean ignition, valid;

    private double latitude, longitude, speed;

    /**
     * Fills the snapshot from a device and its position; both records must be non-null, since
     * their getters are called without checks.
     */
    public TrackerData(DevicesRealm devicesRealm, PositionRealm positionRealm) {

        if (devicesRealm.getName() != null) {
            this.name = devicesRealm.getName();
        } else {
            this.name = "Name  not available";
        }

        if (positionRealm.getAddress() != null) {
            this.address = positionRealm.getAddress();
        } else {
            this.address = "No address available";
        }

        this.status = devicesRealm.getStatus();
        // Only prevOdometer is read from the device attributes; if that string does not parse,
        // prevOdometer stays null and construction continues.
        try {
            JSONObject attr = new JSONObject(devicesRealm.getAttributes());
            this.prevOdometer = attr.optString("prevOdometer");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {

            // Only this parse can throw here, since the opt calls do not. On failure the whole
            // block is skipped: ignition and doorState stay false, charge stays true, batteryLevel
            // stays null and both distances stay 0.0.
            JSONObject objPos = new JSONObject(positionRealm.getAttributes());
            this.ignition = objPos.optBoolean("ignition");
            this.charge = objPos.optBoolean("charge");
            // optDouble without a fallback returns NaN when the key is missing or non-numeric, so
            // distance and totalDistance can be NaN rather than 0.
            this.distance = objPos.optDouble("distance");
            this.totalDistance = objPos.optDouble("totalDistance");
            if (objPos.has("door")) {
                this.doorState = objPos.optBoolean("door", false);
            } else {
                this.doorState = false;
            }
            if (objPos.has("pulse"))
                this.setHeartRate(objPos.optString("pulse", "75"));
            // Steps are stored only when present and nonzero, so a reported 0 and a missing key
            // both leave steps at 0.
            if (objPos.has("steps") && objPos.optLong("steps", 0) != 0)
                this.setSteps(objPos.optLong("steps", 0));
            if (objPos.has("image"))
                this.setImage(objPos.optString("image", ""));
            if (objPos.has("audio"))
                this.setAudio(objPos.optString("audio", ""));
            // batteryLevel takes "batteryLevel" first, else "battery", skipping either when it
            // reads as -1. A non-numeric text reads as NaN, which is not -1, so it is kept.
            // Example: {"batteryLevel":-1,"battery":80} gives "80"; if neither qualifies the value
            // is the empty string.
            if (objPos.has("batteryLevel") && objPos.optDouble("batteryLevel") != -1)
                this.batteryLevel = objPos.optString("batteryLevel", "");
            else if (objPos.has("battery") && objPos.optDouble("battery") != -1)
                this.batteryLevel = objPos.optString("battery", "");
            else
                this.batteryLevel = "";
            if (objPos.has("power") && objPos.optDouble("power") != -1)
                this.power = objPos.optDouble("power", 0.0);
            if (objPos.has("temp1"))
                this.temperature = objPos.optString("temp1", "");
            // Fuel is kept only when its text is non-empty and reads as a number of at least 0.
            // "12.5" passes, while "-3" and "abc" fail (the latter reads as the -1 fallback),
            // leaving fuel empty.
            if (objPos.has("fuel") && !objPos.optString("fuel").equals("") && objPos.optDouble("fuel", -1) >= 0)
                this.fuel = objPos.optString("fuel");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.geofenceIds = devicesRealm.getGeofenceIds();

        // The position id comes from the device record, while coordinates, course, speed and
        // device id come from the position record.
        this.positionid = devicesRealm.getPositionId();
        this.latitude = positionRealm.getLatitude();

        this.longitude = positionRealm.getLongitude();

        // tstamp keeps the raw last-update text; timeUnix below holds its converted form in
        // milliseconds.
        this.tstamp = devicesRealm.getLastUpdate();

        this.course = (float) positionRealm.getCourse();
        this.deviceid = positionRealm.getDeviceId();
        this.speed = positionRealm.getSpeed();

        if (devicesRealm.getLastUpdate() != null) {
            // A converted value of 0 is treated as a failed conversion: timeUnix then stays 0 and
            // isDeactivated stays false.
            long timeUnix = CommonMethods.convertTrackerTimeToUnix(devicesRealm.getLastUpdate());
            if (timeUnix != 0) {
                this.timeUnix = timeUnix;
                // The time since the last update decides the flag. At one day (86400 seconds) or
                // more it is false; otherwise it is true only beyond 10 minutes. Example: 30
                // minutes ago gives true, 5 minutes ago false, 2 days ago false. Integer division
                // makes 86,399,999 ms count as 86399 seconds, so that case falls into the
                // 10-minute check.
                if (((System.currentTimeMillis() - this.getTimeUnix()) / 1000) >= 86400) {
                    isDeactivated = false;
                } else {
                    isDeactivated = (System.currentTimeMillis() - this.getTimeUnix()) > TimeUnit.MINUTES.toMillis(10);
                }
            } else {
                // The raw input, current time and device id are logged to Crashlytics before a
                // non-fatal exception is recorded, so the report carries that context. Any error
                // from these calls is caught so construction still completes.
                try {
                    FirebaseCrashlytics.getInstance().log("Last Update:-" + devicesRealm.getLastUpdate());
                    FirebaseCrashlytics.getInstance().log("Current Time:-" + System.currentTimeMillis());
                    FirebaseCrashlytics.getInstance().log("Last Update error device:-" + devicesRealm.getId());
                    FirebaseCrashlytics.getInstance().log("Error:-Unable to convert time. Expected format is :- yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Last Update failure Log"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Same reporting path for a null last-update value; timeUnix stays 0 and isDeactivated
            // stays false.
            try {
                FirebaseCrashlytics.getInstance().log("Last Update:- null");
                FirebaseCrashlytics.getInstance().log("Current Time:-" + System.currentTimeMillis());
                FirebaseCrashlytics.getInstance().log("Last Update error device:-" + devicesRealm.getId());
                FirebaseCrashlytics.getInstance().log("Error:-Unable to convert time. Received null value");
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Last Update failure Log"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.mobile = devicesRealm.getPhone();

        // A null category maps to 0, the same as an unknown one. The check is needed because
        // switching on a null String in getVehicleTypeNumeber throws NullPointerException.
        if (devicesRealm.getCategory() == null)
            this.vehicletype = 0;
        else
            this.vehicletype = getVehicleTypeNumeber(devicesRealm.getCategory());
        this.lastIdleTime = positionRealm.getLastIdleTime();
        this.setProtocol(positionRealm.getProtocol());
        this.setUniqueId(devicesRealm.getUniqueId());
        this.setValid(positionRealm.isValid());
        this.setDeviceState(devicesRealm.getDeviceState());

    }

    /**
     * Minimal snapshot for a device without a position: only name, device id, protocol and unique
     * id are set. charge stays true, temperature and fuel stay empty, numeric fields stay 0 and
     * other strings stay null.
     */
    public TrackerData(DevicesRealm devicesRealm, String protocol) {
        if (devicesRealm.getName() != null) {
            this.name = devicesRealm.getName();
        } else {
            this.name = "Name  not available";
        }
        this.deviceid = devicesRealm.getId();
        this.protocol = protocol;
        this.setUniqueId(devicesRealm.getUniqueId());

    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPositionid() {
        return positionid;
    }

    public void setPositionid(long positionid) {
        this.positionid = positionid;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTstamp() {
        return tstamp;
    }

    public void setTstamp(String tstamp) {
        this.tstamp = tstamp;
    }

    public float getCourse() {
        return course;
    }

    public void setCourse(float course) {
        this.course = course;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIgnition() {
        return ignition;
    }

    public void setIgnition(boolean ignition) {
        this.ignition = ignition;
    }


    public int getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(int deviceid) {
        this.deviceid = deviceid;
    }


    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public String getAdminid() {
        return adminid;
    }


    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    /**
     * Package-private and set by neither constructor, so these stay null until their setters are
     * called.
     */
    String sosno1, sosno2, sosno3;

    public String getSosno1() {
        return sosno1;
    }

    public void setSosno1(String sosno1) {
        this.sosno1 = sosno1;
    }


    public String getSosno2() {
        return sosno2;
    }

    public void setSosno2(String sosno2) {
        this.sosno2 = sosno2;
    }

    public long getTimeUnix() {
        return timeUnix;
    }

    public void setTimeUnix(long timeUnix) {
        this.timeUnix = timeUnix;
    }

    public String getSosno3() {
        return sosno3;
    }

    public void setSosno3(String sosno3) {
        this.sosno3 = sosno3;
    }

    /**
     * Returns the same field as getVehicletype.
     */
    public int getVehicleType() {
        return vehicletype;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(int vehicletype) {
        this.vehicletype = vehicletype;
    }


    /**
     * Maps a category name to a vehicle-type number by exact, case-sensitive match, so "Truck" or
     * any unlisted name returns 0. Example: "tractor" gives 10. A null argument throws, which the
     * constructor avoids by checking first.
     */
    public int getVehicleTypeNumeber(String itemname) {
        switch (itemname) {
            case "truck":
                return 1;

            case "bike":
                return 2;


            case "personal":

                return 3;


            case "bus":
                return 4;

            case "subway":
                return 5;
            case "erickshaw":
                return 6;
            case "ambulance":
                return 7;
            case "tanker":
                return 8;
            case "tractor":
                return 10;
            case "crane":
                return 11;

            default:
                return 0;
        }
    }

    public List<Integer> getGeofenceIds() {
        return geofenceIds;
    }

    public void setGeofenceIds(List<Integer> geofenceIds) {
        this.geofenceIds = geofenceIds;
    }

    public boolean isDoorState() {
        return doorState;
    }

    public void setDoorState(boolean doorState) {
        this.doorState = doorState;
    }

    public long getLastIdleTime() {
        return lastIdleTime;
    }

    public void setLastIdleTime(long lastIdleTime) {
        this.lastIdleTime = lastIdleTime;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    /**
     * Set only by the full constructor from the last-update age, or by the setter; it is not
     * recomputed as time passes.
     */
    public boolean isDeactivated() {
        return isDeactivated;
    }

    public void setDeactivated(boolean deactivated) {
        isDeactivated = deactivated;
    }

    public boolean isCharging() {
        return charge;
    }

    public void setCharging(boolean charge) {
        this.charge = charge;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrevOdometer() {
        return prevOdometer;
    }

    public void setPrevOdometer(String prevOdometer) {
        this.prevOdometer = prevOdometer;
    }

    /**
     * Fills heartRate with "75" on first read when no pulse was stored, so after this call the
     * field itself is no longer null.
     */
    public String getHeartRate() {
        if (heartRate == null)
            heartRate = "75";
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }
}
