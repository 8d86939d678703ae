package chat

import analytics5.JsonUtils.toJson
import app.chat.model4.FailedMessageEntity
import app.chat.model4.SendMessageQueueData

/**
 * Lambda function to save message sent in a failed message dao.
 */
internal class SaveMessageLambda(
    private val messageSource: SendMessageQueueData,
    private val repository: ChatViewModel,
    private val conversationType: Int,
    private val conversationId: String,
    private val userId: String,
    private val clientImage: String?,
    private val clientName: String?,
) {
    suspend operator fun invoke() {
        messageSource.apply {
            // A message lacking any of these four fields is dropped without being saved.
            if (message != null && messageType != null && messageId != null && version != null) {
                // Nothing is stored when messageDao is null. The timestamp records when the
                // message is saved, and missing client image or name become empty strings.
                repository.messageDao?.insertMessage(
                    FailedMessageEntity(
                        message = message.toJson() ?: "",
                        conversationType = conversationType,
                        conversationId = conversationId,
                        version = version.toInt(),
                        messageType = messageType,
                        messageId = messageId,
                        userId = userId,
                        timestamp = System.currentTimeMillis(),
                        conversationRepliedMessage = replyMessage?.toJson(),
                        conversationSendingMessageClientData = sendingMessageClientData?.toJson(),
                        clientImage = clientImage ?: "",
                        clientName = clientName ?: "",
                    )
                )
            }
        }
    }
}
