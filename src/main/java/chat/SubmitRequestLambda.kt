package chat

import api.model.IssueMetaData
import api.model.StartSessionRequest
import api.model.TargetInfo

/** Suspend block that gets or starts a session for a conversation. */
internal class SubmitRequestLambda(private val repository: ChatViewModel, private val conversationId: String, private val sender: IssueMetaData, private val target: TargetInfo?) {
    /**
     * The target is passed through even when null; the service decides whether to reuse or start
     * the session.
     */
    suspend operator fun invoke(): Any = repository.chatCoreApiService.getOrStartSessionRequest(request = StartSessionRequest(
        conversationId = conversationId,
        senderMetaData = sender,
        targetInfo = target
    ))
}
