package chat

import app.chat.model3.SubmitCSAT

/** Suspend block that submits a CSAT rating. */
internal class RequestLambda2(private val repository: ChatViewModel, private val request: SubmitCSAT) {
    /**
     * Sends the CSAT request unchanged and returns the service result.
     */
    suspend operator fun invoke(): Any = repository.chatCoreApiService.userSubmitCSAT(submitCSAT = request)
}
