/*
 * Wraps card content together with a card type string. Equality covers only cardType and
 * cardContent and does not call BaseData's equals; the fixed "card" string seeds the hash with a
 * constant.
 */
package app.chat.model5

import java.io.Serializable

class ZiaCardNonInteractiveType(val cardType: String, val cardContent: ZiaCardItem) : BaseData(), Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZiaCardNonInteractiveType) return false

        // This compares a constant with itself, so it never returns false.
        if ("card" != "card") return false
        if (cardType != other.cardType) return false
        if (cardContent != other.cardContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = "card".hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + cardContent.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZiaCardNonInteractiveType(type=card, cardType=$cardType, cardContent=$cardContent)"
    }


}
