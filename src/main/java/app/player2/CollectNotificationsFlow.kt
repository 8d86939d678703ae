/*
 * Feeds the view model's isLoading flow to an AdapterCollector, or returns when there is no view
 * model.
 */
package app.player2

internal class CollectNotificationsFlow(private val fragment: PlayerFragment) {
    suspend fun collectNotifications() {
        val flow = fragment.viewModel?.isLoading ?: return
        flow.collect(AdapterCollector(fragment))
    }
}
