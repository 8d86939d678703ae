package app.chat.model3

import java.io.Serializable
import u8.Expose
import u8.SerializedName

/**
 * Both fields are nullable, and a null tag list is distinct from an empty one.
 */
data class HtmlConfig(
    @Expose
    @SerializedName("exclude_tags")
    val tagsToExclude: List<String>?,
    @Expose
    @SerializedName("max_lines")
    val maxLines: Int?
): Serializable
