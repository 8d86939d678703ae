/*
 * Wraps a message's content as a version number and an untyped data payload, with value equality
 * over both.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessageBodyContent(
    @SerializedName("version")
    @Expose  val version: Int?,
    @SerializedName("data")
    @Expose private val data: Any?
) : Serializable {
    fun getData(): Any? {
        return data
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is MessageBodyContent) {
            return false
        }
        val messageBodyContent = obj as MessageBodyContent?
        return if (version != messageBodyContent!!.version) {
            false
        } else data == messageBodyContent.data
    }

    override fun hashCode(): Int {
        // For example, version 2 with null data gives 2*31+0 = 62.
        return (version?.hashCode() ?: 0) * 31 + (data?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MessageBodyContent(version=" + version + ", data=" + data + ')'
    }

}
