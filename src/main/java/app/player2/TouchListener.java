/*
 * Kind 0 records the touched view in AppUtils2.currentView and lets the touch through. Kind 1
 * consumes only ACTION_MOVE events, which blocks drags on the view. Other kinds stop the parent
 * from intercepting during the gesture.
 */
package app.player2;

import android.view.MotionEvent;
import android.view.View;

import app.analytics2.AppUtils2;

public final class TouchListener implements View.OnTouchListener {

    // Selects which touch behaviour applies.
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                AppUtils2.currentView = view;
                return false;
            case 1:
                if (motionEvent.getAction() == 2) {
                    return true;
                }
                return false;
            default:
                // Keep the parent from intercepting until the finger is lifted.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with 255 (ACTION_MASK) strips the pointer index bits, leaving the plain
                // action code, where 1 is ACTION_UP.
                if ((motionEvent.getAction() & 255) == 1) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
        }
    }
}
