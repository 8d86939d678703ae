/*
 * Emits the value stored under one key for each preferences snapshot, passing null downstream when
 * that key is absent.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class KeyValueCollector<T>(
    @JvmField val downstream: FlowCollector<T?>,
    @JvmField val key: Preferences.Key<T>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val preferences = value
        downstream.emit(preferences[key])
    }
}
