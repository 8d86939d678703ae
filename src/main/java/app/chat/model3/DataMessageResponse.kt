package app.chat.model3

import app.serialization.Expose
import app.serialization.SerializedName
import java.io.Serializable

/**
 * The builder_data key maps to builderData, which defaults to null when omitted.
 */
data class DataMessageResponse(
    @Expose
    @SerializedName("builder_data")
    val builderData: BuilderData? = null,
) : Serializable
