/*
 * Turns each preferences snapshot into true when at least 86,400,000 ms (24 hours) have passed
 * since the stored user time; a missing time counts as 0.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class DayElapsedCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val last = value[UserPrefsStore.p0UserTimeKey] ?: 0L
        val elapsed = System.currentTimeMillis() - last >= 86_400_000L
        downstream.emit(elapsed)
    }
}
