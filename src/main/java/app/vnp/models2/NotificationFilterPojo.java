/*
 * Describes a notification filter: its id, calendar id and type, delivery flags for web, SMS and
 * mail, an always flag, and an attributes object, all mapped by Gson through @SerializedName keys.
 * It can be built empty for Gson, or fully through the eight-argument constructor.
 */
package app.vnp.models2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationFilterPojo {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("calendarId")
    @Expose
    private int calendarId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("always")
    @Expose
    private boolean always;
    @SerializedName("web")
    @Expose
    private boolean web;
    @SerializedName("sms")
    @Expose
    private boolean sms;
    @SerializedName("mail")
    @Expose
    private boolean mail;
    /**
     * NotificationFilterAttributes declares no fields, so this serializes as {} and any keys
     * inside an incoming attributes object are dropped on read.
     */
    @SerializedName("attributes")
    @Expose
    private NotificationFilterAttributes attributes;

    public NotificationFilterPojo(){}

    /**
     * Parameter order differs from field order, and web, mail and sms are adjacent booleans, so
     * swapping two of them still compiles. For example, passing (true, false, true) for the last
     * three sets web and sms, not mail.
     */
    public NotificationFilterPojo(int id, NotificationFilterAttributes attributes, int calendarId, boolean always, String type, boolean web, boolean mail, boolean sms){
        this.id = id;
        this.attributes = attributes;
        this.calendarId = calendarId;
        this.always = always;
        this.type = type;
        this.web = web;
        this.mail = mail;
        this.sms = sms;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public NotificationFilterAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(NotificationFilterAttributes attributes) {
        this.attributes = attributes;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public boolean getAlways() {
        return always;
    }

    public void setAlways(boolean always) {
        this.always = always;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }

    public boolean getMail() {
        return mail;
    }

    public void setMail(boolean mail) {
        this.mail = mail;
    }

    public boolean getSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

}
