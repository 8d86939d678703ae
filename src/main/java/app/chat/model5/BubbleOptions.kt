/*
 * Serializable holder for the optional image, time text, owner style and two button texts that a
 * chat bubble is built from.
 */
package app.chat.model5

import app.chat.model.SliderStyleData
import app.ui.label.RichTextData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData

class BubbleOptions(
    val image: ImageModel?,
    val timeData: RichTextData?,
    val owner: SliderStyleData?,
    val primaryButtonData: TextData?,
    val secondaryButtonData: TextData?,
    val isPrimary: Boolean
):Serializable{
    /**
     * Button-only form: image and time data stay null and isPrimary is always true.
     */
    constructor(
        owner: SliderStyleData?,
        primaryButtonData: TextData?,
        secondaryButtonData: TextData?
    ):this(null,null,owner,primaryButtonData,secondaryButtonData,true)
}
