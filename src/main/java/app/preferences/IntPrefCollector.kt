/*
 * Turns each preferences snapshot into its refreshHomeCountKey value for the downstream collector,
 * emitting 0 when the key is absent; every value must be a Preferences.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntPrefCollector<T>(downstream: FlowCollector<Int>): FlowCollector<T> {
  private val downstream: FlowCollector<Int> = downstream
  override suspend fun emit(value: T) {
    (value as Preferences)[UserPrefsStore.refreshHomeCountKey]?.let {
      downstream.emit(it)
    } ?: downstream.emit(0)
  }
}
