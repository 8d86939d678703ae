package app.chat.model5

/**
 * Chat list item that shows the loader while older messages are being paginated in.
 */
class ChatWindowPaginationLoaderData : ChatItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatWindowPaginationLoaderData) return false

        // Every instance is equal to every other, so any two loaders compare as the same item.
        return true // Always true since there's no state to compare
    }

    override fun hashCode(): Int {
        // A constant hash code is fine.
        return 0
    }

    override fun toString(): String {
        return "ChatWindowPaginationLoaderData(loaderGravity=null)"
    }
}
