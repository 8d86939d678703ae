package com.elsator.android.views.aiChat

/**
 * Holds no view model, so it cannot change the UI state.
 */
internal class MeCompletionHandler {
    // API errors of the profile request are ignored
    fun handle(i: Int, s: String) {
    }
}
