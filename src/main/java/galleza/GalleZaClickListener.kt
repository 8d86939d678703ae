/*
 * Handles clicks in the chat dialog: kind 0 logs a close event carrying the dialog's metadata,
 * notifies and then clears its dismiss listener, and dismisses it; any other kind sends the
 * trimmed chat field text.
 */
package galleza

import analytics4.AnalyticsLogger
import android.view.View

class GalleZaClickListener(
    private val fragment: GalleZaDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                AnalyticsLogger.createEvent("creator_chat_close_clicked").apply {
                    // If metadata is null, all three params are passed as null.
                    putParam("source_screen", fragment.metadata?.sourceScreen)
                    putParam("source_section", fragment.metadata?.sourceSection)
                    putParam("series_slug", fragment.metadata?.seriesSlug)
                    send()
                }
                fragment.dismissListener?.dismissChat()
                fragment.dismissListener = null
                fragment.dismiss()
            }

            else -> {
                fragment.sendMessage(fragment.binding.chatEt.text.toString().trim())

            }
        }
    }
}
