/*
 * Pairs a tag with its question through questionID; only selected can change after construction.
 */
package app.chat.model5

import androidx.annotation.Keep
import app.alert.data.TagSnippetData
import java.io.Serializable

@Keep
data class RatingTagsData(
    val id: Int,
    val tag: TagSnippetData,
    val questionID: Int,
    var selected: Boolean,
    val mandatory: Boolean
) : Serializable
