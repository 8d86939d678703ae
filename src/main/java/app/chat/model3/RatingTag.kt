/*
 * One selectable answer tag in a rating flow: its id, its text and separate colour configs for the
 * selected and unselected looks, filled by Gson from JSON.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingTag : java.io.Serializable {

    @SerializedName("answerId")
    @Expose
    var answerId: Int? = null

    @SerializedName("answer")
    @Expose
    var answer: String? = null

    @SerializedName("selected_config")
    @Expose
    var selectedConfig: RatingTagColorConfig? = null

    @SerializedName("unselected_config")
    @Expose
    var unselectedConfig: RatingTagColorConfig? = null

    var selected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingTag) return false

        if (answerId != other.answerId) return false
        if (answer != other.answer) return false
        if (selectedConfig != other.selectedConfig) return false
        if (unselectedConfig != other.unselectedConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = answerId.hashCode()
        result = 31 * result + answer.hashCode()
        result = 31 * result + selectedConfig.hashCode()
        result = 31 * result + unselectedConfig.hashCode()
        return result
    }

    override fun toString(): String =
        "RatingTags(id=$answerId, tag=$answer, selectedRatingTagConfig=$selectedConfig, unselectedRatingTagConfig=$unselectedConfig)"
}
