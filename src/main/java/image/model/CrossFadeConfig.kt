package image.model

import java.io.Serializable
import overlay.OverlayConfig

data class CrossFadeConfig(
    @u8.a_2
    @u8.c_2("is_enabled")
    private val isEnabled: Boolean? = null,

    @u8.a_2
    @u8.c_2("duration")
    private val duration: Int? = null,

    @u8.a_2
    @u8.c_2("is_forced")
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
