package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Expected message option.
 * @param[optionId] ID of the option
 * @param[type] Type of the message
 */
data class ExpectedMessages(
    @Expose
    @SerializedName("optionId")
    val optionId: Int,
    @Expose
    @SerializedName("type")
    val type: String
) : Serializable
