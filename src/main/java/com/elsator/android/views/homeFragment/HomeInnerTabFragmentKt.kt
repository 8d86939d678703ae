/*
 * Adds a RecyclerView helper that smoothly scrolls to an adapter position and lines that item up
 * with the chosen snap edge, the start by default.
 */
@file:JvmName("HomeInnerTabFragmentKt")

package com.elsator.android.views.homeFragment

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    val smoothScroller = object : LinearSmoothScroller(this.context) {
        // Both axes use the same preference, so the helper works for vertical and horizontal lists
        // alike.
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
    }
    smoothScroller.targetPosition = position
    // With no layout manager attached, the ?. makes this call do nothing.
    layoutManager?.startSmoothScroll(smoothScroller)
}
