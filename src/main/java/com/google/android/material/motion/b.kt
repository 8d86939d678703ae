/*
 * Routes each animation frame to one of several unrelated targets picked by kind. Kinds 0 to 2
 * hand the animator to static helpers, and kinds 3 to 6 write the animated value into a page
 * offset, OTP text paint, drawable color or layout height. Any other kind treats the target as
 * LoadingDots and bounces each dot. Every branch casts target without a check, so the caller must
 * pair kind with the matching target type, and the value type with the branch: Int for 3, 5 and 6,
 * Float for 4.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import com.elsator.android.views.aiChat.StatusProgressView
import com.elsator.android.views.widgets.UIComponentOtp
import com.zomato.chatsdk.chatuikit.atoms.LoadingDots
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import app.chat.ui2.ChatFormSheet
import app.snippet2.ListUtils

/**
 * Animator update listener that applies the animated value to [target], chosen by [kind].
 */
class b(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> MaterialMainContainerBackHelper.a(
                target as ClippableRoundedCornerLayout,
                animation
            )

            1 -> DrawerLayoutUtils.a(target as DrawerLayout, animation)
            2 -> StatusProgressView.onProgressAnimationUpdate(target as StatusProgressView, animation)
            3 -> {
                val view = target as OverflowPagerIndicatorV2
                val v = animation.animatedValue as Int
                view.currentOffset = v
                view.invalidate()
            }

            4 -> {
                val view = target as UIComponentOtp
                val fraction = animation.animatedValue as Float
                // Text size and alpha both follow the fraction. A fraction of 0.5 halves the size
                // and gives alpha 127, because toInt truncates 127.5.
                view.textPaint.setTextSize(view.textSize * fraction)
                view.textPaint.alpha = (255 * fraction).toInt()
                view.postInvalidate()
            }

            5 -> (target as GradientDrawable).setColor(animation.animatedValue as Int)
            6 -> {
                val sheet = target as ChatFormSheet
                val h = animation.animatedValue as Int
                val lp = sheet.chatFormLayout.layoutParams
                lp.height = h
                // The params are assigned back, not only mutated, because setting layoutParams is
                // what makes the view request a new layout.
                sheet.chatFormLayout.layoutParams = lp
            }

            else -> {
                val loadingDots = target as LoadingDots
                // Falls back to dotCount when dotViews is null. In that case every child below is
                // also null, so no dot moves.
                val childCount = loadingDots.dotViews?.size ?: loadingDots.dotCount
                // A non-Int animated value counts as 0.
                val currentValue = (animation.animatedValue as? Int) ?: 0

                // Before animationStartValue no dot is touched, so each keeps its previous
                // translation.
                if (currentValue >= loadingDots.animationStartValue) {
                    for (i in 0 until childCount) {
                        // A list shorter than childCount yields null here, and that dot is skipped
                        // at the null check below.
                        val child: View? = loadingDots.dotViews?.let { ListUtils.getOrNull(i, it) }
                        // Rise between the start and peak values, fall back until the end value.
                        val start = if (loadingDots.bounceStartValues?.getOrNull(i) ?: 0 <= currentValue) {
                            // Rising phase: with start 100, current 200 and halfBounceDuration
                            // 200, progress is (200-100)/200 = 0.5. Missing start, peak or end
                            // entries read as 0.
                            if ((loadingDots.bouncePeakValues?.getOrNull(
                                    i
                                ) ?: 0) > currentValue
                            ) {
                                (currentValue - (loadingDots.bounceStartValues?.getOrNull(i) ?: 0)).toFloat() / loadingDots.halfBounceDuration
                            } else {
                                val bounceEnd = loadingDots.bounceEndValues?.getOrNull(i) ?: 0
                                if (bounceEnd > currentValue) {
                                    // Falling phase subtracts half a bounce before inverting. With
                                    // start 100, current 400 and half 200, this gives 1 -
                                    // (400-100-200)/200 = 0.5.
                                    1 - (currentValue - (loadingDots.bounceStartValues?.getOrNull(
                                        i
                                    ) ?: 0) - loadingDots.halfBounceDuration).toFloat() / loadingDots.halfBounceDuration
                                } else {
                                    0f
                                }
                            }
                        } else {
                            0f
                        }
                        // Negated so the dot moves up. Progress 0.5 with bounceHeight 20 gives
                        // -10.
                        val translationY = -loadingDots.bounceHeight * start
                        if (child != null) {
                            child.translationY = translationY
                        }
                    }
                }
            }
        }
    }
}
