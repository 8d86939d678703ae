/*
 * Serializable content for an action input bottom sheet: optional title, message, buttons, primary
 * action, image and background colour, plus a required untyped item list.
 */
package app.chat.actions

import app.alert.data.ColorData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData
import app.chat.model5.ActionableButton

data class ActionInputBottomSheetType1Data(
    val title: RichTextData?,
    val message: RichTextData?,
    val listData: ArrayList<Any>,
    val actionableButtons: List<ActionableButton>?,
    val primaryAction: TextData?,
    val image:ImageModel?,
    val bgColor:ColorData?
) : Serializable
