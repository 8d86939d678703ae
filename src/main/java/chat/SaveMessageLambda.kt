/*
 * Converts a queued outgoing message into a FailedMessageEntity and inserts it into the local
 * message database. The message's content, type, id and version come from the queue data. The
 * conversation details and the client name and image come from the constructor.
 */
package chat

import analytics5.JsonUtils.toJson
import app.chat.model4.FailedMessageEntity
import app.chat.model4.SendMessageQueueData
import app.chat.ui2.InsertMessageCallable
import app.chat.ui2.MessagesDao
import androidx.room.CoroutinesRoom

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
    /**
     * The entity stores conversationType as clientId and the current time as timestamp. The
     * message, the reply and the client info are serialized to JSON. A null message JSON and a
     * null client name or image are stored as empty strings, while a missing reply or client info
     * stays null.
     */
    suspend operator fun invoke() {
        // Inside apply, message, message_type, messageId, version and replyMessage refer to
        // messageSource's properties.
        messageSource.apply {
            // If any of these four is null, nothing is written and no error is raised. A null
            // database also skips the insert, while a non-null database that is not a MessagesDao
            // throws ClassCastException. CoroutinesRoom.execute runs the insert inside a
            // transaction because its second argument is true.
            if (message != null && message_type != null && messageId != null && version != null) {
                (repository.database as MessagesDao?)?.let { dao -> CoroutinesRoom.execute(dao.database, true, InsertMessageCallable(dao,
                    FailedMessageEntity(
                        message = toJson(message) ?: "",
                        clientId = conversationType,
                        conversationId = conversationId,
                        version = version.toInt(),
                        message_type = message_type,
                        messageId = messageId,
                        userId = userId,
                        timestamp = System.currentTimeMillis(),
                        replyMessage = replyMessage?.let { toJson(it) },
                        sendingMessageClientInfo = sendingMessageClientInfo?.let { toJson(it) },
                        clientImage = clientImage ?: "",
                        clientName = clientName ?: "",
                    )
                )) }
            }
        }
    }
}
