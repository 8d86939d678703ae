/*
 * Shows each hint in turn on the search bar with a fade-in, looping until the coroutine is
 * cancelled.
 */
package com.elsator.android.views.homeFragment

import app.animation.ViewAnimator
import kotlinx.coroutines.delay

internal suspend fun HomeFragment2.rotateSearchHints(hints: List<String>) {
    var index = 0

    while (true) {
        with(binding.searchBar) {

            ViewAnimator.animate(this, "FADE_IN", 500)
            // hints must be non-empty.
            text = hints[index]
        }

        delay(3000)
        index = (index + 1) % hints.size
    }
}
