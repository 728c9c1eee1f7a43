/*
 * Stores the app's settings, login data, selections and cached lists as keyed values in one
 * SharedPreferences file named "app.vnp.tracking", through pairs of typed save and get methods.
 * The Context constructor, which getInstance calls once, fills the static pref and editor fields
 * that every instance then shares, so it must run before any other method is used. Each setter
 * writes through that one editor and calls commit(), so a getter called right afterwards sees the
 * new value. Lists and maps are stored as JSON text with Gson or org.json and parsed again on
 * every read, and many readers substitute a default when nothing usable is stored. A few methods
 * combine others: getDeviceIdListAgainstUsernameList merges the branch selection with the device
 * map, getSubUserListFromId walks getRawUserJson, and getParticularWatchData creates and saves an
 * entry through saveWatchData when none exists.
 */
package app.vnp.managers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.vnp.WatchContactsPojo;
import app.vnp.helper.CommonMethods;
import app.vnp.models2.NotificationFilterAttributes;
import app.vnp.models2.NotificationFilterPojo;
import app.vnp.models2.NotificationResponse;
import app.vnp.models2.SubUserPojo;
import app.vnp.models2.TrackerData;
import app.vnp.models2.WatchDataPojo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {


    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    private static final String PREF_NAME = "";
    private static final String USERNAME = "Username";
    private static final String TOKENGCM = "tokengcm";
    private static final String LOGINTYPE = "logintype";
    private static final String GENERATEDCODE = "generatedcode";
    private static final String READYSTATUS = "ready_status";
    private static final String NOTIFICATION = "notifications";
    private static final String BEARER_TOKEN = "bearer_token";
    private static final String RSA_PAID_LIST = "rsa_list";
    private static final String LANGUAGE_PREFERENCE = "language_preference";
    private static final String SHARED_VEHICLE_NAME="shared_vehicle_name";

    private static final String POSITION = "position";
    private static final String NOTIFICATIONCHOICE = "NotiChoice";
    private static final String LOGIN_COOKIE = "login_cookie";

    private static final String SUBSCRIPTION_VEHICLE_LIST = "subscription_vehicle_list";

    private static final String SELECTED_DATE = "selected_date";
    private static final String SELECTED_DATE_FROM = "selected_date_from";

    private static final String SELECTED_DATE_TO = "selected_date_to";

    private static final String SELECTED_DEVICE_ID = "selected_device_id";

    private static final String VEHICLE_STATE = "vehicle_state";

    private static final String JWT_TOKEN = "jwt_token";

    private static final String BRANCHSELECTED = "branch_selected";

    private static final String TREAKINGTOKEN = "TREAKINGTOKEN";
    private static final String PROFILE_PIC_URL = "profile_pic_url";

    /**
     * Instance handed out by getInstance; it stays null until the first call to getInstance.
     */
    private static SessionManager sSharedPrefManager;

    /**
     * These two key strings are instance fields, unlike the static constants, but every instance
     * holds the same text, so the stored key is the same whichever instance writes it.
     */
    private String ISINTERNETAVAILABLE = "isinternetavailable";
    private String SHAREDVEHICLEINDEX = "sharedvehicleindex";
    private static final String PATH_SIZE = "pathsize";
    private static final String SHOW_MARKER_CLUSTER = "show_marker_cluster";

    public static final int SHARE_VEHICLE_NOTI_ID=2;

    // Shared Pref mode
    private static int PRIVATE_MODE = 0;

    // Shared Preferences
    private static SharedPreferences pref;
    // Editor for Shared preferences
    private static SharedPreferences.Editor editor;
    private static final String SET_TRACEABLE = "settraceable";
    private static final String SELECTED_DEVICE_ID_LIST = "selected_device_id_list";
    public static final int FCM_NOTIFICATION_ID = 993993;

    /**
     * Stored under IS_SPY_MODE_ACTIVE, which is declared further down the class. Unset reads as
     * false.
     */
    public void setSpyModeState(boolean isActive) {
        editor.putBoolean(IS_SPY_MODE_ACTIVE, isActive);
        editor.commit();
    }

    public boolean getSpyModeState() {
        return pref.getBoolean(IS_SPY_MODE_ACTIVE, false);
    }

    /**
     * Kept as one opaque string; this class never parses it, so the caller defines the format and
     * reading it back gives exactly the text that was saved.
     */
    public void setImmobilizedVehicleList(String immobilizedVehiclelist) {
        editor.putString(IMMOBILIZED_VEHICLE_LIST, immobilizedVehiclelist);
        editor.commit();
    }

    public String getImmobilizedVehicleList() {
        return pref.getString(IMMOBILIZED_VEHICLE_LIST, "");
    }

    /**
     * Same opaque-string storage as the immobilized list, under its own key; unset reads as an
     * empty string.
     */
    public void setImmobilizedFailureList(String failureList) {
        editor.putString(FAIL_IMMOBILIZED_REQUEST, failureList);
        editor.commit();
    }

    public String getImmobilizedFailureList() {
        return pref.getString(FAIL_IMMOBILIZED_REQUEST, "");
    }

    /**
     * Leaves the static pref and editor untouched, so an instance made this way only works after
     * some earlier Context construction or getInstance call has filled them. Otherwise every
     * accessor dereferences null.
     */
    public SessionManager() {

    }

    // Constructor
    public SessionManager(Context context) {

        // Creating the Shared Pref
        pref = context.getSharedPreferences("app.vnp.tracking", PRIVATE_MODE);
        // One editor is created here and reused by every setter. Because pref and editor are
        // static, building another instance with a Context replaces both for all existing
        // instances.
        editor = pref.edit();
    }

    /**
     * Builds the shared instance on the first call and returns the same object afterwards; the
     * context argument is only used on that first call.
     */
    public static SessionManager getInstance(Context context) {
        if (sSharedPrefManager == null) {
            // The application context is used so that the preferences held in the static fields
            // are not tied to the Activity or Service that happened to call first.
            Context applicationContext = context.getApplicationContext();
            synchronized (SessionManager.class) {
                sSharedPrefManager = new SessionManager(applicationContext);

            }
        }
        return sSharedPrefManager;
    }


    /**
     * Removes every key in the file, so afterwards each getter returns its own default, for
     * example "en" from getLanguagePreference, "91" from getCountryCode and true from
     * isDarkThemeEnabled.
     */
    public void clearSharedPref() {
        editor.clear();
        editor.commit();
    }



    private static final String DEVICE_COUNT = "device_count";
    private static final String LAST_MAP_UPDATE_TIME_IN_MILLIS = "last_map_update_time_in_millis";
    private static final String DEVICE_ID_LIST = "device_id_list";
    private static final String ADDRESS_SERVICE_RUNNING = "address_service_running";



    private static final String EXPIRY_DIALOG_TIME = "expiry_dialog_time";
    private static final String COLOR_SEEKBAR_POSITION = "color_seekbar_position";

    private static final String ONLINE_VEHICLE_COLOR_CODE = "online_vehicle_color_code";



    private static final String SILENT_NOTIFICATION = "silent_notification";
    private static final String LAST_NOTIFICATION_ID = "LAST_NOTIFICATION_ID";
    private static final String LAST_NOTIFICATION_POSITION = "LAST_NOTIFICATION_POSITION";
    private static final String PARKING_MODE_ACTIVE = "parking_mode_active";
    private static final String FIRST_TIME_PARKING_MODE = "FIRST_TIME_PARKING_MODE";
    private static final String VEHICLE_LIST_SORT = "vehicle_list_sort";

    private static final String MARKER_SIZE = "marker_size";
    private static final String ENABLE_SMOOTH_ANIMATION = "enable_smooth_animation";

    private static final String STOP_DURATION_REPORT = "stop_duration_report";


    /**
     * Stored under the MARKER_SIZE key, so getVehicleIconType and this method are the only pair
     * reading and writing that value.
     */
    public void saveVehicleIconType(int value) {
        editor.putInt(MARKER_SIZE, value);
        editor.commit();
    }

    /**
     * Unset reads as 1, not 0.
     */
    public int getVehicleIconType() {
        return pref.getInt(MARKER_SIZE, 1);
    }

    /**
     * Editor methods return the editor itself, which is why put and commit can be chained on one
     * line here and in later methods.
     */
    public void saveExpiryDialogTime(long time) {
        editor.putLong(EXPIRY_DIALOG_TIME, time).commit();
    }

    public long getExpiryDialogTime() {
        return pref.getLong(EXPIRY_DIALOG_TIME, 0);
    }

    /**
     * Parses the saved JSON object into a map. Gson turns its string keys into Integer keys, so
     * {"12":true} becomes {12=true}.
     */
    public HashMap<Integer, Boolean> getRSAPaidList() {
        String rsaPaidList = pref.getString(RSA_PAID_LIST, "[]");

        Type type = new TypeToken<HashMap<Integer, Boolean>>() {
        }.getType();
        Gson gson = new Gson();
        // The result is whatever Gson builds from the stored text, and nothing here checks it
        // before it is returned.
        HashMap<Integer, Boolean> arrayList = gson.fromJson(rsaPaidList, type);
        return arrayList;
    }


    /**
     * Takes ready-made JSON text; getRSAPaidList expects an object whose keys read as integers and
     * whose values are booleans.
     */
    public void saveRSAPaidList(String list) {
        editor.putString(RSA_PAID_LIST, list);
        editor.commit();
    }

    /**
     * Plain string value; unset reads as an empty string.
     */
    public void saveUsername(String name) {
        editor.putString(USERNAME, name);
        editor.commit();
    }

    public String getUsername() {
        return pref.getString(USERNAME, "");
    }

    private static final String FRAGMENT_SELECTED = "fragment_selected";

    /**
     * Stores only the name passed in; this class does not check it against any list of screens.
     */
    public void setFragmentSelected(String fname) {
        editor.putString(FRAGMENT_SELECTED, fname);
        editor.commit();
    }

    public String getFragmentSelected() {
        return pref.getString(FRAGMENT_SELECTED, "");
    }

    private static final String IS_SPY_MODE_ACTIVE = "is_spy_mode";
    private static final String IMMOBILIZED_VEHICLE_LIST = "immobilized_vehicle_list";
    private static final String FAIL_IMMOBILIZED_REQUEST = "failed_mobilized_request";


    /**
     * Written here but not read by any getter in this class, so callers read PATH_SIZE some other
     * way.
     */
    public void savePathSize(int size) {
        editor.putInt(PATH_SIZE, size);
        editor.commit();
    }


    private static final String USER_ID = "userid";

    /**
     * The user id is stored as a string; unset reads as an empty string.
     */
    public void setUserId(String userid) {
        editor.putString(USER_ID, userid);
        editor.commit();
    }


    public String getUserId() {
        return pref.getString(USER_ID, "");
    }

    /**
     * Stored as free text under SET_TRACEABLE; no conversion is applied on the way in or out.
     */
    public void saveTraceable(String settraceable) {
        editor.putString(SET_TRACEABLE, settraceable);
        editor.commit();
    }

    public String getTraceable() {
        return pref.getString(SET_TRACEABLE, "");
    }

    /**
     * The date is kept exactly as formatted by the caller; the from/to range has separate keys
     * further down.
     */
    public void saveSelectedDate(String date) {
        editor.putString(SELECTED_DATE, date);
        editor.commit();
    }

    public String getSelectedDate() {
        return pref.getString(SELECTED_DATE, "");
    }


    /**
     * Stored as an int under POSITION; no getter for it exists in this class.
     */
    public void savePosition(int position) {
        editor.putInt(POSITION, position);
        editor.commit();
    }


    /**
     * The parameter is a boxed Boolean, so passing null throws a NullPointerException when it is
     * unboxed for putBoolean.
     */
    public void setNotificationChoice(Boolean sound) {
        editor.putBoolean(NOTIFICATIONCHOICE, sound);
        editor.commit();
    }

    /**
     * Unset reads as true, so the choice counts as on until it is explicitly turned off.
     */
    public boolean getNotificationChoice() {
        return pref.getBoolean(NOTIFICATIONCHOICE, true);
    }


    private static final String FNAME = "f_name";

    public void setName(String f_name) {
        editor.putString(FNAME, f_name);
        editor.commit();
    }

    public String getName() {
        // Unset returns a single space rather than an empty string, so a caller must trim the
        // result before testing it for emptiness.
        return pref.getString(FNAME, " ");
    }

    private static final String EMAIL = "email";

    public void setEmail(String email) {
        editor.putString(EMAIL, email);
        editor.commit();
    }

    public String getEmail() {
        // Unset returns a run of spaces, not an empty string; as with getName, only a trimmed
        // empty result means nothing was stored.
        return pref.getString(EMAIL, "      ");
    }

    public void setReadyStatus(boolean status) {
        editor.putBoolean(READYSTATUS, status);
        editor.commit();
    }


    /**
     * Free-text login type; getAdminLoginType keeps a separate value under its own key.
     */
    public void saveLoginType(String logintype) {
        editor.putString(LOGINTYPE, logintype);
        editor.commit();
    }

    public String getLoginType() {
        return pref.getString(LOGINTYPE, "");
    }

    /**
     * The push token is kept as given; unset reads as an empty string.
     */
    public void saveGCMToken(String token) {
        editor.putString(TOKENGCM, token);
        editor.commit();
    }

    public String getGCMToken() {
        return pref.getString(TOKENGCM, "");
    }



    /**
     * Stored separately from the refresh token and the JWT, which have their own keys and
     * accessors further down.
     */
    public void saveBearerToken(String bearerToken) {
        editor.putString(BEARER_TOKEN, bearerToken).commit();
    }

    public String getBearerToken() {
        return pref.getString(BEARER_TOKEN, "");
    }


    /**
     * The code is stored as text with no checks on length or format.
     */
    public void saveGeneratedCode(String code) {
        editor.putString(GENERATEDCODE, code);
        editor.commit();
    }

    public String getGeneratedCode() {
        return pref.getString(GENERATEDCODE, "");
    }

    /**
     * The getter falls back to "en" when nothing has been saved.
     */
    public void saveLanguagePreference(String langCode) {
        editor.putString(LANGUAGE_PREFERENCE, langCode);
        editor.commit();
    }

    public String getLanguagePreference() {
        return pref.getString(LANGUAGE_PREFERENCE, "en");
    }

    /**
     * isInternetAvailable defaults to true, so before anything has been recorded the app reads as
     * online.
     */
    public void setInternetAvailable(boolean internetAvailable) {
        editor.putBoolean(ISINTERNETAVAILABLE, internetAvailable);
        editor.commit();
    }

    public boolean isInternetAvailable() {
        return pref.getBoolean(ISINTERNETAVAILABLE, true);
    }


    private static final String USERIDSELECTEDTREEVIEW = "useridselectedtreeview";
    private static final String NAMESELECTEDTREEVIEW = "nameselectedtreeview";

    /**
     * The tree-view id and name are saved by two separate calls, so keeping them matched is up to
     * the caller.
     */
    public void saveselectedtreeviewid(String id) {
        editor.putString(USERIDSELECTEDTREEVIEW, id);
        editor.commit();
    }

    public void saveselectedtreeviewname(String name) {
        editor.putString(NAMESELECTEDTREEVIEW, name);
        editor.commit();
    }

    public String getselectedtreeviewid() {
        return pref.getString(USERIDSELECTEDTREEVIEW, "");
    }

    public String getselectedtreeviewname() {

        return pref.getString(NAMESELECTEDTREEVIEW, "");
    }


    /**
     * Unset index reads as 0, the same as a saved index of 0.
     */
    public void saveSharedVehicleIndex(int index) {
        editor.putInt(SHAREDVEHICLEINDEX, index);
        editor.commit();
    }

    /**
     * Uses the literal key "shouldShowDialog" instead of a constant, so this method and
     * isDialogVisible must keep the same text.
     */
    public void showSubscriptionDialog(boolean b) {
        editor.putBoolean("shouldShowDialog", b).commit();
    }

    public boolean isDialogVisible() {
        return pref.getBoolean("shouldShowDialog", false);
    }


    /**
     * Returns 0 when the index was never saved.
     */
    public int getSharedVehicleIndex() {
        return pref.getInt(SHAREDVEHICLEINDEX, 0);
    }


    /**
     * Any int is accepted and stored; unset reads as 0.
     */
    public void saveColorSeekBarPosition(int COLOR_SEEKBAR_POSITION_VAL) {

        editor.putInt(COLOR_SEEKBAR_POSITION, COLOR_SEEKBAR_POSITION_VAL);
        editor.commit();
    }

    public int getColorSeekBarPosition() {

        return pref.getInt(COLOR_SEEKBAR_POSITION, 0);
    }

    /**
     * Stored as a plain int; unset reads as 0.
     */
    public void saveOnlineVehicleColorCode(int current_vehicle_color_code) {

        editor.putInt(ONLINE_VEHICLE_COLOR_CODE, current_vehicle_color_code);
        editor.commit();
    }

    public int getOnlineVehicleColorCode() {

        return pref.getInt(ONLINE_VEHICLE_COLOR_CODE, 0);
    }


    /**
     * Stores a branch id as text; the multi-branch selection is kept separately under
     * SELECTED_BRANCH_LIST.
     */
    public void setBranchSelected(String branchSelectedId) {
        editor.putString(BRANCHSELECTED, branchSelectedId);
        editor.commit();
    }

    public String getBranchSelected() {
        return pref.getString(BRANCHSELECTED, "");
    }

    public void setVehicleStateSelected(int stateSelected) {
        editor.putInt(VEHICLE_STATE, stateSelected);
        editor.commit();
    }

    /**
     * Unset reads as 9 rather than 0, so callers see 9 until a state is saved.
     */
    public int getVehicleStateSelected() {
        return pref.getInt(VEHICLE_STATE, 9);
    }

    /**
     * Unset reads as 0; the multi-select list has its own key, SELECTED_DEVICE_ID_LIST.
     */
    public void setSelectedDeviceId(int deviceId) {
        editor.putInt(SELECTED_DEVICE_ID, deviceId);
        editor.commit();
    }

    public int getSelectedDeviceId() {
        return pref.getInt(SELECTED_DEVICE_ID, 0);
    }

    /**
     * Kept as one string exactly as received.
     */
    public void setLoginCookie(String cookie) {
        editor.putString(LOGIN_COOKIE, cookie);
        editor.commit();
    }

    public String getLoginCookie() {
        return pref.getString(LOGIN_COOKIE, "");
    }

    /**
     * The stored key text is "user_data" rather than the constant's name, so anything that reads
     * or removes this entry directly must use that text.
     */
    private static final String USER_PASSWORD = "user_data";

    public void setPassword(String pass) {
        editor.putString(USER_PASSWORD, pass);
        editor.commit();
    }

    public String getPassword() {
        return pref.getString(USER_PASSWORD, "");
    }

    private static final String LOGIN_COMPLETED = "login_completed";

    /**
     * LOGIN_COMPLETED and NEW_LOGIN_COMPLETED are independent keys; setting one leaves the other
     * unchanged, and both default to false.
     */
    public void setIsCompleteLogin(boolean completeLogin) {
        editor.putBoolean(LOGIN_COMPLETED, completeLogin);
        editor.commit();
    }

    public boolean isCompleteLogin() {
        return pref.getBoolean(LOGIN_COMPLETED, false);
    }

    private static final String NEW_LOGIN_COMPLETED = "new_login_completed";

    /**
     * Second, separate login-completed flag with its own key and a false default.
     */
    public void setIsNewCompleteLogin(boolean completeLogin) {
        editor.putBoolean(NEW_LOGIN_COMPLETED, completeLogin);
        editor.commit();
    }

    public boolean isNewCompleteLogin() {
        return pref.getBoolean(NEW_LOGIN_COMPLETED, false);
    }

    private static final String NOTIFICATION_SOUND_URI = "notification_sound_uri";

    /**
     * Distinct from setCurrentNotificationSound, which writes CURRENT_NOTIFICATION_SOUND; the two
     * URIs are stored and read independently.
     */
    public void setNotificationSoundUri(String alarmUri) {
        editor.putString(NOTIFICATION_SOUND_URI, alarmUri);
        editor.commit();
    }

    public String getNotificationSoundUri() {
        return pref.getString(NOTIFICATION_SOUND_URI, "");
    }


    private static final String GROUP_ID = "group_id";

    /**
     * The group id is stored as text and unset reads as an empty string.
     */
    public void saveGroupId(String groupId) {
        editor.putString(GROUP_ID, groupId).commit();
    }

    public String getGroupId() {
        return pref.getString(GROUP_ID, "");
    }

    /**
     * Replaces the whole stored list with the serialized argument; use addMoreNotifications to
     * append instead.
     */
    public void setNewNotification(List<NotificationResponse> notificationDataArrayList) {
        Gson gson = new Gson();
        String json = gson.toJson(notificationDataArrayList);
        editor.putString(NOTIFICATION, json);
        editor.commit();
    }

    /**
     * Parses the stored JSON array on every call, so each call returns a new list that the caller
     * may change without touching the stored copy.
     */
    public ArrayList<NotificationResponse> getNewNotification() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<NotificationResponse>>() {
        }.getType();
        ArrayList<NotificationResponse> notificationDataList = gson.fromJson(pref.getString(NOTIFICATION, ""), type);
        // When the key is unset the default text is empty, Gson returns null for empty input, and
        // the caller gets an empty list instead.
        if (notificationDataList == null) {
            notificationDataList = new ArrayList<>();
        }
        // Lists of zero or one entries are returned without sorting.
        if (notificationDataList.size() > 1) {
            // Newest notification (highest id) first
            Collections.sort(notificationDataList, new Comparator<NotificationResponse>() {
                @Override
                public int compare(NotificationResponse lhs, NotificationResponse rhs) {
                    // Operands are swapped for descending order: ids 3, 10, 7 come out as 10, 7,
                    // 3.
                    return Long.valueOf(rhs.getId()).compareTo(Long.valueOf(lhs.getId()));
                }
            });
        }
        return notificationDataList;
    }

    /**
     * Reads the stored list already sorted newest first, appends the new items after it and saves
     * the result; the next getNewNotification call sorts them all again.
     */
    public void addMoreNotifications(ArrayList<NotificationResponse> notificationDataArrayList) {
        ArrayList<NotificationResponse> oldNotificationList = getNewNotification();
        // No duplicate check: adding a notification whose id is already stored keeps both entries.
        oldNotificationList.addAll(notificationDataArrayList);
        Gson gson = new Gson();
        String json = gson.toJson(oldNotificationList);
        editor.putString(NOTIFICATION, json).commit();
    }

    private static final String COUNTRY_CODE = "country_code";

    /**
     * Unset reads as "91".
     */
    public void saveCountryCode(String countryCode) {
        editor.putString(COUNTRY_CODE, countryCode).commit();
    }

    public String getCountryCode() {
        return pref.getString(COUNTRY_CODE, "91");
    }

    private static final String SUPER_USER_MAP = "super_user_map";

    /**
     * Takes the whole map as JSON text; getIdsAgainstSuperUsers expects an object whose values are
     * arrays of strings.
     */
    public void saveIdsAgainstSuperUsers(String superUserMap) {
        editor.putString(SUPER_USER_MAP, superUserMap).commit();
    }

    /**
     * Builds a map from each top-level key to the list of strings stored under it, for example
     * {"u1":["4","7"]} gives u1 mapped to [4, 7].
     */
    public LinkedHashMap<String, ArrayList<String>> getIdsAgainstSuperUsers() {
        LinkedHashMap<String, ArrayList<String>> idsAgainstSuperuserMap = new LinkedHashMap<String, ArrayList<String>>();
        try {
            // When the key is unset the default text is not a JSON object, the constructor throws,
            // and the empty map is returned.
            JSONObject user_config_obj = new JSONObject(pref.getString(SUPER_USER_MAP, ""));
            Iterator<String> keys = user_config_obj.keys();
            ArrayList<String> arraylist_users;
            String idList;

            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns an array value into its JSON text, which Gson then parses into
                // the list.
                idList = user_config_obj.getString(key);
                Type type = new TypeToken<List<String>>() {
                }.getType();
                Gson gson = new Gson();
                // A value that does not parse throws and ends the loop; keys already added stay in
                // the returned map.
                arraylist_users = gson.fromJson(idList, type);
                idsAgainstSuperuserMap.put(key, arraylist_users);
            }
        } catch (Exception e) {

        }

        // Every parse failure is swallowed, so callers cannot tell an unset key from malformed
        // data: both give an empty or partial map.
        return idsAgainstSuperuserMap;
    }

    private static final String USER_NAME_MAP = "user_name_map";

    /**
     * Stores a JSON object that maps ids to display names.
     */
    public void saveUserNameAgainstId(String userNameMap) {
        editor.putString(USER_NAME_MAP, userNameMap).commit();
    }

    /**
     * Reads a flat JSON object of id to name pairs; values are read with getString.
     */
    public LinkedHashMap<String, String> getUserNameAgainstID() {
        LinkedHashMap<String, String> userNameMap = new LinkedHashMap<String, String>();
        try {
            JSONObject user_config_obj = new JSONObject(pref.getString(USER_NAME_MAP, ""));
            Iterator<String> keys = user_config_obj.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // Keys go in the order the JSON iterator returns them, and LinkedHashMap keeps
                // that order for callers.
                userNameMap.put(key, user_config_obj.getString(key));
            }
        } catch (Exception e) {

        }

        return userNameMap;
    }

    private static final String USER_DEVICE_ID_MAP = "user_device_id_map";

    /**
     * The parameter holds JSON text mapping each user name to an array of device ids.
     */
    public void saveDeviceIdAgainstUserName(String userNameMap) {
        editor.putString(USER_DEVICE_ID_MAP, userNameMap).commit();
    }

    /**
     * Same parsing as getIdsAgainstSuperUsers, applied to USER_DEVICE_ID_MAP; failures leave the
     * map empty or partly filled.
     */
    public LinkedHashMap<String, ArrayList<String>> getDeviceIdAgainstUserNameMap() {
        LinkedHashMap<String, ArrayList<String>> idsAgainstSuperuserMap = new LinkedHashMap<String, ArrayList<String>>();
        try {
            JSONObject user_config_obj = new JSONObject(pref.getString(USER_DEVICE_ID_MAP, ""));
            Iterator<String> keys = user_config_obj.keys();
            ArrayList<String> arraylist_users;
            String idList;

            while (keys.hasNext()) {
                String key = keys.next();
                idList = user_config_obj.getString(key);
                Type type = new TypeToken<List<String>>() {
                }.getType();
                Gson gson = new Gson();
                arraylist_users = gson.fromJson(idList, type);
                idsAgainstSuperuserMap.put(key, arraylist_users);
            }
        } catch (Exception e) {

        }
        return idsAgainstSuperuserMap;
    }

    /**
     * Returns the list held in the parsed map, or a new empty list when the user name is not a
     * key.
     */
    public ArrayList<String> getDeviceIdListAgainstUsername(String username) {
        LinkedHashMap<String, ArrayList<String>> deviceIdMap = getDeviceIdAgainstUserNameMap();
        ArrayList<String> deviceIdList = new ArrayList<>();
        // The map is parsed again on every call, so the list returned is never the same object
        // twice.
        if (deviceIdMap.containsKey(username)) {
            deviceIdList = deviceIdMap.get(username);
        }
        return deviceIdList;
    }

    private static final String RAW_USER_JSON = "raw_user_json";

    /**
     * The stored text is expected to be a JSON object keyed by user id; getRawUserJson reads one
     * entry out of it.
     */
    public void saveRawUserJson(String rawUserJson) {
        editor.putString(RAW_USER_JSON, rawUserJson).commit();
    }

    /**
     * Returns the JSON object stored under userId, or an empty object when the id is missing or
     * the text does not parse.
     */
    public JSONObject getRawUserJson(String userId) {
        // The "{}" default makes an unset key parse to an empty object, so has(userId) is simply
        // false.
        String rawData = pref.getString(RAW_USER_JSON, "{}");
        JSONObject rawUserData = new JSONObject();
        try {
            JSONObject mainUserObject = new JSONObject(rawData);
            // If the id exists but its value is not an object, optJSONObject gives null and that
            // null is what this method returns.
            if (mainUserObject.has(userId)) {
                // The object comes from a fresh parse of the stored text, so changing it does not
                // alter what is saved.
                rawUserData = mainUserObject.optJSONObject(userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rawUserData;
    }

    /**
     * Expects rawJson of the form {subUserId: {userName: {deviceId: ...}}}. For
     * {"s7":{"name1":{"101":1,"102":1}}} the result is one entry with id s7, user name name1 and
     * devices [101, 102].
     */
    public ArrayList<SubUserPojo> getSubUserListFromId(String userId) {
        ArrayList<SubUserPojo> subUserPojos = new ArrayList<>();
        // getRawUserJson parses the stored text again, so the removals made below only affect this
        // copy.
        JSONObject rawJson = getRawUserJson(userId);
        JSONObject subUserJson = new JSONObject();
        Iterator keys = rawJson.keys();
        String key;
        // The length is read once before the loop because keys.remove() shrinks the object as the
        // loop runs.
        int arrayLength = rawJson.length();
        // The loop stops at the first of two limits: the original number of keys, or the iterator
        // running out.
        for (int i = 0; i < arrayLength && keys.hasNext(); i++) {
            SubUserPojo subUserPojo = new SubUserPojo();
            key = (String) keys.next();
            subUserPojo.setSubUserId(key);
            String userNameWithIdentifier;
            ArrayList<String> deviceList;
            try {
                // has is checked before the sub-user object is read.
                if (rawJson.has(subUserPojo.getSubUserId())) {
                    subUserJson = rawJson.optJSONObject(subUserPojo.getSubUserId());
                    // If the sub-user value is not an object, optJSONObject gives null and keys()
                    // throws. The outer catch then sets an empty name and an empty device list.
                    Iterator keys2 = subUserJson.keys();
                    // Only the first key of the sub-user object is used as the user name; any
                    // further keys are ignored.
                    if (keys2.hasNext()) {
                        userNameWithIdentifier = (String) keys2.next();
                        subUserPojo.setUserName(userNameWithIdentifier);
                    }
                    // A fresh list is made for each sub-user so that no entry shares device ids
                    // with another.
                    deviceList = new ArrayList<>();
                    try {
                        // When the user-name value is missing or not an object this throws, and
                        // the inner catch leaves deviceList empty, though it is still set below.
                        JSONObject deviceIdListJson = subUserJson.getJSONObject(subUserPojo.getUserName());
                        Iterator deviceIds = deviceIdListJson.keys();
                        int subArrayLength = deviceIdListJson.length();
                        for (int j = 0; j < subArrayLength && deviceIds.hasNext(); j++) {
                            deviceList.add((String) deviceIds.next());
                            // Each device key is removed from the parsed copy after it has been
                            // read.
                            deviceIds.remove();
                        }
                    } catch (Exception e) {

                    }
                    // Reached on both the success and the inner-failure paths, so the device list
                    // is never left unset here.
                    subUserPojo.setDeviceIdList(deviceList);
                }
            } catch (Exception e) {
                // Fallback values for any failure reading this sub-user. The entry is still added
                // to the result.
                subUserPojo.setUserName("");
                subUserPojo.setDeviceIdList(new ArrayList<String>());
            }

            // Every top-level key produces exactly one entry, including those whose parsing
            // failed.
            subUserPojos.add(subUserPojo);
            // Removing the processed key shrinks the parsed copy; the loop bound was fixed above
            // for this reason.
            keys.remove();
        }


        return subUserPojos;
    }

    private static final String IS_DEVICE_TASK_RUNNING = "is_device_task_running";
    private static final String IS_UPDATING_DEVICES = "is_updating_devices";
    private static final String CURRENT_NOTIFICATION_SOUND = "current_notification_sound";
    private static final String NOTIFICATION_EVENT_TYPE = "notification_event_type";
    private static final String IS_IGNITION_ON_NOTI_HIDDEN = "is_ignition_on_noti_hidden";
    private static final String IS_IGNITION_OFF_NOTI_HIDDEN = "is_ignition_off_noti_hidden";
    private static final String IS_GEOFENCE_IN_NOTI_HIDDEN = "is_geofence_in_noti_hidden";
    private static final String IS_GEOFENCE_OUT_NOTI_HIDDEN = "is_geofence_out_noti_hidden";
    private static final String LAST_NOTI_DEVICE_NAME = "LAST_NOTI_DEVICE_NAME";


    /**
     * Stored in preferences rather than in a field, so every component reading this file sees the
     * same flag, and it keeps its value after the process ends.
     */
    public void setIsDeviceTaskRunning(boolean isRunning) {
        editor.putBoolean(IS_DEVICE_TASK_RUNNING, isRunning).commit();
    }

    public boolean isDeviceTaskRunning() {
        return pref.getBoolean(IS_DEVICE_TASK_RUNNING, false);
    }

    /**
     * Independent of IS_DEVICE_TASK_RUNNING; both flags default to false.
     */
    public void setIsUpdatingDevices(boolean isUpdating) {
        editor.putBoolean(IS_UPDATING_DEVICES, isUpdating).commit();
    }

    public boolean isUpdatingDevices() {
        return pref.getBoolean(IS_UPDATING_DEVICES, false);
    }


    /**
     * Stores any text as the sound URI; getCurrentNotificationSound supplies a packaged default
     * when nothing is saved.
     */
    public void setCurrentNotificationSound(String uri) {
        editor.putString(CURRENT_NOTIFICATION_SOUND, uri).commit();
    }


    /**
     * The default is an android.resource URI built from the package name that CommonMethods
     * returns, pointing at raw/spymode_sound.
     */
    public String getCurrentNotificationSound(Context context) {
        // The default URI is built on every call, even when a stored value exists and will be
        // returned instead.
        Uri defaultSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + CommonMethods.checkAppandReturnPackageName(context) + "/raw/spymode_sound");
        // Only the URI text is returned; turning it into a sound is left to the caller.
        return pref.getString(CURRENT_NOTIFICATION_SOUND, defaultSound.toString());
    }


    /**
     * Stored as text; unset reads as an empty string.
     */
    public void setNewNotificationType(String notificationType) {
        editor.putString(NOTIFICATION_EVENT_TYPE, notificationType).commit();
    }


    public String getNewNotificationType() {
        return pref.getString(NOTIFICATION_EVENT_TYPE, "");
    }

    /**
     * Each hide flag below has its own key and defaults to false, so every kind of notification
     * counts as shown until it is hidden explicitly.
     */
    public void setIsIgnitionOnNotiHidden(boolean isIgnitionOnNotiHidden) {
        editor.putBoolean(IS_IGNITION_ON_NOTI_HIDDEN, isIgnitionOnNotiHidden).commit();
    }

    public boolean isIgnitionOnNotiHidden() {
        return pref.getBoolean(IS_IGNITION_ON_NOTI_HIDDEN, false);
    }

    public void setIsIgnitionOffNotiHidden(boolean isIgnitionOffNotiHidden) {
        editor.putBoolean(IS_IGNITION_OFF_NOTI_HIDDEN, isIgnitionOffNotiHidden).commit();
    }

    public boolean isIgnitionOffNotiHidden() {
        return pref.getBoolean(IS_IGNITION_OFF_NOTI_HIDDEN, false);
    }

    public void setIsGeofenceInNotiHidden(boolean isGeofenceInNotiHidden) {
        editor.putBoolean(IS_GEOFENCE_IN_NOTI_HIDDEN, isGeofenceInNotiHidden).commit();
    }

    public boolean isGeofenceInNotiHidden() {
        return pref.getBoolean(IS_GEOFENCE_IN_NOTI_HIDDEN, false);
    }

    public void setIsGeofenceOutNotiHidden(boolean isGeofenceOutNotiHidden) {
        editor.putBoolean(IS_GEOFENCE_OUT_NOTI_HIDDEN, isGeofenceOutNotiHidden).commit();
    }

    public boolean isGeofenceOutNotiHidden() {
        return pref.getBoolean(IS_GEOFENCE_OUT_NOTI_HIDDEN, false);
    }


    private static final String IS_OVERSPEED_NOTI_HIDDEN = "is_overspeed_noti_hidden";
    private static final String IS_OTHERS_NOTI_HIDDEN = "is_others_noti_hidden";
    private static final String IS_POWERCUT_NOTI_HIDDEN = "is_powercut_noti_hidden";
    private static final String IS_LOW_BATTERY_NOTI_HIDDEN = "is_low_battery_noti_hidden";
    private static final String IS_VIBRATION_NOTI_HIDDEN = "is_vibration_noti_hidden";
    private static final String FORCED_UPDATE_VERSION = "android_force_update_version";

    private static final String APP_VERSION_ON_STORE = "android_playstore_current_version";

    /**
     * Same pattern as the other hide flags: a boolean under its own key, false when unset.
     */
    public void setIsOverspeedNotiHidden(boolean isOverspeedNotiHidden) {
        editor.putBoolean(IS_OVERSPEED_NOTI_HIDDEN, isOverspeedNotiHidden).commit();
    }

    public boolean isOverspeedNotiHidden() {
        return pref.getBoolean(IS_OVERSPEED_NOTI_HIDDEN, false);
    }

    public void setIsOthersNotiHidden(boolean isOthersNotiHidden) {
        editor.putBoolean(IS_OTHERS_NOTI_HIDDEN, isOthersNotiHidden).commit();
    }

    public boolean isOthersNotiHidden() {
        return pref.getBoolean(IS_OTHERS_NOTI_HIDDEN, false);
    }


    public void setIsPowerCutNotiHidden(boolean isPowerCutNotiHidden) {
        editor.putBoolean(IS_POWERCUT_NOTI_HIDDEN, isPowerCutNotiHidden).commit();
    }

    public boolean isPowerCutNotiHidden() {
        return pref.getBoolean(IS_POWERCUT_NOTI_HIDDEN, false);

    }


    public void setIsLowBatteryNotiHidden(boolean isLowBatteryNotiHidden) {
        editor.putBoolean(IS_LOW_BATTERY_NOTI_HIDDEN, isLowBatteryNotiHidden).commit();
    }

    public boolean isLowBatteryNotiHidden() {
        return pref.getBoolean(IS_LOW_BATTERY_NOTI_HIDDEN, false);
    }


    public void setIsVibrationNotiHidden(boolean isVibrationHidden) {
        editor.putBoolean(IS_VIBRATION_NOTI_HIDDEN, isVibrationHidden).commit();
    }

    public boolean isVibrationNotiHidden() {
        return pref.getBoolean(IS_VIBRATION_NOTI_HIDDEN, false);
    }


    /**
     * A single global flag, separate from the per-device list kept under PARKING_MODE_ACTIVE_LIST.
     */
    public void setParkingModeActive(boolean isParkingModeActive) {
        editor.putBoolean(PARKING_MODE_ACTIVE, isParkingModeActive).commit();
    }

    public boolean isParkingModeActive() {
        return pref.getBoolean(PARKING_MODE_ACTIVE, false);
    }

    private static final String PARKING_MODE_ACTIVE_LIST = "parking_mode_active_list";

    /**
     * Reads the list, appends one id and writes it back; nothing else coordinates concurrent
     * callers.
     */
    public void addDeviceIdForParkingMode(int deviceId) {
        ArrayList<Integer> vehicleIdList = getParkingModeActivatedDeviceIdList();
        // No duplicate check: adding 5 twice stores [5,5]. removeDeviceIdFromParkingModeList
        // removes every copy.
        vehicleIdList.add(deviceId);
        editor.putString(PARKING_MODE_ACTIVE_LIST, new Gson().toJson(vehicleIdList)).commit();
    }

    /**
     * Returns the device ids that have parking mode on, parsed from the stored JSON array.
     */
    public ArrayList<Integer> getParkingModeActivatedDeviceIdList() {
        // Gson builds an ArrayList for a Collection type, which is why the result can be assigned
        // to an ArrayList.
        Type type = new TypeToken<Collection<Integer>>() {
        }.getType();
        ArrayList<Integer> parkingModeDeviceIdList = new Gson().fromJson(pref.getString(PARKING_MODE_ACTIVE_LIST, "[]"), type);
        // Covers stored text that parses to null, such as "null", so callers always receive a
        // list.
        if (parkingModeDeviceIdList == null) {
            parkingModeDeviceIdList = new ArrayList<>();
        }
        return parkingModeDeviceIdList;
    }

    /**
     * Removes every occurrence of the id, then saves the list even when nothing matched.
     */
    public void removeDeviceIdFromParkingModeList(int deviceId) {
        ArrayList<Integer> vehicleIdList = getParkingModeActivatedDeviceIdList();
        for (int i = 0; i < vehicleIdList.size(); i++) {
            // The Integer element is unboxed, so ids are compared by value rather than by
            // reference.
            if (vehicleIdList.get(i) == deviceId) {
                // remove(int) removes by index, and i-- steps back so the element shifted into
                // slot i is checked too. For [5,3,5] with id 5 the result is [3].
                vehicleIdList.remove(i--);
            }
        }
        editor.putString(PARKING_MODE_ACTIVE_LIST, new Gson().toJson(vehicleIdList)).commit();
    }

    /**
     * Writes "[]" instead of removing the key; the getter reads both the same way.
     */
    public void emptyParkingModeList() {
        editor.putString(PARKING_MODE_ACTIVE_LIST, "[]").commit();
    }

    private static final String SIREN_STATE = "siren_state";
    private static final String AC_STATE = "ac_state";
    private static final String DOOR_STATE = "door_state";

    /**
     * Siren, AC and door states are each a separate boolean key with a false default.
     */
    public void setSirenState(boolean isSirenOn) {
        editor.putBoolean(SIREN_STATE, isSirenOn).commit();
    }

    public boolean isSirenSate() {
        return pref.getBoolean(SIREN_STATE, false);
    }

    public void setAcState(boolean isAcOn) {
        editor.putBoolean(AC_STATE, isAcOn).commit();
    }

    public boolean isAcSate() {
        return pref.getBoolean(AC_STATE, false);
    }

    public void setDoorState(boolean isDoorOpen) {
        editor.putBoolean(DOOR_STATE, isDoorOpen).commit();
    }

    public boolean isDoorState() {
        return pref.getBoolean(DOOR_STATE, false);
    }

    /**
     * Stores a plain device name string; unset reads as an empty string.
     */
    public void saveLastNotificationDeviceName(String deviceName) {
        editor.putString(LAST_NOTI_DEVICE_NAME, deviceName).commit();
    }

    public String getLastNotificationDeviceName() {
        return pref.getString(LAST_NOTI_DEVICE_NAME, "");
    }

    private static final String SELECTED_STREAMING_CAMERA = "selected_streaming_camera";


    private static final String IS_MARKER_LABEL_VISIBLE = "is_marker_label_visible";

    /**
     * Defaults to false, so marker labels are hidden until this is set.
     */
    public void setIsMarkerLabelVisible(boolean isVisible) {
        editor.putBoolean(IS_MARKER_LABEL_VISIBLE, isVisible).commit();
    }

    public boolean isMarkerLabelVisible() {
        return pref.getBoolean(IS_MARKER_LABEL_VISIBLE, false);
    }

    private static final String PROMOTION_INFO_MESSAGE = "promotion_info_message";
    private static final String PROMOTION_INFO_TITLE = "promotion_info_title";
    private static final String PROMOTION_IMAGE_PATH = "promotion_image_path";
    private static final String IS_PROMOTION_NOTI_RECEIVED = "is_promotion_noti_received";

    /**
     * The parameter value is written to FIRST_TIME_PARKING_MODE, which isParkingModeOpened reads
     * back, false by default.
     */
    public void setParkingModeOpen(boolean isFirstTime) {
        editor.putBoolean(FIRST_TIME_PARKING_MODE, isFirstTime).commit();
    }

    public boolean isParkingModeOpened() {
        return pref.getBoolean(FIRST_TIME_PARKING_MODE, false);
    }

    /**
     * Only stores the flag; silencing the sound is up to the code that reads it.
     */
    public void setNotificationToneSilent(boolean isNotificationToneSilent) {
        editor.putBoolean(SILENT_NOTIFICATION, isNotificationToneSilent).commit();

    }

    public boolean isNotificationToneSilent() {
        return pref.getBoolean(SILENT_NOTIFICATION, false);
    }

    /**
     * IS_STOPWATCH_RUNNING and LOADING_START_TIME are declared further down in the class.
     */
    public boolean isStopWatchRunning() {
        return pref.getBoolean(IS_STOPWATCH_RUNNING, false);
    }

    public void setIsStopWatchRunning(boolean isRunning) {
        editor.putBoolean(IS_STOPWATCH_RUNNING, isRunning).commit();
    }

    /**
     * Any long is stored as given; unset reads as 0.
     */
    public void setLoadingStartTime(long startTime) {
        editor.putLong(LOADING_START_TIME, startTime).commit();
    }

    public long getLoadingStartTime() {
        return pref.getLong(LOADING_START_TIME, 0);
    }

    /**
     * The id is stored as text, and unset reads as the string "0" rather than an empty string.
     */
    public void saveLastNotificationId(String lastNotificationId) {
        editor.putString(LAST_NOTIFICATION_ID, lastNotificationId).commit();
    }

    public String getLastNotificationId() {
        return pref.getString(LAST_NOTIFICATION_ID, "0");
    }


    /**
     * Stored as an int; unset reads as 0.
     */
    public void saveLastNotificationPosition(int lastNotificationPosition) {
        editor.putInt(LAST_NOTIFICATION_POSITION, lastNotificationPosition).commit();
    }

    public int getLastNotificationPosition() {
        return pref.getInt(LAST_NOTIFICATION_POSITION, 0);
    }

    /**
     * Stores the integer before the first ':' in the given text, so "27:abc" stores 27.
     */
    public void setForcedUpdateVersion(String forcedUpdateVersion) {
        // Text without ':' makes substring throw StringIndexOutOfBoundsException, and a
        // non-numeric prefix throws NumberFormatException. In both cases nothing is written.
        int forcedUpdateVersionint = Integer.parseInt(forcedUpdateVersion.substring(0, forcedUpdateVersion.indexOf(":")));
        editor.putInt(FORCED_UPDATE_VERSION, forcedUpdateVersionint);
        editor.commit();
    }

    public int getForcedUpdateVersion() {
        return pref.getInt(FORCED_UPDATE_VERSION, 0);
    }


    /**
     * Same parsing as setForcedUpdateVersion: the digits before the first ':' are stored, and the
     * same exceptions apply.
     */
    public void setCurrentAppVersionOnAppStore(String currentAppVersion) {
        int appVersionOnPlayStore = Integer.parseInt(currentAppVersion.substring(0, currentAppVersion.indexOf(":")));
        editor.putInt(APP_VERSION_ON_STORE, appVersionOnPlayStore);
        editor.commit();
    }

    public int getCurrentAppVersionOnAppStore() {
        return pref.getInt(APP_VERSION_ON_STORE, 0);
    }

    private static final String SHOW_LOAD_UNLOAD = "show_load_unload";
    private static final String LOADING_TYPE = "loading_type";
    private static final String LOADING_DEVICE_ID = "loading_device_id";
    private static final String LOAD_UNLOAD_UNIQUEID = "load_unload_unique_id";
    private static final String LAST_CONFIG_REQUEST_TIME = "last_config_request_time";

    /**
     * False by default, so the load/unload option starts hidden.
     */
    public void setShowLoadUnload(boolean showLoadUnload) {
        editor.putBoolean(SHOW_LOAD_UNLOAD, showLoadUnload).commit();
    }

    public boolean shouldShowLoadUnload() {
        return pref.getBoolean(SHOW_LOAD_UNLOAD, false);
    }

    public void saveLoadingType(int loadingType) {
        editor.putInt(LOADING_TYPE, loadingType).commit();
    }

    /**
     * Unset reads as 1.
     */
    public int getLoadingType() {
        return pref.getInt(LOADING_TYPE, 1);
    }

    /**
     * Stored as an int; unset reads as 0.
     */
    public void saveLoadingDeviceId(int deviceId) {
        editor.putInt(LOADING_DEVICE_ID, deviceId).commit();
    }

    public int getLoadingDeviceId() {
        return pref.getInt(LOADING_DEVICE_ID, 0);
    }

    /**
     * Stored as given; unset reads as an empty string.
     */
    public void saveLoadUnloadUniqueId(String uniqueId) {
        editor.putString(LOAD_UNLOAD_UNIQUEID, uniqueId).commit();
    }

    public String getLoadUnloadUniqueId() {
        return pref.getString(LOAD_UNLOAD_UNIQUEID, "");
    }

    /**
     * Any long is accepted; 0 means no request time has been saved.
     */
    public void saveLastConfigRequestTime(long requestTime) {
        editor.putLong(LAST_CONFIG_REQUEST_TIME, requestTime).commit();
    }

    public long getLastConfigRequestTime() {
        return pref.getLong(LAST_CONFIG_REQUEST_TIME, 0);
    }

    /**
     * SELECTED_DATE_FROM and SELECTED_DATE_TO are stored separately; this class never checks that
     * one comes before the other.
     */
    public void saveSelectedDateFrom(String dateFrom) {
        editor.putString(SELECTED_DATE_FROM, dateFrom);
        editor.commit();
    }

    public String getSelectedDateFrom() {
        return pref.getString(SELECTED_DATE_FROM, "");
    }

    public void saveSelectedDateTo(String dateTo) {
        editor.putString(SELECTED_DATE_TO, dateTo);
        editor.commit();
    }

    public String getSelectedDateTo() {
        return pref.getString(SELECTED_DATE_TO, "");
    }

    private static final String IS_RECORDING_STREAM = "is_recording_stream";

    /**
     * A persisted boolean, so a value left set stays set until it is written again.
     */
    public void setIsRecordingStream(boolean isRecording) {
        editor.putBoolean(IS_RECORDING_STREAM, isRecording).commit();
    }

    public boolean isRecordingStream() {
        return pref.getBoolean(IS_RECORDING_STREAM, false);
    }

    public void setShowMarkerCluster(boolean showCluster) {
        editor.putBoolean(SHOW_MARKER_CLUSTER, showCluster).commit();
    }

    /**
     * The caller supplies the default, so different screens can assume different defaults until a
     * value is saved.
     */
    public boolean shouldShowMarkerCluster(boolean defaultValue) {
        return pref.getBoolean(SHOW_MARKER_CLUSTER, defaultValue);
    }

    private static final String SHOW_Voice_Notification = "show_voice_notification";

    /**
     * The key text mixes cases, but reads and writes use the same constant, so they always agree.
     */
    public void setShowVoiceNotification(boolean showVoiceNotification) {
        editor.putBoolean(SHOW_Voice_Notification, showVoiceNotification).commit();
    }

    public boolean shouldShowVoiceNotification() {
        return pref.getBoolean(SHOW_Voice_Notification, false);
    }

    private static final String SELECTED_BRANCH_LIST = "selected_branch_list";
    private static final String SELECTED_CHILD_ID = "selected_child_id";

    /**
     * Takes JSON array text; getSelectedBranchList parses it as a list of strings.
     */
    public void saveSelectedBranchList(String branchList) {
        editor.putString(SELECTED_BRANCH_LIST, branchList).commit();
    }

    /**
     * Stored as text; unset reads as an empty string.
     */
    public void saveSelectedChildId(String childId) {
        editor.putString(SELECTED_CHILD_ID, childId).commit();
    }

    public String getSelectedChildId() {
        return pref.getString(SELECTED_CHILD_ID, "");
    }

    /**
     * Parses the stored array on every call; the "[]" default makes an unset key give an empty
     * list.
     */
    public ArrayList<String> getSelectedBranchList() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // The parsed list is returned without a null check.
        ArrayList<String> selectedBranchList = gson.fromJson(pref.getString(SELECTED_BRANCH_LIST, "[]"), type);
        return selectedBranchList;
    }

    /**
     * Takes JSON array text of integers, parsed by getSelectedDeviceIdList; clearSelectedDeviceIds
     * removes it.
     */
    public void saveSelectedDeviceIdList(String deviceIdList) {
        editor.putString(SELECTED_DEVICE_ID_LIST, deviceIdList).commit();
    }

    /**
     * A removed or unset key falls back to "[]" and gives an empty list.
     */
    public ArrayList<Integer> getSelectedDeviceIdList() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        ArrayList<Integer> selectedDeviceIdList = gson.fromJson(pref.getString(SELECTED_DEVICE_ID_LIST, "[]"), type);
        return selectedDeviceIdList;
    }

    // Device ids of all selected branches, without duplicates
    public ArrayList<String> getDeviceIdListAgainstUsernameList() {
        // Branches are walked in selection order, and ids keep the order in which they first
        // appear. Branches A then B with A→[1,2] and B→[2,3] give [1,2,3].
        ArrayList<String> selectedBranchList = getSelectedBranchList();
        LinkedHashMap<String, ArrayList<String>> deviceIdMap = getDeviceIdAgainstUserNameMap();
        ArrayList<String> deviceIdList = new ArrayList<>();
        // Branch names missing from the device map are skipped without an error.
        for (String branch : selectedBranchList) {
            if (deviceIdMap.containsKey(branch)) {
                ArrayList<String> branchDeviceIds = deviceIdMap.get(branch);
                // A branch whose stored value parsed to null is treated as having no devices.
                if (branchDeviceIds == null) {
                    branchDeviceIds = new ArrayList<>();
                }
                // checkAndAddIdInList adds to deviceIdList and returns that same list, so this
                // assignment keeps the same object.
                deviceIdList = checkAndAddIdInList(branchDeviceIds, deviceIdList);
            }
        }
        return deviceIdList;
    }

    /**
     * Changes targetList in place and returns it. contains() is a linear scan, so large merges
     * cost about the product of the two list sizes.
     */
    private ArrayList<String> checkAndAddIdInList(ArrayList<String> sourceList, ArrayList<String> targetList) {
        for (String id : sourceList) {
            // Skips ids already present, which keeps one copy of an id shared by several branches.
            if (!targetList.contains(id)) {
                targetList.add(id);
            }
        }
        return targetList;
    }

    // Comma separated names of the selected branches
    public String getSelectedBranchesUserNameString() {
        // With no branches selected the result is the empty string; ["A","B","C"] gives "A,B,C"
        // with no spaces.
        ArrayList<String> selectedBranchList = getSelectedBranchList();
        String userNames = "";
        for (int i = 0; i < selectedBranchList.size(); i++) {
            String userName = selectedBranchList.get(i);
            // The first name has no comma before it; each later name is added after a comma.
            if (i == 0) {
                userNames = userName;
            } else {
                userNames = userNames + "," + userName;
            }
        }
        return userNames;
    }

    /**
     * Stored as an int; unset reads as 0.
     */
    public void saveDeviceCount(int device_count) {
        editor.putInt(DEVICE_COUNT, device_count).commit();
    }

    public int getDeviceCount() {
        return pref.getInt(DEVICE_COUNT, 0);
    }

    /**
     * Stored as a long; unset reads as 0.
     */
    public void saveLastMapUpdateTimeInMillis(long lastMapUpdateTimeInMillis) {
        editor.putLong(LAST_MAP_UPDATE_TIME_IN_MILLIS, lastMapUpdateTimeInMillis).commit();
    }

    public long getLastMapUpdateTimeInMillis() {
        return pref.getLong(LAST_MAP_UPDATE_TIME_IN_MILLIS, 0);
    }

    /**
     * Rebuilds DEVICE_ID_LIST from all TrackerData rows held by RealmManager, with duplicates
     * removed.
     */
    public void saveDeviceIdArrayList() {
        // RealmManager sits in the same package, which is why it needs no import here.
        RealmManager manager = RealmManager.getInstance();
        ArrayList<TrackerData> deviceList = manager.getAllData();
        ArrayList<Integer> deviceIdList = new ArrayList<>();
        for (TrackerData trackerData : deviceList) {
            // Keeps the first occurrence of each id in row order; rows with ids 4, 4, 9 are stored
            // as [4,9].
            if (!deviceIdList.contains(trackerData.getDeviceid())) {
                deviceIdList.add(trackerData.getDeviceid());
            }
        }
        // Overwrites the previous list completely; an empty source stores "[]".
        editor.putString(DEVICE_ID_LIST, new Gson().toJson(deviceIdList)).commit();
    }

    /**
     * Returns the list saved by saveDeviceIdArrayList; an unset key gives an empty list through
     * the "[]" default.
     */
    public ArrayList<Integer> getDeviceIdArrayList() {
        ArrayList<Integer> deviceIds = new ArrayList<>();
        String list = pref.getString(DEVICE_ID_LIST, "[]");
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        // Replaces the list created above with the parse result; the result is not checked for
        // null.
        deviceIds = new Gson().fromJson(list, type);
        return deviceIds;
    }

    private static final String SELECTED_IMAGE_STRING = "selected_image_string";

    public void saveSelectedImageString(String selectedImageString) {
        editor.putString(SELECTED_IMAGE_STRING, selectedImageString).commit();
    }

    public String getSelectedImageString() {
        return pref.getString(SELECTED_IMAGE_STRING, "");
    }

    private static final String FROM_FRAGMENT = "from_fragment";

    public void setFromFragment(boolean isFromFragment) {
        editor.putBoolean(FROM_FRAGMENT, isFromFragment).commit();
    }

    public boolean isFromFragment() {
        return pref.getBoolean(FROM_FRAGMENT, false);
    }

    private static final String NOTIFICATION_FILTER_DEVICE_ID_LIST = "notification_filter_device_id_list";

    /**
     * The list is serialized with Gson; a null argument is written as JSON null, which the getter
     * turns into an empty list.
     */
    public void saveNotificationFilteredVehicleList(ArrayList<Integer> deviceIdList) {
        editor.putString(NOTIFICATION_FILTER_DEVICE_ID_LIST, new Gson().toJson(deviceIdList)).commit();
    }

    /**
     * Always returns a list: when the stored text parses to null, an empty list is returned
     * instead.
     */
    public ArrayList<Integer> getNotificationFilteredVehicleIdList() {
        Type type = new TypeToken<List<Integer>>() {
        }.getType();
        ArrayList<Integer> notificationFilterDeviceIdList = new Gson().fromJson(pref.getString(NOTIFICATION_FILTER_DEVICE_ID_LIST, "[]"), type);
        if (notificationFilterDeviceIdList == null) {
            notificationFilterDeviceIdList = new ArrayList<>();
        }
        return notificationFilterDeviceIdList;
    }

    private static final String ACTIVATED_GEOFENCE_ID_LIST = "activated_geofence_id_list";

    /**
     * Serializes the given list, replacing any earlier one.
     */
    public void saveActivatedGeofenceIdList(ArrayList<Integer> activatedGeofenceIdList) {
        editor.putString(ACTIVATED_GEOFENCE_ID_LIST, new Gson().toJson(activatedGeofenceIdList)).commit();
    }

    /**
     * Returns the ids saved by saveActivatedGeofenceIdList.
     */
    public ArrayList<Integer> getActivatedGeofenceIdList() {
        ArrayList<Integer> geofenceIdList = new ArrayList<>();
        String geofenceIds = pref.getString(ACTIVATED_GEOFENCE_ID_LIST, "[]");
        // When the stored text is exactly "[]" Gson is skipped and the new empty list above is
        // returned; any other text is parsed.
        if (!geofenceIds.equals("[]")) {
            Type type = new TypeToken<ArrayList<Integer>>() {
            }.getType();
            geofenceIdList = new Gson().fromJson(geofenceIds, type);
        }
        return geofenceIdList;
    }

    private static final String SELECTED_ALL_GEOFENCES = "selected_all_geofences";

    /**
     * Defaults to false; no id list is kept alongside it.
     */
    public void setSelectAllGeofenceSet(boolean isAllSelected) {
        editor.putBoolean(SELECTED_ALL_GEOFENCES, isAllSelected).commit();
    }

    public boolean isAllGeofencesSelected() {
        return pref.getBoolean(SELECTED_ALL_GEOFENCES, false);
    }


    private static final String SOCKET_UPDATE_DEVICEID_LIST = "socket_updated_device_id_list";

    /**
     * Appends one id and saves the list; repeated updates for a device store repeated ids.
     */
    public void saveSocketUpdatedDeviceIdList(int deviceid) {
        ArrayList<Integer> socketDeviceIdList = getSocketUpdatedArrayList();
        // No duplicate check, unlike checkAndAddIdInList.
        socketDeviceIdList.add(deviceid);
        editor.putString(SOCKET_UPDATE_DEVICEID_LIST, new Gson().toJson(socketDeviceIdList)).commit();
    }


    /**
     * Returns the ids recorded since the last clearSocketUpdatedDeviceIdList call.
     */
    public ArrayList<Integer> getSocketUpdatedArrayList() {
        ArrayList<Integer> socketupdatedDeviceIdList = new ArrayList<>();
        String socketDeviceIds = pref.getString(SOCKET_UPDATE_DEVICEID_LIST, "[]");
        // The clear method writes exactly "[]", so after a clear this shortcut returns a fresh
        // empty list without parsing.
        if (!socketDeviceIds.equals("[]")) {
            Type type = new TypeToken<ArrayList<Integer>>() {
            }.getType();
            socketupdatedDeviceIdList = new Gson().fromJson(socketDeviceIds, type);
        }
        return socketupdatedDeviceIdList;
    }


    /**
     * Serializing an empty list gives "[]", the text the getter's shortcut checks for.
     */
    public void clearSocketUpdatedDeviceIdList() {
        editor.putString(SOCKET_UPDATE_DEVICEID_LIST, new Gson().toJson(new ArrayList<Integer>())).commit();
    }

    public void saveStopDurationReport(String stopDuration) {
        editor.putString(STOP_DURATION_REPORT, stopDuration).commit();
    }

    /**
     * Unset reads as the string "5"; the value is kept as text and never converted here.
     */
    public String getStopDurationReport() {
        return pref.getString(STOP_DURATION_REPORT, "5");
    }

    private static final String LOW_VOLUME_ALERT = "low_volume_alert";

    /**
     * The getter, getLowVolumeVisibility, reads the same LOW_VOLUME_ALERT key, false by default.
     */
    public void saveLowVolumeAlertShown(boolean isAlertShown) {
        editor.putBoolean(LOW_VOLUME_ALERT, isAlertShown).commit();
    }

    public boolean getLowVolumeVisibility() {
        return pref.getBoolean(LOW_VOLUME_ALERT, false);
    }

    /**
     * Stored as text; "N/A" is what the getter returns when nothing is saved.
     */
    public void saveSharedVehicleName(String vehicleName)
    {
        editor.putString(SHARED_VEHICLE_NAME,vehicleName).commit();
    }
    public String getSharedVehicleName()
    {
        // "N/A" is both the unset default and the value written by resetSharedVehicleName.
        return pref.getString(SHARED_VEHICLE_NAME,"N/A");
    }
    public void resetSharedVehicleName()
    {
        // Writes "N/A" instead of removing the key, so after a reset the getter gives the same
        // answer as when nothing was ever saved.
        editor.putString(SHARED_VEHICLE_NAME,"N/A").commit();
    }

    private static final String NOTIFICATION_FILTER_DATA = "notification_filter_data";

    /**
     * Replaces the stored filter list with the serialized argument.
     */
    public void saveNotificationFilterData(List<NotificationFilterPojo> notiFilterDataList) {
        editor.putString(NOTIFICATION_FILTER_DATA, new Gson().toJson(notiFilterDataList)).commit();
    }

    /**
     * Returns the stored filter list, or a built-in default list when none is stored, then filters
     * and sorts it before returning.
     */
    public List<NotificationFilterPojo> getNotificationFilterData() {
        Type type = new TypeToken<List<NotificationFilterPojo>>() {
        }.getType();
        List<NotificationFilterPojo> notificationFilterData = new Gson().fromJson(pref.getString(NOTIFICATION_FILTER_DATA, "[]"), type);
        // An empty stored array and an unset key both lead to the built-in defaults.
        if (notificationFilterData == null || notificationFilterData.size() == 0) {
            notificationFilterData = new ArrayList<>();
            // Six default entries, all created with the same flags and an empty attributes object.
            // They are returned but never saved back.
            notificationFilterData.add(new NotificationFilterPojo(50, new NotificationFilterAttributes(), 0, true, "alarm", true, false, false));
            notificationFilterData.add(new NotificationFilterPojo(52, new NotificationFilterAttributes(), 0, true, "deviceOverspeed", true, false, false));
            notificationFilterData.add(new NotificationFilterPojo(51, new NotificationFilterAttributes(), 0, true, "geofenceEnter", true, false, false));
            notificationFilterData.add(new NotificationFilterPojo(53, new NotificationFilterAttributes(), 0, true, "geofenceExit", true, false, false));
            notificationFilterData.add(new NotificationFilterPojo(48, new NotificationFilterAttributes(), 0, true, "ignitionOff", true, false, false));
            notificationFilterData.add(new NotificationFilterPojo(49, new NotificationFilterAttributes(), 0, true, "ignitionOn", true, false, false));
        }

        // Runs after the defaults are added, so a stored list made only of id-156 entries comes
        // back empty rather than as the defaults.
        notificationFilterData = checkAndRemoveCommandResultFromList(notificationFilterData);

        // Sorting comes last, so both stored and default lists come back ordered by type.
        notificationFilterData = sortedNotificationFilterList(notificationFilterData);

        return notificationFilterData;
    }

    // Drops the command result entries (id 156)
    private List<NotificationFilterPojo> checkAndRemoveCommandResultFromList(List<NotificationFilterPojo> notificationFilterData) {
        // Copies the entries into a new list, so the input list is left unchanged.
        List<NotificationFilterPojo> updatedList = new ArrayList<>();
        for (NotificationFilterPojo pojo : notificationFilterData) {

            // Every entry whose id is 156 is dropped, not just the first.
            if (pojo.getId() != 156) {
                updatedList.add(pojo);
            }
        }
        return updatedList;
    }

    /**
     * Sorts the given list in place and returns the same list.
     */
    private List<NotificationFilterPojo> sortedNotificationFilterList(List<NotificationFilterPojo> notificationFilterData) {
        Comparator<NotificationFilterPojo> filterPojoComparator = new Comparator<NotificationFilterPojo>() {
            @Override
            public int compare(NotificationFilterPojo o1, NotificationFilterPojo o2) {
                // The operands are reversed, so types come out in descending, case-insensitive
                // order. The defaults end up as ignitionOn, ignitionOff, geofenceExit,
                // geofenceEnter, deviceOverspeed, alarm.
                return o2.getType().compareToIgnoreCase(o1.getType());
            }
        };
        // Collections.sort is stable, so entries with equal types keep their earlier relative
        // order.
        Collections.sort(notificationFilterData, filterPojoComparator);
        return notificationFilterData;
    }


    /**
     * The promotion flag, message, title and image path are separate keys, each written by its own
     * call.
     */
    public void setIsPromotionTypeNotificationReceived(boolean isPromotionNotiReceived) {
        editor.putBoolean(IS_PROMOTION_NOTI_RECEIVED, isPromotionNotiReceived).commit();
    }

    public boolean isPromotionTypeNotificationReceived() {
        return pref.getBoolean(IS_PROMOTION_NOTI_RECEIVED, false);
    }

    /**
     * Stored as given; unset reads as an empty string.
     */
    public void savePromotionInfoMessage(String message) {
        editor.putString(PROMOTION_INFO_MESSAGE, message).commit();
    }

    public String getPromotionInfoMessage() {
        return pref.getString(PROMOTION_INFO_MESSAGE, "");
    }

    public void savePromotionInfoTitle(String title) {
        editor.putString(PROMOTION_INFO_TITLE, title).commit();
    }

    public String getPromotionInfoTitle() {
        return pref.getString(PROMOTION_INFO_TITLE, "");
    }

    public void savePromotionImagePath(String imagePath) {
        editor.putString(PROMOTION_IMAGE_PATH, imagePath).commit();
    }

    public String getPromotionImagePath() {
        return pref.getString(PROMOTION_IMAGE_PATH, "");
    }


    /**
     * Stored as text; unset reads as "IN".
     */
    public void saveSelectedStreamingCamera(String cameraInStreaming) {
        editor.putString(SELECTED_STREAMING_CAMERA, cameraInStreaming).commit();
    }

    public String getSelectedStreamingCamera() {
        // The stored text is returned as is, so callers must handle any value that was saved.
        return pref.getString(SELECTED_STREAMING_CAMERA, "IN");
    }

    private static final String IS_STOPWATCH_RUNNING = "is_stopwatch_running";
    private static final String LOADING_START_TIME = "loading_start_time";

    private static final String ENABLE_IMMOBILISE_PASSWORD = "enable_immobilise_password";

    /**
     * Defaults to false, so the password step counts as off until it is enabled.
     */
    public void setImmobilisePasswordEnabled(boolean isImmobilisePasswordEnabled) {
        editor.putBoolean(ENABLE_IMMOBILISE_PASSWORD, isImmobilisePasswordEnabled).commit();
    }

    public boolean isImmobilisePasswordEnabled() {
        return pref.getBoolean(ENABLE_IMMOBILISE_PASSWORD, false);
    }


    private static final String SHOWING_DISABLED_DIALOG = "showing_disabled_dialog";

    /**
     * A persisted flag, so it keeps its value until it is written again.
     */
    public void setShowingDisabledDialog(boolean showingDisabledDialog) {
        editor.putBoolean(SHOWING_DISABLED_DIALOG, showingDisabledDialog).commit();
    }


    public boolean isShowingDisabledDialog() {
        return pref.getBoolean(SHOWING_DISABLED_DIALOG, false);
    }


    private static final String ADMIN_LOGIN_TYPE = "admin_login_type";

    /**
     * Separate from saveLoginType; each login type has its own key.
     */
    public void saveAdminLoginType(String type) {
        editor.putString(ADMIN_LOGIN_TYPE, type).commit();
    }

    public String getAdminLoginType() {
        return pref.getString(ADMIN_LOGIN_TYPE, "");
    }

    private static final String NOTIFICATION_FILTER_STATE = "notification_filter_state";

    /**
     * The map is serialized as a JSON object of name to boolean.
     */
    public void saveNotificationFilterState(HashMap<String, Boolean> filterStateList) {
        editor.putString(NOTIFICATION_FILTER_STATE, new Gson().toJson(filterStateList)).commit();
    }

    /**
     * Unlike the list getters there is no fallback: an unset key gives empty text, Gson returns
     * null for it, and the caller receives null.
     */
    public HashMap<String, Boolean> getNotificationFilterState() {
        String filterString = pref.getString(NOTIFICATION_FILTER_STATE, "");
        // Parses the JSON object into a map from string keys to boolean values.
        HashMap<String, Boolean> filterState = new Gson().fromJson(filterString, new TypeToken<HashMap<String, Boolean>>() {
        }.getType());
        return filterState;
    }

    private static final String USER_CONFIG_ID = "user_config_id";

    /**
     * Stored as an int; unset reads as 0.
     */
    public void saveUserConfigId(int userConfigId) {
        editor.putInt(USER_CONFIG_ID, userConfigId).commit();
    }

    public int getUserConfigId() {
        return pref.getInt(USER_CONFIG_ID, 0);
    }

    /**
     * Stored as an int; unset reads as 0.
     */
    public void saveVehicleListSortType(int sortType) {
        editor.putInt(VEHICLE_LIST_SORT, sortType).commit();
    }

    public int getVehicleListSortType() {
        return pref.getInt(VEHICLE_LIST_SORT, 0);
    }

    private static final String BLE_IMEI_LIST = "ble_imei_list";

    /**
     * Stored as one opaque string; this class does not parse it.
     */
    public void setImmobilizedBleList(String bleVehicleList) {
        editor.putString(BLE_IMEI_LIST, bleVehicleList);
        editor.commit();
    }

    public String getImmobilizedBleVehicleList() {
        return pref.getString(BLE_IMEI_LIST, "");
    }

    private static final String CALL_COUNT = "call_count";

    /**
     * Credits are stored as text; unset reads as "0", which callers must parse themselves if they
     * need a number.
     */
    public void saveCallCredits(String callCredits) {
        editor.putString(CALL_COUNT, callCredits);
        editor.commit();
    }

    public String getCallCredits() {
        return pref.getString(CALL_COUNT, "0");
    }

    private static final String THIRD_PARTY_VALUE = "third_party_value";

    /**
     * Stored as given; unset reads as an empty string.
     */
    public void saveThirdPartyValue(String value) {
        editor.putString(THIRD_PARTY_VALUE, value).commit();
    }

    public String getThirdPartyValue() {
        return pref.getString(THIRD_PARTY_VALUE, "");
    }

    private static final String CALL_CREDIT_ACTIVE = "CALL_CREDIT_ACTIVE";

    /**
     * Defaults to false.
     */
    public void setIsCallCreditActive(boolean isCallCreditActive) {
        editor.putBoolean(CALL_CREDIT_ACTIVE, isCallCreditActive).commit();
    }

    public boolean isCallCreditActive() {
        return pref.getBoolean(CALL_CREDIT_ACTIVE, false);
    }

    private static final String CALL_CREDIT_KEY = "CALL_CREDIT_KEY";

    /**
     * Free text; the getter falls back to "CALLCREDITS" when nothing is saved.
     */
    public void saveCallCreditKey(String callCreditKey) {
        editor.putString(CALL_CREDIT_KEY, callCreditKey).commit();
    }

    public String getCallCreditKey() {
        // The fallback text is returned whenever the key was never written or was removed by
        // clearSharedPref.
        return pref.getString(CALL_CREDIT_KEY, "CALLCREDITS");
    }

    /**
     * Serializes the given ids, replacing the earlier list.
     */
    public void saveSubscriptionVehicleList(ArrayList<Integer> vehicleList) {
        editor.putString(SUBSCRIPTION_VEHICLE_LIST, new Gson().toJson(vehicleList)).commit();
    }

    /**
     * Always returns a list: "[]" covers an unset key, and the null check covers stored JSON null.
     */
    public ArrayList<Integer> getSubscriptionDeviceList() {
        String deviceIds = pref.getString(SUBSCRIPTION_VEHICLE_LIST, "[]");
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        ArrayList<Integer> subscriptionDeviceList = new Gson().fromJson(deviceIds, type);
        if (subscriptionDeviceList == null) {
            subscriptionDeviceList = new ArrayList<>();
        }
        return subscriptionDeviceList;
    }

    /**
     * Stored as given; unset reads as an empty string.
     */
    public void saveJwToken(String jwToken) {
        editor.putString(JWT_TOKEN, jwToken).commit();
    }

    public String getJwToken() {
        return pref.getString(JWT_TOKEN, "");
    }


    private static final String IMMOBILIZER_OPEN_FROM_MAP = "immobilizer_opne_from_map";

    /**
     * Stored under a key whose text is spelled differently from the constant name; reads and
     * writes both go through the constant, so they always agree.
     */
    public void setImmobilizerOpenFromMap(boolean isOpenFromMap) {
        editor.putBoolean(IMMOBILIZER_OPEN_FROM_MAP, isOpenFromMap).commit();
    }

    public boolean isImmobilizerOpenFromMap() {
        return pref.getBoolean(IMMOBILIZER_OPEN_FROM_MAP, false);
    }



    /**
     * Stored under the key "TREAKINGTOKEN"; unset reads as an empty string.
     */
    public void saveTreakingToken(String treakingToken)
    {
        editor.putString(TREAKINGTOKEN,treakingToken);
        editor.commit();
    }

    public String getTreakingToken()
    {
        return pref.getString(TREAKINGTOKEN,"");
    }



    /**
     * Stored as given; unset reads as an empty string.
     */
    public void saveProfilePicUrl(String profilePicUrl) {
        editor.putString(PROFILE_PIC_URL, profilePicUrl).commit();
    }

    public String getProfilePicUrl() {
        return pref.getString(PROFILE_PIC_URL, "");
    }

    public void setEnableSmoothAnimation(boolean isEnabled) {
        editor.putBoolean(ENABLE_SMOOTH_ANIMATION, isEnabled).commit();
    }

    /**
     * Unset reads as true, so smooth animation counts as on by default.
     */
    public boolean isSmoothAnimationEnabled() {
        return pref.getBoolean(ENABLE_SMOOTH_ANIMATION, true);
    }

    /**
     * A persisted flag, so it is seen by every component reading this file and keeps its value
     * after the process ends.
     */
    public void setAddressServiceRunning(boolean isRunning) {
        editor.putBoolean(ADDRESS_SERVICE_RUNNING, isRunning).commit();
    }

    public boolean isAddressServiceRunning() {
        return pref.getBoolean(ADDRESS_SERVICE_RUNNING, false);
    }

    /**
     * Removes the key instead of writing "[]"; getSelectedDeviceIdList then falls back to its "[]"
     * default.
     */
    public void clearSelectedDeviceIds() {
        editor.remove(SELECTED_DEVICE_ID_LIST).commit();
    }

    private static final String IS_MULTIPLE_SELECTION_ALLOWED = "is_multiple_selection_allowed";
    private static final String DARK_THEME = "dark_theme";

    /**
     * Defaults to false.
     */
    public void setIsMultipleSelectionAllowed(boolean isAllowed) {
        editor.putBoolean(IS_MULTIPLE_SELECTION_ALLOWED, isAllowed).commit();
    }

    public boolean isMultipleSelectionAllowed() {
        return pref.getBoolean(IS_MULTIPLE_SELECTION_ALLOWED, false);
    }

    private static final String WATCH_DATA = "watch_data";

    public void setDarkThemeEnabled(boolean isDarkThemeEnabled) {
        editor.putBoolean(DARK_THEME, isDarkThemeEnabled).commit();
    }

    /**
     * Unset reads as true, so the dark theme is on until it is turned off.
     */
    public boolean isDarkThemeEnabled() {
        return pref.getBoolean(DARK_THEME, true);
    }

    // Replaces the stored entry with the same device id, if any
    public void saveWatchData(WatchDataPojo watchDataPojo) {
        // Any failure while parsing or saving is printed and swallowed, and the stored list is
        // then left as it was.
        try {
            String watchData = pref.getString(WATCH_DATA, "[]");
            Type type = new TypeToken<ArrayList<WatchDataPojo>>() {
            }.getType();
            // The whole stored list is parsed on each save and written back in full.
            ArrayList<WatchDataPojo> watchDataList = new Gson().fromJson(watchData, type);
            if (watchDataList == null) {
                watchDataList = new ArrayList<>();
            }
            // An empty list needs no search, so the entry is simply added.
            if (watchDataList.size() == 0) {
                watchDataList.add(watchDataPojo);
            } else {
                // Removes only the first entry whose device id matches.
                for (WatchDataPojo pojo : watchDataList) {
                    if (pojo.getDeviceId() == watchDataPojo.getDeviceId()) {
                        watchDataList.remove(pojo);
                        // Leaving the loop right after the remove keeps the for-each iterator from
                        // running over a changed list, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                // The new or replacing entry always goes at the end, so replacing an entry moves
                // that device to the last position.
                watchDataList.add(watchDataPojo);
            }
            // Rewrites the full list with the change applied.
            editor.putString(WATCH_DATA, new Gson().toJson(watchDataList)).commit();
        } catch (Exception e) {
            // The exception is only printed; callers get no sign that the save failed.
            e.printStackTrace();
        }

    }

    /**
     * Returns the stored entry for deviceId. When there is none, it creates a default entry, saves
     * it and returns it, so a read can also write.
     */
    public WatchDataPojo getParticularWatchData(int deviceId) {
        WatchDataPojo watchDataPojo = null;
        try {
            String watchData = pref.getString(WATCH_DATA, "[]");
            Type type = new TypeToken<ArrayList<WatchDataPojo>>() {
            }.getType();
            ArrayList<WatchDataPojo> watchDataList = new Gson().fromJson(watchData, type);
            if (watchDataList == null) {
                watchDataList = new ArrayList<>();
            }
            // The first entry whose device id matches wins.
            for (WatchDataPojo pojo : watchDataList) {
                if (pojo.getDeviceId() == deviceId) {
                    watchDataPojo = pojo;
                    break;
                }
            }
            // Reached when no entry matches; the default created here is saved, so the next call
            // finds it.
            if (watchDataPojo == null) {
                // Default values: zero numbers, false flags, empty strings and a one-item
                // placeholder contact list.
                watchDataPojo = new WatchDataPojo(deviceId, 0, 0, false, false, "", "", "", getContactList());
                // Saving goes through saveWatchData, which parses the stored list again before
                // appending this entry.
                saveWatchData(watchDataPojo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a failure before a match was found, the same default is created and saved. This
            // save can fail again; saveWatchData swallows that.
            if (watchDataPojo == null) {
                watchDataPojo = new WatchDataPojo(deviceId, 0, 0, false, false, "", "", "", getContactList());
                saveWatchData(watchDataPojo);
            }
        }

        return watchDataPojo;
    }

    /**
     * Builds a fresh list with one contact holding 0 and two empty strings, so no two defaults
     * share a list.
     */
    private ArrayList<WatchContactsPojo> getContactList() {
        ArrayList<WatchContactsPojo> watchContacts = new ArrayList<>();
        watchContacts.add(new WatchContactsPojo(0, "", ""));
        return watchContacts;
    }


    private static final String ENABLE_ADMIN = "admin";
    private static final String ENABLE_IMMOBILISE = "immobilize";
    private static final String ENABLE_PARKING_MODE = "parking_mode";
    private static final String ENABLE_REPORT = "report";
    private static final String ENABLE_DASHBOARD = "dashboard";

    /**
     * The admin, immobilize, parking mode, report and dashboard switches are independent keys, all
     * false until set.
     */
    public void setIsAdminEnable(boolean isEnable)
    {
        editor.putBoolean(ENABLE_ADMIN,isEnable).commit();
    }

    public boolean isAdminEnable()
    {
        return pref.getBoolean(ENABLE_ADMIN,false);
    }

    public void setIsImmobilizeEnable(boolean isEnable)
    {
        editor.putBoolean(ENABLE_IMMOBILISE,isEnable).commit();
    }

    public boolean isImmobilizeEnable()
    {
        return pref.getBoolean(ENABLE_IMMOBILISE,false);
    }


    public void setIsParkingModeEnable(boolean isEnable)
    {
        editor.putBoolean(ENABLE_PARKING_MODE,isEnable).commit();
    }

    public boolean isParkingModeEnable()
    {
        return pref.getBoolean(ENABLE_PARKING_MODE,false);
    }

    public void setIsReportEnable(boolean isEnable)
    {
        editor.putBoolean(ENABLE_REPORT,isEnable).commit();
    }

    public boolean isReportEnable()
    {
        return pref.getBoolean(ENABLE_REPORT,false);
    }

    public void setIsDashboardEnable(boolean isEnable)
    {
        editor.putBoolean(ENABLE_DASHBOARD,isEnable).commit();
    }

    public boolean isDashboardEnable()
    {
        return pref.getBoolean(ENABLE_DASHBOARD,false);
    }


    private static final String APi_key = "APi_key";
    private static final String REFRESH_BEARER_TOKEN = "REFRESH_BEARER_TOKEN";

    /**
     * Unset reads as an empty string; saveBearerRefreshToken writes this key.
     */
    public String getRefreshBearerToken(){
        return pref.getString(REFRESH_BEARER_TOKEN, "");
    }

    public void saveBearerRefreshToken(String bearerRefreshToken) {
        editor.putString(REFRESH_BEARER_TOKEN, bearerRefreshToken).commit();
    }

    /**
     * Stored as given under the key "APi_key"; unset reads as an empty string.
     */
    public void saveAPiKey(String APIKEY)
    {
        editor.putString(APi_key,APIKEY).commit();
    }

    public String getApiKey()
    {
        return pref.getString(APi_key,"");
    }

    private static final String SHOW_LOGOUT = "show_logout";
    public void setShowinglogoutDialog(boolean b) {
        editor.putBoolean(SHOW_LOGOUT,b).commit();
    }

    /**
     * Unset reads as true, unlike most flags here, so a fresh install reports the logout dialog as
     * showing until it is set to false.
     */
    public boolean isShowinglogoutDialog() {
        return pref.getBoolean(SHOW_LOGOUT,true);
    }

}
