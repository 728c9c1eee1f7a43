package app.vnp.jobs.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.helper.AddressIntentService;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.testing.Jobs;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the report, reachability and dashboard job tests share: the way in from the start, lists, dialogs, the calendar. */
public final class ReportScreens {
    private ReportScreens() {}

    /** Logs in, lets the main screen load the fleet into Realm, and shows the Tools tab. */
    static MainActivity tools(String user, String password) {
        Intent main = Jobs.logIn(user, password);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Jobs.idleUntil("the fleet in Realm", () -> !RealmManager.getInstance().getAllData().isEmpty(), 30_000);
        Jobs.click(activity.findViewById(R.id.layout_Tools));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }


    /** Starts the screen that the last tap opened, as Android would. */
    public static <T extends Activity> T opened(Class<T> screen) {
        Intent next = Jobs.nextStartedActivity(5_000);
        assertNotNull("no screen opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The list's rows, laid out on a tall screen. */
    static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The first row whose text view {@code textId} shows the text, or null. */
    public static View row(RecyclerView list, int textId, String text) {
        for (View row : rows(list)) {
            TextView t = row.findViewById(textId);
            if (t != null && t.getText().toString().contains(text)) return row;
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the entry with this text in the open searchable dialog (report types, vehicles). */
    static void pick(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = row(dialog.findViewById(R.id.list_searchDialog), R.id.text_searchItemName, text);
        assertNotNull(text + " is not offered", row);
        Jobs.click(row.findViewById(R.id.text_searchItemName));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the open date dialog, taps the days from {@code daysBack} days ago to today, then confirms. */
    static void pickDays(int daysBack) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = dialog.findViewById(R.id.calendarView);
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, -daysBack);
        Method tap = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        tap.setAccessible(true);
        tap.invoke(calendar, CalendarDay.from(first), true);
        if (daysBack > 0) tap.invoke(calendar, CalendarDay.today(), true);
        Jobs.click(dialog.findViewById(R.id.text_confirmDate));
    }

    /** Runs what the report adapters handed to AddressIntentService (the rows' points), as Android would. */
    static void runAddressService() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (AddressIntentService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(AddressIntentService.class, started).create().handleIntent();
            }
        }
    }

    /** A call the test makes to the stand-in as the logged-in user (to set up or read back what a job stores). */
    public static String call(String method, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder()
                .url("https://api.fleet-service.example/api/v1/auth/" + path)
                .header("Authorization", SessionManager.getInstance(RuntimeEnvironment.getApplication()).getBearerToken());
        if (json != null) request.method(method, RequestBody.create(json, MediaType.get("application/json")));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.code() + " " + (response.body() == null ? "" : response.body().string());
        }
    }
}
