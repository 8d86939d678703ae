/*
 * Cycles the search bar's text through the messages, fading each in and switching every 3 seconds
 * until the coroutine is cancelled.
 */
package com.elsator.android.views.homeFragment

import app.animation.ViewAnimator
import kotlinx.coroutines.delay

suspend fun rotateSearchHints(
    view: HomeFragment,
    messages: List<String>,
) {
    // messages must be non-empty, or the first lookup throws.
    var index = 0
    while (true) {
        view.binding.run {
            ViewAnimator.animate(searchBar, "FADE_IN", 500)
            searchBar.setText(messages[index])
        }
        delay(3000)
        // Wraps to 0 after the last message.
        index = (index + 1) % messages.size
    }
}
