/*
 * Suspend action for a preferences edit that removes every stored entry.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearPreferencesAction : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
