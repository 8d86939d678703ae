package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @param[internalMessageId] Message ID of question
 */
data class ZiaSubmitQuestionMessage(
    @Expose
    @SerializedName("internalMessageId")
    val internalMessageId: String
) : Serializable
