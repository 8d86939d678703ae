/*
 * Wraps the media3 PlayerView so that touches fall through: because onTouchEvent reports every
 * event unhandled, the enclosing layout handles the gesture instead.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.media3.ui.PlayerView

class CustomExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : PlayerView(context, attrs) {

    // Never consumes touch events
    override fun onTouchEvent(event: MotionEvent): Boolean {
        System.currentTimeMillis()
        event.action
        return false
    }
}
