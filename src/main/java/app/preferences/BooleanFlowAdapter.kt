/*
 * Exposes a preferences flow as a Boolean flow: collecting it collects the upstream and passes
 * each snapshot to a BooleanPreferenceCollector that wraps the caller's collector.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowAdapter(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanPreferenceCollector(collector))
    }
}
