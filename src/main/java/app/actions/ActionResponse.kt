package app.actions

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * secondarySuccessActions is read directly (ApiResponseCallback runs them); failureActionList is
 * exposed through getFailureActionList.
 */
open class ActionResponse : ApiResponse() {
    @a_2
    @c_2("secondary_success_action_list")
    val secondarySuccessActions: List<ActionItem>? = null

    @a_2
    @c_2("secondary_failure_action_list")
    private val secondaryFailureActions: List<ActionItem>? = null

    @a_2
    @c_2("failure_action_list")
    private val failureActionList: List<ActionItem>? = null

    @a_2
    @c_2("success_action")
    val successAction: ActionItem? = null

    fun getFailureActionList(): List<ActionItem>? {
        return failureActionList
    }
}
