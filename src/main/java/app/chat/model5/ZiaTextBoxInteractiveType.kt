/*
 * Stateless BaseData subclass whose instances are interchangeable: any two are equal and share one
 * hash.
 */
package app.chat.model5

import java.io.Serializable

// the type of this interactive element is always "textBox"
class ZiaTextBoxInteractiveType : BaseData(), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ZiaTextBoxInteractiveType) return false

        return true
    }

    /**
     * Returns the same constant for every instance, matching equals, which treats all instances as
     * equal.
     */
    override fun hashCode(): Int {
        return "textBox".hashCode()
    }

    override fun toString(): String {
        return "ZiaTextBoxInteractiveType(" +
                "type=textBox)"
    }
}
