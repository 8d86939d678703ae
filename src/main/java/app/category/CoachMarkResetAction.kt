/*
 * Suspends while the app's preferences manager runs resetPreferences.
 */
package app.category

import com.elsator.android.ElsatorApplication

class CoachMarkResetAction {

    suspend fun reset() {
        ElsatorApplication.getInstance().preferencesManager().resetPreferences()
    }
}
