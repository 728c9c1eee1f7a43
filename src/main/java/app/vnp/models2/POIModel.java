/*
 * Holds a point of interest's id, title, address, description, image, type and coordinates, all as
 * text. An instance is either built empty or copied field by field from a PoiMarkersRealmModel.
 * There are no setters, so nothing in this class changes the values after construction.
 */
package app.vnp.models2;

import app.vnp.realmModels.PoiMarkersRealmModel;

/**
 * A point of interest of the user.
 */
public class POIModel {
    private String id;
    private String title;
    private String address;
    private String description;
    private String image;
    private String type;
    private String lat;
    /**
     * Both coordinates stay as text, so callers must parse them before doing any arithmetic.
     */
    private String lng;

    public POIModel() {
    }

    /**
     * Copies each of the eight values from the stored model. A null model throws
     * NullPointerException at the first getter call.
     */
    public POIModel(PoiMarkersRealmModel model) {
        id = model.getId();
        title = model.getTitle();
        address = model.getAddress();
        description = model.getDescription();
        image = model.getImage();
        type = model.getType();
        lat = model.getLat();
        lng = model.getLng();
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
