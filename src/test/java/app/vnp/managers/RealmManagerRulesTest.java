package app.vnp.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.vnp.map.DataX;
import app.vnp.models2.VehicleInfoUpdateResponsePojo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules RealmManager's jobs rest on: which vehicles count as expired and as about to expire
 * (the subscription dialogs of the main screen), and which vehicle is the nearest (the map's
 * nearest-vehicle dialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmManagerRulesTest {

    private final RealmManager manager = RealmManager.getInstance();

    @Before
    public void emptyStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    @Test
    public void expiryAndSevenDayAboutToExpireRule() {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // the extra-info rows as GetDeviceExtraDataTask stores them from GET devices
        String json = "[{\"deviceId\":\"1\",\"subscriptionExpiryDate\":\"" + today.minusDays(2) + "\"},"
                + "{\"deviceId\":\"2\",\"subscriptionExpiryDate\":\"" + today.plusDays(3) + "\"},"
                + "{\"deviceId\":\"3\",\"subscriptionExpiryDate\":\"" + today.plusDays(10) + "\"},"
                + "{\"deviceId\":\"4\",\"subscriptionExpiryDate\":\"\"}]";
        List<VehicleInfoUpdateResponsePojo> rows = new Gson().fromJson(json,
                new TypeToken<List<VehicleInfoUpdateResponsePojo>>() { }.getType());
        manager.updateDeviceExtraFieldsData(rows);

        assertEquals(Set.of("1"), manager.getVehicleSubscriptionExpiryDetails().keySet());
        // seven days before expiry onwards, the expired one included; 10 days away is not yet
        assertEquals(Set.of("1", "2"), manager.getVehicleSubscriptionAboutToExpire().keySet());
    }

    @Test
    public void nearestVehicleIsTheClosestOne() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.insertOrUpdate(position("7", "28.6500", "77.2167"));  // about 2 km north
                r.insertOrUpdate(position("8", "28.6342", "77.2167"));  // about 300 m north
                r.insertOrUpdate(position("9", "28.7000", "77.2167"));  // about 7.6 km north
            });
            HashMap<Integer, Float> nearest = manager.getNearestVehicleDistance2(28.6315, 77.2167,
                    realm.where(DataX.class).findAll());
            assertEquals(Set.of(8), nearest.keySet());
            float metres = nearest.get(8);
            assertTrue("distance " + metres, metres > 280 && metres < 320);
        }
    }

    private static DataX position(String id, String lat, String lng) {
        DataX d = new DataX();
        d.setId(id);
        d.setLatitude(lat);
        d.setLongitude(lng);
        return d;
    }
}
