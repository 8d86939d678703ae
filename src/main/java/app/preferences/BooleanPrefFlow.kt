/*
 * Exposes preferences as a Boolean flow: each collection routes snapshots through
 * DayElapsedCollector, so every snapshot yields one day-elapsed result.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefFlow(
    private val source: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DayElapsedCollector(collector))
    }
}
