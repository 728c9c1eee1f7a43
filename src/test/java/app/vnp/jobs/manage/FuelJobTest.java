package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.activity.FuelActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 36: a vehicle's Fuel records a fill (device_fuel), and the screen then shows it as the last fill. */
@RunWith(AppTestRunner.class)
public class FuelJobTest {

  @Test
  public void recordFillAndShowIt() {
    Jobs.logIn("ravi", "ravi123");
    FuelActivity fuel = open();
    String price = String.format(java.util.Locale.US, "%d.%02d", 90 + System.nanoTime() % 10, System.nanoTime() % 100);
    fill(fuel, price, "500");
    Jobs.click(fuel.findViewById(R.id.layout_fuelPaymentMethod));
    Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.cash));
    Jobs.click(fuel.findViewById(R.id.img_addFuelSubmit));
    Jobs.idleUntil("the fill to be saved", fuel::isFinishing, 20_000);
    assertEquals(fuel.getString(R.string.successfully_added), ShadowToast.getTextOfLatestToast());

    FuelActivity again = open();
    assertEquals(price, ((TextView) again.findViewById(R.id.txt_lastFilledPrice)).getText().toString());
  }

  @Test
  public void fillWithoutPriceAmountOrPaymentIsRefused() {
    Jobs.logIn("ravi", "ravi123");
    FuelActivity fuel = open();
    fill(fuel, "100", "500");
    Jobs.click(fuel.findViewById(R.id.img_addFuelSubmit));
    assertEquals(fuel.getString(R.string.toast_check_all_fields), ShadowToast.getTextOfLatestToast());
    Jobs.click(fuel.findViewById(R.id.layout_fuelPaymentMethod));
    Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.cash));
    fill(fuel, "0", "500");
    ShadowToast.reset();
    Jobs.click(fuel.findViewById(R.id.img_addFuelSubmit));
    assertEquals(fuel.getString(R.string.toast_check_all_fields), ShadowToast.getTextOfLatestToast());
    assertFalse(fuel.isFinishing());
  }

  /** Opened from the single-vehicle screen, with the extras it passes. */
  private static FuelActivity open() {
    return Robolectric.buildActivity(FuelActivity.class, new Intent().putExtra("deviceId", 2).putExtra("totalDistance", 123_000.0))
        .setup().get();
  }

  private static void fill(FuelActivity fuel, String price, String amount) {
    ((EditText) fuel.findViewById(R.id.edt_pricePerLitre)).setText(price);
    ((EditText) fuel.findViewById(R.id.edt_totalAmountFuel)).setText(amount);
  }
}
