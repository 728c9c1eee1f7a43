/*
 * Keeps the user's zoom apart from the fitted image, as a matrix (mZoom) and a scale (mScale).
 * applyZoom rebuilds the drawn matrix each time by fitting the image as FIT_CENTER would and then
 * concatenating mZoom. resetZoom clears both and restores the scale type the view had before
 * zooming. The gesture listeners send pinches and double taps to zoomTo and apply drags to mZoom
 * directly. Every touch event is consumed.
 */
package app.vnp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms: pinch to scale (1x to 4x), double tap to switch between 1x and 2x, and
 * drag to move a zoomed image. A new image starts unzoomed.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    // Not final: ImageView's constructor already calls setImageDrawable before this is assigned.
    private Matrix mZoom = new Matrix();
    private float mScale = 1f;
    /**
     * The last non-MATRIX scale type set, restored when the zoom returns to 1x; applyZoom switches
     * to MATRIX through super, so that switch never overwrites it.
     */
    private ScaleType mBaseScaleType;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBaseScaleType = getScaleType();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped so repeated pinches stay within 1x to 4x; e.g. mScale 3 with a factor of
                // 1.5 gives 4.5, clamped to 4, while a result of 1 resets the zoom entirely.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                zoomTo(target, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector receive the rest of the gesture,
                // including taps and scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(mScale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x there is nothing to pan, so the drag is left unhandled.
                if (mScale <= 1f) {
                    return false;
                }
                mZoom.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (mScale > 1f && getParent() != null) {
            // While zoomed, a drag moves the image instead of scrolling the list around it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        if (scaleType != ScaleType.MATRIX) {
            mBaseScaleType = scaleType;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At 1x the base scale type refits the image by itself; a zoomed image is rebuilt for the
        // new size, though its pan offsets stay in the old pixels.
        if (mScale > 1f) {
            applyZoom();
        }
    }

    private void zoomTo(float target, float focusX, float focusY) {
        // The pan offset is discarded too, so the image snaps back to its fitted position.
        if (target <= 1f) {
            resetZoom();
            return;
        }
        // The ratio to the current scale is used because postScale multiplies onto the existing
        // zoom; e.g. going from 2x to 3x posts a factor of 1.5 around the focus point.
        float factor = target / mScale;
        mScale = target;
        mZoom.postScale(factor, factor, focusX, focusY);
        applyZoom();
    }

    private void resetZoom() {
        if (mZoom == null) {
            return;
        }
        mScale = 1f;
        mZoom.reset();
        if (mBaseScaleType != null && getScaleType() != mBaseScaleType) {
            super.setScaleType(mBaseScaleType);
        }
    }

    /** The image fitted into the view as FIT_CENTER would place it, then zoomed. */
    private void applyZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A drawable with no intrinsic size is given the view's size, so the fit step changes
        // nothing.
        float dw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        float dh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, getWidth(), getHeight()),
                Matrix.ScaleToFit.CENTER);
        matrix.postConcat(mZoom);
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
