/*
 * Drives App settings the way a user does, through its dialogs and toggles, and checks what
 * SessionManager holds afterwards. Each test logs in with Jobs.logIn and then builds a fresh
 * AppSettingsActivity. Building another screen later shows what the screen reads back from the
 * stored session. The durationDialog and passwordPrompt helpers open a dialog by tapping its row
 * or toggle, take it as the latest dialog and fill its text field. Each call therefore depends on
 * the tap that shows that dialog coming first.
 */
package app.vnp.jobs.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.vnp.R;
import app.vnp.activity.AppSettingsActivity;
import app.vnp.managers.SessionManager;
import app.vnp.testing.AppTestRunner;
import app.vnp.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** App settings stores the stop-duration threshold (at least 5 min), the dark theme and the immobilize password switch. */
@RunWith(AppTestRunner.class)
public class SettingsJobTest {

  @Test
  public void stopDurationAndDarkThemeAreStored() {
    Jobs.logIn("ravi", "ravi123");
    AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    Dialog dialog = durationDialog(settings, "12");
    dialog.findViewById(R.id.btn_updateStopDurationSave).performClick();
    assertEquals("12", SessionManager.getInstance(settings).getStopDurationReport());
    // A second screen is built rather than reusing settings, so the label comes from what the new
    // screen reads out of the session, not from what the dialog just wrote.
    AppSettingsActivity again = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    assertEquals("12" + again.getString(R.string.mins), ((TextView) again.findViewById(R.id.text_selectedDuration)).getText().toString());

    // The starting theme is read rather than assumed, so the test holds whichever way the session
    // starts.
    boolean dark = SessionManager.getInstance(settings).isDarkThemeEnabled();
    Jobs.click(again.findViewById(R.id.toggleDarkTheme));
    assertEquals(!dark, SessionManager.getInstance(settings).isDarkThemeEnabled());
    assertTrue("the screen restarts in the new theme", again.isFinishing());
    // A new instance is needed because the finishing screen keeps the theme it was created with.
    AppSettingsActivity restarted = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    assertEquals("the screen's background follows the theme", !dark, darkBackground(restarted));
    Jobs.click(restarted.findViewById(R.id.toggleDarkTheme));
    // Toggling on the restarted screen and then building yet another one checks the switch in both
    // directions and leaves the stored theme as it began.
    assertEquals("and back", dark, darkBackground(Robolectric.buildActivity(AppSettingsActivity.class).setup().get()));
  }

  private static boolean darkBackground(AppSettingsActivity screen) {
    TypedValue background = new TypedValue();
    screen.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
    // Darkness is judged by the luminance of the resolved colorBackground, not by a fixed colour:
    // black gives 0 and white gives 1, so the 0.5 cut-off splits them.
    return Color.luminance(background.data) < 0.5f;
  }

  @Test
  public void stopDurationUnderFiveOrEmptyIsRefused() {
    Jobs.logIn("ravi", "ravi123");
    AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    // Captured so the two refusals below can be shown to leave the stored value untouched.
    String before = SessionManager.getInstance(settings).getStopDurationReport();
    // 4 is one below the minimum of 5, so the save is refused with the more-than-five-minutes
    // toast.
    durationDialog(settings, "4").findViewById(R.id.btn_updateStopDurationSave).performClick();
    assertEquals(settings.getString(R.string.toast_duration_more_than_five_mins), ShadowToast.getTextOfLatestToast());
    // A single space counts as empty here and gets the cannot-be-empty toast rather than the
    // five-minute one.
    durationDialog(settings, " ").findViewById(R.id.btn_updateStopDurationSave).performClick();
    assertEquals(settings.getString(R.string.toast_field_cannot_be_empty), ShadowToast.getTextOfLatestToast());
    assertEquals(before, SessionManager.getInstance(settings).getStopDurationReport());
    // 5, the bound itself, is stored, so the minimum is inclusive.
    durationDialog(settings, "5").findViewById(R.id.btn_updateStopDurationSave).performClick();
    assertEquals("5", SessionManager.getInstance(settings).getStopDurationReport());
  }

  /** The switch that makes Immobilize ask for the password (ImmobilizeJobTest) turns only with the login password. */
  @Test
  public void immobilizePasswordSwitchNeedsTheLoginPassword() {
    Jobs.logIn("ravi", "ravi123");
    AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    SessionManager session = SessionManager.getInstance(settings);
    ToggleButton toggle = settings.findViewById(R.id.toggle_enablePassword);
    passwordPrompt(toggle, "wrong");
    assertEquals(settings.getString(R.string.enter_valid_password), ShadowToast.getTextOfLatestToast());
    assertFalse(session.isImmobilisePasswordEnabled());
    assertFalse(toggle.isChecked());
    // The spaces around ravi123 show that the prompt trims what was typed before comparing it with
    // the login password.
    passwordPrompt(toggle, " ravi123 ");
    assertTrue(session.isImmobilisePasswordEnabled());
    assertTrue(toggle.isChecked());
  }

  private static void passwordPrompt(ToggleButton toggle, String typed) {
    Jobs.click(toggle);
    // The latest dialog is only the password prompt because the toggle click just before opened
    // it.
    Dialog prompt = ShadowDialog.getLatestDialog();
    ((EditText) prompt.findViewById(R.id.edt_passwordPrompt)).setText(typed);
    Jobs.click(prompt.findViewById(R.id.text_okPasswordPrompt));
  }

  private static Dialog durationDialog(AppSettingsActivity settings, String minutes) {
    // The caller still presses save itself, so one helper serves both accepted and refused values.
    Jobs.click(settings.findViewById(R.id.layout_setStopDurationReportLimit));
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edt_stopDurationUpdateReport)).setText(minutes);
    return dialog;
  }
}
