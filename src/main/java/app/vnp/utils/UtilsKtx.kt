package app.vnp.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.SupportMapFragment
import com.google.android.libraries.maps.model.LatLng

/**
 * Location permission and my-location helpers of the map screens.
 */
class UtilsKtx {
    companion object {
        private const val LOCATION_PERMISSION_REQUEST = 1001

        /**
         * Runs onGranted at once when fine location is granted; otherwise asks for it, and the
         * user repeats the action after granting.
         */
        fun requestLocationPermissions(activity: Activity, onGranted: () -> Unit) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                onGranted()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    LOCATION_PERMISSION_REQUEST
                )
            }
        }

        /**
         * Wires the screen's own my-location button: a tap shows the user's position on the map
         * and moves the camera to its last known fix.
         */
        @SuppressLint("MissingPermission")
        fun enableLocationButtonCustom(
            activity: Activity,
            mapFragment: SupportMapFragment,
            map: GoogleMap,
            myLocationButton: View
        ) {
            myLocationButton.setOnClickListener {
                requestLocationPermissions(activity) {
                    map.isMyLocationEnabled = true
                    val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    val location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                    if (location != null) {
                        map.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
                    }
                }
            }
        }
    }
}
