/*
 * Gives a color for each message state: sending, sent, delivered, read and failed.
 */
package app.chat.model3

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each state's color is nullable, so a caller looking one up must supply its own fallback when the
 * server omits it.
 */
data class StatusIconColor(

    @Expose
    @SerializedName("read")
    var read: ColorData?,

    @Expose
    @SerializedName("sent")
    var sent: ColorData?,

    @Expose
    @SerializedName("delivered")
    var delivered: ColorData?,

    @Expose
    @SerializedName("failed")
    var failed: ColorData?,

    @Expose
    @SerializedName("sending")
    var sending: ColorData?

) : Serializable
