/*
 * Turns each preferences snapshot into the coach-mark flag and passes it to the downstream
 * collector.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BooleanPreferenceCollector(
    @JvmField val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val preferences = value

        // When the key is absent, false is emitted, so downstream never receives null.
        downstream.emit(preferences[UserPrefsStore.showCategoryFavUnfavCoachMarkKey] ?: false)
    }
}
