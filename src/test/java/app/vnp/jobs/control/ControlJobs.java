package app.vnp.jobs.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.managers.RealmManager;
import app.vnp.testing.Jobs;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What this package's job tests share: the Tools tab of a logged-in user, the screens that taps start, list rows. */
final class ControlJobs {
  private ControlJobs() {}

  /** Taps Yes in the confirmation that was asked last. */
  static void tapYes() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull("no confirmation asked", dialog);
    Jobs.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
  }

  /** A finger's tap on a row of the list, for lists that take taps through an item-touch listener. */
  static void tap(View list, View row) {
    float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** Logs in, starts the screen the login opens (MainActivity), waits for the fleet it loads, and opens its Tools tab. */
  static MainActivity toolsTab(String user, String password) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class, Jobs.logIn(user, password)).setup().get();
    Jobs.idleUntil("the fleet in Realm", () -> !RealmManager.getInstance().getAllData().isEmpty(), 30_000);
    Jobs.click(main.findViewById(R.id.layout_Tools));
    return main;
  }

  /** The screen that the last tap started, built as Android would start it. */
  static <T extends Activity> T started(Class<T> screen) {
    Intent next = Jobs.nextStartedActivity(5_000);
    assertNotNull("no screen started", next);
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  /** Lays the list out and returns its first row. */
  static View firstRow(RecyclerView list) {
    layOut(list);
    return list.getChildAt(0);
  }

  private static void layOut(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 4000);
  }

  /** Lays the list out and returns the row holding a TextView (id textId) with that text, or null. */
  static View row(RecyclerView list, int textId, String text) {
    layOut(list);
    for (int i = 0; i < list.getChildCount(); i++) {
      View child = list.getChildAt(i);
      android.widget.TextView label = child.findViewById(textId);
      if (label != null && text.contentEquals(label.getText())) return child;
    }
    return null;
  }
}
