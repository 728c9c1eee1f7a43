package app.vnp.interfaces;

import android.animation.Animator;

public interface MarkerAnimationDelegate {
    /**
     * The state is one of MyConstants' ANIMATION_START, ANIMATION_END, ANIMATION_CANCEL and
     * ANIMATION_REPEAT; the duration is the animation's, in milliseconds.
     */
    void animationState(Animator animator, int state, int durationMillis);
}
