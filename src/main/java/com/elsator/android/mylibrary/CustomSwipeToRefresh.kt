/*
 * Lets sideways drags reach child views: once a gesture moves horizontally past the system touch
 * slop, it is not intercepted, and every other event goes to SwipeRefreshLayout's normal handling.
 */
package com.elsator.android.mylibrary

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeToRefresh(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    @JvmField
    var touchDownX = 0f
    @JvmField
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = MotionEvent.obtain(event).x
            }
            MotionEvent.ACTION_MOVE -> {
                // Only the X offset from ACTION_DOWN counts; with a slop of 8 px, a 10 px sideways
                // move stops interception even if vertical movement is larger.
                if (abs(event.x - touchDownX) > touchSlop) {
                    return false // Horizontal movement, do not intercept
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
