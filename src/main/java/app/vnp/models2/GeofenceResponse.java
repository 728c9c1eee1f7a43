/*
 * A server geofence, either parsed from a reply or rebuilt from a stored GeofenceRealm. The realm
 * keeps type, colour and the default flag as flat columns. The second constructor folds them back
 * into one nested Attributes object, the same shape the server reply has.
 */
package app.vnp.models2;

import app.vnp.realmModels.GeofenceRealm;

/**
 * A geofence of the server: area is WKT text, attributes hold type, colour and default flag.
 */
public class GeofenceResponse {
    private int id;
    private String name;
    private String description;
    private String area;
    /**
     * Filled from the realm's getCalenderId, which is spelled differently from this field.
     */
    private int calendarId;
    private Attributes attributes;

    /**
     * Leaves attributes null, so a caller of getAttributes() on an object that was never filled
     * gets null.
     */
    public GeofenceResponse() {
    }

    public GeofenceResponse(GeofenceRealm geofenceRealm) {
        id = geofenceRealm.getId();
        name = geofenceRealm.getName();
        description = geofenceRealm.getDescription();
        area = geofenceRealm.getArea();
        calendarId = geofenceRealm.getCalenderId();
        attributes = new Attributes(geofenceRealm.getType(), geofenceRealm.getColorCode(), geofenceRealm.getSetDefault());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getArea() {
        return area;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Static, so it can be created without an outer GeofenceResponse; GeofencePojo reuses it for
     * request bodies. setDefault is text, not a boolean.
     */
    public static class Attributes {
        private String type;
        private String colorCode;
        private String setDefault;

        public Attributes(String type, String colorCode, String setDefault) {
            this.type = type;
            this.colorCode = colorCode;
            this.setDefault = setDefault;
        }

        public String getType() {
            return type;
        }

        public String getColorCode() {
            return colorCode;
        }

        public String getSetDefault() {
            return setDefault;
        }
    }
}
