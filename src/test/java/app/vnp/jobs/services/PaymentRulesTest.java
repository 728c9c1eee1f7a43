/*
 * Checks the subscription screen's summary and its handling of failed payments for the seed's
 * "payer". The summary refuses to open until a vehicle is toggled, then shows the GST label and
 * total. A reported payment error and a signed success for an order named order_not_paid must each
 * give their failure toast, and device 1206's stored expiry must be the same before and after.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.SubscriptionsActivity;
import app.vnp.managers.RealmManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import com.razorpay.PaymentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The subscription screen's amount summary, and payments that fail or don't verify: nothing is renewed. */
@RunWith(AppTestRunner.class)
public class PaymentRulesTest {

  @Test
  public void summaryNeedsSelectionAndFailedOrForgedPaymentsRenewNothing() throws Exception {
    ServiceJobs.syncedMain("payer", "payer123");
    SubscriptionsActivity screen = ServiceJobs.subscriptions(new Intent());
    Jobs.click(screen.findViewById(R.id.img_totalSummary));
    // With no vehicle toggled, the summary button only toasts.
    assertEquals("Please select device first.", ShadowToast.getTextOfLatestToast());
    RecyclerView rows = screen.findViewById(R.id.list_vehicleSubscription);
    // Toggling PY03 Cam selects it for the summary.
    ServiceJobs.row(rows, R.id.text_subscriptionListName, "PY03 Cam").findViewById(R.id.toggle_subscription).performClick();
    Jobs.click(screen.findViewById(R.id.img_totalSummary));
    Dialog summary = ShadowDialog.getLatestDialog();
    assertEquals("GST @ 18.0%", ((TextView) summary.findViewById(R.id.txt_gstLabelOther)).getText().toString());
    // The total includes the 18% GST shown on the label line.
    assertEquals("INR 1178.82", ((TextView) summary.findViewById(R.id.txt_totalAmountInfoAll)).getText().toString());

    // Read before the payments so the end can show nothing was renewed.
    String expiry = RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId("1206").getSubscriptionExpiryDate();
    screen.onPaymentError(2, "cancelled", new PaymentData());
    assertEquals(screen.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
    // The data is signed the same way ServiceJobs.paid signs any payment; the order named
    // order_not_paid must still be refused.
    screen.onPaymentSuccess("", ServiceJobs.paid("order_not_paid"));
    Jobs.idleUntil("the refused payment", () -> screen.getString(R.string.subscription_purchase_failed).equals(ShadowToast.getTextOfLatestToast()), 20_000);
    // Neither the failed nor the refused payment changed the expiry.
    assertEquals(expiry, RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId("1206").getSubscriptionExpiryDate());
  }
}
