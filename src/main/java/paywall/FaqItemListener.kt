/*
 * Sends a payment_funnel analytics event with status faq_clicked each time an FAQ answer is opened
 * or closed. The event carries the question, the answer, the open flag and the paywall fragment's
 * screen, source and series fields. Other item actions are ignored.
 */
package paywall

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter.QnaListener

class FaqItemListener(
    val fragment: ElsatorPlusPaywallFragment
) : QnaListener {
    override fun onItemAction(type: Int, item: Any) {
        // No-op
    }

    /**
     * The fragment's fields are read when the toggle happens, not when the listener is created.
     */
    override fun onAnswerToggled(item: PremiumQnA, isOpened: Boolean) {
        // Log FAQ toggle in the payment funnel
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "faq_clicked")
            .putParam("screen", fragment.screen)
            .putParam("source_screen", fragment.sourceScreen)
            .putParam("source_section", fragment.sourceSection)
            .putParam("series_id", fragment.series?.id)
            .putParam("question", item.question)
            .putParam("answer", item.answer)
            .putParam("opened", isOpened)
            .send()
    }
}
