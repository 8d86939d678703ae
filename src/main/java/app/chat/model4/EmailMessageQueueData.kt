/*
 * Describes one queued email attachment that Gson reads from the JSON keys key, contentType,
 * mediaUri and metadata, with a read-only getter for each.
 */
package app.chat.model4

import app.chat.model5.MediaMetaData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a JSON object that lacks one of these keys gives null from that
 * getter rather than failing to parse.
 */
data class EmailMessageQueueData(
        @Expose
        @SerializedName("key")
        private val key: String?,
        @Expose
        @SerializedName("contentType")
        private val contentType: String?,
        @Expose
        @SerializedName("mediaUri")
        private val mediaUri: String?,
        @Expose
        @SerializedName("metadata")
        private val metadata: MediaMetaData?
) : Serializable {
        fun getContentType(): String? {
                return this.contentType
        }

        fun getMediaUri(): String? {
                return this.mediaUri
        }

        fun getMetadata(): MediaMetaData? {
                return this.metadata
        }

        fun getKey(): String? {
                return this.key
        }
}
