/*
 * An animation-end listener with an empty body, so reaching the end changes no state.
 */
package com.elsator.android.views.videoActivity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CtaAnimatorListener3 : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {}
}
