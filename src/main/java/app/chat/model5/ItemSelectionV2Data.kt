/*
 * Holds one selectable item row: labels, price, image, tag, and a stepper whose count can change,
 * plus separate colour configs for zero, non-zero and disabled stepper states. The private top and
 * bottom radii are reached only through FloatProvider's start and end values, and bgColor stays
 * writable for BackgroundColorHolder.
 */
package app.chat.model5

import app.config.ConfigMarker
import app.data.callback.FloatProvider
import app.data.snippet.BackgroundColorHolder
import app.alert.data.ColorData
import app.alert.data.TagSnippetData
import app.chat.ui3.SenderAware
import app.ui.label.RichTextData
import image.model.ImageModel
import com.zomato.ui.atomiclib.data.image.BorderData

/**
 * stepperCount and bgColor are the only vars, and as constructor properties both feed the
 * generated equals and hashCode, so changing either changes the hash of an instance already stored
 * in a hashed collection.
 */
data class ItemSelectionV2Data(
    val id: Long?,
    val labelList: List<RichTextData?>?,
    val price: RichTextData?,
    val image: ImageModel?,
    val tag: TagSnippetData?,
    var stepperCount: Int,
    val bottomText: RichTextData?,
    val isStepperDisabled: Boolean?,
    val shouldHideImageBorder: Boolean? = false,
    private val topRadius: Float? = null,
    private val bottomRadius: Float? = null,
    val snippetId: String? = null,
    val snippetBgColor: ColorData? = null,
    val snippetTopRadius: Float? = null,
    val snippetBottomRadius: Float? = null,
    val snippetBorder: BorderData? = null,
    val defaultStepperText: RichTextData? = null,
    val placeHolderImage: ImageModel? = null,
    val stepperZeroColorCountConfig: ItemSelectionV2StepperColorConfig? = null,
    val stepperNonZeroColorCountConfig: ItemSelectionV2StepperColorConfig? = null,
    val disabledStepperColorConfig: ItemSelectionV2StepperColorConfig? = null,
    val maxCount: Int? = null,
    val maxQuantityBreachString: String? = null,
    val stepperInterval: Int? = null,
    override var bgColor: ColorData? = null,
    override val isUserTheSender: Boolean? = null
) : ConfigMarker, FloatProvider, BackgroundColorHolder, SenderAware {
    /**
     * The start value is topRadius, which is null unless the caller passed one.
     */
    override fun getStartValue(): Float?  {
        return topRadius
    }
    /**
     * The end value is bottomRadius, the counterpart of getStartValue.
     */
    override fun getEndValue(): Float?= bottomRadius
}
