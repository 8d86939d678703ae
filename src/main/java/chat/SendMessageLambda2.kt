/*
 * Sends a queued message through uploadMultiMedia to either the email path or the multimedia path,
 * both resolved by ApiUrls.
 */
package chat

import java.util.Base64
import app.api.ApiUrls
import api.model.MultimediaMessageBody
import api.model.ParentMessageRequest
import app.chat.model4.EmailMessagesQueueData
import app.chat.model4.SendMessageQueueData

/** Suspend block that sends an email or multimedia message; non-blank mediaData is sent Base64-encoded. */
internal class SendMessageLambda2(private val repository: ChatViewModel, private val isEmail: Boolean, private val conversation: SendMessageQueueData, private val text: String?, private val messageInfo: Any?, private val mediaData: String?, private val replyTo: String?, private val attachments: ArrayList<AttachmentsItem>?, private val mediaUrl: String?) {
    /**
     * mediaData is turned into UTF-8 bytes and then into standard Base64, so "hi" is sent as
     * "aGk=". Null, empty or whitespace-only mediaData sends no document. Caption is set only when
     * messageInfo is an EmailMessagesQueueData.
     */
    suspend operator fun invoke(): Any = repository.chatCoreApiService.uploadMultiMedia(if (isEmail) ApiUrls.resolveUrl("user/users/sendEmailMessage") else ApiUrls.resolveUrl("user/users/sendMultimediaMessage"), MultimediaMessageBody(
                messageId = conversation.messageId,
                message = text,
                caption = (messageInfo as? EmailMessagesQueueData)?.caption,
                document = if (mediaData.isNullOrBlank()) null else Base64.getEncoder().encodeToString(mediaData.toByteArray()),
                replyId = replyTo,
                files = attachments,
                clientMessageId = conversation.sendingMessageClientData?.clientId,
                parentMessageInfo = mediaUrl?.let { ParentMessageRequest(it) }
            ))
}
