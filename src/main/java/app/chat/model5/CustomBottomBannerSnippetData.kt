/*
 * Serializable settings for a bottom banner: background colour, title and subtitle, a left image,
 * a circular timer style and a bottom Lottie image. Spacing is the one mutable field and is set
 * after construction through SpacingConfigConsumer.
 */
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
    val bgColor: ColorData?,
    val title: RichTextData?,
    val subtitle: RichTextData?,
    val leftImage: ImageModel?,
    val circularTimerViewData: ProgressStyleData?,
    val bottomLottieImageData: ImageModel?,
    var spacingConfigData: SpacingConfigData?
) : Serializable, SpacingConfigConsumer {

    /**
     * Replaces the spacing outright, so passing null clears any earlier value.
     */
    override fun setSpacingConfig(spacingConfigData: SpacingConfigData?) {
        this.spacingConfigData = spacingConfigData
    }
}
