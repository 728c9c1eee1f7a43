package app.vnp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Marker bitmap and tracker time helpers used by the screens next to helper.CommonMethods.
 */
public class CommonMethods {
    /**
     * The forms in which the server sends a tracker's last update, all in UTC unless an offset
     * is given.
     */
    private static final String[] TRACKER_TIME_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd HH:mm:ss"};

    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        return app.vnp.helper.CommonMethods.convertDrawableToBitmap(drawable);
    }

    /**
     * Returns a mutable copy of the bitmap in which every pixel of colour from (alpha included) is
     * colour to.
     */
    public static Bitmap replaceColor(Bitmap source, int from, int to) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == from) {
                pixels[i] = to;
            }
        }
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * The tracker time in epoch milliseconds, or 0 if it is null or in none of the known forms.
     */
    public static long convertTrackerTimeToUnix(String trackerTime) {
        if (trackerTime == null) {
            return 0;
        }
        for (String pattern : TRACKER_TIME_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(trackerTime).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return 0;
    }
}
