package app.vnp.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.vnp.managers.RealmManager;
import app.vnp.models2.GeofenceResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Geofence containment as the address job uses it (CommonMethods.showGeofenceNameForAddress over
 * the stored default geofences): a circle holds the points within its radius, a polygon the
 * points within its edges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceContainmentTest {

    @Test
    public void namesTheCircleOrPolygonHoldingThePoint() {
        Realm.init(RuntimeEnvironment.getApplication());
        // the geofences as GetGeofenceTask stores them from GET geofences (shapes of the stand-in's seed)
        String json = "[{\"id\":1,\"name\":\"Office CP\",\"area\":\"CIRCLE (28.6315 77.2167, 500)\","
                + "\"attributes\":{\"type\":\"circle\",\"setDefault\":\"1\"}},"
                + "{\"id\":2,\"name\":\"Noida Depot\",\"area\":\"POLYGON((28.575 77.32, 28.575 77.332, 28.566 77.332, 28.566 77.32, 28.575 77.32))\","
                + "\"attributes\":{\"type\":\"polygon\",\"setDefault\":\"1\"}}]";
        List<GeofenceResponse> fences = new Gson().fromJson(json, new TypeToken<List<GeofenceResponse>>() { }.getType());
        RealmManager.getInstance().saveUserGeofenceList(fences);

        assertEquals("Office CP", CommonMethods.showGeofenceNameForAddress(28.6342, 77.2167));  // ~300 m from the centre
        assertEquals("", CommonMethods.showGeofenceNameForAddress(28.6375, 77.2167));           // ~670 m away
        assertEquals("Noida Depot", CommonMethods.showGeofenceNameForAddress(28.570, 77.326));
        assertEquals("", CommonMethods.showGeofenceNameForAddress(28.570, 77.336));              // east of the polygon
    }
}
