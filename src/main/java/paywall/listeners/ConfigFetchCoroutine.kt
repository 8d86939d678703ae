/*
 * Stores the autopay info CTA config flag through the application's user preferences store.
 */
package paywall.listeners

import app.preferences.UserPrefsStore
import com.elsator.android.ElsatorApplication

suspend fun ConfigFetchCoroutine() {
    ElsatorApplication.getInstance().getUserPrefsStore().putConfigValue(UserPrefsStore.isAutopayInfoCtaEnabledName)
}
