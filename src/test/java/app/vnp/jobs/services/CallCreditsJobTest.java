/*
 * Buys call credits through the credits screen: it waits for the rate, adds a second credit,
 * checks the order handed to the payment SDK's checkout, and then reports the payment itself. The
 * shown count must stay put until onPaymentSuccess and rise by two after it.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.activity.CallCreditsActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The seed's "payer" buys two call credits at 2 INR + 18% GST each; they count only once the payment SDK reports the payment. */
@RunWith(AppTestRunner.class)
public class CallCreditsJobTest {

  @Test
  public void buyTwoCallCredits() throws Exception {
    ServiceJobs.syncedMain("payer", "payer123");
    // The count comes from the session as a string; the screen shows it with "Left" appended, so 5
    // becomes "5Left".
    long before = Long.parseLong(SessionManager.getInstance(RuntimeEnvironment.getApplication()).getCallCredits());
    CallCreditsActivity credits = Robolectric.buildActivity(CallCreditsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), CallCreditsActivity.class)).setup().get();
    TextView available = credits.findViewById(R.id.text_availableCredits);
    TextView amount = credits.findViewById(R.id.text_amountForCredits);
    assertEquals(before + "Left", available.getText().toString());
    // One credit costs 2 + 18% of 2 = 2.36 INR.
    Jobs.idleUntil("the credit rate", () -> "\u20B9 2.36".contentEquals(amount.getText()), 20_000);
    credits.findViewById(R.id.img_plusCredits).performClick();
    // The plus button makes it two credits: 2 × 2.36 = 4.72.
    assertEquals("\u20B9 4.72", amount.getText().toString());

    credits.findViewById(R.id.text_completePayment).performClick();
    Intent checkout = Jobs.nextStartedActivity(20_000);
    JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
    // The order amount is in paise, so 4.72 INR is 472.
    assertEquals(472, options.getInt("amount"));
    Jobs.idleUntil("nothing is paid yet", () -> true, 1_000);
    // Starting checkout alone adds no credits.
    assertEquals(before + "Left", available.getText().toString());
    // The payment data is signed with the seed's key secret, the way ServiceJobs.paid builds it
    // for a finished checkout.
    credits.onPaymentSuccess("", ServiceJobs.paid(options.getString("order_id")));
    Jobs.idleUntil("the bought credits", () -> ((before + 2) + "Left").contentEquals(available.getText()), 20_000);
  }
}
