/*
 * Models a queued location message that Gson parses: an image URL, latitude, longitude, caption,
 * parent message id and TTL (key TTL). All are nullable with null defaults, and each has a
 * read-only getter.
 */
package app.chat.model4

import app.chat.ui2.TitleProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocationMessageQueueData(
        @Expose
        @SerializedName("imageUrl")
        private val imageUrl: String? = null,
        @Expose
        @SerializedName("latitude")
        private val latitude: Double? = null,
        @Expose
        @SerializedName("longitude")
        private val longitude: Double? = null,
        @Expose
        @SerializedName("caption")
        private val caption: String? = null,
        @Expose
        @SerializedName("associatedParentMessageId")
        private val associatedParentMessageId: String? = null,
        @Expose
        @SerializedName("TTL")
        private val ttl: Long? = null
): TitleProvider, Serializable {

        fun getCaption(): String? {
                return this.caption
        }

        fun getImageUrl(): String? {
                return this.imageUrl
        }

        /**
         * Latitude and longitude are boxed Doubles. A missing key therefore gives null, not 0.0,
         * and callers must check for null before using them as coordinates.
         */
        fun getLatitude(): Double? {
                return this.latitude
        }

        fun getLongitude(): Double? {
                return this.longitude
        }

        fun getTtl(): Long? {
                return this.ttl
        }

        /**
         * Returns associatedParentMessageId as the title, not the caption.
         */
        override fun getTitle(): String? {
                return this.associatedParentMessageId
        }


}
