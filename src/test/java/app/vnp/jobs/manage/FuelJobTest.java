/*
 * Drives FuelActivity with the deviceId and totalDistance extras that the single-vehicle screen
 * would pass. One test records a fill and reopens the screen to find its price shown as the last
 * fill. Another opens the screen from the map's status sheet and checks the litres the sheet then
 * shows. A third checks that a form missing a payment method, or with a zero price, is refused. A
 * successful save closes the screen, so each save is awaited through isFinishing.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.vnp.R;
import app.vnp.activity.FuelActivity;
import app.vnp.activity.MainActivity;
import app.vnp.map.BottomSheetFragment;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A vehicle's Fuel records a fill (device_fuel); the screen shows it as the last fill, the status sheet's estimate uses it. */
@RunWith(AppTestRunner.class)
public class FuelJobTest {

  @Test
  public void recordFillAndShowIt() {
    Jobs.logIn("fleetadmin", "admin123"); // DL01 has the seed's fill
    FuelActivity fuel = open(1);
    // The last-price field shows the n_a string until the server's last fill arrives, so any other
    // text means the load finished.
    Jobs.idleUntil("the last fill from the server", () -> !fuel.getString(R.string.n_a).equals(lastPrice(fuel)), 10_000);
    assertFalse("its litres", ((TextView) fuel.findViewById(R.id.txt_lastFilledFuel)).getText().toString().isEmpty());
    // Each nanoTime read gives a fresh value, e.g. 90 + 7 and 5 give "97.05". Locale.US keeps the
    // dot as the decimal separator so the text matches what the screen shows later.
    String price = String.format(java.util.Locale.US, "%d.%02d", 90 + System.nanoTime() % 10, System.nanoTime() % 100);
    fill(fuel, price, "500");
    Jobs.click(fuel.findViewById(R.id.layout_fuelPaymentMethod));
    Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.cash));
    Jobs.click(fuel.findViewById(R.id.img_addFuelSubmit));
    Jobs.idleUntil("the fill to be saved", fuel::isFinishing, 20_000);
    assertEquals(fuel.getString(R.string.successfully_added), ShadowToast.getTextOfLatestToast());

    // A fresh screen for the same device must load the fill just saved as its last fill.
    assertEquals(price, lastPrice(open(1)));
  }

  private static String lastPrice(FuelActivity fuel) {
    return ((TextView) fuel.findViewById(R.id.txt_lastFilledPrice)).getText().toString();
  }

  /** The status sheet's Fuel tile records a fill, and the sheet's fuel estimate then starts from it. */
  @Test
  public void sheetEstimatesFromTheLastFill() {
    MainActivity main = Screens.syncedMain("ravi", "ravi123");
    // The map fragment tagged "map" owns the status sheet, so the sheet is shown through its child
    // fragment manager.
    FragmentManager map = main.getSupportFragmentManager().findFragmentByTag("map").getChildFragmentManager();
    Jobs.click(sheet(map).requireView().findViewById(R.id.layout_fuel));
    FuelActivity fuel = Robolectric.buildActivity(FuelActivity.class, Jobs.nextStartedActivity(5_000)).setup().get();
    // litreTenths runs from 100 to 999 for a non-negative nanoTime. At a price of "100" the amount
    // is litreTenths × 10, e.g. 345 gives an amount of "3450", which is 34.5 litres.
    long litreTenths = 100 + System.nanoTime() % 900; // a fill of its own: 10.0 to 99.9 litres at the odometer the sheet handed on
    fill(fuel, "100", String.valueOf(litreTenths * 10));
    ((EditText) fuel.findViewById(R.id.edt_vehicleMileage)).setText("12");
    Jobs.click(fuel.findViewById(R.id.layout_fuelPaymentMethod));
    Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.cash));
    Jobs.click(fuel.findViewById(R.id.img_addFuelSubmit));
    Jobs.idleUntil("the fill to be saved", fuel::isFinishing, 20_000);
    // A new sheet is built after the save so it reads the latest fill. DecimalFormat "##.#" turns
    // 34.5 into "34.5" and a whole number such as 50.0 into "50".
    assertEquals(new java.text.DecimalFormat("##.#").format(litreTenths / 10.0), ((TextView) sheet(map).requireView().findViewById(R.id.txt_fuel_litres)).getText().toString());
  }

  /** The status sheet of ravi's truck, as a tap on its marker opens it. */
  private static BottomSheetFragment sheet(FragmentManager map) {
    // Builds the sheet by hand with deviceId "2" as a string argument, and waits until its view
    // exists before any tile in it can be found.
    BottomSheetFragment sheet = new BottomSheetFragment();
    Bundle args = new Bundle();
    args.putString("deviceId", "2");
    sheet.setArguments(args);
    sheet.show(map, "");
    Jobs.idleUntil("the sheet", () -> sheet.getView() != null, 5_000);
    return sheet;
  }

  @Test
  public void fillWithoutPriceAmountOrPaymentIsRefused() {
    Jobs.logIn("ravi", "ravi123");
    FuelActivity fuel = open(2);
    fill(fuel, "100", "500");
    Jobs.click(fuel.findViewById(R.id.img_addFuelSubmit));
    // Price and amount are set but no payment method is chosen yet, and that alone is refused.
    assertEquals(fuel.getString(R.string.toast_check_all_fields), ShadowToast.getTextOfLatestToast());
    Jobs.click(fuel.findViewById(R.id.layout_fuelPaymentMethod));
    Jobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.cash));
    fill(fuel, "0", "500");
    // Clears the earlier toast so the next assertion can only pass on a new refusal.
    ShadowToast.reset();
    Jobs.click(fuel.findViewById(R.id.img_addFuelSubmit));
    assertEquals(fuel.getString(R.string.toast_check_all_fields), ShadowToast.getTextOfLatestToast());
    assertFalse(fuel.isFinishing());
  }

  /** Opened from the single-vehicle screen, with the extras it passes. */
  private static FuelActivity open(int deviceId) {
    // The totalDistance extra is a double, passed as the single-vehicle screen passes it.
    return Robolectric.buildActivity(FuelActivity.class, new Intent().putExtra("deviceId", deviceId).putExtra("totalDistance", 123_000.0))
        .setup().get();
  }

  private static void fill(FuelActivity fuel, String price, String amount) {
    ((EditText) fuel.findViewById(R.id.edt_pricePerLitre)).setText(price);
    ((EditText) fuel.findViewById(R.id.edt_totalAmountFuel)).setText(amount);
  }
}
