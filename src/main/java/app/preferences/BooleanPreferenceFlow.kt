/*
 * A cold Boolean flow over a preferences flow: each collection subscribes to the upstream again
 * and routes its snapshots through a BooleanPreferenceCollector2 built from the caller's collector
 * and key.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceFlow(
    private val flow: Flow<Preferences>,
    private val owner: UserPrefsStore,
    private val key: String,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            BooleanPreferenceCollector2<Preferences>(
                collector,
                owner,
                key
            )
        )
    }
}
