/*
 * Asks the owner's chat requests to change status from an awaited response, starts loading any
 * returned session, then posts the status to pollLiveData.
 */
package app.chat4

import app.chat.model3.StartCallbackSessionResponse

internal class ProfileLoadLambda(private val owner: ChatSession) {
    suspend operator fun invoke() {
        val status = owner.chatRequests.changeStatusFromAwaitedResponse()
        val initData = (status.data as StartCallbackSessionResponse?)?.session
        if (initData != null) {
            owner.startLoading(initData)
        }
        owner.pollLiveData.postValue(status)
    }
}
