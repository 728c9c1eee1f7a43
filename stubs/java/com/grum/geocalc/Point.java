// Stand-in for geocalc's Point: not the vendor's code. A latitude/longitude pair.
package com.grum.geocalc;

public class Point {
    public final double latitude;
    public final double longitude;

    private Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static Point at(Coordinate latitude, Coordinate longitude) {
        return new Point(latitude.degrees(), longitude.degrees());
    }
}
