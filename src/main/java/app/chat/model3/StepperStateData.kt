package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * State of an item-selection stepper sent by the server; a disabled stepper takes no input.
 */
data class StepperStateData(
    @Expose @SerializedName("state") val state: StepperState? = null
) : Serializable {

    enum class StepperState {
        @SerializedName("enabled") enabled,
        @SerializedName("disabled") disabled
    }
}
