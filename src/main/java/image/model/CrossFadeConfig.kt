/*
 * Holds cross-fade settings read from JSON in private nullable fields. The only way to use them is
 * to convert them into the image loader's CrossFadeConfig, which is imported here as
 * OverlayConfig.
 */
package image.model

import java.io.Serializable
import app.imageloader.CrossFadeConfig as OverlayConfig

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
     * The image loader's form of the same three values; nulls pass unchanged.
     */
    fun toOverlayConfig(): OverlayConfig {
        // Named arguments put each value on the parameter of the same name, whatever order
        // OverlayConfig declares its parameters in.
        return OverlayConfig(
            duration = duration,
            isEnabled = isEnabled,
            isForced = isForced
        )
    }
}
