package app.vnp.models2;

import app.vnp.realmModels.VehicleExtraInfoRealmModel;

/**
 * The extra details of a vehicle (devices?__limit): documents, dates and their images.
 */
public class VehicleInfoUpdateResponsePojo {
    private String id;
    private String deviceId;
    private String chasis_number;
    private String plate_number;
    private String vehicleRegistrationNumber;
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
    private String vehicleRegCertificateUrl;
    private String insuranceUpload;
    private String fitnessCertificateUrl;
    private String nationalPermitCertificateUrl;
    private String yearPermitCertificateUrl;
    private String taxCertificateUrl;
    private String pollutionCertificateUpload;

    public VehicleInfoUpdateResponsePojo() {
    }

    public VehicleInfoUpdateResponsePojo(VehicleExtraInfoRealmModel model) {
        id = model.getId();
        deviceId = model.getDeviceId();
        chasis_number = model.getChasis_number();
        plate_number = model.getPlate_number();
        vehicleRegistrationNumber = model.getVehicleRegistrationNumber();
        dateAdded = model.getDateAdded();
        insuranceExpiryDate = model.getInsuranceExpiryDate();
        pollutionExpiryDate = model.getPollutionExpiryDate();
        taxExpiryDate = model.getTaxExpiryDate();
        fitnessExpiryDate = model.getFitnessExpiryDate();
        nationalPermitExpiryDate = model.getNationalPermitExpiryDate();
        yearExpiryDate = model.getYearExpiryDate();
        nextServiceDate = model.getNextServiceDate();
        subscriptionExpiryDate = model.getSubscriptionExpiryDate();
        vehicleBrand = model.getVehicleBrand();
        vehicleModel = model.getVehicleModel();
        vehicleRegCertificateUrl = model.getVehicleRegCertificateUrl();
        insuranceUpload = model.getInsuranceUpload();
        fitnessCertificateUrl = model.getFitnessCertificateUrl();
        nationalPermitCertificateUrl = model.getNationalPermitCertificateUrl();
        yearPermitCertificateUrl = model.getYearPermitCertificateUrl();
        taxCertificateUrl = model.getTaxCertificateUrl();
        pollutionCertificateUpload = model.getPollutionCertificateUpload();
    }

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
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
