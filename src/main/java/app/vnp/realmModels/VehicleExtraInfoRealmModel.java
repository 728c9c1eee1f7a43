/*
 * Copies a VehicleInfoUpdateResponsePojo into a Realm row keyed by device id. The row holds
 * identifiers, registration details, expiry and service dates, brand and model, and the
 * certificate values. All values are kept as the strings the pojo gives, with no parsing or
 * checking, so dates and links stay in whatever format the server used. After construction only
 * the device id and the subscription expiry date can change; every other field is read through a
 * getter.
 */
package app.vnp.realmModels;

import app.vnp.models2.VehicleInfoUpdateResponsePojo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A vehicle's extra details (documents, expiry dates), one row per device id.
 */
public class VehicleExtraInfoRealmModel extends RealmObject {

    /**
     * The record id from the pojo. It is a plain column, while the device id below is what makes
     * rows one per vehicle.
     */
    private String id;
    @PrimaryKey
    private String deviceId;
    /**
     * These underscore names match the pojo getters getChasis_number and getPlate_number. Realm
     * uses field names as column names, so renaming them changes the stored schema and needs a
     * migration.
     */
    private String chasis_number;
    private String plate_number;
    private String vehicleRegistrationNumber;
    /**
     * Every date field is text. Compare two of them only after parsing, since string order matches
     * date order only for some formats.
     */
    private String dateAdded;
    private String insuranceExpiryDate;
    private String pollutionExpiryDate;
    private String taxExpiryDate;
    private String fitnessExpiryDate;
    private String nationalPermitExpiryDate;
    private String yearExpiryDate;
    private String nextServiceDate;
    private String subscriptionExpiryDate;
    private String vehicleBrand;
    private String vehicleModel;
    /**
     * The certificate fields hold what the server returned for each document, named Url or Upload
     * as the pojo names them. Nothing here fetches or checks them.
     */
    private String vehicleRegCertificateUrl;
    private String insuranceUpload;
    private String fitnessCertificateUrl;
    private String nationalPermitCertificateUrl;
    private String yearPermitCertificateUrl;
    private String taxCertificateUrl;
    private String pollutionCertificateUpload;

    public VehicleExtraInfoRealmModel() {
    }

    public VehicleExtraInfoRealmModel(VehicleInfoUpdateResponsePojo pojo) {
        this.id = pojo.getId();
        this.deviceId = pojo.getDeviceId();
        this.chasis_number = pojo.getChasis_number();
        this.plate_number = pojo.getPlate_number();
        this.vehicleRegistrationNumber = pojo.getVehicleRegistrationNumber();
        this.dateAdded = pojo.getDateAdded();
        this.insuranceExpiryDate = pojo.getInsuranceExpiryDate();
        this.pollutionExpiryDate = pojo.getPollutionExpiryDate();
        this.taxExpiryDate = pojo.getTaxExpiryDate();
        this.fitnessExpiryDate = pojo.getFitnessExpiryDate();
        this.nationalPermitExpiryDate = pojo.getNationalPermitExpiryDate();
        this.yearExpiryDate = pojo.getYearExpiryDate();
        this.nextServiceDate = pojo.getNextServiceDate();
        this.subscriptionExpiryDate = pojo.getSubscriptionExpiryDate();
        this.vehicleBrand = pojo.getVehicleBrand();
        this.vehicleModel = pojo.getVehicleModel();
        this.vehicleRegCertificateUrl = pojo.getVehicleRegCertificateUrl();
        this.insuranceUpload = pojo.getInsuranceUpload();
        this.fitnessCertificateUrl = pojo.getFitnessCertificateUrl();
        this.nationalPermitCertificateUrl = pojo.getNationalPermitCertificateUrl();
        this.yearPermitCertificateUrl = pojo.getYearPermitCertificateUrl();
        this.taxCertificateUrl = pojo.getTaxCertificateUrl();
        this.pollutionCertificateUpload = pojo.getPollutionCertificateUpload();
    }

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Realm rejects a primary-key change on an object it already manages, so this setter works
     * only on an object not yet saved.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChasis_number() {
        return chasis_number;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getInsuranceExpiryDate() {
        return insuranceExpiryDate;
    }

    public String getPollutionExpiryDate() {
        return pollutionExpiryDate;
    }

    public String getTaxExpiryDate() {
        return taxExpiryDate;
    }

    public String getFitnessExpiryDate() {
        return fitnessExpiryDate;
    }

    public String getNationalPermitExpiryDate() {
        return nationalPermitExpiryDate;
    }

    public String getYearExpiryDate() {
        return yearExpiryDate;
    }

    public String getNextServiceDate() {
        return nextServiceDate;
    }

    public String getSubscriptionExpiryDate() {
        return subscriptionExpiryDate;
    }

    /**
     * The one data field with a setter, so a new subscription expiry can be written into an
     * existing row without rebuilding it from a pojo.
     */
    public void setSubscriptionExpiryDate(String subscriptionExpiryDate) {
        this.subscriptionExpiryDate = subscriptionExpiryDate;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleRegCertificateUrl() {
        return vehicleRegCertificateUrl;
    }

    public String getInsuranceUpload() {
        return insuranceUpload;
    }

    public String getFitnessCertificateUrl() {
        return fitnessCertificateUrl;
    }

    public String getNationalPermitCertificateUrl() {
        return nationalPermitCertificateUrl;
    }

    public String getYearPermitCertificateUrl() {
        return yearPermitCertificateUrl;
    }

    public String getTaxCertificateUrl() {
        return taxCertificateUrl;
    }

    public String getPollutionCertificateUpload() {
        return pollutionCertificateUpload;
    }
}
