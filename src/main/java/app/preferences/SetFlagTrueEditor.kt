/*
 * Edit step that sets the category favourite/unfavourite coach-mark flag to true.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal class SetFlagTrueEditor {
    fun edit(preferences: MutablePreferences) {
        preferences[UserPrefsStore.showCategoryFavUnfavCoachMarkKey] = true
    }
}
