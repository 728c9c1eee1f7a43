/*
 * Moves a map marker from startLatLng toward toPosition in steps. Each run turns the elapsed time
 * into an interpolated fraction, places the marker by linear blending and reposts itself through
 * the handler. Once the fraction reaches 1, it stops reposting and sets the marker's visibility
 * from hideMarker.
 */
package app.vnp.map

import android.os.Handler
import android.os.SystemClock
import android.view.animation.Interpolator
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.Marker

class NewMapFragmentAnimateMarker1(
    private val start: Long,
    private val interpolator: Interpolator,
    private val duration: Long,
    private val toPosition: LatLng,
    private val startLatLng: LatLng,
    private val marker: Marker,
    private val handler: Handler,
    private val fragment: NewMapFragment,
    private val course: Float,
    private val hideMarker: Boolean
) :
    Runnable {
    override fun run() {
        val elapsed = SystemClock.uptimeMillis() - start
        // Fraction of the duration elapsed, passed through the interpolator; for example, 250 ms
        // into 1000 ms with a linear interpolator gives t = 0.25.
        val t = interpolator.getInterpolation(elapsed.toFloat() / duration.toFloat())
        // Straight-line blend of the coordinates, so t = 0.25 puts the marker a quarter of the way
        // from the start.
        val lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude
        val lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude
        marker.position = LatLng(lat, lng)
        if (t < 1.0) {
            // Post again 16ms later.
            handler.postDelayed(this, 16)
            // Rotation is applied only while the session manager reports marker labels as not
            // visible.
            if (!fragment.mSessionManager.isMarkerLabelVisible())
                marker.rotation = course
        } else {
            // Reached on the final step only, when the fraction has reached 1.
            marker.isVisible = !hideMarker
        }
    }
}
