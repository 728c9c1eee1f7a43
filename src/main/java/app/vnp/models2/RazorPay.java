/*
 * Pairs two string identifiers for a payment order, with accessors that only read or assign them.
 */
package app.vnp.models2;

public class RazorPay {
    /**
     * Both fields start null and accept any value, since nothing checks their format.
     */
    private String payment_orders_id;
    private String razor_pay_order;

    public String getPayment_orders_id() {
        return payment_orders_id;
    }

    public void setPayment_orders_id(String payment_orders_id) {
        this.payment_orders_id = payment_orders_id;
    }

    public String getRazor_pay_order() {
        return razor_pay_order;
    }

    public void setRazor_pay_order(String razor_pay_order) {
        this.razor_pay_order = razor_pay_order;
    }
}
