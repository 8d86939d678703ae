/*
 * Dismisses the creator chat. It logs a "creator_chat_dismissed" event with the fragment's source
 * and content ids. It then sets the player's chat expansion to the opposite of the expanded flag
 * given at construction and turns home screen refreshing on.
 */
package app.player2

import analytics4.AnalyticsLogger

class GalleZaDismisser(
    val fragment: PlayerFragment,
    val expanded: Boolean
) {

    fun dismissChat() {
        val event = AnalyticsLogger.createEvent("creator_chat_dismissed").apply {
            putParam("source_screen", fragment.sourceScreen)
            putParam("source_section", fragment.sourceSection)
            putParam("series_id", fragment.series?.id)
            putParam("video_id", fragment.currentVideo?.id)
            putParam("show_slug", fragment.show?.slug)
        }
        event.send()

        fragment.binding.playerView.setChatExpanded(!expanded)
        fragment.homeScreenView?.setRefreshing(true)
    }
}
