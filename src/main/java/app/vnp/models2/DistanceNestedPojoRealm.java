/*
 * Stores one date and distance pair in Realm, copied from a DistanceNestedPojo.
 */
package app.vnp.models2;

import io.realm.RealmObject;

public class DistanceNestedPojoRealm extends RealmObject{
    private String date;
    private double distance;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }


    /**
     * Copies both values at construction; a null pojo throws a NullPointerException.
     */
    public DistanceNestedPojoRealm(DistanceNestedPojo pojo){
        this.date = pojo.getDate();
        this.distance = pojo.getDistance();
    }

    /**
     * Realm needs this no-argument constructor to create objects.
     */
    public DistanceNestedPojoRealm(){

    }

}
