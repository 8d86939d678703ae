/*
 * Feeds every dismiss event from the shared view model into a new SubscriptionRefreshCollector.
 */
package app.subscription

class CollectSubscriptionStateJob(
    private val fragment: SubscriptionFragment
) {

    suspend fun run() {
        fragment.sharedViewModel
            .dismissEvents
            .collect(SubscriptionRefreshCollector(fragment))
    }
}
