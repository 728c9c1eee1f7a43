/*
 * Picks Tamil in the language popup of App settings and confirms the alert. It then checks the
 * stored preference, the label, the JVM-wide default locale, the screen's configuration and the
 * restart into MainActivity. A later login followed by a new settings screen shows the preference
 * outlasting the session. Picking a language changes Locale.getDefault for the whole test JVM, so
 * the default is saved and restored in a finally block.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.vnp.R;
import app.vnp.activity.AppSettingsActivity;
import app.vnp.activity.MainActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A language picked in App settings is confirmed, switches the app's locale, reopens the main screen and outlasts a new login. */
@RunWith(AppTestRunner.class)
public class SettingsLanguageJobTest {

  @Test
  public void pickedLanguageIsAppliedAndKept() {
    // Saved before anything runs, because the picker changes a default that every later test in
    // the JVM would inherit.
    Locale before = Locale.getDefault();
    try {
      Jobs.logIn("ravi", "ravi123");
      AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
      Jobs.click(settings.findViewById(R.id.languagePopup));
      shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tamil).performClick();
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Idling the main looper runs the work posted by the confirmation, so the checks below see
      // its effects.
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals("ta", SessionManager.getInstance(settings).getLanguagePreference());
      assertEquals(settings.getString(R.string.text_tamil), ((TextView) settings.findViewById(R.id.text_language)).getText().toString());
      assertEquals("ta", Locale.getDefault().getLanguage());
      assertEquals("ta", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
      // Waits up to five seconds for the next started activity, which must be MainActivity.
      Intent next = Jobs.nextStartedActivity(5_000);
      assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

      Jobs.logIn("ravi", "ravi123"); // a login clears the session but keeps the language
      AppSettingsActivity again = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
      assertEquals(settings.getString(R.string.text_tamil), ((TextView) again.findViewById(R.id.text_language)).getText().toString());
    } finally {
      Locale.setDefault(before);
    }
  }
}
