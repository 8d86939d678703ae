/*
 * Animator listener; when its animation ends, the callback performs no work at all.
 */
package com.elsator.android.views.videoActivity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class VideoFragment1ShowHideCTAs3_1Listener  : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
