/*
 * Holds two ids plus a start point and an end point, and moves them between Android components as
 * a Parcel. The protected constructor reads the fields back in exactly the order writeToParcel
 * writes them, and CREATOR is what the platform calls to rebuild an instance. A new field must
 * therefore be added to both methods at the same position.
 */
package app.vnp.models2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A report row's start (and end) point, handed to the reverse-geocoding service.
 */
public class AddressPojo implements Parcelable {
    private String id;
    private String startId;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;

    /**
     * Leaves both ids null and all four coordinates at 0.0 until the setters run.
     */
    public AddressPojo() {
    }

    /**
     * Reads id, startId, then the four coordinates. Any order that differs from writeToParcel
     * shifts values silently into the wrong fields.
     */
    protected AddressPojo(Parcel in) {
        id = in.readString();
        startId = in.readString();
        startLat = in.readDouble();
        startLon = in.readDouble();
        endLat = in.readDouble();
        endLon = in.readDouble();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(startId);
        dest.writeDouble(startLat);
        dest.writeDouble(startLon);
        dest.writeDouble(endLat);
        dest.writeDouble(endLon);
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    public static final Creator<AddressPojo> CREATOR = new Creator<AddressPojo>() {
        @Override
        public AddressPojo createFromParcel(Parcel in) {
            return new AddressPojo(in);
        }

        @Override
        public AddressPojo[] newArray(int size) {
            // Part of the Parcelable contract: gives a typed array of the requested size, with
            // every slot null.
            return new AddressPojo[size];
        }
    };
}
