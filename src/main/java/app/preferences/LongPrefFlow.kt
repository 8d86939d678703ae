/*
 * Exposes preferences as a Long flow by routing each collection through LongMapCollector, one
 * stored user time per snapshot.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongPrefFlow(
    private val source: Flow<Preferences>
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(LongMapCollector(collector))
    }
}
