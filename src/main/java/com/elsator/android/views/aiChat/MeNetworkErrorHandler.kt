package com.elsator.android.views.aiChat

/**
 * Takes no view model, so a network failure never reaches the UI state.
 */
internal class MeNetworkErrorHandler {
    // network errors of the profile request are ignored
    fun handle(e: Throwable) {
    }
}
