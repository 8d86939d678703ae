package search

import app.analytics2.AppUtils
import kotlinx.coroutines.delay

// Toggles the keyboard after a short delay
class DelayedKeyboardShow(private val fragment: SearchFragment) {

    suspend fun run() {
        // Waits 300 ms. requireContext throws if the fragment has been detached by then.
        delay(300)
        AppUtils.toggleKeyboard(fragment.requireContext())
    }
}
