/*
 * Bundles an int code with four report lists, holding stop, trip, summary and event entries, so
 * one object can deliver any of them together. The constructor takes all four lists and overwrites
 * the field defaults, so a null argument leaves that list null rather than empty. Each getter
 * returns the stored list itself, so a change made by one reader is seen by every holder of the
 * same object.
 */
package app.vnp.eventBus;

import app.vnp.models2.EventReportResponsePojo;
import app.vnp.models2.StopReportPojo;
import app.vnp.models2.SummaryReportPojo;
import app.vnp.models2.TripReportPojo;

import java.util.ArrayList;
import java.util.List;

public class ReportAddressUpdateEvent {
    private int event;
    /**
     * These empty ArrayList defaults are always replaced, because the only constructor assigns
     * every list.
     */
    private List<StopReportPojo> stopReportList = new ArrayList<>();
    private List<TripReportPojo> tripReportList = new ArrayList<>();
    private List<SummaryReportPojo> summaryReportList = new ArrayList<>();
    private List<EventReportResponsePojo> eventReportList = new ArrayList<>();

    /**
     * Stores each argument by reference without copying, so a caller that keeps changing a list it
     * passed in also changes what this event returns.
     */
    public ReportAddressUpdateEvent(int event, List<StopReportPojo> stopReportList, List<TripReportPojo> tripReportList, List<SummaryReportPojo> summaryReportList, List<EventReportResponsePojo> eventReportList) {
        this.event = event;
        this.stopReportList = stopReportList;
        this.tripReportList = tripReportList;
        this.summaryReportList = summaryReportList;
        this.eventReportList = eventReportList;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public List<StopReportPojo> getStopReportList() {
        return stopReportList;
    }

    public void setStopReportList(List<StopReportPojo> stopReportList) {
        this.stopReportList = stopReportList;
    }

    public List<TripReportPojo> getTripReportList() {
        return tripReportList;
    }

    public void setTripReportList(List<TripReportPojo> tripReportList) {
        this.tripReportList = tripReportList;
    }

    public List<SummaryReportPojo> getSummaryReportList() {
        return summaryReportList;
    }

    public void setSummaryReportList(List<SummaryReportPojo> summaryReportList) {
        this.summaryReportList = summaryReportList;
    }

    public List<EventReportResponsePojo> getEventReportList() {
        return eventReportList;
    }

    public void setEventReportList(List<EventReportResponsePojo> eventReportList) {
        this.eventReportList = eventReportList;
    }
}
