/*
 * Gson-mapped serializable holder of one post_body string. Equality and hash depend on that string
 * alone.
 */
package search.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostBodyData : Serializable {

    @SerializedName("post_body")
    @Expose
    private val postBody: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostBodyData) return false

        return if (postBody != other.postBody) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // A null body hashes to 0, so two instances with null bodies are equal and share a hash.
        val result: Int = postBody?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "SearchPageThemeSwitchUpdateData(postBody=$postBody)"
    }
}
