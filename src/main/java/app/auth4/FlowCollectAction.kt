package app.auth4

import kotlinx.coroutines.flow.filterNotNull

/**
 * Every user id the client learns goes to the shared UidCollector object, not a per-owner instance.
 */
class FlowCollectAction(private val owner: PriradorSdk2) {
    /** Collects the client's user-id flow; the collection never completes. */
    suspend operator fun invoke() {
        owner.client.userId.filterNotNull().collect(UidCollector)
    }
}
