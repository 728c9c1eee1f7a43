/*
 * Builds one display snapshot of a tracked device by joining a stored device record with its
 * latest position. The main constructor copies identity and location fields, reads sensor values
 * from two JSON attribute strings with fallbacks, and turns the last-update text into Unix time
 * and an inactivity flag. getVehicleTypeNumeber turns the category into a numeric code. A second
 * constructor builds a minimal entry from the device record and a given protocol alone. Parse and
 * time-conversion failures are caught and logged, so construction does not throw for them.
 */
package app.vnp.models2;

import app.vnp.CommonMethods;
import app.vnp.realmModels.DevicesRealm;
import app.vnp.realmModels.PositionRealm;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackerData {
    private String name;
    private long positionid;
    private double latitude;
    private double longitude;
    private String tstamp;
    private float course;
    private String address;
    private boolean ignition;
    private int deviceid;
    private double speed;
    private String adminid;
    String sosno1;
    String sosno2;
    String sosno3;
    String mobile;
    private long timeUnix;
    private int vehicletype;
    private boolean valid;
    private List<Integer> geofenceIds;
    private boolean doorState;
    /**
     * Set only by the main constructor, and only when the last-update text converts to a non-zero
     * time; otherwise it stays false.
     */
    private boolean isDeactivated;
    /**
     * The battery level is empty when no usable reading exists; it stays null only if the position
     * attributes fail to parse or the second constructor was used.
     */
    private String batteryLevel,temperature,fuel;
    private double distance;
    private double totalDistance;
    private String status;
    private String prevOdometer;
    private boolean charge;
    private double power;
    private String heartRate,image,audio;
    private long steps,lastIdleTime;
    private String imei;
    private String protocol,uniqueId;
    private int deviceState;

    /**
     * Both arguments are dereferenced without null checks, so neither may be null; name and
     * address get placeholder text when missing.
     */
    public TrackerData(DevicesRealm devicesRealm, PositionRealm pos) {
        this.temperature="";
        this.fuel="";
        // These start values survive only if the attribute JSON below fails to parse; a successful
        // parse overwrites charge with false when the key is absent.
        this.charge=true;
        this.power=0;
        if(devicesRealm.getName()!=null){
            this.name=devicesRealm.getName();
        }else{
            this.name="Name  not available";
        }
        this.imei=devicesRealm.getUniqueId();
        if(pos.getAddress()!=null){
            this.address=pos.getAddress();
        }else
            this.address="No address available";
        this.status=devicesRealm.getStatus();
        try{
            // A missing "prevOdometer" key yields an empty string, while a parse failure leaves
            // the field null.
            JSONObject jsonObject1=new JSONObject(devicesRealm.getAttributes());
            this.prevOdometer=jsonObject1.optString("prevOdometer");

        }catch (JSONException e){
            e.printStackTrace();
        }
        try{
            JSONObject attributes = new JSONObject(pos.getAttributes());
            // optBoolean gives false for a missing key, so absent ignition reads as off.
            this.ignition = attributes.optBoolean("ignition");
            this.charge = attributes.optBoolean("charge");
            // optDouble gives NaN, not 0, when "distance" or "totalDistance" is missing.
            this.distance = attributes.optDouble("distance");
            this.totalDistance = attributes.optDouble("totalDistance");
            if(attributes.has("door"))
            {
                doorState = attributes.optBoolean("door",false);
            }else{
                doorState=false;
            }
            if(attributes.has("pulse"))
            {
                this.setHeartRate(attributes.optString("pulse","75"));
            }
            if(attributes.has("steps")){
                if(attributes.optLong("steps",0L)!=0)
                    this.setSteps(attributes.optLong("steps",0L));
            }
            if(attributes.has("image"))
            {
                this.setImage(attributes.optString("image",""));
            }
            if(attributes.has("audio"))
            {
                this.setAudio(attributes.optString("audio",""));
            }
            // A reading of -1 counts as absent, so "battery" is tried next; e.g. batteryLevel -1
            // with battery 80 stores "80", and neither key stores "". The value is kept as the
            // original string, not the parsed number.
            if (attributes.has("batteryLevel")&&attributes.optDouble("batteryLevel")!=-1.0) {
                    this.batteryLevel = attributes.optString("batteryLevel", "");
            } else if (attributes.has("battery")&&attributes.optDouble("battery")!=-1.0) {
                this.batteryLevel = attributes.optString("battery", "");
            }else{
                this.batteryLevel="";
            }

            // When "power" is missing or -1, power keeps its start value of 0.
            if(attributes.has("power")&&attributes.optDouble("power")!=-1.0) {
                this.power = attributes.optDouble("power", 0);
            }
            if(attributes.has("temp1")) {
                this.temperature = attributes.optString("temp1", "");
            }
            // Fuel is kept only if it is non-empty and parses to a number of 0 or more; "12.5" is
            // stored, while "-3" or non-numeric text parses below 0 or to NaN and leaves fuel as
            // "".
            if(attributes.has("fuel")&& !attributes.optString("fuel").equals("")) {
                if(attributes.optDouble("fuel")>=0) {
                    this.fuel = attributes.optString("fuel");
                }
            }

        }catch (JSONException e){
            // Any field not yet assigned when the exception hits keeps its start value; the
            // constructor carries on with the position fields below.
            e.printStackTrace();
        }
        this.geofenceIds=devicesRealm.getGeofenceIds();
        // The position id comes from the device record, while the device id below comes from the
        // position.
        this.positionid=devicesRealm.getPositionId();
        this.latitude=pos.getLatitude();
        this.longitude=pos.getLongitude();
        // The timestamp text is the device's last update, not the position's own time.
        this.tstamp=devicesRealm.getLastUpdate();
        this.course=(float) pos.getCourse();
        this.deviceid=pos.getDeviceId();
        this.speed=pos.getSpeed();
        if(devicesRealm.getLastUpdate()!=null){
            // A converted value of 0 is treated as a failed conversion.
            long convertedTime = CommonMethods.convertTrackerTimeToUnix(devicesRealm.getLastUpdate());
            if(convertedTime!=0){
                 this.timeUnix=convertedTime;
                 // Ages of one day or more clear the flag; younger ages set it past ten minutes.
                 // E.g. 15 minutes old gives 900 s, under 86400, and 900000 ms beyond 600000 ms,
                 // so deactivated; two days old gives false.
                 if((System.currentTimeMillis()-timeUnix)/1000>=86400){isDeactivated =false;}
                else {isDeactivated = System.currentTimeMillis() - timeUnix > TimeUnit.MINUTES.toMillis(10);}
            }else{
                // On failure timeUnix stays 0 and the inputs are logged to Crashlytics; the catch
                // keeps a reporting error from aborting construction.
                try {
                    FirebaseCrashlytics.getInstance().log("Last Update:-" + devicesRealm.getLastUpdate());
                    FirebaseCrashlytics.getInstance().log("Current Time:-" + System.currentTimeMillis());
                    FirebaseCrashlytics.getInstance().log("Last Update error device:-"+devicesRealm.getId());
                    FirebaseCrashlytics.getInstance().log("Error:-Unable to convert time. Expected format is :- yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Last Update failure Log"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            try {
                FirebaseCrashlytics.getInstance().log("Last Update:- null");
                FirebaseCrashlytics.getInstance().log("Current Time:-" + System.currentTimeMillis());
                FirebaseCrashlytics.getInstance().log("Last Update error device:-"+devicesRealm.getId());
                FirebaseCrashlytics.getInstance().log("Error:-Unable to convert time. Received null value");
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Last Update failure Log"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        this.mobile=devicesRealm.getPhone();
        // A null category maps to 0; otherwise the category is mapped by getVehicleTypeNumeber.
        if(devicesRealm.getCategory()==null){
            this.vehicletype=0;
        }else{
            this.vehicletype=getVehicleTypeNumeber(devicesRealm.getCategory());
        }
        this.lastIdleTime = pos.getLastIdleTime();
        this.setProtocol(pos.getProtocol());
        this.setUniqueId(devicesRealm.getUniqueId());
        this.setValid(pos.isValid());
        this.setDeviceState(devicesRealm.getDeviceState());
    }
    /**
     * Sets only name, device id, protocol, imei and unique id; location, speed and time stay at
     * their zero defaults, battery level stays null, and charge stays true.
     */
    public TrackerData(DevicesRealm devicesRealm,String protocol) {
        this.temperature="";
        this.fuel="";
        this.charge=true;
        this.power=0;
        if(devicesRealm.getName()!=null){
            this.name=devicesRealm.getName();
        }else{
            this.name="Name  not available";
        }
        this.deviceid=devicesRealm.getId();
        this.protocol=protocol;
        this.imei=devicesRealm.getUniqueId();
        this.setUniqueId(devicesRealm.getUniqueId());
    }
    public boolean isValid() {
        return valid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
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
     * The match is exact and case-sensitive, so "Truck" or any unknown text gives 0; e.g.
     * "tractor" gives 10 and "crane" gives 11. A null argument throws, which is why the
     * constructor checks for null first.
     */
    public int getVehicleTypeNumeber(String vehicleType){
        switch (vehicleType) {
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

    public boolean isDeactivated() {
        return isDeactivated;
    }

    public void setDeactivated(boolean deactivated) {
        isDeactivated = deactivated;
    }

    /**
     * Backed by the charge field, which reads true from the second constructor or after an
     * attribute parse failure.
     */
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
     * Stores "75" in the field on first read when no pulse was set, so later reads return the same
     * value.
     */
    public String getHeartRate() {
        if(heartRate==null)
            heartRate="75";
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
