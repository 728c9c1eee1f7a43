package app.vnp.models2;

/**
 * One day of a monthly distance report: {"date", "distance"}.
 */
public class DistanceNestedPojo {
    private String date;
    private double distance;

    public DistanceNestedPojo() {
    }

    public DistanceNestedPojo(DistanceNestedPojoRealm realm) {
        date = realm.getDate();
        distance = realm.getDistance();
    }

    public String getDate() {
        return date;
    }

    public double getDistance() {
        return distance;
    }
}
