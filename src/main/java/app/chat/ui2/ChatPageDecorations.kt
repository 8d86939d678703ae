package app.chat.ui2

import app.chat.ui3.ChatBubbleConfig
import app.recyclerview.spacing.SpacingItemDecoration
import app.theme.AppHelper
import chatadapter.MainRendererAdapter
import com.elsator.android.R

/** Item decorations of the chat's full-page lists. */
object ChatPageDecorations {

    /**
     * The item-selection page's spacing, from SpacingCalculator's item-selection modes: text and
     * selection rows and text separators (mode 6) get the page-side inset left and right, text and
     * selection rows (mode 5) the base spacing above, and the last selection row of a group (mode 7)
     * the base spacing below.
     */
    @JvmStatic
    fun provideSpacingDecorator(adapter: MainRendererAdapter?): SpacingItemDecoration {
        val side: (Int) -> Int = { AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) }
        val base: (Int) -> Int = { AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
        return SpacingItemDecoration(
            ChatBubbleConfig(
                side,
                SpacingCalculator(adapter, 6),
                SpacingCalculator(adapter, 5),
                SpacingCalculator(adapter, 7),
                base,
                base,
                viewHolderOffsetProvider = null,
                spanOffsetProvider = null,
                pairOffsetProvider = null,
                holderSpacingProvider = null,
            )
        )
    }
}
