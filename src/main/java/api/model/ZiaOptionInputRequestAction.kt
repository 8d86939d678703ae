package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Input request action with a type and its content.
 * @param[type] Type of the action
 * @param[content] Content of the action
 */
data class ZiaOptionInputRequestAction(
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("content")
    val content: Any?
) : Serializable
