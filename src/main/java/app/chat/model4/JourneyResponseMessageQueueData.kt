/*
 * Models a queued journey response message that Gson parses: form data, a network action, a
 * string-to-string payload map, a TTL, a parent message id and a resend-icon flag. All fields
 * default to null.
 */
package app.chat.model4

import app.actions.NetworkAction
import app.chat.model3.BubbleFormConfig
import app.chat.ui2.TitleProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * shouldShowResendIcon is the only public var, so it can change after parsing while the other
 * fields stay fixed. This class reads its TTL from the lower-case key ttl, unlike the other queue
 * data classes here, which use TTL.
 */
data class JourneyResponseMessageQueueData(
        @Expose
        @SerializedName("form_data")
        private val formData: BubbleFormConfig? = null,
        @Expose
        @SerializedName("associatedParentMessageId")
        private val associatedParentMessageId: String? = null,
        @Expose
        @SerializedName("api_call_action_data")
        private val apiCallActionData: NetworkAction? = null,
        @Expose
        @SerializedName("payload")
        private val payloadArgs: HashMap<String, String>? = null,
        @Expose
        @SerializedName("ttl")
        private val ttl: Long? = null,
        @Expose
        @SerializedName("should_show_resend_icon")
        var shouldShowResendIcon: Boolean? = null
): TitleProvider, Serializable {

        fun getApiCallActionData(): NetworkAction? {
                return this.apiCallActionData
        }

        fun getFormData(): BubbleFormConfig? {
                return this.formData
        }

        fun getPayloadArgs(): HashMap<String, String>? {
                return this.payloadArgs
        }

        /**
         * Returns the parent message id as the TitleProvider title.
         */
        override fun getTitle(): String? {
                return associatedParentMessageId
        }
}
