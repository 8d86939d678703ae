package app.recyclerview.spacing

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

/**
 * Only the decelerate interpolator is used by the builders below. It is shared by every animator
 * they create.
 */
object AnimationHelper {

    /**
     * Pre-instantiated interpolators
     */
    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()
    private val linearInterpolator = LinearInterpolator()

    /**
     * Object to create/provide ViewAnimators
     */
    val viewAnimators = ViewAnimators

    object ViewAnimators {

        /**
         * returns fade-out Animator for provided view
         */
        fun fadeOut(view: View,
                    duration: Long = 300,
                    withEndListener: Boolean = false,
                    animationEndCallback: () -> Unit = {}): Animator {

            // fade out
            return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
                // Without the listener the view stays in layout at alpha 0. With it, the callback
                // runs and the view is set to GONE when the fade ends or is cancelled.
                if (withEndListener) addListener(VisibilityEndListener(view, animationEndCallback))
                setDuration(duration)
            }
        }

        /**
         * returns fade-in Animator for provided view
         */
        fun createFadeIn(duration: Long, view: View): ObjectAnimator =
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                // Visibility is changed as soon as the animator is built, before start() is
                // called. Alpha only jumps to 0 once the animator runs.
                if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
                    view.visibility = View.VISIBLE
                }
                setDuration(duration)
            }


        /**
         * creates and returns Animator for translation X transitions of the View
         *
         * if only one value provided, instead of fromX, view's current translation X will be used.
         */
        fun createTranslationX(view: View,
                               duration: Long,
                               interpolator: BaseInterpolator,
                               vararg values: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *values).apply {
                // With a single value the animator starts from the view's current translationX.
                // Two or more values are keyframes spread evenly over duration.
                setDuration(duration)
                setInterpolator(interpolator)
            }

        /**
         * returns an animator for slide & fade out animation
         * fades out the view by 100%, while moving its translationX from 0 to [distanceInPixel],
         * or to the view's width when [distanceInPixel] is not positive
         */
        fun slideOutToRight(view: View,
                            duration: Long = 300,
                            distanceInPixel: Float = 0f): Animator {
            // Zero or negative falls back to the view's width, e.g. a 360 px wide view slides 360
            // px. The width is read now, so it is 0 before layout and the view then only fades.
            val distance = if (distanceInPixel <= 0) view.width.toFloat() else distanceInPixel
            return AnimatorSet().apply {
                playTogether(
                        fadeOut(view, duration),
                        createTranslationX(view, duration, decelerateInterpolator, 0f, distance)
                )
                // AnimatorSet.setDuration overrides each child's duration, so the fade and the
                // slide always run the same length.
                setDuration(duration)
            }
        }

        /**
         * returns an animator for slide & fade out animation
         * fades out the view by 100%, while moving its translationX from 0 to [distanceInPixel],
         * or to minus the view's width when [distanceInPixel] is not positive
         */
        fun slideOutToLeft(view: View,
                           duration: Long = 300,
                           distanceInPixel: Float = 0f): Animator {
            // Only the fallback is negative, e.g. width 360 gives -360. A positive distanceInPixel
            // is used as given.
            val distance =
                    if (distanceInPixel <= 0) -view.width.toFloat() else distanceInPixel
            return AnimatorSet().apply {
                playTogether(
                        fadeOut(view, duration),
                        createTranslationX(view, duration, decelerateInterpolator, 0f, distance)
                )
                setDuration(duration)
            }
        }

        /**
         * returns an animator for slide & fade-in animation
         * fades in the view by 100% so it becomes fully opaque/visible, while moving its
         * translationX from [distanceInPixel] to 0, starting at the view's width when
         * [distanceInPixel] is not positive
         */
        fun slideInFromRight(view: View,
                             duration: Long = 300,
                             distanceInPixel: Float = 0f): Animator {
            // Starts at the width (or distanceInPixel) and ends at translationX 0. Fade-in has
            // already made the view VISIBLE when it was built.
            val distance =
                    if (distanceInPixel <= 0) view.width.toFloat() else distanceInPixel
            return AnimatorSet().apply {
                playTogether(
                        createFadeIn(duration, view),
                        createTranslationX(view, duration, decelerateInterpolator, distance, 0f)
                )
                setDuration(duration)
            }
        }

        /**
         * returns an animator for slide & fade-in animation
         * fades in the view by 100% so it becomes fully opaque/visible, while moving its
         * translationX from [distanceInPixel] to 0, starting at minus the view's width when
         * [distanceInPixel] is not positive
         */
        fun slideInFromLeft(view: View,
                            duration: Long = 300,
                            distanceInPixel: Float = 0f): Animator {
            // Only the fallback is negative, e.g. width 360 starts at -360. A positive
            // distanceInPixel is used as given.
            val distance =
                    if (distanceInPixel <= 0) -view.width.toFloat() else distanceInPixel
            return AnimatorSet().apply {
                playTogether(
                        createFadeIn(duration, view),
                        createTranslationX(view, duration, decelerateInterpolator, distance, 0f)
                )
                setDuration(duration)
            }
        }
    }
}
