/*
 * Stores a geofence fetched from the server as a Realm row keyed by its numeric id. The
 * constructor flattens a GeofenceResponse, lifting type, color code and the default flag out of
 * its nested attributes object into top-level columns so they can be queried directly.
 */
package app.vnp.realmModels;

import app.vnp.models2.GeofenceResponse;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GeofenceRealm extends RealmObject {
    /**
     * The id comes straight from the response, so saving the same geofence again with
     * copyToRealmOrUpdate replaces the existing row rather than adding a second one.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String description;
    private String type;
    private int calenderId;
    private String colorCode;
    private String area;
    private String setDefault;

    public GeofenceRealm() {
    }

    /**
     * Needs a response whose getAttributes() is non-null, since it is read up to four times
     * without a check.
     */
    public GeofenceRealm(GeofenceResponse geofenceResponse) {
        setId(geofenceResponse.getId());
        setName(geofenceResponse.getName());
        setDescription(geofenceResponse.getDescription());
        setArea(geofenceResponse.getArea());
        setType(geofenceResponse.getAttributes().getType());
        setColorCode(geofenceResponse.getAttributes().getColorCode());
        setCalenderId(geofenceResponse.getCalendarId());
        // setDefault is copied only when the response provides it; otherwise the field stays null.
        if (geofenceResponse.getAttributes().getSetDefault()!=null)setSetDefault(geofenceResponse.getAttributes().getSetDefault());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCalenderId() {
        return calenderId;
    }

    public void setCalenderId(int calenderId) {
        this.calenderId = calenderId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }


    public String getSetDefault() {
        return setDefault;
    }

    public void setSetDefault(String setDefault) {
        this.setDefault = setDefault;
    }
}
