package app.zbutton

import app.alert.data.ColorData
import app.config.ConfigMarker
import app.config3.SpacingConfigData
import app.data.callback.FloatProvider
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.data.snippet.SpacingConfigConsumer
import app.rating2.BaseBlockerItem
import com.zomato.ui.atomiclib.data.image.BorderData

/**
 * The private mutable fields shouldShowLoader and spacingConfigData take part in the generated
 * equals, hashCode and copy, so they affect equality. The top and bottom radii are
 * BaseBlockerItem's (same JSON keys).
 */
data class ZButtonItemRendererData(
    val zButtonItemData: ZButtonItemData,
    override var bgColor: ColorData? = null,
    var trackingDataList: List<Any>? = null,
    private var shouldShowLoader: Boolean = false,
    var border: BorderData? = null,
    var spacingConfigData: SpacingConfigData? = null,
    override val id: String?
) : BaseBlockerItem(), ConfigMarker, BackgroundColorHolder, FloatProvider,
    SpacingConfigConsumer, IdentifiableData {

    /**
     * Null clears the spacing. This changes hashCode, so avoid calling it while the item is a key
     * in a hashed collection.
     */
    override fun setSpacingConfig(data: SpacingConfigData?) {
        spacingConfigData = data
    }
}
