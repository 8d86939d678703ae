/*
 * Fetches the pub/sub configuration through the session's chat requests and acts on the result
 * status. On success it stores the extracted primary and secondary MQTT configs in the session
 * data. It then launches a main-thread coroutine in the caller's scope to send a subscription
 * update. A logout error posts 1 to the logout LiveData, and a null result or any other status
 * does nothing.
 */
package app.chat4

import app.chat.model3.ResultStatus
import app.chat.model3.PubSubConfigResponse
import app.network.model.extractMqttConfig
import app.network.model.sendSubscriptionUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FetchResultLambda(
    private val session: ChatSession,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        val result = session.chatRequests.getPubsubConfig()
        if (result?.status == ResultStatus.SUCCESS) {
            // Store MQTT config
            extractMqttConfig(result.data as PubSubConfigResponse?)?.let { (primary, secondary) ->
                session.chatSessionData.primaryConfig = primary
                session.chatSessionData.secondaryConfig = secondary
            }
            // Send the subscription update on the main thread
            scope.launch(Dispatchers.Main) {
                // Topics are the secondary and tertiary configs with nulls dropped, so the list
                // can be empty; if extraction returned null, the previously stored configs are
                // used.
                sendSubscriptionUpdate(
                    subscriber = session.callbackActivity,
                    data = session.chatSessionData.primaryConfig,
                    subscriptionTopics = arrayListOf(*listOfNotNull(session.chatSessionData.secondaryConfig, session.chatSessionData.tertiaryConfig).toTypedArray())
                )
            }
        } else if (result?.status == ResultStatus.LOGOUT_USER_ERROR) {
            session.logoutLiveData.postValue(1)
        }
    }
}
