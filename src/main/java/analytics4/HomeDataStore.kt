package analytics4

/**
 * What an event report (ReportEventsCallback) reaches when it comes back: the store whose sent
 * events it deletes, and the listener told when the send failed. Whoever starts the report sets
 * both first (as the player-events worker hands DispatchCallback its store and its lock).
 */
object HomeDataStore {
    lateinit var eventStore: EventStore
    lateinit var syncListener: SyncListener

    /** Told that an event report failed, so a sync waiting on it can go on. */
    interface SyncListener {
        fun onSyncFailed()
    }
}
