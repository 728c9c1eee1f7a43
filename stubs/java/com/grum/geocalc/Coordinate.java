// Stand-in for geocalc's Coordinate (com.grum:geocalc, not served): not the vendor's code. An
// angle in degrees.
package com.grum.geocalc;

public class Coordinate {
    private final double degrees;

    private Coordinate(double degrees) {
        this.degrees = degrees;
    }

    public static Coordinate fromDegrees(double degrees) {
        return new Coordinate(degrees);
    }

    public double degrees() {
        return degrees;
    }
}
