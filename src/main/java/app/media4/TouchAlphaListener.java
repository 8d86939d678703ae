/*
 * Dims a view to 65% opacity while it is pressed or moved and restores full opacity on release or
 * cancel.
 */
package app.media4;

import android.view.MotionEvent;
import android.view.View;

public final class TouchAlphaListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (!(action == 0 || action == 2)) {
            if (action == 1 || action == 3) {
                view.setAlpha(1.0f);
            }
            return false;
        }
        view.setAlpha(0.65f);
        // Returning false leaves the event unconsumed, so clicks still reach the view.
        return false;
    }
}
