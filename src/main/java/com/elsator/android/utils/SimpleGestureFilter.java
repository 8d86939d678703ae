/*
 * Detects single-finger swipes: the down position is recorded on ACTION_DOWN, and on ACTION_UP the
 * displacement is measured against a 100-unit threshold. The horizontal axis is checked first,
 * then the vertical one, and at most one of four empty hook methods is called for a subclass to
 * override.
 */
package com.elsator.android.utils;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SimpleGestureFilter
        implements View.OnTouchListener {
    static final String logTag = "ActivitySwipeDetector";
    /**
     * The comparisons and log messages below use the literal 100, so changing this constant alone
     * does not change detection.
     */
    static final int MIN_DISTANCE = 100;
    private Context activity;
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public SimpleGestureFilter(Context context) {
        this.activity = context;
    }

    /**
     * Empty by default; override the four hooks to react to a detected swipe.
     */
    public void onBottomToTopSwipe() {
    }

    public void onLeftToRightSwipe() {
    }

    public void onRightToLeftSwipe() {
    }

    public void onTopToBottomSwipe() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on ACTION_DOWN is what keeps the later ACTION_UP coming to this
            // listener; other actions are declined.
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
        }

        // ACTION_UP: compare against the position recorded on ACTION_DOWN
        this.upX = event.getX();
        this.upY = event.getY();
        // Positive means the finger moved left: down 300, up 150 gives 150, which exceeds 100 and
        // calls onRightToLeftSwipe.
        float f1 = this.downX - this.upX;
        float f2 = this.downY - this.upY;
        // A diagonal swipe that passes both thresholds only ever reports its horizontal direction.
        if (Math.abs(f1) > 100.0F) {
            if (f1 < 0.0F) {
                onLeftToRightSwipe();
                return true;
            }
            if (f1 > 0.0F) {
                onRightToLeftSwipe();
                return true;
            }
        } else {
            Log.i("ActivitySwipeDetector", "Swipe was only " + Math.abs(f1) + " long horizontally, need at least " + 100);
        }
        if (Math.abs(f2) > 100.0F) {
            // Screen y grows downward, so a negative difference means the finger moved down.
            if (f2 < 0.0F) {
                onTopToBottomSwipe();
                return true;
            }
            if (f2 > 0.0F) {
                onBottomToTopSwipe();
                return true;
            }
        } else {
            Log.i("ActivitySwipeDetector", "Swipe was only " + Math.abs(f2) + " long vertically, need at least " + 100);
        }

        // Neither axis moved more than 100, so no swipe is reported.
        return false;
    }
}
