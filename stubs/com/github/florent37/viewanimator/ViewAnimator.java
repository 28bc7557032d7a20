package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;

/**
 * Stand-in for the ViewAnimator library, which no package registry serves here: a small working
 * replacement with only the members this app calls. It scales the views for real with
 * android.animation animators and calls the Stop listener when they are done.
 */
public class ViewAnimator {
    private final View[] views;
    private float[] scale = {};
    private TimeInterpolator interpolator;
    private long duration = 300;
    private AnimationListener.Stop stop;

    private ViewAnimator(View... views) {
        this.views = views;
    }

    public static ViewAnimator animate(View... views) {
        return new ViewAnimator(views);
    }

    /**
     * The scale values run in turn on both axes of every view, e.g. scale(1, 1.5f) grows from 1 to
     * 1.5.
     */
    public ViewAnimator scale(float... scale) {
        this.scale = scale;
        return this;
    }

    public ViewAnimator accelerate() {
        interpolator = new AccelerateInterpolator();
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stop) {
        this.stop = stop;
        return this;
    }

    public void start() {
        ArrayList<Animator> animators = new ArrayList<>();
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, scale));
            animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, scale));
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        if (stop != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    stop.onStop();
                }
            });
        }
        animatorSet.start();
    }
}
