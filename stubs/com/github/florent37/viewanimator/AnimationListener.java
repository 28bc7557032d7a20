package com.github.florent37.viewanimator;

/**
 * Stand-in for the ViewAnimator library's listener types, which no package registry serves here:
 * only the one this app uses.
 */
public interface AnimationListener {

    /**
     * Called once the animation has run to its end.
     */
    interface Stop {
        void onStop();
    }
}
