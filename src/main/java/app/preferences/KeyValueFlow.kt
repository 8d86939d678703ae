/*
 * Exposes one Long preference key as a flow of nullable values by collecting the source through a
 * KeyValueCollector.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyValueFlow(
    @JvmField val source: Flow<Preferences>,
    @JvmField val key: Preferences.Key<Long>
) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(KeyValueCollector<Long>(collector, key))
    }
}
