package app.vnp.realmModels;

import app.vnp.models2.UserPaymentData;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The subscription rate and tax (a percentage) of one vehicle type, one row per type.
 */
public class UserPaymentRealmModel extends RealmObject {

    @PrimaryKey
    private String type;
    private double rate;
    private double tax;

    public UserPaymentRealmModel() {
    }

    public UserPaymentRealmModel(UserPaymentData userPaymentData) {
        this.type = userPaymentData.getType();
        this.rate = userPaymentData.getRate();
        this.tax = userPaymentData.getTax();
    }

    public double getRate() {
        return rate;
    }

    public double getTax() {
        return tax;
    }
}
