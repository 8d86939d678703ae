/*
 * Pairs the on-state and off-state content of a rating toggle with its current state and a size.
 */
package app.rating2

import app.alert.data.SnippetToggleState
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ToggleRatingData(
    @SerializedName("on_state_data") @Expose val onStateData: ToggleRatingStateData? = null,
    @SerializedName("off_state_data") @Expose val offStateData: ToggleRatingStateData? = null,
    @SerializedName("state") @Expose var state: SnippetToggleState? = null,
    @SerializedName("size") @Expose val size: SnippetSize? = null
) : Serializable {
    /**
     * Only SnippetToggleState.ON selects onStateData. Any other value, including a null state,
     * falls back to offStateData, and because state is a var the result follows later changes.
     */
    val currentStateData: ToggleRatingStateData? get() = if (state == SnippetToggleState.ON) onStateData else offStateData

    override fun toString(): String {
        return "ToggleRatingData(onStateData=$onStateData, offStateData=$offStateData, state=$state, size=$size)"
    }
}
