package app.chat.actions

import app.alert.data.ColorData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData

/**
 * Serializable, so every non-null field value must also be Serializable or serialization fails at
 * runtime.
 */
data class ActionInputBottomSheetType1Data(
    val title: RichTextData?,
    val message: RichTextData?,
    val listData: ArrayList<ActionInputBottomSheetListItemData?>,
    val actionableButtons: ArrayList<ButtonData?>?,
    val primaryAction: TextData?,
    val image:ImageModel?,
    val bgColor:ColorData?
) : Serializable
