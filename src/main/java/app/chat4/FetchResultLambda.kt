package app.chat4

import app.chat.model3.ResultStatus
import app.network.model.ChatSdkHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FetchResultLambda(
    private val session: ChatSession,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        val result = session.chatRequests.getPubSubConfig()
        // A null result is treated as neither success nor logout.
        if (result?.status == ResultStatus.SUCCESS) {
            // Store MQTT config
            ChatSdkHelpers.extractMqttConfig(result.data)?.let { (primary, secondary) ->
                session.sessionData.primaryConfig = primary
                session.sessionData.secondaryConfig = secondary
            }
            // Send the subscription update on the main thread
            scope.launch(Dispatchers.Main) {
                ChatSdkHelpers.sendSubscriptionUpdate(
                    activity = session.activity,
                    primaryConfig = session.sessionData.primaryConfig,
                    secondaryConfigs = listOfNotNull(session.sessionData.secondaryConfig, session.sessionData.tertiaryConfig)
                )
            }
        } else if (result?.status == ResultStatus.LOGOUT_USER_ERROR) {
            // postValue is used because this may run off the main thread.
            session.logoutLiveData.postValue(1)
        }
    }
}
