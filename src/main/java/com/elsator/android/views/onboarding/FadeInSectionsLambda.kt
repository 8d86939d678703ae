/*
 * Brings the three onboarding sections into view one after another, each fading over 500 ms, then
 * starts the offers loader.
 */
package com.elsator.android.views.onboarding

import app.animation.ViewAnimator
import kotlinx.coroutines.delay

suspend fun OnboardingActivityV7.fadeInSections() {
    ViewAnimator.animate(binding.profileCont, "FADE_IN", 500)
    // The wait matches the fade length, so each section begins as the previous one ends.
    delay(500)
    ViewAnimator.animate(binding.gettingVideos, "FADE_IN", 500)
    delay(500)
    ViewAnimator.animate(binding.bestOffers, "FADE_IN", 500)
    binding.offersLoader.playAnimation()
}
