package com.elsator.android.views.onboarding

import android.content.Context
import android.view.View
import kotlinx.coroutines.delay

/** Staggered fade-ins for the onboarding screens. */
object FadeInSectionsHandler {

    /**
     * Fades the text views in one after another, textDelayBetweenSlides apart, then the logo, the
     * button and the dots together. Views left null are skipped.
     */
    suspend fun fadeInTextThenLogoAndButtonSequentially(
        context: Context,
        textViewsToFadeIn: Array<out View>,
        logoView: View?,
        buttonView: View?,
        dotsView: View?,
        textDelayBetweenSlides: Long,
        textFadeInDuration: Long
    ) {
        for (view in textViewsToFadeIn) {
            fadeIn(view, textFadeInDuration)
            delay(textDelayBetweenSlides)
        }
        listOfNotNull(logoView, buttonView, dotsView).forEach { fadeIn(it, textFadeInDuration) }
    }

    private fun fadeIn(view: View, duration: Long) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }
}
