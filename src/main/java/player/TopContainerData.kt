package player

import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only a title, null by default, so an empty instance is valid.
 */
data class TopContainerData(
    @c_2("title") @a_2 val titleData: RichTextData?= null,
): Serializable
