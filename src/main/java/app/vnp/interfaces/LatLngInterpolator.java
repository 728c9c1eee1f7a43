/*
 * Three ways to find a point between two LatLng positions, any of which can stand behind the
 * single interpolate method. Linear blends latitude and longitude separately, LinearFixed does the
 * same but takes the shorter way across the ±180° meridian, and Spherical follows the great circle
 * between the points. None of them keeps state between calls, so one instance can be reused for
 * any number of calls.
 */
package app.vnp.interfaces;

import androidx.annotation.NonNull;

import com.google.android.libraries.maps.model.LatLng;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction,@NonNull LatLng a, @NonNull LatLng b);
    /**
     * Plain per-axis blend; from longitude 170 to -170 at fraction 0.5 it gives 0, sweeping across
     * the whole map instead of crossing the meridian.
     */
    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, @NonNull LatLng a, @NonNull LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, @NonNull LatLng a, @NonNull LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // A longitude gap over 180 degrees is swapped for the shorter opposite one: 170 to
            // -170 gives delta -340, which becomes +20, so fraction 0.5 yields 180.
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

    class Spherical implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, @NonNull LatLng a, @NonNull LatLng b) {
            double fromLat = toRadians(a.latitude);
            double fromLng = toRadians(a.longitude);
            double toLat = toRadians(b.latitude);
            double toLng = toRadians(b.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            // Computes Spherical interpolation coefficients.
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // Points closer than about 1E-6 radians, or exactly opposite, make the divisor near
            // zero, so the start point is returned unchanged.
            if (sinAngle < 1E-6) {
                return a;
            }
            // Slerp weights: at fraction 0 they are 1 and 0, at fraction 1 they are 0 and 1, so
            // the ends land exactly on a and b.
            double a_ = sin((1 - fraction) * angle) / sinAngle;
            double b_ = sin(fraction * angle) / sinAngle;

            // Converts from polar to vector and interpolate.
            double x = a_ * cosFromLat * cos(fromLng) + b_ * cosToLat * cos(toLng);
            double y = a_ * cosFromLat * sin(fromLng) + b_ * cosToLat * sin(toLng);
            double z = a_ * sin(fromLat) + b_ * sin(toLat);

            // Converts interpolated vector back to polar.
            double lat = atan2(z, sqrt(x * x + y * y));
            double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        /**
         * Central angle in radians, from 0 to π, between two points whose coordinates are already
         * in radians.
         */
        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {
            // Haversine's formula
            double dLat = fromLat - toLat;
            double dLng = fromLng - toLng;
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin(dLng / 2), 2)));
        }
    }
}
