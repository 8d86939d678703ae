/*
 * Gson-mapped CSAT submission: a conversation id, a feedback id, a numeric rating id, a feedback
 * rating id and a Questionnaire list.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so every argument is required. feedbackId maps to the JSON key id.
 */
data class SubmitCSAT(
    @SerializedName("conversationId")
    @Expose
    val conversationId: String?,

    @SerializedName("id")
    @Expose
    val feedbackId: String?,

    @SerializedName("ratingId")
    @Expose
    val ratingId: Int?,

    @SerializedName("feedbackRatingId")
    @Expose
    val feedbackRatingId: String?,

    @SerializedName("questionnaire")
    @Expose
    val questionnaire: List<Questionnaire>?

) : Serializable
