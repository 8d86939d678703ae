/*
 * Edit step that stores true under a Boolean key built from the given name. The
 * totalVideoViewedSecondsKey receiver in run does not change that key.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal class SetNamedBooleanTrueEditor(
    private val owner: UserPrefsStore,
    private val key: String,
) {
    fun edit(preferences: MutablePreferences) {
        preferences[UserPrefsStore.totalVideoViewedSecondsKey.run { booleanPreferencesKey(key) }] = true
    }
}
