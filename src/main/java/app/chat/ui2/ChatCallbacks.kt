/*
 * A single function object whose behaviour is fixed by kind at construction. Each invoke call
 * switches on kind and handles its argument to match: it returns a dimension, runs a chat fragment
 * action, or tests or unwraps the argument.
 */
package app.chat.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Analytics
import app.chat.model4.ActionType
import app.chat.model5.ChatWindowPaginationLoaderData
import app.chat2.ChatFragment
import com.elsator.android.views.premiumFragment.ImageViewPagerAdapter.ImageViewHolder
import app.network.model.MqttTopicConfig
import app.theme.AppHelper
import app.prefs.AppHolder
import com.elsator.android.R

class ChatCallbacks(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Branches that cast expect the callback to have that exact type; an argument of any other
     * type fails the cast.
     */
    override fun invoke(callback: Any?): Any? = when (kind) {
        0 -> AppHelper.getDimensionPixelOffset(R.dimen.dimen_10)
        1 -> {
            val fragment = callback as ChatFragment

            val viewModel = fragment.viewModel
            // Paging only starts when the repository reports pendingStatus.first; once that is
            // false, reaching the top does nothing.
            if (viewModel != null && viewModel.repository.pendingStatus.first) {
                Analytics.logEventWithParams("USER_REACHED_BEGINING_OF_CHAT_LIST")
                val chatWindow = fragment.chatWindow
                val adapter = chatWindow.universalAdapter
                // Checking position 0 keeps a second loader from being inserted if this fires
                // again before the previous page arrives.
                if (adapter?.getItem(0) !is ChatWindowPaginationLoaderData) {
                    // Insert the pagination loader at the top of the list
                    chatWindow.universalAdapter?.addItem(ChatWindowPaginationLoaderData(), 0)
                    chatWindow.universalAdapter?.notifyItemChanged(0)
                    chatWindow.scrollToPosition(0)
                }
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    viewModel.loadPreviousPage()
                }
            }
            Unit
        }
        // Runs the title binding's clickAction as a generic actionable; a null view model, binding
        // or action does nothing.
        2 -> {
            val fragment = callback as ChatFragment
            val viewModel = fragment.viewModel
            if (viewModel != null) {
                val item = viewModel.titleItemBinding
                if (item != null) {
                    item.clickAction?.let {
                        fragment.performActions(listOf(it), ActionType.GENERIC_ACTIONABLE )
                    }
                }
            }
            Unit
        }
        3 -> AppHolder.appInstance.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        4 -> AppHolder.appInstance.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        5 -> callback is ImageViewHolder
        // Returns null whatever the holder is.
        6 -> {
            val itemView: View = (callback as RecyclerView.ViewHolder).itemView
            null
        }
        7 -> callback as String
        8 -> {
            (callback as MqttTopicConfig).topic
        }
        9 -> {
            (callback as MqttTopicConfig).topic
        }
        10 -> (callback as String).isNotEmpty()
        11 -> false
        // Any kind outside 0 to 12 returns the base spacing offset.
        12 -> (callback as Int) == 0
        else -> AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }
}
