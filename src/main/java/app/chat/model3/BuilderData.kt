/*
 * Carries three ids read from JSON (page, journey and journey variable) as read-only values.
 * Equality and hashing both cover all three fields, so equal objects always hash alike.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BuilderData : Serializable {
    @SerializedName("page_id")
    @Expose
    val pageId: String? = null

    @SerializedName("journey_id")
    @Expose
    val journeyId: String? = null

    @SerializedName("journey_variable_id")
    @Expose
    val journeyVariableId: String? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is BuilderData) {
            return false
        }
        // The fields are compared in declaration order, and the first mismatch returns false. The
        // preceding is-check makes the !! safe.
        val builderData = obj as BuilderData?
        if (pageId != builderData!!.pageId) {
            return false
        }
        if (journeyId != builderData.journeyId) {
            return false
        }
        return if (journeyVariableId != builderData.journeyVariableId) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Each null id contributes 0, so with only journeyId set to a hash of 4 the result is
        // (0*31+4)*31+0 = 124.
        return ((pageId?.hashCode() ?: 0) * 31 + (journeyId?.hashCode() ?: 0)) * 31 + (journeyVariableId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "BuilderData(pageId=" + pageId + ", journeyId=" + journeyId + ", journeyVariableId=" + journeyVariableId + ')'
    }
}
