/*
 * Carries one rate entry's type, rate and tax as read-only values.
 */
package app.vnp.models2;

/**
 * A subscription rate (paymentRates).
 */
public class UserPaymentData {
    private String type;
    private double rate;
    private double tax;

    public String getType() {
        return type;
    }

    public double getRate() {
        return rate;
    }

    public double getTax() {
        return tax;
    }
}
