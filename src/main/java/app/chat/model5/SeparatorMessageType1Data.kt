/*
 * Chat message model carrying rich text and an optional background colour, which also reports
 * start and end floats through FloatProvider. Several ChatMessageData members are fixed.
 * isLastMessageInWindow becomes true on any assignment, and reading isLastMessageInCollection
 * throws while writes are dropped. timeData throws on read and write, and markPrimaryUserRead
 * always throws. equals, hashCode and toString cover the constructor values plus
 * isLastMessageInWindow, and hashCode and toString use constants in place of the throwing members.
 */
package app.chat.model5

import app.alert.data.ColorData
import app.data.callback.FloatProvider
import app.ui.label.RichTextData

class SeparatorMessageType1Data(
    val message: RichTextData,
    val backgroundColor: ColorData?,
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData?,
    override var timestamp: Long,
    override val hasPrimaryUserRead: Boolean?
): ChatMessageData, FloatProvider {
    /**
     * Reads null until first assigned and true after that, and equals and hashCode both see the
     * change.
     */
    override var isLastMessageInWindow: Boolean? = null
        set(window) {
            // the argument is ignored; the message is always marked as last in window
            field = true
        }

    /**
     * Every call throws NullPointerException; hasPrimaryUserRead is a val here, so it keeps the
     * constructor value.
     */
    override fun markPrimaryUserRead() {
        throw NullPointerException()
    }

    /**
     * Reading throws NullPointerException; assignments are accepted but nothing is stored.
     */
    override var isLastMessageInCollection: Boolean?
        get() = throw NullPointerException()
        set(collection) {
        }

    /**
     * Both get and set throw NullPointerException, and there is no backing field.
     */
    override var timeData: RichTextData?
        get() = throw NullPointerException()
        set(reaction) {
            throw NullPointerException()
        }

    /**
     * Compares the constructor values and isLastMessageInWindow but never the radii or the
     * throwing members, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SeparatorMessageType1Data) return false

        return message == other.message
                && backgroundColor == other.backgroundColor
                && messageId == other.messageId
                && internalMessageId == other.internalMessageId
                && owner == other.owner
                && timestamp == other.timestamp
                && isLastMessageInWindow == other.isLastMessageInWindow
                && hasPrimaryUserRead == other.hasPrimaryUserRead
    }

    /**
     * Hashes the fields in a fixed order with the 31 multiplier, so equal objects hash equally. A
     * bare 31 * result step adds nothing, so after backgroundColor a value r becomes 31 * r before
     * messageId is added.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        // strokeColor is always null
        result = 31 * result
        result = 31 * result + messageId.hashCode()
        result = 31 * result + (internalMessageId?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        // isLastMessageInCollection is always true
        result = 31 * result + true.hashCode()
        result = 31 * result + (isLastMessageInWindow?.hashCode() ?: 0)
        result = 31 * result + (hasPrimaryUserRead?.hashCode() ?: 0)
        // timeData is always null
        result = 31 * result
        // Both radii are null, so these two steps only multiply by 31.
        result = 31 * result + (bottomRadius?.hashCode() ?: 0)
        result = 31 * result + (topRadius?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints constants for strokeColor, isLastMessageInCollection and timeData, so toString never
     * reaches their throwing getters.
     */
    override fun toString(): String {
        return "SeparatorMessageType1Data(" +
                "message=$message," +
                " backgroundColor=$backgroundColor," +
                " strokeColor=null," +
                " messageId=$messageId," +
                " internalMessageId=$internalMessageId," +
                " owner=$owner," +
                " timestamp=$timestamp," +
                " isLastMessageInCollection=true," +
                " isLastMessageInWindow=$isLastMessageInWindow," +
                " hasPrimaryUserRead=$hasPrimaryUserRead," +
                " timeData=null, " +
                "bottomRadius=$bottomRadius, " +
                "topRadius=$topRadius)"
    }

    /**
     * Ordering comes from ChatMessageData.TimestampOrder.compareTimestamps with this as the first
     * argument, the same call the other message models in this package use.
     */
    override fun compareTo(other: ChatMessageData): Int {
        return ChatMessageData.TimestampOrder.compareTimestamps(this, other)
    }

    /**
     * Computed getters with no backing field, so both radii read null every time and cannot be
     * set.
     */
    val topRadius: Float?
        get() = null
    val bottomRadius: Float?
        get() = null

    /**
     * The FloatProvider start maps to bottomRadius and the end to topRadius, so both return null.
     */
    override fun getStartValue(): Float? = bottomRadius

    override fun getEndValue(): Float? = topRadius
}
