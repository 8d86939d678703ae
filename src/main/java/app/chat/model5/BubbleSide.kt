package app.chat.model5

import android.view.Gravity
import app.config3.LayoutConfigData
import com.elsator.android.R

/**
 * Side a chat bubble stands on: SENDER for the user's own messages, RECEIVER for the agent's,
 * ZIA_SENDER for the bot's. Each side carries how its bubbles are placed and drawn: the row
 * gravity, the bubble's inner padding (classic, bubble type V2, and with the header shown), the
 * background drawables (plain, with a tail, centred) and the side the tail points to.
 */
enum class BubbleSide(
    val gravity: Int,
    val paddingConfig: LayoutConfigData,
    val paddingConfigBubbleV2: LayoutConfigData,
    val headerPaddingConfig: LayoutConfigData,
    val normalBackground: Int,
    val tailedBackground: Int,
    val normalCenteredBackground: Int,
    val tailDirection: Int,
) {
    SENDER(
        Gravity.END, bubblePadding(R.dimen.sushi_spacing_base), bubblePadding(R.dimen.sushi_spacing_page_side),
        bubblePadding(R.dimen.sushi_spacing_mini), R.drawable.chat_bubble_bg, R.drawable.chat_bubble_tail_end_bg,
        R.drawable.chat_bubble_bg, Gravity.END
    ),
    RECEIVER(
        Gravity.START, bubblePadding(R.dimen.sushi_spacing_base), bubblePadding(R.dimen.sushi_spacing_page_side),
        bubblePadding(R.dimen.sushi_spacing_mini), R.drawable.chat_bubble_bg, R.drawable.chat_bubble_tail_start_bg,
        R.drawable.chat_bubble_bg, Gravity.START
    ),
    ZIA_SENDER(
        Gravity.START, bubblePadding(R.dimen.sushi_spacing_base), bubblePadding(R.dimen.sushi_spacing_page_side),
        bubblePadding(R.dimen.sushi_spacing_mini), R.drawable.chat_bubble_bg, R.drawable.chat_bubble_tail_start_bg,
        R.drawable.chat_bubble_bg, Gravity.START
    )
}

/** Horizontal padding [horizontal], vertical padding sushi_spacing_mini. */
private fun bubblePadding(horizontal: Int) = LayoutConfigData(
    paddingStart = horizontal,
    paddingEnd = horizontal,
    paddingTop = R.dimen.sushi_spacing_mini,
    paddingBottom = R.dimen.sushi_spacing_mini
)
