/*
 * Describes one section of a selectable item list in chat: an optional header, its item snippets,
 * spacing and background colour, tagged with an id and a sender side. It serves the shared
 * interfaces for background colour, identity and sender awareness. Equality covers all six fields,
 * and the list comparison of itemSelectionSnippetsData defers to each ItemSelectionV2Data's own
 * equals.
 */
package app.chat.model5

import app.config.ConfigMarker
import app.config3.SpacingConfigData
import app.chat.ui3.SenderAware
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.alert.data.ColorData
import java.io.Serializable

/**
 * One selectable section in a chat item list. id may be null, and isUserTheSender (SenderAware)
 * may also be null.
 */
class ChatItemSelectionSectionData(val headerContainerData: HeaderContainerData?,
                                   val itemSelectionSnippetsData: List<ItemSelectionV2Data?>?,
                                   val spacingConfigData: SpacingConfigData?,
                                   // The only mutable field, and it takes part in equals and hashCode:
                                   // recolour only while the section is outside hash-based collections.
                                   override var bgColor: ColorData?,
                                   override val id: String?,
                                   override val isUserTheSender: Boolean?
) : Serializable, ConfigMarker, BackgroundColorHolder, IdentifiableData, SenderAware {




    /**
     * Every field is compared, including id and isUserTheSender, so two sections with identical
     * content but different ids are unequal; for each field, null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatItemSelectionSectionData) return false

        if (headerContainerData != other.headerContainerData) return false
        if (itemSelectionSnippetsData != other.itemSelectionSnippetsData) return false
        if (spacingConfigData != other.spacingConfigData) return false
        if (bgColor != other.bgColor) return false
        if (id != other.id) return false
        if (isUserTheSender != other.isUserTheSender) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, so a section with every field null hashes to 0; the fields are
        // folded with the multiplier 31 in the same order that equals checks them.
        var result = headerContainerData.hashCode()
        result = 31 * result + itemSelectionSnippetsData.hashCode()
        result = 31 * result + spacingConfigData.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + isUserTheSender.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatItemSelectionSectionData(headerContainerData=$headerContainerData, itemSelectionSnippetsData=$itemSelectionSnippetsData, spacingConfigData=$spacingConfigData, bgColor=$bgColor, id=$id, isUserTheSender=$isUserTheSender)"
    }


}
