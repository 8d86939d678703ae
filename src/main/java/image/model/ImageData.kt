package image.model

import app.actions.ActionItem
import app.alert.data.ColorData
import com.zomato.ui.atomiclib.data.ThemedConfigData
import app.data.snippet.ThemedConfigsProvider
import app.tracking4.BaseTrackingData

open class ImageData : BaseTrackingData(0), ThemedConfigsProvider {
    @u8.a_2
    @u8.c_2("url")
    var url: String? = null

    @u8.a_2
    @u8.c_2("height")
    var height: String? = null

    @u8.a_2
    @u8.c_2("width")
    val width: String? = null

    @u8.a_2
    @u8.c_2("image_name")
    var imageName: String? = null

    @u8.a_2
    @u8.c_2("animate")
    var animate: Boolean? = true

    @u8.a_2
    @u8.c_2("repeat")
    val repeat: Boolean? = null

    @u8.a_2
    @u8.c_2("repeat_count")
    val repeatCount: Int? = null

    @u8.a_2
    @u8.c_2(value = "height_ratio", alternate = ["aspect_ratio"])
    var heightRatio: Float = 1f

    @u8.a_2
    @u8.c_2(value = "type")
    val type: String? = null

    @u8.a_2
    @u8.c_2(value = "duration_per_step")
    val durationPerStep: Long? = null

    @u8.a_2
    @u8.c_2("fallback_image")
    var fallbackImage: ImageModel? = null

    @u8.a_2
    @u8.c_2(value = "bg_color")
    val backgroundColor: ColorData? = null

    /**
     * Not serialized; counts plays made at runtime.
     */
    var playedCount: Int = 0

    @u8.a_2
    @u8.c_2(value = "should_not_repeat")
    val shouldNotRepeat: Boolean? = null

    @u8.a_2
    @u8.c_2(value = "delay")
    val delay: Long? = null

    @u8.a_2
    @u8.c_2(value = "progress")
    var progress: Float? = null

    @u8.a_2
    @u8.c_2(value = "theme_config")
    val themeConfig: List<ThemedConfigData>? = null

    @u8.a_2
    @u8.c_2(value = "click_action")
    val clickAction: ActionItem? = null
    final override fun getThemedConfigs(): List<ThemedConfigData>? {
        return themeConfig
    }

    fun resolveTheme(): ImageData {

        val themedConfig = ThemedConfigsProvider.ThemedConfigFinder.findThemedConfig(this)
        // The themed variant is used only if it is ImageData with a non-blank url; otherwise this
        // instance is returned.
        return ((themedConfig?.themedData as? ImageData)?.takeIf { !it.url.isNullOrBlank() }
            ?: this)
    }

    /**
     * -1 means unbounded (repeatCount null and repeat not false). Example: repeatCount 3 and
     * playedCount 1 give 2; the result goes negative once plays exceed the count.
     */
    fun getRemainingRepeats(): Int {
        return if (repeat == false) {
            1
        } else {
            repeatCount?.let { it - playedCount } ?: -1
        }
    }

    /**
     * An empty url never plays. Example: repeatCount 2 stays playable while playedCount is 2 or
     * less.
     */
    fun canPlay(): Boolean {
        if (!url.isNullOrEmpty()) {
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
