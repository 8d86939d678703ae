/*
 * Edit step that writes the current time, in milliseconds since the Unix epoch, under the given
 * Long preference key.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.util.Date

internal class SetTimestampEditor(private val key: Preferences.Key<Long>) {
    fun edit(preferences: MutablePreferences) {
        val timestamp: Long = Date().getTime()
        preferences[key] = timestamp
    }
}
