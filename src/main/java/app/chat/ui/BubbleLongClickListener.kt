/*
 * Handles long presses on two kinds of views, chosen by a type code. Type 0 reports a bubble's
 * data and vertical position to its bubble interaction. Any other type shows the quick pill's
 * button text as a toast through the pill listener's handler.
 */
package app.chat.ui

import android.view.View
import android.view.ViewGroup
import app.chat.ui3.ChatUiUtils
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsSnippet
import com.zomato.chatsdk.chatuikit.snippets.QuickPillsView
import app.chat2.QuickPillsListener

class BubbleLongClickListener(private val group: ViewGroup,private val type:Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when(type){
            0->{
                // The bare cast smart-casts group so its bubble members can be read; a view of
                // another class throws.
                group as BaseBubbleView
                val data = group.data
                if (data != null) {
                    group.bubbleInteraction?.onScaleChanged(data,group.y)
                }
                return true
            }
            else->{
                group as QuickPillsView
                val data = group.data
                if (data != null) {
                    (group.interaction as QuickPillsSnippet).interaction?.let {
                        val text = data.buttonData.text
                        ChatUiUtils.showFragmentToast((it as QuickPillsListener).handler,text)
                    }
                }
                return true
            }
        }
    }
}
