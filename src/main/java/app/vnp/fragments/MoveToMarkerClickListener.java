/*
 * Dialog button handler that closes its dialog and then asks the map fragment to move to a marker,
 * passing the fragment's tracker coordinates and the stored location.
 */
package app.vnp.fragments;

import android.content.DialogInterface;
import android.location.Location;

class MoveToMarkerClickListener implements DialogInterface.OnClickListener {
    final SingleVehicleMapFragment fragment;
    final Location location;

    MoveToMarkerClickListener(SingleVehicleMapFragment fragment, Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        // The coordinates are read from the fragment's trackerData at click time, not when the
        // listener was built.
        fragment.moveToMarkerActivity(fragment.trackerData.getLatitude(), fragment.trackerData.getLongitude(), location);


    }
}
