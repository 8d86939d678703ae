/*
 * Holds the same radio-button row as RadioButton3Data, but titles are LabelSpec rather than
 * RichTextData, the image is ResolvedImageData, and postBody and payload are absent. No parameter
 * has a default, so every value must be passed in. Only isDefaultSelected and bgColor can change
 * after construction.
 */
package app.ui.radiobutton

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.TagSnippetData
import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.rating2.BaseRatingView
import app.ui.label.LabelSpec
import image.model.ResolvedImageData
import symelix.TextData

/**
 * A plain class rather than a data class, so two instances with equal values are still unequal and
 * there is no copy.
 */
class RadioButton3DataImpl(
    override val id: String?,
    val titleData: LabelSpec?,
    val tagData: TagSnippetData?,
    val subtitleData: LabelSpec?,
    val buttonData: TextData?,
    val imageData: ResolvedImageData?,
    var isDefaultSelected: Boolean?,
    val selectedBorderColor: ColorData?,
    val rightTitle: LabelSpec?,
    val iconColor: ColorData?,
    override val clickAction: ActionItem?,
    val secondaryClickActions: List<ActionItem>?,
    override var bgColor: ColorData?,
    val bottomRightTitle: LabelSpec?,
    val elevation: Float?,
) : BaseRatingView(),
    ConfigMarker,
    BackgroundColorHolder,
    IdentifiableData {

    /**
     * Returns true for every instance and has no setter.
     */
    override val isTrackingDisabled: Boolean
        get() = true
}
