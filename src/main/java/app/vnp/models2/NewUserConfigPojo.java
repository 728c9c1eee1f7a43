/*
 * Carries a user's configuration: an id, a profile picture reference, a calls count and a nested
 * AlarmSettings holding alarm, type and name as text. Every field is read-only through its getter,
 * and getAlarm_settings returns null when no settings object was assigned.
 */
package app.vnp.models2;

/**
 * The user's configuration row (user_config).
 */
public class NewUserConfigPojo {
    private int id;
    private String user_profile_pic;
    private int calls_count;
    private AlarmSettings alarm_settings;

    public int getId() {
        return id;
    }

    public String getUser_profile_pic() {
        return user_profile_pic;
    }

    public int getCalls_count() {
        return calls_count;
    }

    public AlarmSettings getAlarm_settings() {
        return alarm_settings;
    }

    /**
     * Declared static, so it can be created without an enclosing NewUserConfigPojo.
     */
    public static class AlarmSettings {
        private String alarm;
        private String type;
        private String name;

        public String getAlarm() {
            return alarm;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
