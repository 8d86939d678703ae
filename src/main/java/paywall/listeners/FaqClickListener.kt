/*
 * Turns taps on paywall question-and-answer items into "payment_funnel" analytics events with
 * status "faq_clicked". Each event is tagged with the paywall's screen, source screen, source
 * section and series id, all read from the activity at the moment of the tap.
 */
package paywall.listeners

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.payout.PayWallActivityV10

class FaqClickListener(private val activity: PayWallActivityV10) : PremiumQnaAdapter.QnaListener {

    /**
     * Sends the question and answer text plus whether the item is now expanded, so opening and
     * then closing one item yields two events that differ only in "opened".
     */
    override fun onAnswerToggled(item: PremiumQnA, isExpanded: Boolean) {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "faq_clicked")
            putParam("screen", activity.screen)
            putParam("source_screen", activity.sourceScreen)
            putParam("source_section", activity.sourceSection)
            putParam("series_id", activity.series?.id)
            putParam("question", item.question)
            putParam("answer", item.answer)
            putParam("opened", isExpanded)
            send()
        }
    }

    override fun onItemAction(position: Int, item: Any) {
        // Items of any other type are ignored and send nothing; this event carries no "opened"
        // flag.
        if (item is PremiumQnA) {
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "faq_clicked")
                putParam("screen", activity.screen)
                putParam("source_screen", activity.sourceScreen)
                putParam("source_section", activity.sourceSection)
                putParam("series_id", activity.series?.id)
                putParam("question", item.question)
                putParam("answer", item.answer)
                send()
            }
        }
    }
}
