/*
 * Checks that the help screen's contact actions reach out with the right support details: after
 * login, a WhatsApp-like activity is registered with the shadow package manager. The help list is
 * opened and waited on until its two rows appear. Row 0, row 1 and the WhatsApp text are clicked
 * in turn, and each click's started intent is popped from the activity's queue and checked. The
 * first intent is wrapped, the second is a dial, and the third targets the registered package.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.HelpActivity;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tools > Help: the mail, dial and WhatsApp intents carry the support address, number and text. */
@RunWith(AppTestRunner.class)
public class HelpJobTest {

  @Test
  public void mailDialAndWhatsappCarryTheSupportContacts() {
    Jobs.logIn("ravi", "ravi123");
    // WhatsApp is installed on this phone.
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    // Implicit intents started with startActivity only match filters that carry CATEGORY_DEFAULT.
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("https");
    ComponentName whatsappApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
    // The component must exist in the package manager before an intent filter can be added for it.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsappApp);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsappApp, filter);

    HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
    RecyclerView rows = help.findViewById(R.id.list_help);
    // Row 0 is the mail contact and row 1 the dial contact, as the two clicks below rely on.
    Jobs.idleUntil("the contacts", () -> rows.getChildCount() == 2, 5_000);

    Jobs.click(rows.getChildAt(0).findViewById(R.id.layout_mainHelp));
    // The started intent carries the mail intent in its EXTRA_INTENT extra, as a chooser does, so
    // the address and subject are read from that inner intent.
    Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    // The scheme-specific part is the data URI after its scheme, which here is the bare address.
    assertEquals("support@helpdesk.example", mail.getData().getSchemeSpecificPart());
    // The subject is also the failure message, so a mismatch shows what was sent.
    assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("User:-ravi"));

    Jobs.click(rows.getChildAt(1).findViewById(R.id.layout_mainHelp));
    // getNextStartedActivity removes the intent it returns, so each click's intent is read in
    // click order.
    Intent dial = shadowOf(help).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:5550100001", dial.getDataString());

    Jobs.click(help.findViewById(R.id.text_contactWhatsapp));
    Intent whatsapp = shadowOf(help).getNextStartedActivity();
    assertEquals("com.whatsapp", whatsapp.getPackage());
    // Only the prefix is checked, up to the text parameter.
    assertTrue(whatsapp.getDataString(), whatsapp.getDataString().startsWith("https://api.whatsapp.com/send?phone=910000000001&text="));
  }
}
