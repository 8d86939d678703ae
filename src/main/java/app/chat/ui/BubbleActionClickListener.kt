/*
 * Handles taps on an image bubble's progress control. Action 0 asks the chat fragment either to
 * resend the bubble's failed messages or to treat the tap as a bubble click. Any other action
 * hands the fragment to an ActionHandler built with code 5.
 */
package app.chat.ui

import android.view.View
import app.chat.model5.BubbleData
import app.chat.ui2.ChatWindowBridge
import app.home.listeners.ActionHandler

class BubbleActionClickListener(private val bubble: ImageBubbleView,
                                private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The action is fixed at construction: updateUploadState passes 0 with the upload icon and
        // 1 with the stop icon.
        when (action) {
            0 -> {
                val bubbleData: BubbleData = bubble.currentData as? BubbleData ?: return
                bubble.interaction?.let {
                    (it as ChatWindowBridge).fragmentRef.get()?.apply {
                        if(shouldShowMessage(bubbleData)){
                            resendFailedMessages(bubbleData)
                        }else onBubbleClicked(bubbleData)
                    }
                }
            }
            else -> {
                bubble.currentData?.let {
                    bubble.interaction?.let { interaction ->
                        (interaction as ChatWindowBridge).withFragment { ActionHandler(it, 5)(this) }
                    }
                }
            }
        }

    }
}
