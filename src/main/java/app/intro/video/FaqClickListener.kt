/*
 * Reports FAQ answers being opened or closed on the paywall as a payment_funnel faq_clicked event.
 * onItemAction is left empty, so other item actions do nothing here.
 */
package app.intro.video

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

class FaqClickListener(private val fragment: PaywallFragment): PremiumQnaAdapter.QnaListener {
    override fun onItemAction(actionType: Int, item: Any) {

    }

    /**
     * Sends both the question and the answer text along with isOpened, so opening and then closing
     * the same item gives two events that differ only in opened.
     */
    override fun onAnswerToggled(item: PremiumQnA, isOpened: Boolean) {
        AnalyticsLogger.newEvent("payment_funnel").apply {
            addProperty("status", "faq_clicked")
            addProperty("screen", fragment.screen)
            addProperty("source_screen", fragment.sourceScreen)
            addProperty("source_section", fragment.sourceSection)
            addProperty("series_id", fragment.series?.id)
            addProperty("question", item.question)
            addProperty("answer", item.answer)
            addProperty("opened", isOpened)
        }.send()
    }
}
