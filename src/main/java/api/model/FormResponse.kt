/*
 * Pairs a question id with its answer for Gson serialization.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because response is typed Any, Gson writes whatever runtime value is passed.
 */
data class FormResponse(
    @Expose
    @SerializedName("question_id")
    val questionId: String,
    @Expose
    @SerializedName("response")
    val response: Any
) : Serializable
