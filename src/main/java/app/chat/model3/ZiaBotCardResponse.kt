/*
 * Holds a card made of a header, an ordered list of segments and a media item, read from JSON. The
 * values sit in private vars that only getters expose, and equality covers all three.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

class ZiaBotCardResponse : Serializable {
    @SerializedName("header")
    @Expose
    private var header: RichTextData? = null

    @SerializedName("segments")
    @Expose
    private var segments: List<ZiaBotCardSegmentResponse>? = null

    @SerializedName("media")
    @Expose
    private var media: BotMediaBubbleData? = null

    fun getHeader(): RichTextData? {
        return header
    }

    fun getSegments(): List<ZiaBotCardSegmentResponse>? {
        return segments
    }

    fun getMedia(): BotMediaBubbleData? {
        return media
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ZiaBotCardResponse) {
            return false
        }
        val ziaBotCardSnippetData = obj as ZiaBotCardResponse?
        if (header != ziaBotCardSnippetData!!.header) {
            return false
        }
        return if (segments != ziaBotCardSnippetData.segments) {
            false
        } else media == ziaBotCardSnippetData.media
    }

    override fun hashCode(): Int {
        // For example, a header hashing to 1 with null segments and media gives (1*31+0)*31+0 =
        // 961.
        return ((header?.hashCode() ?: 0) * 31 + (segments?.hashCode() ?: 0)) * 31 + (media?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ZiaBotCardResponse(header=" + header + ", segments=" + segments + ", media=" + media + ')'
    }
}
