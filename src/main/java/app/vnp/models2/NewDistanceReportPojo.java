/*
 * Pairs a date string with a distance. Every member, the constructor included, is private, so only
 * this class or reflection can reach them.
 */
package app.vnp.models2;

public class NewDistanceReportPojo {
    private String date;
    private double distance;

    private String getDate() {
        return date;
    }

    private void setDate(String date) {
        this.date = date;
    }

    private double getDistance() {
        return distance;
    }

    private void setDistance(double distance) {
        this.distance = distance;
    }

    private NewDistanceReportPojo() {}
}
