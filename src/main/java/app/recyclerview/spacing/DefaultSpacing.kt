package app.recyclerview.spacing

import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.SpacingCalculator
import app.chat.ui3.ChatBubbleConfig
import app.theme.AppHelper
import chatadapter.MainRendererAdapter
import com.elsator.android.R

/**
 * The action-input bottom sheet's list spacing: page-side insets, with the multi-item selection
 * snippets (SpacingCalculator modes 8 to 11) spaced apart by the base spacing and every other item
 * by femto. Built the same way as the dynamic form's spacing.
 */
fun RecyclerView.applyDefaultSpacing(adapter: MainRendererAdapter) {
    val pageSide = AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    addItemDecoration(
        SpacingItemDecoration(
            ChatBubbleConfig(
                androidx.room.support.IntCallbackDispatcher(pageSide, 7),
                SpacingCalculator(adapter, 8),
                SpacingCalculator(adapter, 9),
                SpacingCalculator(adapter, 10),
                androidx.room.support.IntCallbackDispatcher(pageSide, 7),
                SpacingCalculator(adapter, 11),
                null,
                null,
                null,
                null,
            ),
        ),
    )
}
