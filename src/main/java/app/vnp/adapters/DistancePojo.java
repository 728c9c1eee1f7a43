package app.vnp.adapters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.vnp.models2.DistanceNestedPojo;

/**
 * One day's distance row of the distance report; the date reads "MMM dd,yyyy" as the report
 * matches days in that form.
 */
public class DistancePojo {
    private String date;
    private String distance;

    public DistancePojo() {
    }

    /**
     * A server date "yyyy-MM-dd" is turned into "MMM dd,yyyy"; any other form is kept as it is.
     */
    public DistancePojo(DistanceNestedPojo nestedPojo) {
        this.date = nestedPojo.getDate();
        this.distance = String.valueOf(nestedPojo.getDistance());
        if (date != null) {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat reportFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
            serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            reportFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = reportFormat.format(serverFormat.parse(date));
            } catch (ParseException ignored) {
                // not a server date: keep it
            }
        }
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
