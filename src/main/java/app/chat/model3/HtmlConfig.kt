/*
 * Holds HTML rendering limits from JSON: tags to exclude and a maximum line count, either possibly
 * null.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HtmlConfig(
    @Expose
    @SerializedName("exclude_tags")
    val tagsToExclude: List<String>?,
    @Expose
    @SerializedName("max_lines")
    val maxLines: Int?
): Serializable
