package com.elsator.android.utils.doubleClick

import android.view.View

/** Told by DoubleClick whether a tap was single or the second of a quick pair. */
interface DoubleClickListener {
    fun onSingleClick(view: View?)
    fun onDoubleClick(view: View?)
}
