/*
 * Extends ApiResponse with action lists for secondary success, secondary failure and failure, plus
 * a single success action. Each field is filled by Gson from its JSON key and stays null when that
 * key is absent.
 */
package app.actions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * secondarySuccessActions is read directly (ApiResponseCallback runs them); failureActionList is
 * exposed through getFailureActionList.
 */
open class ActionResponse : ApiResponse() {
    @Expose
    @SerializedName("secondary_success_action_list")
    val secondarySuccessActions: List<ActionItem>? = null

    @Expose
    @SerializedName("secondary_failure_action_list")
    private val secondaryFailureActions: List<ActionItem>? = null

    @Expose
    @SerializedName("failure_action_list")
    private val failureActionList: List<ActionItem>? = null

    /**
     * A single item, separate from the inherited successActions list, which is read from a
     * different key.
     */
    @Expose
    @SerializedName("success_action")
    val successAction: ActionItem? = null

    /**
     * Returns the deserialized list as is, or null if the response had no failure_action_list.
     */
    fun getFailureActionList(): List<ActionItem>? {
        return failureActionList
    }
}
