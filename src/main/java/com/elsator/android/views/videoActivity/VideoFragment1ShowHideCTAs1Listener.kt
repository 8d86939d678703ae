/*
 * Animator listener whose end callback does nothing once the attached animation finishes.
 */
package com.elsator.android.views.videoActivity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class VideoFragment1ShowHideCTAs1Listener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
