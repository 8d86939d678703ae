/*
 * Groups selectable sections under one bottom button and spacing, and carries a running count of
 * selected items. Equality and hashing cover the sections, button, spacing, id and count.
 */
package app.chat.model5

import app.config.ConfigMarker
import app.data.snippet.IdentifiableData
import app.rating2.ItemSpacing
import symelix.TextData
import java.io.Serializable

class ChatMultiItemSelectionSnippetData(val itemSelectionSections: ArrayList<ChatItemSelectionSectionData?>?,
                                        val bottomButton: TextData?,
                                        val itemSpacing: ItemSpacing?,
                                        override val id: String?
) : Serializable, ConfigMarker, IdentifiableData {
    /**
     * Starts at 0 and is not set by the constructor. Because equals and hashCode both read it,
     * updating the count changes both, so do not update an instance while it is stored in a hash
     * set or used as a map key.
     */
    var totalSelectedItemsCount = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMultiItemSelectionSnippetData) return false

        // ArrayList equality checks size and then each element in order, so the same sections in a
        // different order are unequal.
        if (itemSelectionSections != other.itemSelectionSections) return false
        if (bottomButton != other.bottomButton) return false
        if (itemSpacing != other.itemSpacing) return false
        if (id != other.id) return false
        if (totalSelectedItemsCount != other.totalSelectedItemsCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemSelectionSections.hashCode()
        result = 31 * result + bottomButton.hashCode()
        result = 31 * result + itemSpacing.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + totalSelectedItemsCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatMultiItemSelectionSnippetData(itemSelectionSections=$itemSelectionSections, bottomButton=$bottomButton, itemSpacing=$itemSpacing, id=$id, totalSelectedItemsCount=$totalSelectedItemsCount)"
    }


}
