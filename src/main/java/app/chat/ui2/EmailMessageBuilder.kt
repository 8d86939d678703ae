/*
 * Packs a reply with attached media into a queued message tagged as an email message. Each media
 * item becomes one email entry holding its key, type value and local path, and the caption,
 * session id and form body are wrapped around that list. Reply details, ticket number, client info
 * and the user profile URL from ChatSdkState go on the outer queued message.
 */
package app.chat.ui2

import app.chat.model5.MediaType
import api.model.MessageContent
import analytics5.ChatSdkState
import app.chat.model4.EmailMessageQueueData
import app.chat.model4.EmailMessagesQueueData
import app.chat.model4.ReplyMessageData
import app.chat.model4.SendMessageQueueData
import app.chat.model4.SendingMessageClientData
import app.chat.model5.MediaMetaData

object EmailMessageBuilder {
  fun buildEmailMessage(
        mediaMetaData: ArrayList<MediaMetaData?>,
        imageCaption: String,
        messageId: String,
        sessionId: String?,
        replyDetails: ReplyMessageData?,
        ticketSeqNumber: Int?,
        replyData: SendingMessageClientData?,
        formData: MessageContent?
    ): SendMessageQueueData {
        val emailMessageQueueDataList = ArrayList<EmailMessageQueueData>()
        mediaMetaData.forEach { meta ->
            val mediaType = meta?.mediaType
            val mediaKey = meta?.mediaKey
            // Only image, video, audio and PDF map to a type value; any other media type, or a
            // null entry, gets a null type but is still added.
            val type = when (mediaType) {
                MediaType.IMAGE -> MediaType.IMAGE.value
                MediaType.VIDEO -> MediaType.VIDEO.value
                MediaType.AUDIO -> MediaType.AUDIO.value
                MediaType.PDF -> MediaType.PDF.value
                else -> null
            }
            // The output path is preferred over the original path, and with neither the url is an
            // empty string.
            val url = meta?.outputImagePath ?: meta?.imagePath ?: ""
            emailMessageQueueDataList.add(
                EmailMessageQueueData(mediaKey, type, url, meta)
            )
        }
        val emailMessagesQueueData =
            EmailMessagesQueueData(caption = imageCaption, emailMessages = emailMessageQueueDataList, associatedParentMessageId = sessionId, builderBodyData = formData)
        val pictureUrl = ChatSdkState.userProfileUrl
        return SendMessageQueueData(
            message = emailMessagesQueueData,
            messageId = messageId,
            replyMessage = replyDetails,
            message_type = "email_message",
            pillId = ticketSeqNumber,
            sendingMessageClientInfo = replyData,
            ownerImage = pictureUrl
        )
    }
}
