/*
 * Serializable Gson model of one feedback rating option: numeric and string ids, a rating value, a
 * name, URLs for the selected and unselected images, and its follow-up questions.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON keys "unselectedImageUrl" and "selectedImageUrl" map to unSelectedData and
 * selectedData.
 */
data class FeedbackRating(
    @SerializedName("ratingId")
    @Expose
    val id: Int? = null,

    @SerializedName("feedbackRatingId")
    @Expose
    val feedbackRatingId: String? = null,

    @SerializedName("rating")
    @Expose
    val rating: Int? = null,

    @SerializedName("ratingName")
    @Expose
    val ratingName: String? = null,

    @SerializedName("unselectedImageUrl")
    @Expose
    val unSelectedData: String? = null,

    @SerializedName("selectedImageUrl")
    @Expose
    val selectedData: String? = null,

    @SerializedName("questions")
    @Expose
    val questions: List<QuestionsAndTags>? = null
) : Serializable
