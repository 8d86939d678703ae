package com.elsator.android.utils

/**
 * Told when the screen holding a trailer list is covered (stackCount >= 2) or shown again.
 */
interface VisibleStateListener {
    fun onPause(stackCount: Int)
    fun onResume(stackCount: Int)
}
