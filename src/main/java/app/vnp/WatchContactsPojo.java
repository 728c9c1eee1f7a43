/*
 * Holds a watch contact as an id, a name and a mobile number; the id is set only through the
 * constructor, while the name and the number can be read and replaced.
 */
package app.vnp;

/**
 * One contact of a smart watch, stored as JSON inside WatchDataPojo.
 */
public class WatchContactsPojo {
    private int id;
    private String name;
    private String mobileNumber;

    public WatchContactsPojo(int id, String name, String mobileNumber) {
        this.id = id;
        this.name = name;
        this.mobileNumber = mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
