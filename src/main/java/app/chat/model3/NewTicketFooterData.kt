/*
 * Holds the left and right buttons of a new-ticket footer, read from JSON keys "left_button" and
 * "right_button". They are private vars that nothing in the class reassigns, exposed through
 * getters, and equality covers both buttons.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import symelix.TextData
import java.io.Serializable

class NewTicketFooterData : Serializable {
    @SerializedName("left_button")
    @Expose
    private var leftButton: TextData? = null

    @SerializedName("right_button")
    @Expose
    private var rightButton: TextData? = null
    fun getLeftButton(): TextData? {
        return leftButton
    }

    fun getRightButton(): TextData? {
        return rightButton
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is NewTicketFooterData) {
            return false
        }
        val newTicketFooterData = obj as NewTicketFooterData?
        if (leftButton != newTicketFooterData!!.leftButton) {
            return false
        }
        return rightButton == newTicketFooterData.rightButton
    }

    override fun hashCode(): Int {
        // For example, a left button hashing to 3 with a null right button gives 3*31+0 = 93.
        return (leftButton?.hashCode() ?: 0) * 31 + (rightButton?.hashCode()?: 0)
    }

    override fun toString(): String {
        return "NewTicketFooterData(leftButton=" + leftButton + ", rightButton=" + rightButton + ')'
    }
}
