/*
 * Wraps the list under snippet_list. Equality and hash delegate to the list, so element order and
 * each SnippetItem's equals decide a match, and a null list differs from an empty one.
 */
package app.chat.model3

import `in`.SnippetItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SnippetMessageResponse : Serializable {

    @Expose
    @SerializedName("snippet_list")
    val snippetList: List<SnippetItem>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnippetMessageResponse) return false

        if (snippetList != other.snippetList) return false

        return true
    }

    override fun hashCode(): Int {
        return snippetList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SnippetMessageResponse(items=$snippetList)"
    }
}
