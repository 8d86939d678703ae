/*
 * Logs faq_clicked payment_funnel events when a question in the paywall's FAQ list is used. The
 * screen, sources and series are read from the activity at the moment the event is built.
 */
package paywall.listeners

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.payout.PayWallActivityV8

class PremiumQnAListener(
    private val activity: PayWallActivityV8
) : PremiumQnaAdapter.QnaListener {

    /**
     * Open and close both send an event, told apart by the opened parameter.
     */
    override fun onAnswerToggled(item: PremiumQnA, isOpened: Boolean) {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "faq_clicked")
            putParam("screen", activity.screen)
            putParam("source_screen", activity.sourceScreen)
            putParam("source_section", activity.sourceSection)
            putParam("series_id", activity.series?.id)
            putParam("question", item.question)
            putParam("answer", item.answer)
            putParam("opened", isOpened)
        }.send()
    }

    /**
     * Generic item callback that logs only for PremiumQnA items. The event has the same status as
     * a toggle but no opened parameter, so the two are distinguished by that parameter's absence.
     */
    override fun onItemAction(position: Int, item: Any) {
        if (item is PremiumQnA) {
            AnalyticsLogger.createEvent("payment_funnel").apply {
                putParam("status", "faq_clicked")
                putParam("screen", activity.screen)
                putParam("source_screen", activity.sourceScreen)
                putParam("source_section", activity.sourceSection)
                putParam("series_id", activity.series?.id)
                putParam("question", item.question)
                putParam("answer", item.answer)
            }.send()
        }
    }
}
