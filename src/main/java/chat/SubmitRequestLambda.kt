/*
 * Wraps one getOrStartSessionRequest call, with a body built from the conversation id, sender
 * metadata and optional target.
 */
package chat

import app.chat.model3.StartSessionResponse
import retrofit2.Response

import api.model.IssueMetaData
import api.model.StartSessionRequest
import api.model.TargetInfo

/** Suspend block that gets or starts a session for a conversation. */
internal class SubmitRequestLambda(private val repository: ChatViewModel, private val conversationId: String, private val sender: IssueMetaData, private val target: TargetInfo?) {
    /**
     * Arguments are positional, so their order must match StartSessionRequest's constructor. The
     * raw response is returned unchecked.
     */
    suspend operator fun invoke(): Response<StartSessionResponse> = repository.chatCoreApiService.getOrStartSessionRequest(body = StartSessionRequest(
        conversationId,
        sender,
        target
    ))
}
