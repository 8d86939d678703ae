/*
 * A fixed loading row for the chat list that inflates the loader layout once.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.recyclerview.spacing.DataBindable
import app.chat.model5.ChatWindowPaginationLoaderData
import com.elsator.android.R

class PaginationLoaderView(ctx: Context, val interaction: Interaction?) :
    LinearLayout(ctx, null, 0), DataBindable<ChatWindowPaginationLoaderData> {

    /**
     * Binding does nothing, so the row looks the same for every ChatWindowPaginationLoaderData,
     * null included.
     */
    override fun setData(t: ChatWindowPaginationLoaderData?) {
    }

    init {
        View.inflate(ctx, R.layout.chat_window_pagination_loader, this)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    interface Interaction
}
