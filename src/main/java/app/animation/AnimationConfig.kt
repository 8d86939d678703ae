/*
 * Holds a shared animator set, a default duration of 1000 and an optional current set.
 */
package app.animation

import android.animation.AnimatorSet

  class AnimationConfig {
        val animatorSet = AnimatorSet()
        var duration = 1000L
        var currentAnimator: AnimatorSet? = null
    }
