/*
 * Lets the user drag the extended FAB inside its parent while still handling taps. The view
 * listens to its own touches. On DOWN it records where the finger started and the offset from the
 * finger to the view's corner, on MOVE it moves the view to follow the finger, and on UP it treats
 * travel under 10 pixels on both axes as a click. The horizontal position stays within the
 * parent's width, and the vertical position stays between margins taken from dimension resources.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elsator.android.R;

public class MovableFloatingActionButton extends ExtendedFloatingActionButton implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, used on ACTION_UP to tell a tap from a
     * drag.
     */
    public float touchStartRawX, touchStartRawY;
    /**
     * View position minus finger position at ACTION_DOWN. Adding it to a later finger position
     * keeps the same point of the button under the finger.
     */
    public float touchOffsetX, touchOffsetY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.touchStartRawX = motionEvent.getRawX();
            this.touchStartRawY = motionEvent.getRawY();
            this.touchOffsetX = v.getX() - this.touchStartRawX;
            this.touchOffsetY = v.getY() - this.touchStartRawY;
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int width = v.getWidth();
            int height = v.getHeight();
            View parent = (View) v.getParent();
            int parentWidth = parent.getWidth();
            // The usable height leaves out a bottom band the size of the _56sdp dimension.
            int parentHeight = (int) (parent.getHeight() - getResources().getDimension(R.dimen._56sdp));
            // Example: parent 1080 wide, button 200 wide, finger at 1000 with an offset of -50
            // gives 950, which is clamped to 880 so the button stays fully inside.
            float newX = Math.min((float) (parentWidth - width), Math.max(0.0f, (motionEvent.getRawX() + this.touchOffsetX)));
            // The top limit is the _44sdp dimension. The bottom limit is the reduced height minus
            // the button's height.
            float newY = Math.min((float) (parentHeight - height), Math.max(getResources().getDimension(R.dimen._44sdp), (motionEvent.getRawY() + this.touchOffsetY)));
            // A zero-duration animation moves the view at once by setting x and y, without
            // changing layout params.
            v.animate().x(newX).y(newY).setDuration(0).start();
            return true;
        } else if (action != MotionEvent.ACTION_UP) {
            // Other actions, such as CANCEL, go to the FAB's own touch handling.
            return super.onTouchEvent(motionEvent);
        } else {
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            float dx = rawX - this.touchStartRawX;
            float dy = rawY - this.touchStartRawY;
            // Treat a small movement as a click rather than a drag
            if (Math.abs(dx) >= 10.0f || Math.abs(dy) >= 10.0f) {
                return true;
            }
            return performClick();
        }
    }
}
