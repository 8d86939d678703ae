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
 * equals, hashCode and copy, so they affect equality.
 */
data class ZButtonItemRendererData(
    val zButtonItemData: ZButtonItemData,
    override var bgColor: ColorData? = null,
    override var trackingDataList: List<Any>? = null,
    private var shouldShowLoader: Boolean = false,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override var border: BorderData? = null,
    override var spacingConfigData: SpacingConfigData? = null,
    override val id: String?
) : BaseBlockerItem(), ConfigMarker, BackgroundColorHolder, FloatProvider,
    SpacingConfigConsumer, IdentifiableData {

    /**
     * Null clears the spacing. This changes hashCode, so avoid calling it while the item is a key
     * in a hashed collection.
     */
    fun setSpacingConfig(data: SpacingConfigData?) {
        spacingConfigData = data
    }
}
