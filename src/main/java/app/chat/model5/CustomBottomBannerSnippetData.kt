package app.chat.model5

import app.alert.data.ColorData
import app.chat.model.ProgressStyleData
import app.config3.SpacingConfigData
import app.data.snippet.SpacingConfigConsumer
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable

/**
 * Data class representing the configuration for a Custom Bottom Banner Snippet.
 */
data class CustomBottomBannerSnippetData(
    private val bgColor: ColorData?,
    private val title: RichTextData?,
    private val subtitle: RichTextData?,
    private val leftImage: ImageModel?,
    private val circularTimerViewData: ProgressStyleData?,
    private val bottomLottieImageData: ImageModel?,
    private var spacingConfigData: SpacingConfigData?
) : Serializable, SpacingConfigConsumer {

    /**
     * spacingConfigData is a constructor property, so replacing it changes equals, hashCode and
     * toString; an instance already used as a hash key will no longer be found.
     */
    override fun setSpacingConfig(spacingConfigData: SpacingConfigData?) {
        this.spacingConfigData = spacingConfigData
    }
}
