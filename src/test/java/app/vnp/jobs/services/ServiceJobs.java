package app.vnp.jobs.services;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.SubscriptionsActivity;
import app.vnp.managers.RealmManager;
import app.vnp.testing.Jobs;

import com.razorpay.PaymentData;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the service-job tests share: a user's fleet synced by the main screen, and a payment as the payment SDK reports it. */
final class ServiceJobs {
  private ServiceJobs() {}

  /** Logs in and lets the main screen load the user's vehicles and their extra fields (expiry), as after a start. */
  static ActivityController<MainActivity> syncedMain(String user, String password) {
    Intent main = Jobs.logIn(user, password);
    assertTrue(main.getComponent().getClassName(), main.getComponent().getClassName().equals(MainActivity.class.getName()));
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
    Jobs.idleUntil("the vehicles and their expiry", () -> !RealmManager.getInstance().getAllDataWithExpiredVehicles().isEmpty()
        && RealmManager.getInstance().getVehicleExtraFieldsFromDeviceId(
            String.valueOf(RealmManager.getInstance().getAllDataWithExpiredVehicles().get(0).getDeviceid())) != null, 30_000);
    return controller;
  }

  /** Opens the subscription screen with the intent's extras and waits for its vehicles and rates. */
  static SubscriptionsActivity subscriptions(Intent intent) {
    SubscriptionsActivity screen = Robolectric.buildActivity(SubscriptionsActivity.class,
        intent.setClass(RuntimeEnvironment.getApplication(), SubscriptionsActivity.class)).setup().get();
    RecyclerView rows = screen.findViewById(R.id.list_vehicleSubscription);
    Jobs.idleUntil("the vehicles and rates", () -> rows.getAdapter() != null, 20_000);
    return screen;
  }

  /** Lays the list out and returns the row whose text view shows the name. */
  static View row(RecyclerView rows, int textId, String name) {
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 1080, 1920);
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (name.equals(((TextView) rows.getChildAt(i).findViewById(textId)).getText().toString())) return rows.getChildAt(i);
    }
    throw new AssertionError("no row shows " + name);
  }

  /** Taps that row with a finger (down, up), as the list's touch listener expects. */
  static void tapRow(RecyclerView rows, int textId, String name) {
    View row = row(rows, textId, name);
    float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /**
   * The PaymentData that the payment SDK hands to onPaymentSuccess once the user has paid the order: the payment
   * signed by the payment service with the merchant's key secret (HMAC-SHA256 of "order|payment"), the seed's key here.
   */
  static PaymentData paid(String orderId) throws Exception {
    String paymentId = "pay_" + Long.toHexString(System.nanoTime());
    String secret = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8))
        .getString("razorpay_key_secret");
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
    StringBuilder signature = new StringBuilder();
    for (byte b : mac.doFinal((orderId + "|" + paymentId).getBytes(StandardCharsets.UTF_8))) signature.append(String.format("%02x", b));
    PaymentData data = new PaymentData();
    set(data, "setOrderId", orderId);
    set(data, "setPaymentId", paymentId);
    set(data, "setSignature", signature.toString());
    return data;
  }

  private static void set(PaymentData data, String setter, String value) throws Exception {
    Method m = PaymentData.class.getDeclaredMethod(setter, String.class);
    m.setAccessible(true);
    m.invoke(data, value);
  }
}
