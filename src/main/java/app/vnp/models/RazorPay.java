/*
 * Holds two plain strings, razor_pay_order and payment_orders_id, each stored and returned
 * unchanged by its setter and getter; both read null until set.
 */
package app.vnp.models;

public class RazorPay {

    private String razor_pay_order;
    private String payment_orders_id;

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
