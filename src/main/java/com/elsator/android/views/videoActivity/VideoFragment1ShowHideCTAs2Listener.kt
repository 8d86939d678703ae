/*
 * Animator listener with an empty end callback, so completion causes no side effect.
 */
package com.elsator.android.views.videoActivity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class VideoFragment1ShowHideCTAs2Listener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
