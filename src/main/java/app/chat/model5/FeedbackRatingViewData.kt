/*
 * Serializable rating option that pairs a numeric rating and name with unselected and selected
 * images, optional questions and a mutable selected flag. The hand-written equals, hashCode and
 * toString all include selected as well as the constructor values, so toggling selection changes
 * equality and hash.
 */
package app.chat.model5

import image.model.ImageModel
import java.io.Serializable

class FeedbackRatingViewData(val id : Int?, val feedbackRatingId: String?, val rating: Int, val ratingName: String, val unSelectedData: ImageModel, val selectedData: ImageModel, val questions: ArrayList<*>?) : Serializable {
    /**
     * Not a constructor value, yet equals and hashCode read it, so changing it while the object is
     * a HashSet element or HashMap key leaves it in the wrong bucket.
     */
    var selected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeedbackRatingViewData) return false

        return id == other.id
                && feedbackRatingId == other.feedbackRatingId
                && rating == other.rating
                && ratingName == other.ratingName
                && unSelectedData == other.unSelectedData
                && selectedData == other.selectedData
                && questions == other.questions
                && selected == other.selected
    }

    /**
     * Uses the 31 multiplier over the fields equals compares, with null adding 0; for example,
     * selected=true adds Boolean true's hash, 1231, at the last step.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (feedbackRatingId?.hashCode() ?: 0)
        result = 31 * result + rating
        result = 31 * result + ratingName.hashCode()
        result = 31 * result + unSelectedData.hashCode()
        result = 31 * result + selectedData.hashCode()
        result = 31 * result + (questions?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedbackRatingViewData(" +
                "id=$id," +
                " feedbackRatingId=$feedbackRatingId," +
                " rating=$rating," +
                " ratingName=$ratingName," +
                " unSelectedData=$unSelectedData," +
                " selectedData=$selectedData," +
                " questions=$questions," +
                " selected=$selected)"
    }
}
