/*
 * Holds chat message settings from JSON: how long old messages are kept, whether get-message
 * polling is on, and the polling retry count, interval and start delays. It also holds an initial
 * send delay, a maximum message count and whether several messages may be retried.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, this class does not implement Serializable. Its Boolean flags are
 * nullable, so callers must treat null separately from false.
 */
data class MessageConfig(
    @Expose
    @SerializedName("oldMessagesKeepTime")
    val messageKeepTime: Int?,
    @Expose
    @SerializedName("enableGetMessageApiPolling")
    val enableGetMessageApiPolling: Boolean?,
    @Expose
    @SerializedName("defaultRetryCount")
    val defaultPollingRetryCount: Int?,
    @Expose
    @SerializedName("defaultPollingTimeInterval")
    val defaultPollingTimeInterval: Long?,
    @Expose
    @SerializedName("defaultFixedDelayPollingInitiationTime")
    val defaultFixedDelayPollingInitiationTime: Long?,
    @Expose
    @SerializedName("defaultRandomDelayInPollingInitiationTime")
    val defaultRandomDelayInPollingInitiationTime: Long?,
    @Expose
    @SerializedName("initial_send_message_delay")
    val initialSendMessageDelay: Long?,
    @Expose
    @SerializedName("maxAllowedMessagesCount")
    val maxAllowedMessagesCount: Int?,
    @Expose
    @SerializedName("isMultiMessageRetryAllowed")
    val isMultiMessageRetryAllowed: Boolean?
)
