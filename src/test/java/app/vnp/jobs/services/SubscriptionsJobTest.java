package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.activity.SubscriptionsActivity;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The seed's "payer" renews PY02 Car (a renewal is 999 INR + 18% GST), opened as VehicleInfoActivity's Renew
 * opens the screen (the vehicle saved as the selection, isDeviceAlreadySelected). Expired vehicles (PY01 Van) have no
 * position row, so the screen doesn't list them.
 */
@RunWith(AppTestRunner.class)
public class SubscriptionsJobTest {

  @Test
  public void preselectedVehicleTotalAndPaidRenewal() throws Exception {
    ServiceJobs.syncedMain("payer", "payer123");
    SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
    session.saveSubscriptionVehicleList(new ArrayList<>(List.of(1202)));
    SubscriptionsActivity screen = ServiceJobs.subscriptions(new Intent().putExtra("isDeviceAlreadySelected", true));
    assertEquals("Total : INR 1178.82", ((TextView) screen.findViewById(R.id.text_deviceSubscriptionTotal)).getText().toString());

    // The user pays in the payment SDK: its order is made as the screen's order request makes it, and the SDK
    // reports the payment to the screen.
    String before = RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId("1202").getSubscriptionExpiryDate();
    HashMap<String, Object> order = new HashMap<>();
    order.put("amount", 117882.0);
    order.put("device_ids", session.getSubscriptionDeviceList());
    order.put("type", "RENEW");
    order.put("app_name", screen.getString(R.string.app_name));
    String orderId = new Retrofit.Builder().baseUrl("https://api.payments.example/api/v1/auth/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(RequestInterface.class)
        .paymentOrder(session.getBearerToken(), order).execute().body().getData().getRazor_pay_order();
    screen.onPaymentSuccess("", ServiceJobs.paid(orderId));
    Jobs.idleUntil("the renewal", () -> !before.equals(
        RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId("1202").getSubscriptionExpiryDate()), 20_000);
    assertEquals(screen.getString(R.string.subsription_purchse_verification_success), ShadowToast.getTextOfLatestToast());
    assertTrue(RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId("1202").getSubscriptionExpiryDate().compareTo(before) > 0);
    assertTrue(session.getSubscriptionDeviceList().isEmpty());
  }
}
