/*
 * Models a queued media message that Gson parses: a media URI, caption, key, content type, media
 * metadata, parent message id, TTL (key TTL) and a processed flag. Each field is read-only. Its
 * getter returns the value unchanged, and the title comes from the parent message id.
 */
package app.chat.model4

import app.chat.model5.MediaMetaData
import app.chat.ui2.TitleProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * processed is the only field whose default is not null; it defaults to false. getProcessed can
 * still return null if null is passed in or parsed.
 */
data class MediaMessageQueueData(
        @Expose
        @SerializedName("mediaUri")
        private val mediaUri: String? = null,
        @Expose
        @SerializedName("caption")
        private val caption: String? = null,
        @Expose
        @SerializedName("key")
        private val key: String? = null,
        @Expose
        @SerializedName("contentType")
        private val contentType: String? = null,
        @Expose
        @SerializedName("metadata")
        private val metadata: MediaMetaData? = null,
        @Expose
        @SerializedName("associatedParentMessageId")
        private val associatedParentMessageId: String? = null,
        @Expose
        @SerializedName("TTL")
        private val ttl: Long? = null,
        @Expose
        @SerializedName("processed")
        private val processed : Boolean? = false
): TitleProvider, Serializable {
        override fun getTitle(): String? {
                return this.associatedParentMessageId
        }

        fun getCaption(): String? {
                return this.caption
        }

        fun getContentType(): String? {
                return this.contentType
        }

        fun getKey(): String? {
                return this.key
        }

        fun getMediaUri(): String? {
                return this.mediaUri
        }

        fun getMetadata(): MediaMetaData? {
                return this.metadata
        }

        /**
         * Returns a nullable Boolean, so callers need to compare it with true rather than treating
         * it as a plain flag.
         */
        fun getProcessed(): Boolean? {
                return this.processed
        }
}
