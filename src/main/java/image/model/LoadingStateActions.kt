/*
 * Groups the action lists an image carries for the start, success, failure and completion phases
 * of loading, each read from JSON and null when absent.
 */
package image.model

import app.actions.ActionItem
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoadingStateActions(
    @Expose
    @SerializedName("on_start")
    val onStart: List<ActionItem>? = null,
    @Expose
    @SerializedName("on_success")
    val onSuccess: List<ActionItem>? = null,
    @Expose
    @SerializedName("on_failed")
    val onFailed: List<ActionItem>? = null,
    @Expose
    @SerializedName("on_complete")
    val onComplete: List<ActionItem>? = null
) : Serializable {

    /**
     * Labels the output ImageLoadingStateActions instead of the class name.
     */
    override fun toString(): String {
        return "ImageLoadingStateActions(onStart=$onStart, onSuccess=$onSuccess, onFailed=$onFailed, onComplete=$onComplete)"
    }
}
