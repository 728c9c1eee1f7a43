/*
 * Buys roadside assistance for PY02 Car and checks it is not offered again. The list row is tapped
 * with touch events, which opens the benefits screen for device 1202; agreeing there gets a
 * payment order, and the test pays it with signed data. Once 1202 is in the session's paid list,
 * the same tap starts nothing, and the agree text leads to the benefits page instead.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.RoadSideAssistanceBenefitsActivity;
import app.vnp.activity.RoadSideBenefitsActivity;
import app.vnp.activity.RoadSideListActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Roadside assistance for the seed's "payer": PY02 Car is offered (PY01 Van has expired), bought, and then skipped. */
@RunWith(AppTestRunner.class)
public class RoadsideJobTest {

  @Test
  public void buyRoadsideAssistanceForVehicle() throws Exception {
    ServiceJobs.syncedMain("payer", "payer123");
    RoadSideListActivity list = Robolectric.buildActivity(RoadSideListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), RoadSideListActivity.class)).setup().get();
    RecyclerView rows = list.findViewById(R.id.list_vehicleExpiryList);
    // tapRow sends a down and an up touch, because this list reacts to touches on the list, not to
    // performClick on the row.
    ServiceJobs.tapRow(rows, R.id.text_subscriptionVehicleName, "PY02 Car");
    Intent benefits = Jobs.nextStartedActivity(5_000);
    // The device id travels as an int extra; the 0 default shows up only if it is missing.
    assertEquals(1202, benefits.getIntExtra("deviceId", 0));

    RoadSideAssistanceBenefitsActivity buy = Robolectric.buildActivity(RoadSideAssistanceBenefitsActivity.class, benefits).setup().get();
    // The terms come from a page bundled in the app's assets.
    assertEquals("file:///android_asset/table.html", shadowOf((WebView) buy.findViewById(R.id.webview_terms)).getLastLoadedUrl());
    Jobs.click(buy.findViewById(R.id.btn_agree));
    // The server's order approval is seen through its toast; checkout is opened after it.
    Jobs.idleUntil("the payment order", () -> buy.getString(R.string.server_authorization_compelted).equals(ShadowToast.getTextOfLatestToast()), 20_000);
    // the payment SDK's checkout opens with the order; the user pays there
    String order = new JSONObject(Jobs.nextStartedActivity(5_000).getStringExtra("OPTIONS")).getString("order_id");
    buy.onPaymentSuccess("", ServiceJobs.paid(order));
    // Success counts only once the paid list in the session holds 1202.
    Jobs.idleUntil("the verified payment", () -> SessionManager.getInstance(buy).getRSAPaidList().containsKey(1202), 20_000);

    ServiceJobs.tapRow(rows, R.id.text_subscriptionVehicleName, "PY02 Car");
    // With 1202 paid, the row tap opens nothing within the 500 wait.
    assertNull("a paid vehicle is not offered again", Jobs.nextStartedActivity(500));
    // The buy screen is still open; its I Agree text now opens the benefits screen.
    Jobs.click(buy.findViewById(R.id.text_I_Agree));
    Intent bought = Jobs.nextStartedActivity(5_000);
    assertEquals(RoadSideBenefitsActivity.class.getName(), bought.getComponent().getClassName());
    RoadSideBenefitsActivity shown = Robolectric.buildActivity(RoadSideBenefitsActivity.class, bought).setup().get();
    // The benefits screen loads the same asset page as the terms.
    assertEquals("file:///android_asset/table.html", shadowOf((WebView) shown.findViewById(R.id.webview_benefits)).getLastLoadedUrl());
  }
}
