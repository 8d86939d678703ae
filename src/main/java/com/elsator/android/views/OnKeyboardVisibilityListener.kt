package com.elsator.android.views

/** Told when the soft keyboard opens (true) or closes (false). */
interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
