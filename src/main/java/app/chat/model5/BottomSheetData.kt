/*
 * Serializable value carrying a bottom sheet's rich text, action buttons, form entries and image;
 * every field may be null, and only bgColor, overridden from BackgroundColorHolder, can be
 * reassigned after construction.
 */
package app.chat.model5

import app.alert.data.ColorData
import symelix.TextData
import app.chat.model3.BubbleFormConfig
import image.model.ImageModel
import app.ui.label.RichTextData
import app.data.snippet.BackgroundColorHolder
import java.io.Serializable

data class BottomSheetData(
    val title: RichTextData?,
    val subtitle: RichTextData?,
    val buttons: List<BottomSheetActionButtonData>?,
    val bottomSheetType: String?,
    val listData: List<BubbleFormConfig>?,
    val submitAction: TextData?,
    val image: ImageModel?,
    override var bgColor: ColorData?
) : Serializable, BackgroundColorHolder
