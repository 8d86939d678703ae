/*
 * Gets or creates a conversation for TargetInfo.restart and starts loading any returned session.
 * It then posts the status, possibly null, paired with the given restart result to statusLiveData.
 */
package app.chat4

import app.chat.model3.StartCallbackSessionResponse
import api.model.TargetInfo

class RestartLambda(private val owner: ChatSession, private val restartResult: ChatSession.ChatStatus) {
    suspend operator fun invoke() {
        val f = TargetInfo.restart
        val status = owner.chatRequests.getOrCreateConversation(f)
        if (status != null) {
            val data = (status.data as StartCallbackSessionResponse?)?.session
            if (data != null) {
                owner.startLoading(data)
            }
        }
        owner.statusLiveData.postValue(Pair(status, restartResult))
    }
}
