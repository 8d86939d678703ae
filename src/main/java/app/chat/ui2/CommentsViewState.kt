package app.chat.ui2

import app.rating2.BaseBlockerItem
import app.snippet2.ListUtils
import app.snippet2.dpToPxInt
import chatadapter.MainRendererAdapter

/**
 * The listing page's spacing between items (kind 0, the only one built): the item's left margin,
 * else its right margin, from dp to pixels; [defaultSpacing] when the item sets neither.
 */
class CommentsViewState(
    private val adapter: MainRendererAdapter?,
    private val defaultSpacing: Int,
    private val kind: Int,
) : (Int) -> Number {
    override fun invoke(position: Int): Number {
        val spacing = (ListUtils.getOrNull(position, adapter?.items) as? BaseBlockerItem)?.getBgColorHex()
        return (spacing?.start ?: spacing?.end)?.dpToPxInt() ?: defaultSpacing
    }
}
