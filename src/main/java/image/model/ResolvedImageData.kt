/*
 * Flattens an ImageModel, after its themed override is applied, into one immutable record together
 * with display options the caller passes, such as option, scaleType and content description.
 * Factory.create builds it by taking each image field from resolveSource. Caller values fill in
 * the filter and cross-fade config only when the resolved model lacks them.
 */
package image.model

import android.widget.ImageView
import app.actions.ActionItem
import app.alert.data.ColorData
import app.data.snippet.SnippetData
import app.rating2.AccessibilityVoiceOverData
import app.snippet2.ContentDescribable
import app.ui.label.TextColorSpec
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

data class ResolvedImageData (
    val url: String?,
    val bgColor: TextColorSpec,
    val bgColorHex: String?,
    val clickAction: ActionItem?,
    val option: Int,
    val scaleType: ImageView.ScaleType?,
    override val contentDescription: AccessibilityVoiceOverData?,
    val border: BorderData?,
    val animation: ImageData?,
    val placeholderColor: ColorData?,
    val aspectRatio : Float?,
    val imageFilter: ImageFilter?,
    val height : Int?,
    val width: Int?,
    val scaleFactor : Float?,
    val transparency : Float?,
    val crossFadeConfig: CrossFadeConfig?,
) : ContentDescribable, Serializable {

    /**
     * Because the companion is named, create can be reached as ResolvedImageData.create, as
     * ResolvedImageData.Factory.create or through factory.
     */
    companion object Factory {
        /** The companion itself, for callers written as ResolvedImageData.factory.create(...). */
        val factory: Factory get() = this

        /**
         * height and width default to Int.MIN_VALUE and feed only TextColorSpec. A null data gives
         * null for every image field, leaving just the filter and cross-fade arguments.
         */
        fun create(
            data : ImageModel? = null,
            height: Int = Int.MIN_VALUE,
            width: Int = Int.MIN_VALUE,
            option: Int = 0,
            scaleType: ImageView.ScaleType? = null,
            contentDescription : AccessibilityVoiceOverData? = null,
            dimensionInterface: SnippetData? = null,
            imageFilter: ImageFilter? = null,
            crossFadeConfig: CrossFadeConfig? = null
        ) : ResolvedImageData {
            // Each argument calls resolveSource again, which repeats the theme lookup for every
            // field. bgColor is the exception and comes from the unthemed model. A themed filter
            // or cross-fade config wins over the caller's, so a caller filter is used only when
            // the resolved model's filter is null.
            return ResolvedImageData(
                data?.resolveSource()?.url,
                TextColorSpec(width, height, data?.bgColor),
                data?.resolveSource()?.bgColorHex,
                data?.resolveSource()?.clickAction,
                option,
                scaleType,
                contentDescription,
                data?.resolveSource()?.border,
                data?.resolveSource()?.animation,
                data?.resolveSource()?.placeholderColor,
                data?.resolveSource()?.aspectRatio,
                data?.resolveSource()?.filter ?: imageFilter,
                data?.resolveSource()?.height,
                data?.resolveSource()?.width,
                data?.resolveSource()?.scaleFactor,
                data?.resolveSource()?.transparency,
                data?.resolveSource()?.crossFadeConfig ?: crossFadeConfig,
            )
        }
    }


    /**
     * Prints under the label ZImageData and always writes imageDimensionInterface=null, a value
     * the class does not hold.
     */
    override fun toString(): String {
        return "ZImageData(url=$url, bgColor=$bgColor, bgColorHex=$bgColorHex, clickAction=$clickAction, option=$option," +
                " imageDimensionInterface=null, scaleType=$scaleType, contentDescription=$contentDescription, border=$border," +
                " animationData=$animation, placeHolderColor=$placeholderColor, aspectRatio=$aspectRatio, imageFilter=$imageFilter," +
                " height=$height, width=$width, scaleFactor=$scaleFactor, transparency=$transparency, crossFadeConfig=$crossFadeConfig)"
    }
}
