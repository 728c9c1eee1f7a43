package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.vnp.R;
import app.vnp.activity.ShareVehicleActivity;
import app.vnp.fragments.ShareMultipleVehicleFragment;
import app.vnp.fragments.ShareSingleVehicleFragment;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 33: Tools > Share vehicle: each tab shows its own list; a vehicle's live link comes from the stand-in and goes to the share sheet. */
@RunWith(AppTestRunner.class)
public class ShareJobTest {

  @Test
  public void shareLiveLinkFromMultipleTab() {
    Screens.syncedMain("ravi", "ravi123");
    ShareVehicleActivity share = Robolectric.buildActivity(ShareVehicleActivity.class).setup().get();
    ViewPager pager = share.findViewById(R.id.viewpager_shareVehicle);
    assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof ShareSingleVehicleFragment);
    Jobs.click(share.findViewById(R.id.text_multipleVehicles));
    assertEquals(1, pager.getCurrentItem());
    assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof ShareMultipleVehicleFragment);

    RecyclerView rows = share.findViewById(R.id.list_vehicleShare);
    Jobs.idleUntil("the vehicles", () -> rows.getChildCount() > 0, 5_000);
    Jobs.click(rows.getChildAt(0).findViewById(R.id.img_shareVehicle));
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    Jobs.idleUntil("the share sheet", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
        || shadowOf(share).peekNextStartedActivity() != null, 20_000);
    Intent chooser = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    String link = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(link, link.matches(".*v1/track/device_share\\.php\\?key=[^&]+&value=\\d+&au=2&name=.+"));
  }
}
