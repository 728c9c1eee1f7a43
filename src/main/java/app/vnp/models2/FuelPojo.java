/*
 * One shape for a user's fuel entry, built either from a stored FuelRealm row or from a server
 * FuelDetailsResponsePojo. Both constructors copy the same twelve fuel fields in the same order
 * and differ only in where userId comes from. A field added here must be added to both
 * constructors, or entries from one source will carry null or 0 for it.
 */
package app.vnp.models2;

import app.vnp.realmModels.FuelRealm;

/**
 * One fuel entry of a user, as stored in FuelRealm.
 */
public class FuelPojo {
    private String userId;
    private int deviceId;
    private long timestamp;
    private String totalDistance;
    private String mileage;
    private String fuelFilled;
    private String pricePerLitre;
    private String fuelType;
    private String lastFilled;
    private String lastFillDate;
    private String lastFuelFilled;
    private String paymentType;
    private String filePath;

    /**
     * Takes userId from the stored row itself, so the copy keeps the user the row was saved for.
     */
    public FuelPojo(FuelRealm fuelRealm) {
        userId = fuelRealm.getUserId();
        deviceId = fuelRealm.getDeviceId();
        timestamp = fuelRealm.getTimestamp();
        totalDistance = fuelRealm.getTotalDistance();
        mileage = fuelRealm.getMileage();
        fuelFilled = fuelRealm.getFuelFilled();
        pricePerLitre = fuelRealm.getPricePerLitre();
        fuelType = fuelRealm.getFuelType();
        lastFilled = fuelRealm.getLastFilled();
        lastFillDate = fuelRealm.getLastFillDate();
        lastFuelFilled = fuelRealm.getLastFuelFilled();
        paymentType = fuelRealm.getPaymentType();
        filePath = fuelRealm.getFilePath();
    }

    /**
     * The server entry has no user id, so the caller supplies it. Passing null gives an entry
     * whose getUserId() returns null.
     */
    public FuelPojo(FuelDetailsResponsePojo response, String userId) {
        this.userId = userId;
        deviceId = response.getDeviceId();
        timestamp = response.getTimestamp();
        totalDistance = response.getTotalDistance();
        mileage = response.getMileage();
        fuelFilled = response.getFuelFilled();
        pricePerLitre = response.getPricePerLitre();
        fuelType = response.getFuelType();
        lastFilled = response.getLastFilled();
        lastFillDate = response.getLastFillDate();
        lastFuelFilled = response.getLastFuelFilled();
        paymentType = response.getPaymentType();
        filePath = response.getFilePath();
    }

    /**
     * There are no setters, so every value is fixed at construction.
     */
    public String getUserId() {
        return userId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getMileage() {
        return mileage;
    }

    public String getFuelFilled() {
        return fuelFilled;
    }

    public String getPricePerLitre() {
        return pricePerLitre;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getLastFilled() {
        return lastFilled;
    }

    public String getLastFillDate() {
        return lastFillDate;
    }

    public String getLastFuelFilled() {
        return lastFuelFilled;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getFilePath() {
        return filePath;
    }
}
