/*
 * Holds app-wide values that other classes read by name: integer event codes between 100011 and
 * 100051, device protocol names, device command strings, intent extra keys, date-format patterns,
 * image-name prefixes, notification type strings and Android string-resource ids. Nearly every
 * field is a public static final primitive or String with a literal value, which makes it a
 * compile-time constant copied into each caller, so changing a value means recompiling its
 * callers. The two exceptions are isServiceRunning and the NOTIFICATION_* resource fields, which
 * are mutable statics. Several groups reuse the same small integers or the same strings, so a
 * value only has meaning together with the group it is compared against.
 */
package app.vnp;

/**
 * Has no instance members, so every value is reached through the class name.
 */
public class MyConstants {

    /**
     * A process-wide flag that starts false each time the class loads and that any class can read
     * or overwrite. Nothing here persists it, so a new process always sees false again.
     */
    public static boolean isServiceRunning = false;

    public static final String AIS_PROTOCOL = "ais";
    /**
     * Held as a seven-digit string rather than a number, so matching it against an IMEI has to be
     * a string comparison.
     */
    public static final String AIS_DEVICE_IMEI_PREFIX = "3515100";
    /**
     * Same text as CAM further down, so either constant matches the same protocol value.
     */
    public static final String CAM_PROTOCOL = "boltcam";
    public static final String CAMERA_IN = "IN";
    /**
     * CAM_IN and CAM_OUT are Strings "2" and "1", while the stream codes below are ints.
     * "1".equals(1) is false, so values from the two groups can't be compared with each other
     * directly.
     */
    public static final String CAM_IN = "2";
    public static final String CAM_OUT = "1";
    public static final int CAM_START_STREAM = 1;
    public static final int CAM_STOP_STREAM = 2;
    public static final String WATCH_PROTOCOL = "watch";
    /**
     * Event codes are listed out of numeric order. Before adding one, check the whole class,
     * because 100046 is already held by two fields.
     */
    public static final int ZERO_NOTIFICATIONS = 100023;
    public static final int SET_UP_MAP_IF_NEEDED = 100011;
    /**
     * Animation states take 0 to 3. REPORT_*, VPR_*, VEHICLE_SORT_* and other groups reuse the
     * same small numbers, so the value alone doesn't tell which group it came from.
     */
    public static final int ANIMATION_START = 0;
    public static final int ANIMATION_END = 1;
    public static final int ANIMATION_CANCEL = 2;
    public static final int ANIMATION_REPEAT = 3;
    public static final int OWL_MODE_ON_REQUEST_EVENT = 100015;
    public static final int OWL_MODE_OFF_REQUEST_EVENT = 100018;
    /**
     * Different value from UPDATE_VEHICLE_LIST_EVENT (100020 against 100025), so the two similarly
     * named codes are not interchangeable.
     */
    public static final int UPDATE_VEHICLE_LIST = 100020;
    public static final int SHOW_VEHICLE_LIST = 100022;
    public static final int MESSAGE_EVENT = 100021;
    public static final String INTENT_EXTRA_COUNTRY_CODE = "countryCode";
    public static final int FOLLOWER_DELETE_EVENT = 100019;
    public static final int UPDATE_NOTIFICATIONS = 100014;
    public static final String SMS_SENT_PENDING_INTENT_STRING = "SMS_SENT";
    public static final String INTENT_TASK_STATUS = "TASK_STATUS";
    public static final String INTENT_TASK_STATUS_SUCCESS = "success";
    public static final String INTENT_TASK_STATUS_FAILED = "TASK_FAILED";
    public static final int UPDATE_VEHICLE_LIST_EVENT = 100025;
    public static final int SHOW_LOADER_EVENT = 100026;
    public static final int NOTIFICATION_REQUEST_FAILURE = 100024;
    public static final int MOVE_TO_MAIN_ACTIVITY = 100031;
    public static final int SWITCH_TO_MOBILIZE = 100032;
    public static final int SWITCH_TO_IMMOBILIZE = 100033;
    public static final int VEHICLE_INFO_UPDATED_EVENT = 100034;
    public static final int PARKING_MODE_EVENT = 100027;
    public static final int STOP_TYPE_REPORT_EVENT = 100037;
    public static final int TRIP_TYPE_REPORT_EVENT = 100038;
    /**
     * Same value, 100046, as INTENT_SCANNED_IMEI. A switch can't list both as case labels, and any
     * comparison by value treats the two alike.
     */
    public static final int EVENT_TYPE_REPORT_EVENT = 100046;
    public static final int DISMISS_PROGRESS = 100036;
    /**
     * Ends with a comma, while the complete commands end with '#', so text must be concatenated
     * after it before it forms a full command. The figure 30 is part of the fixed text.
     */
    public static final String COMMAND_OVER_SPEED_ON = "SPEED,ON,30,";
    public static final String COMMAND_OVER_SPEED_OFF = "SPEED,OFF#";
    public static final String COMMAND_VIBRATION_ON = "SENALM,ON,0#";
    public static final String COMMAND_VIBRATION_OFF = "SENALM,OFF#";
    /**
     * Like the over-speed prefix, these two end with a comma and need a number and terminator
     * appended. The delete command below is already complete, with its index fixed at 1.
     */
    public static final String COMMAND_SET_CENTER_NUM = "CENTER,A,";
    public static final String COMMAND_SET_ALERT_NUM = "SOS,A,";
    public static final String COMMAND_DELETE_ALERT_NUM = "SOS,D,1#";
    /**
     * Every command string that is complete on its own ends with '#'.
     */
    public static final String COMMAND_CHECK_LOCATION = "URL#";
    public static final String COMMAND_FUEL_CUT_OFF = "RELAY,1#";
    public static final String COMMAND_FUEL_CUT_OFF_RESTORE = "RELAY,0#";
    public static final String COMMAND_REBOOT = "RESET#";
    public static final int SUMMARY_TYPE_REPORT_EVENT = 100039;
    public static final String STOCK_OPERATION_ADD = "inuse_imei";
    public static final String STOCK_OPERATION_CHECK = "check_imei";
    public static final String INTENT_EXTRA_NAME = "name";
    public static final String INTENT_EXTRA_MOBILE = "mobile";
    public static final String INTENT_EXTRA_IMEI = "imei";
    public static final String INTENT_EXTRA_FITTER_NAME = "fitterName";
    public static final String INTENT_EXTRA_SIGN_UP_DEVICE_ID = "DEVICE_ID";
    public static final String INTENT_EXTRA_VALUE_MAP_PAGE = "map";
    public static final String INTENT_EXTRA_VALUE_ADD_VEHICLE = "add_vehicle";
    public static final String INTENT_EXTRA_VALUE_TOOLS = "tools";
    public static final String INTENT_EXTRA_VALUE_SPY_MODE = "spy_mode";
    public static final String FRAGMENT_TAG_ADD_VEHICLE_MAIN = "add_Vehicle_Main";
    public static final String FRAGMENT_TAG_USER_LIST = "user_List";
    public static final String INTENT_EXTRA_SCANNED_IMEI = "scannedImei";
    public static final String INTENT_EXTRA_FIRST_TIME = "FIRST_TIME";
    public static final String INTENT_EXTRA_RECEIVED_OTP = "receivedOtp";
    public static final String INTENT_EXTRA_TIMESTAMP = "TIMESTAMP";
    /**
     * Same text as the SMS Retriever broadcast action of Google Play services, so a receiver
     * filtering on this string gets that broadcast.
     */
    public static final String SMS_RECEIVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SMS_INTENT_EXTRA_KEY_ADDRESS = "address";
    public static final String SMS_INTENT_EXTRA_KEY_BODY = "sms_body";
    public static final String SMS_INTENT_TYPE_TEXT = "text/plain";

    /**
     * Device and user coordinates use separate key pairs, so an intent can carry both positions at
     * once without one overwriting the other.
     */
    public static final String INTENT_EXTRA_DEVICE_LATITUDE = "device_latitude";
    public static final String INTENT_EXTRA_DEVICE_LONGITUDE = "device_longitude";

    public static final String INTENT_EXTRA_USER_LATITUDE = "user_latitude";
    public static final String INTENT_EXTRA_USER_LONGITUDE = "user_longitude";

    /**
     * These event strings equal the matching LIST_NOTIFICATION_TYPE_* strings further down, so an
     * event name and a notification-list type compare equal.
     */
    public static final String EVENT_TYPE_IGNITION_ON = "ignitionOn";
    public static final String EVENT_TYPE_IGNITION_OFF = "ignitionOff";
    public static final String EVENT_TYPE_GEOFENCE_ENTER = "geofenceEnter";
    public static final String EVENT_TYPE_GEOFENCE_EXIT = "geofenceExit";
    public static final String EVENT_TYPE_ALARM = "alarm";

    public static final String GEOFENCE_TYPE_DIRECTIONS = "directions";
    public static final String GEOFENCE_TYPE_POLYGON = "polygon";
    public static final String GEOFENCE_TYPE_CIRCLE = "circle";
    public static final String GEOFENCE_TYPE_POLYLINE = "polyline";

    // STOCK ACTIVITY
    public static final int INTENT_SCANNED_IMEI = 100046;

    /**
     * Day-first order, while DEFAULT_24_HR_DATE_TIME_FORMAT is year-first. The two patterns put
     * fields in different places and can't stand in for each other.
     */
    public static final String ANOTHER_24_HR_DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm:ss";

    public static final String DEFAULT_24_HR_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Same pattern text as _24_HR_DATE_TIME_FORMAT_WITH_MILLIS. An unquoted Z in SimpleDateFormat
     * writes a numeric offset such as +0530, not the letter Z.
     */
    public static final String JWT_24_HR_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static final String _24_HR_DATE_TIME_FORMAT_WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static final String _24_HR_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Here 'Z' is quoted, so it is literal text. The output names no real offset, and the digits
     * show the formatter's own time zone.
     */
    public static final String _24_HR_DATE_TIME_FORMAT_WITH_MILLIS_JWT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * The quoted plus is literal and SSSS is a second milliseconds field padded to four digits.
     * Formatting 250 ms therefore writes .250+0250.
     */
    public static final String COMPLICATED_24_HR_DATE_TIME_FORMAT_WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS";

    /**
     * No spaces, colons or separators except one underscore. Strings in this pattern sort in time
     * order as plain text, down to the minute.
     */
    public static final String _24_HR_DATE_TIME_FORMAT_WITHOUT_SPACES = "yyyyMMdd_HHmm";

    /**
     * The trailing Z adds a space-separated numeric offset, for example 14:05:09 +0530.
     */
    public static final String FIREBASE_24_HR_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss Z";

    /**
     * hh runs 01 to 12 and a adds the AM/PM marker, so 14:05 is written as 02:05 PM in an English
     * locale.
     */
    public static final String _24_DATE_TIME_FORMAT_AM_PM = "dd-MM-yyyy hh:mm a";

    public static final String DEFAULT_TIME_FORMAT_AM_PM = "hh:mm a";

    /**
     * HH runs 00 to 23, so 14:05 stays 14:05 and no AM/PM marker is written.
     */
    public static final String DEFAULT_12_HR_TIME_FORMAT = "HH:mm";

    public static final String DEFAULT_12_HR_DATE_TIME_FORMAT_AM_PM = "yyyy-MM-dd hh:mm:ss a";

    /**
     * MMM gives an abbreviated month name and MMMM a full one, both in the formatter's locale. The
     * @ is quoted so it prints as itself.
     */
    public static final String DEFAULT_HALF_MONTH_NAME_DATE_TIME_FORMAT_AM_PM = "MMM dd, yyyy '@' hh:mm a";

    public static final String DEFAULT_FULL_MONTH_NAME_DATE_TIME_FORMAT_AM_PM = "MMMM dd, yyyy '@' hh:mm a";

    /**
     * Unlike the date-time patterns above, these two have no space after the comma.
     */
    public static final String DEFAULT_FULL_MONTH_NAME_DATE_FORMAT = "MMMM dd,yyyy";

    public static final String DEFAULT_HALF_MONTH_NAME_DATE_FORMAT = "MMM dd,yyyy";

    /**
     * Uses only underscores between fields, with no spaces or colons, so the result can be used
     * directly inside a file name.
     */
    public static final String DEFAULT_EXCEL_FILE_NAME_FORMAT = "dd_MM_yyyy_HH_mm_ss";

    /**
     * Thirty-six characters, 26 uppercase letters then the digits 1 to 9 and 0, so valid indexes
     * run 0 to 35. No lowercase letters are included.
     */
    public static final String DEFAULT_ALPHA_NUMERIC_CHAR_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    /**
     * Report kinds are numbered 0 to 4 with no gaps.
     */
    public static final int REPORT_STOP = 0;
    public static final int REPORT_TRIP = 1;
    public static final int REPORT_DAILY = 2;
    public static final int REPORT_EVENT = 3;
    public static final int REPORT_REACHABILITY = 4;

    public static final int SELECT_TONE = 1;

    /**
     * Vehicle type ids are not in numeric order, and WATCH and SUM_OF_THREE_VEHICLE are both 9, so
     * a switch can't use both as case labels.
     */
    public static final int BUS = 4;
    public static final int E_RICKSHAW = 6;
    public static final int AMBULANCE = 7;
    public static final int TANKER = 8;
    public static final int TRAIN = 5;
    public static final int PERSONAL = 3;
    public static final int WATCH = 9;
    public static final int SUM_OF_THREE_VEHICLE = 9;
    public static final int TRACTOR = 10;
    public static final int CRANE = 11;
    /**
     * All lowercase. String equality is case-sensitive, so "Bus" would not match DEVICE_TYPE_BUS.
     */
    public static final String DEVICE_TYPE_E_RICKSHAW = "erickshaw";
    public static final String DEVICE_TYPE_TRUCK = "truck";
    public static final String DEVICE_TYPE_SUBWAY = "subway";
    public static final String DEVICE_TYPE_BUS = "bus";
    public static final String DEVICE_TYPE_AMBULANCE = "ambulance";
    public static final String DEVICE_TYPE_BIKE = "bike";
    public static final String DEVICE_TYPE_PERSONAL = "personal";
    public static final String DEVICE_TYPE_TRACTOR = "tractor";
    public static final String DEVICE_TYPE_TANKER = "tanker";
    public static final String DEVICE_TYPE_CRANE = "crane";


    /**
     * Joining SIMPLE_DATE_FORMAT, a space and SIMPLE_TIME_FORMAT gives exactly
     * DEFAULT_24_HR_DATE_TIME_FORMAT.
     */
    public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd";
    public static final String SIMPLE_TIME_FORMAT = "HH:mm:ss";

    /**
     * Date-range choices 0 to 2.
     */
    public static final int VPR_TODAY = 0;
    public static final int VPR_YESTERDAY = 1;
    public static final int VPR_LAST_SEVEN = 2;

    public static final int MARKER_TYPE_IDLE = 0;
    /**
     * A prefix with a trailing underscore, ready to have an identifier appended.
     */
    public static final String MARKER_PREFIX = "MARKER_";

    public static final int EXPIRED_EVENT = 100051;
    public static final int UPDATE_PATH_FAILURE_EVENT = 100050;
    public static final int UPDATE_PATH_SUCCESS_EVENT = 100049;
    public static final int USER_CONFIG_UPDATE_EVENT = 100045;
    public static final int CREATE_GEOFENCE_EVENT = 100043;
    public static final int UPDATE_EXTRA_FIELD_EVENT = 100044;
    public static final int UPDATE_BOTTOM_SHEET = 100041;
    public static final int LAST_IGNITION_TIME_EVENT = 100040;
    public static final int CHAT_SENT_EVENT = 100017;
    public static final int CHAT_EXIT_EVENT = 100016;
    /**
     * The playback codes are adjacent, with start at 100047 and stop at 100048.
     */
    public static final int EVENT_TYPE_UPDATE_PLAYBACK_STOP = 100048;
    public static final int EVENT_TYPE_UPDATE_PLAYBACK_START = 100047;

    public static final String PAYMENT_TYPE_RENEWAL = "RENEW";
    public static final String PAYMENT_TYPE_AIS_RENEWAL = "RENEWALAIS";

    /**
     * Two pairs of opposite tag strings: showing and hidden, traffic on and traffic off.
     */
    public static final String TAG_SHOWING = "showing";
    public static final String TAG_HIDDEN = "hidden";
    public static final String TAG_TRAFFIC_ON = "trafficOn";
    public static final String TAG_TRAFFIC_OFF = "trafficOff";

    public static final int LOADING_TYPE_LOAD = 1;
    public static final int LOADING_TYPE_UNLOAD = 2;

    // App constants
    public static final String IMAGE_UPLOAD = "IMAGE_UPLOAD";
    /**
     * Each image prefix ends with an underscore so a suffix can be appended straight after it. The
     * five-year prefix begins with a digit.
     */
    public static final String FUEL_IMAGE_PREFIX = "FUEL_";
    public static final String POI_IMAGE_PREFIX = "POI_";
    public static final String LOAD_START_IMAGE_PREFIX = "LOAD_START_";
    public static final String LOAD_STOP_IMAGE_PREFIX = "LOAD_STOP_";
    public static final String UNLOAD_START_IMAGE_PREFIX = "UNLOAD_START_";
    public static final String UNLOAD_STOP_IMAGE_PREFIX = "UNLOAD_STOP_";
    public static final String USER_CERTIFICATE_IMAGE_PREFIX = "PROFILE_";
    public static final String POLLUTION_CERTIFICATE_IMAGE_PREFIX = "POLLUTION_";
    public static final String FITNESS_CERTIFICATE_IMAGE_PREFIX = "FITNESS_";
    public static final String INSURANCE_CERTIFICATE_IMAGE_PREFIX = "INSURANCE_";
    public static final String NATIONAL_CERTIFICATE_IMAGE_PREFIX = "NATIONAL_";
    public static final String YEAR_CERTIFICATE_IMAGE_PREFIX = "5YEAR_";
    public static final String REGISTRATION_CERTIFICATE_IMAGE_PREFIX = "RC_";
    /**
     * Certificate-image and date keys come in pairs and have no trailing underscore, unlike the
     * prefixes above.
     */
    public static final String TAX_CERTIFICATE_IMAGE = "TAX_CERTIFICATE";
    public static final String TAX_DATE = "TAX_DATE";
    public static final String POLLUTION_CERTIFICATE_IMAGE = "POLLUTION_CERTIFICATE";
    public static final String POLLUTION_DATE = "POLLUTION_DATE";
    public static final String FITNESS_CERTIFICATE_IMAGE = "FITNESS_CERTIFICATE";
    public static final String FITNESS_DATE = "FITNESS_DATE";
    public static final String INSURANCE_CERTIFICATE_IMAGE = "INSURANCE_CERTIFICATE";
    public static final String INSURANCE_DATE = "INSURANCE_DATE";
    public static final String REGISTRATION_CERTIFICATE_IMAGE = "REGISTRATION_CERTIFICATE";
    public static final String NEXT_SERVICE_DATE = "NEXT_SERVICE_DATE";
    public static final String CHASSIS_NUM = "CHASSIS_NUM";
    public static final String YEAR_PERMIT_CERTIFICATE_IMAGE = "YEAR_PERMIT_CERTIFICATE";
    public static final String YEAR_PERMIT_DATE = "YEAR_PERMIT_DATE";
    public static final String VEHICLE_NUM = "VEHICLE_NUM";
    public static final String BRAND_MODEL_UPDATE = "BRAND_MODEL_UPDATE";
    public static final String PLATE_NUM = "PLATE_NUM";
    public static final String NATIONAL_PERMIT_CERTIFICATE_IMAGE = "NATIONAL_PERMIT_CERTIFICATE";
    public static final String NATIONAL_PERMIT_DATE = "NATIONAL_PERMIT_DATE";
    public static final String INTENT_EXTRA_MODEL_NUMBER = "MODEL_NUMBER";
    public static final String INTENT_EXTRA_CATEGORY = "category";
    public static final String INTENT_EXTRA_OTP_RECEIVED = "otpReceived";
    public static final String INTENT_EXTRA_REPORT_TYPE = "reportType";
    public static final String INTENT_EXTRA_PASSWORD = "password";
    public static final String INTENT_EXTRA_USER_ID = "userID";
    public static final String INTENT_EXTRA_START_TIME = "startTime";
    public static final String INTENT_EXTRA_END_TIME = "endTime";
    public static final String INTENT_EXTRA_DEVICE_ID = "deviceId";
    public static final String INTENT_EXTRA_GEOFENCE_ADDED = "geofenceAdded";
    public static final String INTENT_EXTRA_PHONE = "phone";
    public static final String INTENT_EXTRA_CHECK = "check";
    public static final String INTENT_EXTRA_SHOW_DASHBOARD = "showDashboard";
    public static final String INTENT_EXTRA_KEY_FRAGMENT_FLAG = "fragmentFlag";
    public static final String INTENT_EXTRA_IS_SELECTED = "isDeviceAlreadySelected";
    public static final String INTENT_EXTRA_IS_MAIN_ACTIVITY = "isMainActivity";
    public static final String INTENT_EXTRA_UNIQUE_ID = "uniqueId";
    public static final String INTENT_EXTRA_SHOW_PROGRESS = "showProgress";
    public static final String INTENT_EXTRA_USERNAME = "userName";
    public static final String INTENT_EXTRA_GEOFENCE_ID = "geofenceId";
    public static final String INTENT_EXTRA_START_LAT = "startLat";
    public static final String INTENT_EXTRA_START_ADDRESS = "startAddress";
    public static final String INTENT_EXTRA_START_LNG = "startLng";
    public static final String INTENT_EXTRA_END_ADDRESS = "endAddress";
    public static final String INTENT_EXTRA_TOTAL_DISTANCE = "totalDistance";

    /**
     * Uses snake_case, while most other extra keys here are camelCase. Any reader must use exactly
     * this spelling.
     */
    public static final String INTENT_EXTRA_OTHER_REPORT_URL = "other_report_url";



    /**
     * Mixed-case values such as "TowAlert" and "SOS". Matching is exact, so these differ from the
     * lowercase alarm types further down.
     */
    public static final String NOTIFICATION_TYPE_TOW = "TowAlert";
    public static final String NOTIFICATION_TYPE_SOS = "SOS";
    public static final String NOTIFICATION_TYPE_POWER_CUT = "PowerCut";
    public static final String NOTIFICATION_TYPE_SPY_MODE = "SpyMode";
    public static final String TOKEN_CERTIFICATE_IMAGE_PREFIX = "TOKEN_";
    public static final String IMMOBILIZE_VEHICLE_ACTION_TYPE = "engineStop";
    public static final String MOBILIZE_VEHICLE_ACTION_TYPE = "engineResume";

    /**
     * Each value is "notify_" followed by an event name. For example, "notify_" plus
     * EVENT_TYPE_IGNITION_ON gives SERVER_IGNITIONON.
     */
    public static final String SERVER_GEOFENCE_ENTER = "notify_geofenceEnter";
    public static final String SERVER_GEOFENCE_EXIT = "notify_geofenceExit";
    public static final String SERVER_IGNITIONOFF = "notify_ignitionOff";
    public static final String SERVER_IGNITIONON = "notify_ignitionOn";
    public static final String SERVER_LOWBATTERY = "notify_lowBattery";
    public static final String SERVER_OVERSPEED = "notify_overspeed";
    public static final String SERVER_POWERCUT = "notify_powerCut";
    public static final String SERVER_POWEROFF = "notify_powerOff";
    public static final String SERVER_POWERON = "notify_powerOn";
    public static final String SERVER_POWER_RESTORED = "notify_powerRestored";
    public static final String SERVER_SHOCK = "notify_shock";
    public static final String SERVER_SOS = "notify_sos";
    public static final String SERVER_TAMPERING = "notify_tampering";
    public static final String SERVER_TOW = "notify_tow";
    public static final String SERVER_VIBRATION = "notify_vibration";



    /**
     * The trailing slash lets a file name be appended to form a path such as uploads/FUEL_
     * followed by an identifier.
     */
    public static final String STORAGE_FOLDER_UPLOADS = "uploads/";

    public static final String USER_TYPE_ADMIN = "admin";
    public static final String USER_TYPE_USER = "user";

    /**
     * The alarm subtypes "poweroff" and "poweron" are all lowercase, while SERVER_POWEROFF uses
     * "powerOff". Stripping the notify_ prefix therefore does not yield an equal string.
     */
    public static final String LIST_NOTIFICATION_TYPE_ALARM = "alarm";
    public static final String LIST_NOTIFICATION_TYPE_COMMAND_RESULT = "commandResult";
    public static final String LIST_NOTIFICATION_TYPE_DEVICE_ONLINE = "deviceOnline";
    public static final String LIST_NOTIFICATION_TYPE_DEVICE_OFFLINE = "deviceOffline";
    public static final String LIST_NOTIFICATION_TYPE_DEVICE_MOVING = "deviceMoving";
    public static final String LIST_NOTIFICATION_TYPE_DEVICE_STOPPED = "deviceStopped";
    public static final String LIST_NOTIFICATION_TYPE_OVER_SPEED = "deviceOverspeed";
    public static final String LIST_NOTIFICATION_TYPE_IGNITION_ON = "ignitionOn";
    public static final String LIST_NOTIFICATION_TYPE_IGNITION_OFF = "ignitionOff";
    public static final String LIST_NOTIFICATION_TYPE_GEO_FENCE_ENTER = "geofenceEnter";
    public static final String LIST_NOTIFICATION_TYPE_GEO_FENCE_EXIT = "geofenceExit";
    public static final String LIST_NOTIFICATION_TYPE_DEVICE_UNKNOWN = "deviceUnknown";
    public static final String LIST_NOTIFICATION_ALARM_TYPE_LOW_BATTERY = "lowBattery";
    public static final String LIST_NOTIFICATION_ALARM_TYPE_OVER_SPEED = "overspeed";
    public static final String LIST_NOTIFICATION_ALARM_TYPE_POWER_OFF = "poweroff";
    public static final String LIST_NOTIFICATION_TYPE_POWER_CUT = "powerCut";
    public static final String LIST_NOTIFICATION_ALARM_TYPE_POWER_ON = "poweron";
    public static final String LIST_NOTIFICATION_ALARM_TYPE_VIBRATION = "vibration";
    public static final String LIST_NOTIFICATION_ALARM_TYPE_SOS = "sos";

    /**
     * "Y" and "N" are also the UPLOAD_STATUS_* values, so the two status fields compare equal
     * across groups. "I" exists only in this group.
     */
    public static final String SENT_TO_SERVER_YES = "Y";
    public static final String SENT_TO_SERVER_NOT = "N";
    public static final String SENT_TO_SERVER_INPROGRESS = "I";

    public static final String UPLOAD_STATUS_YES = "Y";
    public static final String UPLOAD_STATUS_NOT = "N";

    public static final String SPEED_SUFFIX_KMPH = "kmph";

    /**
     * Same text as CAM_PROTOCOL.
     */
    public static final String CAM = "boltcam";

    public static final String JCX_PROTOCOL = "jcx00";


    /**
     * Vehicle filter values run 1 to 6, while the vehicle sizes and kinds further down start at 0.
     */
    public static final int VEHICLE_ALL = 1;
    public static final int VEHICLE_ACTIVE = 2;
    public static final int VEHICLE_INACTIVE = 3;
    public static final int VEHICLE_OFFLINE = 4;
    public static final int VEHICLE_DEACTIVATED = 5;
    public static final int VEHICLE_IDLE = 6;


    /**
     * Device states are 0, 5, 7 and 11, with gaps between them, so checks must test each exact
     * value, not a range.
     */
    public static final int DEVICE_STATE_OFFLINE = 0;
    public static final int DEVICE_STATE_IDLE = 5;
    public static final int DEVICE_STATE_OFF = 7;
    public static final int DEVICE_STATE_ON = 11;


    /**
     * Sort modes 0 to 2 with no gaps.
     */
    public static final int VEHICLE_SORT_DEFAULT = 0;
    public static final int VEHICLE_SORT_NAME = 1;
    public static final int VEHICLE_SORT_LAST_UPDATE = 2;

    /**
     * Size choices 0 to 2, reusing the same numbers as the sort modes.
     */
    public static final int VEHICLE_SIZE_SMALL = 0;
    public static final int VEHICLE_SIZE_MEDIUM = 1;
    public static final int VEHICLE_SIZE_LARGE = 2;

    /**
     * Vehicle kinds 0 to 2. VEHICLE_TRUCK and VEHICLE_BIKE are ints here, while the DEVICE_TYPE_*
     * equivalents above are strings.
     */
    public static final int VEHICLE_CAR = 0;
    public static final int VEHICLE_TRUCK = 1;
    public static final int VEHICLE_BIKE = 2;

    /**
     * A fixed English sentence, unlike the NOTIFICATION_* fields below, which hold resource ids
     * whose text comes from the app's string resources.
     */
    public static final String NETWORK_TIMED_OUT = "Network Connection Timeout. Please try again";

    /**
     * These fields copy R.string ids when the class initializes. Because they are not final, any
     * class can reassign them, and they can't be used as switch case labels. A Context is needed
     * to turn an id into text.
     */
    public static int NOTIFICATION_SOS = R.string.notification_sos;

    public static int NOTIFICATION_TOW = R.string.notification_tow;

    public static int NOTIFICATION_OVER_SPEED = R.string.notification_over_speed;

    public static int NOTIFICATION_DEVICE_OVER_SPEED = R.string.notification_device_over_speed;

    public static int NOTIFICATION_IGNITION_OFF = R.string.notification_ignition_off;

    public static int NOTIFICATION_IGNITION_ON = R.string.notification_ignition_on;

    public static int NOTIFICATION_GEOFENCE_IN = R.string.notification_geofence_in;

    public static int NOTIFICATION_GEOFENCE_OUT = R.string.notification_geofence_out;

    public static int NOTIFICATION_LOW_BATTERY = R.string.notification_low_battery;

    public static int NOTIFICATION_POWER_CUT = R.string.notification_power_cut;

    public static int NOTIFICATION_POWER_RESTORED = R.string.notification_power_restored;

    public static int NOTIFICATION_SHOCK = R.string.notification_shock;

    /**
     * The AC/door on and off messages are the only notification pair kept on adjacent lines.
     */
    public static int NOTIFICATION_AC_DOOR_ON = R.string.notification_ac_door_on;
    public static int NOTIFICATION_AC_DOOR_OFF = R.string.notification_ac_door_off;

    public static int NOTIFICATION_VIBRATION = R.string.notification_vibration;

}
