/*
 * Adds five to the stored total of viewed video seconds inside a preferences edit transaction.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

internal class AddFiveEditor(
    private val countHolder: Ref.IntRef,
    private val owner: UserPrefsStore,
) {
    suspend fun edit(preferences: MutablePreferences) {
        val current = owner.totalVideoViewedSeconds.first()
        // The sum is kept in countHolder so the caller can read the new total after the edit.
        countHolder.element = current + 5
        preferences[UserPrefsStore.totalVideoViewedSecondsKey] = countHolder.element
    }
}
