/*
 * Read-only fuel entry as the server sends it, without a user id; FuelPojo adds that id when it
 * copies the entry. Amounts, prices and dates are text, so no number format or unit is checked
 * here. Only deviceId and timestamp are numeric, and they stay 0 when not filled.
 */
package app.vnp.models2;

/**
 * One fuel entry of the device_fuel reply.
 */
public class FuelDetailsResponsePojo {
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
    /**
     * A path kept as text; this class does not check that it exists.
     */
    private String filePath;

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
