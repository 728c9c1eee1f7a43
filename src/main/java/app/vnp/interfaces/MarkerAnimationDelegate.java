package app.vnp.interfaces;

import android.animation.Animator;

public interface MarkerAnimationDelegate {
    /**
     * Speed and bearing are ints, so fractional values cannot pass through this call.
     */
    void animationState(Animator animator, int newSpeed, int bearing);
}
