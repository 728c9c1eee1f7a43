/*
 * Persists one fuel-fill entry as a Realm row, keyed by its timestamp. The constructor that takes
 * a FuelPojo copies every field across so the entry can be saved locally, and the accessors then
 * read and write single columns. All measured values (distance, mileage, price, quantity) are kept
 * as strings, so any arithmetic or parsing has to happen in the caller.
 */
package app.vnp.realmModels;

import app.vnp.models2.FuelPojo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FuelRealm extends RealmObject {


    private String lastFillDate;
    private String lastFilled;
    private String fuelType;
    private String pricePerLitre;
    private String fuelFilled;
    private String mileage;
    private String userId;
    private String totalDistance;
    private String lastFuelFilled;
    private String paymentType;

    /**
     * Path of a file attached to the entry, copied from the pojo exactly as given.
     */
    private String filePath;

    /**
     * Timestamp doubles as the primary key, so two entries with the same value map to one row.
     * copyToRealm fails on such a duplicate, while copyToRealmOrUpdate overwrites the older entry.
     */
    @PrimaryKey
    private long timestamp;
    private int deviceId;


    /**
     * Realm needs this public no-argument constructor to create instances when it reads rows back.
     */
    public FuelRealm() {
    }

    /**
     * Copies all thirteen fields from the pojo in one pass. The result stays unmanaged until the
     * caller hands it to a Realm transaction, and a null pojo throws NullPointerException on the
     * first line.
     */
    public FuelRealm(FuelPojo pojo) {
        setUserId(pojo.getUserId());
        setTimestamp(pojo.getTimestamp());
        setDeviceId(pojo.getDeviceId());
        setTotalDistance(pojo.getTotalDistance());
        setMileage(pojo.getMileage());
        setFuelFilled(pojo.getFuelFilled());
        setPricePerLitre(pojo.getPricePerLitre());
        setFuelType(pojo.getFuelType());
        setLastFilled(pojo.getLastFilled());
        setLastFillDate(pojo.getLastFillDate());

        setLastFuelFilled(pojo.getLastFuelFilled());
        setPaymentType(pojo.getPaymentType());

        setFilePath(pojo.getFilePath());
    }

    public String getLastFillDate() {
        return lastFillDate;
    }

    public void setLastFillDate(String lastFillDate) {
        this.lastFillDate = lastFillDate;
    }

    public String getLastFilled() {
        return lastFilled;
    }

    public void setLastFilled(String lastFilled) {
        this.lastFilled = lastFilled;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getPricePerLitre() {
        return pricePerLitre;
    }

    public void setPricePerLitre(String pricePerLitre) {
        this.pricePerLitre = pricePerLitre;
    }

    public String getFuelFilled() {
        return fuelFilled;
    }

    public void setFuelFilled(String fuelFilled) {
        this.fuelFilled = fuelFilled;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastFuelFilled() {
        return lastFuelFilled;
    }

    public void setLastFuelFilled(String lastFuelFilled) {
        this.lastFuelFilled = lastFuelFilled;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
