/*
 * Models a queued group of email messages that Gson parses: a caption, a list of
 * EmailMessageQueueData attachments, a TTL, builder data and a parent message id. Each field
 * defaults to null.
 */
package app.chat.model4

import api.model.MessageContent
import app.chat.ui2.TitleProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The TTL is read from the upper-case JSON key TTL, so a lower-case ttl key would leave it null.
 */
data class EmailMessagesQueueData(
        @Expose
        @SerializedName("caption")
        private val caption: String? = null,
        @Expose
        @SerializedName("email_messages")
        private val emailMessages: List<EmailMessageQueueData>? = null,
        @Expose
        @SerializedName("TTL")
        private val ttl: Long? = null,
        @Expose
        @SerializedName("associatedParentMessageId")
        private val associatedParentMessageId: String? = null,
        @Expose
        @SerializedName("builder_data")
        private val builderBodyData: MessageContent? = null
): TitleProvider, Serializable {

        fun getBuilderBodyData(): MessageContent? {
                return this.builderBodyData
        }

        fun getCaption(): String? {
                return this.caption
        }

        fun getEmailMessages(): List<EmailMessageQueueData>? {
                return this.emailMessages
        }

        fun getTtl(): Long? {
                return this.ttl
        }

        /**
         * Returns associatedParentMessageId, not the caption, as the TitleProvider title, so
         * callers asking for a title get the parent message id.
         */
        override fun getTitle(): String? {
                return this.associatedParentMessageId
        }
}
