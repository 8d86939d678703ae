package image.model

import java.io.Serializable
import overlay.OverlayConfig

data class CrossFadeConfig(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("is_enabled")
    private val isEnabled: Boolean? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("duration")
    private val duration: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("is_forced")
    private val isForced: Boolean? = null
)  : Serializable {
    /**
     * Arguments are passed in the order duration, isEnabled, isForced, with nulls unchanged.
     */
    fun toOverlayConfig(): OverlayConfig {
        return OverlayConfig(
            duration,
            isEnabled,
            isForced
        )
    }
}
