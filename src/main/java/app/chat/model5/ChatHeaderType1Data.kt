/*
 * Holds a chat header's title, subtitle, user image, right-side icons and tag, plus two corner
 * radii that it exposes through FloatProvider. Equality and hashing are value-based over all seven
 * constructor fields, so two headers built from equal parts compare equal.
 */
package app.chat.model5

import app.data.callback.FloatProvider
import image.model.ImageModel
import app.ui.label.RichTextData
import app.alert.data.TagSnippetData
import java.io.Serializable

class ChatHeaderType1Data(
        val title: RichTextData?,
        val subtitle: RichTextData?,
        val userImage: ImageModel?,
        val rightIcons: List<ActionableIcon?>?,
        val bottomRadius: Float?,
        val topRadius: Float?,
        val tagData: TagSnippetData?
) :
        FloatProvider,
        Serializable {
    /**
     * The start value maps to bottomRadius and the end value to topRadius, so a caller reading the
     * pair gets the bottom radius first; either may be null.
     */
    override fun getStartValue(): Float? {
        return bottomRadius
    }

    override fun getEndValue(): Float? {
        return topRadius
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatHeaderType1Data) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (userImage != other.userImage) return false
        if (rightIcons != other.rightIcons) return false
        if (bottomRadius != other.bottomRadius) return false
        if (topRadius != other.topRadius) return false
        if (tagData != other.tagData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 through Kotlin's Any?.hashCode(), so the hash is defined for any mix
        // of nulls, and an all-null header hashes to 0.
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + userImage.hashCode()
        result = 31 * result + rightIcons.hashCode()
        result = 31 * result + bottomRadius.hashCode()
        result = 31 * result + topRadius.hashCode()
        result = 31 * result + tagData.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatHeaderType1Data(title=$title, subtitle=$subtitle, userImage=$userImage, rightIcons=$rightIcons, bottomRadius=$bottomRadius, topRadius=$topRadius, tagData=$tagData)"
    }


}
