/*
 * Checks that SessionManager takes selections as JSON strings and reads them back as lists. It
 * combines a map of user names to device ids with the chosen branch names, and it keeps the chosen
 * device ids and the parking-mode ids through add, remove and clear calls.
 */
package app.vnp.managers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The selections the dashboard and report screens keep in SessionManager: the chosen branches and
 * the device ids they bring, the chosen devices, and the vehicles in parking mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerSelectionTest {

    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    @Test
    public void keepsBranchSelectionAndItsDevices() {
        // as UserListDataExtractTask stores the device ids of each (sub)user
        LinkedHashMap<String, ArrayList<String>> devices = new LinkedHashMap<>();
        devices.put("ravi", new ArrayList<>(List.of("1", "2")));
        devices.put("asha", new ArrayList<>(List.of("2", "3")));
        devices.put("other", new ArrayList<>(List.of("9")));
        session.saveDeviceIdAgainstUserName(new Gson().toJson(devices));
        session.saveSelectedBranchList(new Gson().toJson(List.of("ravi", "asha")));

        // Ravi's 1,2 and asha's 2,3 merge in branch order with the shared 2 kept once; other's 9
        // stays out since other is not chosen.
        assertEquals(List.of("1", "2", "3"), session.getDeviceIdListAgainstUsernameList());
        // The names join with commas and no spaces, in the order they were chosen.
        assertEquals("ravi,asha", session.getSelectedBranchesUserNameString());
    }

    @Test
    public void keepsDeviceAndParkingModeLists() {
        session.saveSelectedDeviceIdList(new Gson().toJson(List.of(3, 5)));
        assertEquals(List.of(3, 5), session.getSelectedDeviceIdList());
        session.clearSelectedDeviceIds();
        // Clearing leaves an empty list rather than null.
        assertEquals(List.of(), session.getSelectedDeviceIdList());

        // Emptying first means only the two adds below count.
        session.emptyParkingModeList();
        session.addDeviceIdForParkingMode(4);
        session.addDeviceIdForParkingMode(6);
        // The 4 is taken as an id, not a position: from [4, 6] only 6 stays.
        session.removeDeviceIdFromParkingModeList(4);
        assertEquals(List.of(6), session.getParkingModeActivatedDeviceIdList());
    }
}
