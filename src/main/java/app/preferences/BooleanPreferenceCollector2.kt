/*
 * Maps each preferences snapshot to the Boolean stored under a key named by a string, and emits
 * false when that key has no value.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceCollector2<T>(
    private val collector: FlowCollector<Boolean>,
    owner: UserPrefsStore,
    private val key: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The run block only supplies a receiver; its result is booleanPreferencesKey built from
        // this collector's key string, so the lookup does not use totalVideoViewedSecondsKey
        // itself.
        collector.emit(value[UserPrefsStore.totalVideoViewedSecondsKey.run { booleanPreferencesKey(this@BooleanPreferenceCollector2.key) }] ?: false)
    }
}
