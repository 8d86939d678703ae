/*
 * Maps each preferences snapshot to the stored user time in milliseconds, emitting 0 when the key
 * is absent.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class LongMapCollector(
    private val downstream: FlowCollector<Long>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[UserPrefsStore.p0UserTimeKey] ?: 0L)
    }
}
