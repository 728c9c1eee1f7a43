/*
 * Copies every field of a POIModel into a Realm row keyed by the POI id and exposes them through
 * getters only. A row's contents change only by replacing it with one built from a new POIModel.
 */
package app.vnp.realmModels;

import app.vnp.models2.POIModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A point of interest, one row per POI id.
 */
public class PoiMarkersRealmModel extends RealmObject {

    @PrimaryKey
    private String id;
    private String title;
    private String address;
    private String description;
    private String image;
    private String type;
    /**
     * Latitude and longitude stay text, as the POIModel gives them. A reader has to parse them
     * before doing arithmetic, and a non-numeric value is not caught when it is stored.
     */
    private String lat;
    private String lng;

    public PoiMarkersRealmModel() {
    }

    public PoiMarkersRealmModel(POIModel poiModel) {
        this.id = poiModel.getId();
        this.title = poiModel.getTitle();
        this.address = poiModel.getAddress();
        this.description = poiModel.getDescription();
        this.image = poiModel.getImage();
        this.type = poiModel.getType();
        this.lat = poiModel.getLat();
        this.lng = poiModel.getLng();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
