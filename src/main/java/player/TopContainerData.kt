package player

import app.ui.label.RichTextData
import java.io.Serializable
import u8.a_2
import u8.c_2

/**
 * Only a title, null by default, so an empty instance is valid.
 */
data class TopContainerData(
    @c_2("title") @a_2 val titleData: RichTextData?= null,
): Serializable
