package app.vnp.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count-down that can be paused and resumed: onTick is called every countDownInterval ms with
 * the time left, and onFinish once the time has run out. Callbacks run on the main thread; a paused
 * timer keeps the time it had left until resume.
 */
public abstract class CountDownTimer {
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private long mMillisLeftAtPause;
    private boolean mRunning;
    private boolean mPaused;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mPaused) {
                return;
            }
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                mRunning = false;
                onFinish();
                return;
            }
            long tickStart = SystemClock.elapsedRealtime();
            onTick(millisLeft);
            if (!mRunning || mPaused) {
                return;
            }
            // The time onTick took is taken off the wait, which never passes the end.
            long delay = Math.min(millisLeft, mCountdownInterval) - (SystemClock.elapsedRealtime() - tickStart);
            mHandler.postDelayed(this, Math.max(0, delay));
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Starts (or restarts) the count-down from the full time.
     */
    public final synchronized CountDownTimer start() {
        mHandler.removeCallbacks(mTick);
        mPaused = false;
        mRunning = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
        return this;
    }

    /**
     * Stops the count-down; onFinish is not called.
     */
    public final synchronized void cancel() {
        mRunning = false;
        mPaused = false;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * Holds a running count-down with the time it has left.
     */
    public final synchronized void pause() {
        if (mRunning && !mPaused) {
            mPaused = true;
            mMillisLeftAtPause = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
            mHandler.removeCallbacks(mTick);
        }
    }

    /**
     * Goes on with a paused count-down from the time it had left.
     */
    public final synchronized void resume() {
        if (mPaused) {
            mPaused = false;
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeftAtPause;
            mHandler.post(mTick);
        }
    }

    public final synchronized boolean isPaused() {
        return mPaused;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
