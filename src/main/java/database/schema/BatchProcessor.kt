package database.schema

import app.entity.PlayerEventsEntity

/**
 * Receives what EventStore does with the stored player events: a loaded batch goes to dispatch,
 * and inserts and deletes are reported after they finish.
 */
interface BatchProcessor {
    fun dispatch(data: List<PlayerEventsEntity>)

    fun onEventsFetched(events: List<PlayerEventsEntity>) = dispatch(events)

    fun onInsert() {}

    fun onDelete() {}
}
