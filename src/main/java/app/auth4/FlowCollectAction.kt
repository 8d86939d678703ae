package app.auth4

/**
 * Every event goes to the shared ClientEventCollector object, not a per-owner instance.
 */
class FlowCollectAction(private val owner: PriradorSdk2) {
    /** Collects the client's shared event flow; the collection never completes. */
    suspend operator fun invoke() {
        owner.getClient().eventFlow.collect(ClientEventCollector)
    }
}
