/*
 * Suspending helper that clears the application-wide preferences store taken from
 * ElsatorApplication.
 */
package app.settings

import com.elsator.android.ElsatorApplication

suspend fun clearData() {
    ElsatorApplication.getInstance().getPreferencesStore().clear()
}
