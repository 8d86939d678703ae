package snippets

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable
import u8.a_2
import u8.c_2

/**
 * Every field defaults to null, so any absent property stays null.
 */
data class BottomContainerData(
    @a_2 @c_2("bg_color") val bgColorData: ColorData? = null,
    @a_2 @c_2("title") val titleData: RichTextData? = null,
) : Serializable
