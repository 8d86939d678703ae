package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Content of a radio input request action.
 * @param[value] Selected value
 */
data class ZiaRadioRequestActionContent(
    @Expose
    @SerializedName("value")
    val value: String? = null
) : Serializable
