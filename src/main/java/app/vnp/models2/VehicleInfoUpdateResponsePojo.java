/*
 * Holds a vehicle's extra details as text: identifiers, chassis, plate and registration numbers,
 * brand and model, several expiry and service dates, and links or uploads for its certificates.
 * Gson's SerializedName binds each annotated field to the JSON key in its annotation instead of
 * the field name, both when reading and when writing. An instance is either empty or copied field
 * by field from a stored VehicleExtraInfoRealmModel, and only getters are offered.
 */
package app.vnp.models2;

import app.vnp.realmModels.VehicleExtraInfoRealmModel;

import com.google.gson.annotations.SerializedName;

/**
 * The extra details of a vehicle (devices?__limit): documents, dates and their images, under the keys that
 * VehicleInfoActivity writes them with (PATCH devices/{id}).
 */
public class VehicleInfoUpdateResponsePojo {
    /**
     * id, deviceId, plate_number, dateAdded and subscriptionExpiryDate carry no annotation, so
     * Gson matches them by their exact field names; renaming any of them changes its JSON key.
     */
    private String id;
    private String deviceId;
    /**
     * The JSON key is chassis_number while the field and its getter keep the single-s spelling.
     * Renaming the field leaves the JSON unaffected, but editing the annotation changes the key
     * that is read and written.
     */
    @SerializedName("chassis_number")
    private String chasis_number;
    private String plate_number;
    @SerializedName("vehicle_registration_number")
    private String vehicleRegistrationNumber;
    private String dateAdded;
    @SerializedName("insurance_expiry_date")
    private String insuranceExpiryDate;
    @SerializedName("pollution_expiry_date")
    private String pollutionExpiryDate;
    /**
     * The field name says tax expiry but the key is token_tax_expiry. The annotation, not the
     * name, decides what Gson reads.
     */
    @SerializedName("token_tax_expiry")
    private String taxExpiryDate;
    @SerializedName("fitness_expiry_date")
    private String fitnessExpiryDate;
    @SerializedName("national_permit_expiry")
    private String nationalPermitExpiryDate;
    /**
     * Key five_year_permit_expiry; the document for the same five-year permit sits under
     * five_year_permit_upload, in yearPermitCertificateUrl.
     */
    @SerializedName("five_year_permit_expiry")
    private String yearExpiryDate;
    @SerializedName("next_service_date")
    private String nextServiceDate;
    private String subscriptionExpiryDate;
    @SerializedName("vehicle_brand")
    private String vehicleBrand;
    @SerializedName("vehicle_model")
    private String vehicleModel;
    /**
     * Upload keys mix _url and _upload endings, so each key must be copied exactly as written
     * here; a near match leaves the field null after parsing.
     */
    @SerializedName("registration_certificate_url")
    private String vehicleRegCertificateUrl;
    /**
     * The key matches a snake_case form of the field name but is still pinned by the annotation,
     * so a field rename keeps the key.
     */
    @SerializedName("insurance_upload")
    private String insuranceUpload;
    @SerializedName("fitness_upload_url")
    private String fitnessCertificateUrl;
    @SerializedName("national_permit_upload")
    private String nationalPermitCertificateUrl;
    @SerializedName("five_year_permit_upload")
    private String yearPermitCertificateUrl;
    @SerializedName("token_tax_upload")
    private String taxCertificateUrl;
    @SerializedName("pollution_certificate_upload")
    private String pollutionCertificateUpload;

    /**
     * Leaves every field null. Gson can use this no-argument constructor when it creates instances
     * during parsing.
     */
    public VehicleInfoUpdateResponsePojo() {
    }

    /**
     * Copies all twenty-three fields from the stored model in declaration order, so any new field
     * needs its own line here. A null model throws NullPointerException at the first getter.
     */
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
