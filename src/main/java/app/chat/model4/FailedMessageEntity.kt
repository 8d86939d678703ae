/*
 * Defines the Room table failed_message_entity. Each row records a chat message together with its
 * conversation, user, version, type, reply and sending-client details. The class is also
 * Serializable, so a row can be passed on as one object. Every column has a read-only getter. Only
 * replyMessage, sendingMessageClientInfo, clientImage and clientName may be null.
 */
package app.chat.model4

import androidx.room.Entity
import java.io.Serializable

@Entity(tableName = "failed_message_entity")
data class FailedMessageEntity(
        private val message: String,
        private val clientId: Int,
        private val conversationId: String,
        private val version: Int,
        private val message_type: String,
        private val messageId: String,
        private val userId: String,
        private val timestamp: Long,
        private val replyMessage: String?,
        private val sendingMessageClientInfo: String?,
        private val clientImage: String?,
        private val clientName: String?
) : Serializable {

        fun getClientImage(): String? {
                return this.clientImage
        }

        fun getClientName(): String? {
                return this.clientName
        }

        /**
         * Non-null, so every stored row carries a message id.
         */
        fun getMessageId(): String {
                return this.messageId
        }

        /**
         * Returns the timestamp as a Long, with no unit conversion.
         */
        fun getTimestamp(): Long {
                return this.timestamp
        }

        fun getClientId(): Int {
                return this.clientId
        }

        fun getUserId(): String {
                return this.userId
        }

        fun getMessage(): String {
                return this.message
        }
        fun getConversationId(): String {
                return this.conversationId
        }
        fun getVersion(): Int {
                return this.version
        }
        /**
         * The getter keeps the snake_case name of the message_type field.
         */
        fun getMessage_type(): String {
                return this.message_type
        }
        fun getReplyMessage(): String? {
                return this.replyMessage
        }
        fun getSendingMessageClientInfo(): String? {
                return this.sendingMessageClientInfo
        }
}
