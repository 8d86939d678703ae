/*
 * Configures read receipt event buffering from JSON with a maximum buffer size and a buffer reset
 * time, both optional.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReadReceiptConfig(
    @Expose
    @SerializedName("maxEventBufferResetTime")
    val maxEventBufferResetTime: Long?,
    @Expose
    @SerializedName("maxEventBufferSize")
    val maxEventBufferSize: Int?
): Serializable
