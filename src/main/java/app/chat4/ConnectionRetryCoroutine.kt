/*
 * Removes banner 200, awaits a retry, then shows retry toast 200 if the result's first flag is
 * false.
 */
package app.chat4

suspend fun ErrorRetryListener.connectionRetry() {
    bannerState.removeBanner(200)
    val result = awaitRetry()
    if (!result.first) {
        bannerState.showRetryToast(200)
    }
}
