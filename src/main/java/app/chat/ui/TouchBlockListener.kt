package app.chat.ui

import android.view.MotionEvent
import android.view.View

/** Consumes touches on the seek bar while the audio is in state -2 or 99. */
class TouchBlockListener(val targetState: Int?) : View.OnTouchListener {

    /**
     * Returning true consumes the touch. A null or any other state lets it through.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return targetState == -2 || targetState == 99
    }

}
