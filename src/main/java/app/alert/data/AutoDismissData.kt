/*
 * Describes how an alert closes itself: a dismiss action type string, an optional ActionItem and a
 * delay read from the time key. Value equality and hashing cover all three fields.
 */
package app.alert.data

import app.actions.ActionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AutoDismissData : Serializable {
    @SerializedName("dismiss_action_type")
    @Expose
    private val dismissActionType: String? = null

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItem? = null

    /**
     * The delay is given in whole seconds as an Int and is null when the key is missing; no
     * default is applied here.
     */
    @SerializedName("time")
    @Expose
    val timeInSeconds: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoDismissData) return false

        if (dismissActionType != other.dismissActionType) return false
        if (clickAction != other.clickAction) return false
        if (timeInSeconds != other.timeInSeconds) return false

        return true
    }

    /**
     * Folds the fields in declared order with multiplier 31, and null counts as 0. For example, a
     * null type and null action with time 5 give 31*(31*0+0)+5 = 5.
     */
    override fun hashCode(): Int {
        var result = dismissActionType?.hashCode() ?: 0
        result = 31 * result + (clickAction?.hashCode() ?: 0)
        result = 31 * result + (timeInSeconds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AutoDismissData(dismissActionType=$dismissActionType, clickAction=$clickAction, timeInSeconds=$timeInSeconds)"
    }

}
