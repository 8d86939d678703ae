/*
 * Describes an image read from JSON: its URL, size, repeat rules, theming and click action,
 * together with playback bookkeeping. resolveTheme swaps in a theme-specific ImageData found
 * through ThemedConfigsProvider. getRemainingRepeats and canPlay read repeat, repeatCount and the
 * caller-updated playedCount to decide whether another play is allowed.
 */
package image.model

import app.actions.ActionItem
import app.alert.data.ColorData
import com.zomato.ui.atomiclib.data.ThemedConfigData
import app.data.snippet.ThemedConfigsProvider
import app.tracking4.BaseTrackingData

open class ImageData : BaseTrackingData(), ThemedConfigsProvider {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("url")
    var url: String? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("height")
    var height: String? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("width")
    val width: String? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("image_name")
    var imageName: String? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("animate")
    var animate: Boolean? = true

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("repeat")
    val repeat: Boolean? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("repeat_count")
    val repeatCount: Int? = null

    /**
     * Filled from either height_ratio or aspect_ratio in the JSON. It stays 1 when neither key is
     * present.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "height_ratio", alternate = ["aspect_ratio"])
    var heightRatio: Float = 1f

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "type")
    val type: String? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "duration_per_step")
    val durationPerStep: Long? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("fallback_image")
    var fallbackImage: ImageModel? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "bg_color")
    val backgroundColor: ColorData? = null

    /**
     * Has no JSON annotations. Callers count plays here, and getRemainingRepeats and canPlay
     * compare this count with repeatCount.
     */
    var playedCount: Int = 0

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "should_not_repeat")
    val shouldNotRepeat: Boolean? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "delay")
    val delay: Long? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "progress")
    var progress: Float? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "theme_config")
    val themeConfig: List<ThemedConfigData>? = null

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(value = "click_action")
    val clickAction: ActionItem? = null
    /**
     * Marked final so that subclasses cannot change where the themed configs come from.
     */
    final override fun getThemedConfigs(): List<ThemedConfigData>? {
        return themeConfig
    }

    fun resolveTheme(): ImageData {

        val themedConfig = ThemedConfigsProvider.ThemedConfigFinder.findThemedConfig(this)
        // A themed match is used only if it is an ImageData with a non-blank URL. Otherwise, or if
        // no config matches, this same object is returned.
        return ((themedConfig?.themedData as? ImageData)?.takeIf { !it.url.isNullOrBlank() }
            ?: this)
    }

    fun getRemainingRepeats(): Int {
        // When repeat is false the result is always 1. Otherwise, repeatCount 3 with playedCount 1
        // gives 2, and a null repeatCount gives -1. A null repeat takes the else branch.
        return if (repeat == false) {
            1
        } else {
            repeatCount?.let { it - playedCount } ?: -1
        }
    }

    fun canPlay(): Boolean {
        if (!url.isNullOrEmpty()) {
            // The count check runs when repeatCount is set, or when repeat is false (the remaining
            // count is then 1, not -1). With repeat false and no repeatCount the limit is 1, so
            // playedCount 2 stops play. With repeatCount 3, playedCount up to 3 still plays. With
            // neither set, any non-empty URL plays without limit.
            if (repeatCount != null || getRemainingRepeats() != -1) {
                if (playedCount > (repeatCount ?: 1)) {
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }
}
