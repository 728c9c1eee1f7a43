/*
 * Receives the end or cancel of each playback camera move; both handlers are empty and the
 * runnable passed in is only stored.
 */
package app.vnp.activity;

import com.google.android.libraries.maps.GoogleMap;

class AnimationCallback implements GoogleMap.CancelableCallback {
    final AnimationRunnable runnable;

    AnimationCallback(AnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
}
