/*
 * Starts each of the voice module's three screens with an explicit intent and checks that its
 * layout is inflated. The call screen must contain its join/leave button, and each of the other
 * two must have exactly one child under the content root.
 */
package app.vnp.jobs.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import app.vnp.testing.AppTestRunner;

import com.rc.voice.R;
import com.voice.jc.InstallerActivity;
import com.voice.jc.JcMainActivity;
import com.voice.jc.VoiceCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The voice module's screens, started as the host would start them, open with their layouts. */
@RunWith(AppTestRunner.class)
public class VoiceModuleScreensTest {

  @Test
  public void voiceScreensOpenWithTheirLayouts() {
    assertNotNull(open(VoiceCallActivity.class).findViewById(R.id.joinLeaveButton));
    assertEquals(1, ((ViewGroup) open(JcMainActivity.class).findViewById(android.R.id.content)).getChildCount());
    assertEquals(1, ((ViewGroup) open(InstallerActivity.class).findViewById(android.R.id.content)).getChildCount());
  }

  private static Activity open(Class<? extends Activity> screen) {
    // setup() drives the activity through create, start and resume, so its views exist before the
    // checks look them up.
    return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
  }
}
