/*
 * Serializable pair of an owner and a snippet item, compared by value as a data class.
 */
package app.network.model

import app.chat.model5.OwnerData
import `in`.SnippetItem
import java.io.Serializable

data class ExpandCollapseChatWindowData(val ownerData: OwnerData, val snippetResponseData: SnippetItem) :
    Serializable
