/*
 * Bottom banner settings read from JSON. Every field defaults to null, so the class can be built
 * with no arguments. It holds a visibility flag, a current state and an end state.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomBottomBannerData(
    @Expose @SerializedName("visible") val visible: Boolean? = null,
    @Expose @SerializedName("current_state") val currentState: CustomBottomBannerState? = null,
    @Expose @SerializedName("end_state") val endState: CustomBottomBannerState? = null,
) : Serializable
