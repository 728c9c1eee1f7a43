/*
 * Moves a map Marker smoothly from its current position to a target, with the path between the two
 * points computed by a LatLngInterpolator. Three techniques are offered: a Handler loop that posts
 * frames about every 16 ms, a ValueAnimator that drives setPosition from its fraction, and an
 * ObjectAnimator on the marker's position property. Only the last overload takes a duration and
 * reports start, end, cancel and repeat to a MarkerAnimationDelegate. Every method takes its start
 * point from the marker at the moment it is called.
 */
package app.vnp;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.vnp.interfaces.LatLngInterpolator;
import app.vnp.interfaces.MarkerAnimationDelegate;

import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;

public class MarkerAnimations {


    /**
     * This method is package-private. new Handler() binds to the calling thread's Looper, so it
     * must be called from a Looper thread, and every frame runs there.
     */
    static void animateMarkerToGB(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final float durationInMs = 2000;

        handler.post(new Runnable() {
            long elapsed;
            float t;
            float v;

            @Override
            public void run() {
                // Calculate progress using interpolator
                elapsed = SystemClock.uptimeMillis() - start;
                // Raw progress over 2000 ms: at elapsed 500, t is 0.25 and the
                // accelerate-decelerate curve gives v of about 0.146; at elapsed 1000, t is 0.5
                // and v is 0.5.
                t = elapsed / durationInMs;
                v = interpolator.getInterpolation(t);

                marker.setPosition(latLngInterpolator.interpolate(v, startPosition, finalPosition));

                // Repeat till progress is complete.
                if (t < 1) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    public static void animateMarkerToHC(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        final LatLng startPosition = marker.getPosition();
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedFraction is the fraction after ValueAnimator's default
                // accelerate-decelerate interpolator. The easing therefore comes from the
                // animator, and the 0-to-1 values are only there to give it something to animate.
                float v = animation.getAnimatedFraction();
                LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, finalPosition);
                marker.setPosition(newPosition);
            }
        });
        valueAnimator.setFloatValues(0, 1); // Ignored.
        valueAnimator.setDuration(3000);
        valueAnimator.start();
    }

    public static void animateMarkerToICS(Marker marker, LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return latLngInterpolator.interpolate(fraction, startValue, endValue);
            }
        };
        // Property.of finds Marker's getPosition and setPosition from the name "position". Because
        // only an end value is given, the animator reads the start value through the getter when
        // it starts.
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, finalPosition);
        animator.setDuration(2000);
        animator.start();
    }


    public static void animateMarkerToICS(Marker marker, LatLng finalPosition, LatLngInterpolator latLngInterpolator, final long durationMillis, MarkerAnimationDelegate delegate) {
        // The method reference fits because interpolate takes a fraction, a start and an end in
        // the same order as TypeEvaluator.evaluate.
        TypeEvaluator<LatLng> typeEvaluator = latLngInterpolator::interpolate;
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, finalPosition);
        animator.setDuration(durationMillis);
        // Converts the long duration to an int for the delegate. For example, 5000 passes through
        // as 5000, but Long.MAX_VALUE, or exactly Integer.MAX_VALUE because the bounds are strict,
        // reports 3000 while the animator still runs for durationMillis.
        int time = durationMillis < Integer.MAX_VALUE && durationMillis > Integer.MIN_VALUE ? (int) durationMillis : 3000;
        // Each lifecycle callback forwards the animator, a MyConstants state and the converted
        // time to the delegate.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                delegate.animationState(animation, MyConstants.ANIMATION_START, time);
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                delegate.animationState(animation, MyConstants.ANIMATION_END, time);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Animator.cancel() also triggers onAnimationEnd, so a cancelled run reports
                // ANIMATION_CANCEL and then ANIMATION_END.
                delegate.animationState(animation, MyConstants.ANIMATION_CANCEL, time);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                delegate.animationState(animation, MyConstants.ANIMATION_REPEAT, time);

            }
        });
        animator.start();
    }
}
