/*
 * A RecyclerView that adds a TouchInterceptListener when it is built and scales only vertical
 * fling speed by flingVelocityMultiplier.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import app.ui4.TouchInterceptListener

open class ZTouchInterceptRecyclerView @JvmOverloads constructor(open val ctx: Context, open val attrs: AttributeSet? = null, open val defStyleAttr: Int = 0) :
    RecyclerView(ctx, attrs, defStyleAttr) {

    var flingVelocityMultiplier: Float = 0f
    var provideScrollingCallback : Boolean = false

    init {
        addOnItemTouchListener(TouchInterceptListener(this))
        // Starting at 1 leaves flings unchanged until a caller sets another value.
        flingVelocityMultiplier = 1f
    }

    override final fun fling(velocityX: Int, velocityY: Int): Boolean {
        // With a multiplier of 0.5, a vertical velocity of 4000 becomes 2000; the result is
        // truncated, and 0 sets the vertical velocity to zero.
        return super.fling(velocityX, (velocityY * flingVelocityMultiplier).toInt())
    }



}
