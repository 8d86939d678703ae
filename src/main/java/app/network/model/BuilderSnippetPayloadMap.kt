/*
 * Gson payload that pairs a snippet type with arbitrary content and compares by value over both
 * fields.
 */
package app.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BuilderSnippetPayloadMap : Serializable {

    @Expose
    @SerializedName("type")
    private val snippetType: String?

    @Expose
    @SerializedName("content")
    private val content: Any?

    constructor() {
        // The no-argument form leaves both fields null, giving an empty payload that equals any
        // other empty one.
        snippetType = null
        content = null
    }

    /***
     * Builds an item selection input payload carrying the given list as its content
     */
    constructor(content: ArrayList<*>?){
        // The list is stored by reference, so later changes to it also change this payload's
        // equality and hash.
        snippetType = "itemSelectionInput"
        this.content = content
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuilderSnippetPayloadMap) return false

        if (snippetType != other.snippetType) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes with the multiplier 31, counting null as 0, which keeps hashCode
        // consistent with equals.
        var result = snippetType?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BuilderSnippetPayloadMap(snippetType=$snippetType, content=$content)"
    }
}
