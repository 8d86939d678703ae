/*
 * Describes a color by type and tint, by an explicit hex or by a theme bucket token, with dark
 * variants and an optional list of themed overrides. The constructor gives every key a default, so
 * an absent transparency reads 0.0 and an absent alpha reads 1.0. It serves that override list as
 * a ThemedConfigsProvider, and resolveThemedColor picks from it.
 */
package app.alert.data

import app.data.snippet.ThemedConfigsProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ThemedConfigData
import java.io.Serializable

open class ColorData(
    @SerializedName("type")
    @Expose
    val type: String? = null,

    @SerializedName("tint")
    @Expose
    val tint: String? = null,

    @SerializedName("dark_type")
    @Expose
    private val darkType: String? = null,

    @SerializedName("dark_tint")
    @Expose
    private val darkTint: String? = null,

    @SerializedName("transparency")
    @Expose
    val transparency: Double? = 0.0,

    @SerializedName("alpha")
    @Expose
    val alpha: Double? = 1.0,

    @SerializedName("theme_bucket")
    @Expose
    val themeBucket: BucketData? = null,

    @SerializedName("hex")
    @Expose
    val hex: String? = null,

    @SerializedName("theme_config")
    @Expose
    private val themeConfig: List<ThemedConfigData>? = null,

    @SerializedName("custom_color_path") @Expose var customColorPath: String? = null

) : Serializable, ThemedConfigsProvider {
    /**
     * Declared in the body, so it cannot be passed to the constructor; Gson still fills it from
     * JSON.
     */
    @SerializedName("should_invert_for_theme")
    @Expose
    var shouldInvertForTheme: Boolean? = null

    override fun getThemedConfigs(): List<ThemedConfigData>? {
        return themeConfig
    }

    /**
     * Returns null unless the finder yields a config whose themedData is a ColorData with a
     * non-blank type, a non-blank hex or a bucket token. An override with only tint set therefore
     * yields null.
     */
    fun resolveThemedColor(): ColorData? {
        return (ThemedConfigsProvider.ThemedConfigFinder.findThemedConfig(this)?.themedData as? ColorData)?.run {
            if (type.isNullOrBlank().not() || hex.isNullOrBlank().not() || themeBucket?.token != null)
                this else null
        }
    }
}
