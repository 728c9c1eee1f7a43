package app.vnp.models2;

/**
 * Body of the geofence create/update requests: the server geofence's fields (area is WKT text).
 * A null id (a new geofence) is left out of the JSON.
 */
public class GeofencePojo {
    private Integer id;
    private String name;
    private String description;
    private String area;
    private GeofenceResponse.Attributes attributes;

    public GeofencePojo(Integer id, String name, String description, String area, GeofenceResponse.Attributes attributes) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.area = area;
        this.attributes = attributes;
    }
}
