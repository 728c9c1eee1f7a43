/*
 * Fills in the address fields of one kind of report (stop, trip, summary or event) with
 * reverse-geocoded text, then broadcasts the result on the default EventBus. The constructor picks
 * the report kind from the first non-null list. doInBackground walks that list off the main thread
 * and calls the platform Geocoder for each coordinate. onPostExecute dismisses the blocking
 * progress dialog and posts a ReportAddressUpdateEvent. Entries are changed in place and added to
 * the matching updated list, so the event carries the same objects the caller passed in, and the
 * other three updated lists stay empty.
 */
package app.vnp.networks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import app.vnp.R;
import app.vnp.eventBus.ReportAddressUpdateEvent;
import app.vnp.models2.EventReportResponsePojo;
import app.vnp.models2.StopReportPojo;
import app.vnp.models2.SummaryReportPojo;
import app.vnp.models2.TripReportPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GetAddressForReport extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Stays 0 when all four lists are null. doInBackground then takes its default branch, and the
     * posted event holds no entries.
     */
    private int reportType;
    private Geocoder geo;
    private List<StopReportPojo> stopReportList;
    private List<StopReportPojo> updatedStopReportList;
    private List<TripReportPojo> tripReportList;
    private List<TripReportPojo> updatedTripReportList;
    private List<SummaryReportPojo> summaryReportList;
    private List<SummaryReportPojo> updatedSummaryReportList;
    private List<EventReportResponsePojo> eventReportList;
    private List<EventReportResponsePojo> updatedEventReportList;

    public GetAddressForReport(Context context, List<StopReportPojo> list,
                               List<TripReportPojo> tripReportPojoList, List<SummaryReportPojo> summaryReportPojoList, List<EventReportResponsePojo> eventReportResponsePojoList) {

        this.mContext = context;
        // The activity is the same object as mContext, cast so the dialog code can check whether
        // the screen is finishing or destroyed. A context that is not an Activity makes this cast
        // throw ClassCastException.
        this.activity = (Activity) context;
        this.stopReportList = list;
        this.tripReportList = tripReportPojoList;
        this.summaryReportList = summaryReportPojoList;
        this.eventReportList = eventReportResponsePojoList;
        // The updated lists are created empty here so the posted event never holds null lists.
        // Each one receives its source list's entries after geocoding, in the same order.
        this.updatedStopReportList = new ArrayList<>();
        this.updatedSummaryReportList = new ArrayList<>();
        this.updatedTripReportList = new ArrayList<>();
        this.updatedEventReportList = new ArrayList<>();

        // report type ids: stop, trip, summary, event
        if (stopReportList != null) {
            // Only the first non-null list in this order is processed. If a caller passes several
            // lists, the rest are ignored.
            this.reportType = 100037;
        } else if (tripReportList != null) {
            this.reportType = 100038;
        } else if (summaryReportList != null) {
            this.reportType = 100039;
        } else if (eventReportList != null) {
            this.reportType = 100046;
        }

        // The Geocoder uses the application context, and the default locale sets the language of
        // the returned address lines.
        geo = new Geocoder(this.mContext.getApplicationContext(), Locale.getDefault());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it. It
        // is shown only while the activity is neither finishing nor destroyed.
        this.progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
        if (!activity.isFinishing()) {
            if (!activity.isDestroyed())
                progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... aVoid) {

        switch (reportType) {
            case 100037:
                for (StopReportPojo stopReportPojo : stopReportList) {
                    // Starts from the stored address, or empty when there is none, so an empty
                    // lookup result or an exception keeps that value.
                    String address = stopReportPojo.getAddress() != null ? stopReportPojo.getAddress() : "";
                    try {
                        // A blocking lookup asking for at most one result; it can run here because
                        // doInBackground is off the main thread.
                        List<Address> addresses = geo.getFromLocation(stopReportPojo.getLatitude(), stopReportPojo.getLongitude(), 1);
                        if (!addresses.isEmpty()) {
                            address = addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null
                                    ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2) :
                                    addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) :
                                            addresses.get(0).getAddressLine(0);
                        }
                    } catch (Exception is) {
                        is.printStackTrace();
                    }
                    stopReportPojo.setAddress(address);
                    // Every stop entry is added whether or not its lookup succeeded, so the
                    // updated list matches the input in size and order.
                    updatedStopReportList.add(stopReportPojo);
                }

                break;
            case 100038:

                for (TripReportPojo tripReportPojo : tripReportList) {
                    String startAddress = "";
                    String endAddress = "";
                    // Existing start and end addresses are kept only as a pair. If either one is
                    // null, both start as empty strings.
                    if (tripReportPojo.getStartAddress() != null && tripReportPojo.getEndAddress() != null) {
                        startAddress = tripReportPojo.getStartAddress();
                        endAddress = tripReportPojo.getEndAddress();
                    }
                    try {
                        List<Address> addresses = geo.getFromLocation(tripReportPojo.getStartLat(), tripReportPojo.getStartLon(), 1);
                        if (!addresses.isEmpty()) {
                            startAddress = addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null
                                    ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2) :
                                    addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) :
                                            addresses.get(0).getAddressLine(0);
                            // The end point is looked up only when the start lookup returned a
                            // result. If it returned none, endAddress keeps its starting value.
                            addresses = geo.getFromLocation(tripReportPojo.getEndLat(), tripReportPojo.getEndLon(), 1);
                            if (!addresses.isEmpty()) {
                                endAddress = addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null
                                        ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2) :
                                        addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) :
                                                addresses.get(0).getAddressLine(0);
                            }
                        }
                    } catch (Exception is) {
                        // An exception from the end lookup still keeps the start address, because
                        // startAddress was assigned before the second call.
                        is.printStackTrace();
                    }
                    tripReportPojo.setStartAddress(startAddress);
                    tripReportPojo.setEndAddress(endAddress);
                    updatedTripReportList.add(tripReportPojo);
                }

                break;
            case 100039:

                for (SummaryReportPojo summaryReportPojo : summaryReportList) {
                    String startAddress = "";
                    String endAddress = "";
                    if (summaryReportPojo.getStartAddress() != null && summaryReportPojo.getEndAddress() != null) {
                        startAddress = summaryReportPojo.getStartAddress();
                        endAddress = summaryReportPojo.getEndAddress();
                    }

                    try {
                        // Coordinates arrive as strings here. A value that is not a number throws,
                        // and the catch skips the lookup for this entry.
                        double latitudeStart = Double.parseDouble(summaryReportPojo.getStartLat());
                        double longitudeStart = Double.parseDouble(summaryReportPojo.getStartLon());
                        List<Address> addresses = geo.getFromLocation(latitudeStart, longitudeStart, 1);
                        if (!addresses.isEmpty()) {
                            startAddress = addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null
                                    ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2) :
                                    addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) :
                                            addresses.get(0).getAddressLine(0);
                            // The end coordinates are parsed only after a start result was found.
                            // A malformed end value therefore throws with the start address
                            // already set and endAddress unchanged.
                            double latitudeEnd = Double.parseDouble(summaryReportPojo.getEndLat());
                            double longitudeEnd = Double.parseDouble(summaryReportPojo.getEndLon());
                            addresses = geo.getFromLocation(latitudeEnd, longitudeEnd, 1);
                            if (!addresses.isEmpty()) {
                                endAddress = addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null
                                        ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2) :
                                        addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) :
                                                addresses.get(0).getAddressLine(0);
                            }
                        }
                    } catch (Exception is) {
                        is.printStackTrace();
                    }
                    // Summary entries are always added, even after an exception.
                    summaryReportPojo.setStartAddress(startAddress);
                    summaryReportPojo.setEndAddress(endAddress);
                    updatedSummaryReportList.add(summaryReportPojo);
                }


                break;
            case 100046:

                for (EventReportResponsePojo eventReportResponsePojo : eventReportList) {
                    String address = eventReportResponsePojo.getAddress() != null ? eventReportResponsePojo.getAddress() : "";
                    // Events with a 0.0 latitude or longitude skip geocoding and keep their
                    // address. Geocoded events start from their existing address, so an empty
                    // result or an exception keeps it.
                    if (eventReportResponsePojo.getLatitude() != 0.0 && eventReportResponsePojo.getLongitude() != 0.0) {

                        try {
                            List<Address> addresses = geo.getFromLocation(eventReportResponsePojo.getLatitude(), eventReportResponsePojo.getLongitude(), 1);
                            if (!addresses.isEmpty()) {
                                address = addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null
                                        ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2) :
                                        addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) :
                                                addresses.get(0).getAddressLine(0);
                            }
                        } catch (Exception is) {
                            is.printStackTrace();
                        }
                        eventReportResponsePojo.setAddress(address);
                        updatedEventReportList.add(eventReportResponsePojo);
                    } else {
                        // Skipped events are still added, so the event list keeps the input's size
                        // and order.
                        updatedEventReportList.add(eventReportResponsePojo);
                    }
                }

                break;
            default:
                break;
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // This mirrors the checks in onPreExecute: a dialog that was never shown, because the
        // activity was finishing or destroyed, is left alone.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isDestroyed()) {
            progressDialog.dismiss();
        }

        // The event is posted even when the dialog was skipped. reportType tells receivers which
        // of the four lists holds the results.
        EventBus.getDefault().post(new ReportAddressUpdateEvent(reportType, updatedStopReportList, updatedTripReportList, updatedSummaryReportList, updatedEventReportList));
    }

}
