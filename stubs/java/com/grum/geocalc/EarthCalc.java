// Stand-in for geocalc's EarthCalc: not the vendor's code. Earth math on the WGS-84 ellipsoid:
// EarthCalc.vincenty.bearing is the initial azimuth of the geodesic (Vincenty's inverse formula),
// in degrees clockwise from north, in [0, 360); NaN when it does not converge (near-antipodal).
package com.grum.geocalc;

public final class EarthCalc {
    public static final Vincenty vincenty = new Vincenty();

    private EarthCalc() {
    }

    public static final class Vincenty {
        private static final double A = 6378137.0;
        private static final double F = 1 / 298.257223563;

        private Vincenty() {
        }

        public double bearing(Point standPoint, Point forePoint) {
            double L = Math.toRadians(forePoint.longitude - standPoint.longitude);
            double u1 = Math.atan((1 - F) * Math.tan(Math.toRadians(standPoint.latitude)));
            double u2 = Math.atan((1 - F) * Math.tan(Math.toRadians(forePoint.latitude)));
            double sinU1 = Math.sin(u1), cosU1 = Math.cos(u1), sinU2 = Math.sin(u2), cosU2 = Math.cos(u2);
            double lambda = L, sinLambda, cosLambda;
            for (int i = 0; i < 200; i++) {
                sinLambda = Math.sin(lambda);
                cosLambda = Math.cos(lambda);
                double sinSigma = Math.sqrt(Math.pow(cosU2 * sinLambda, 2)
                        + Math.pow(cosU1 * sinU2 - sinU1 * cosU2 * cosLambda, 2));
                if (sinSigma == 0) return 0; // same point
                double cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;
                double sigma = Math.atan2(sinSigma, cosSigma);
                double sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
                double cos2Alpha = 1 - sinAlpha * sinAlpha;
                double cos2SigmaM = cos2Alpha == 0 ? 0 : cosSigma - 2 * sinU1 * sinU2 / cos2Alpha;
                double c = F / 16 * cos2Alpha * (4 + F * (4 - 3 * cos2Alpha));
                double previous = lambda;
                lambda = L + (1 - c) * F * sinAlpha
                        * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));
                if (Math.abs(lambda - previous) < 1e-12) {
                    double az = Math.atan2(cosU2 * Math.sin(lambda), cosU1 * sinU2 - sinU1 * cosU2 * Math.cos(lambda));
                    return (Math.toDegrees(az) + 360.0) % 360.0;
                }
            }
            return Double.NaN;
        }
    }
}
