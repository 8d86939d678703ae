/*
 * Logs payment_funnel "faq_clicked" events for the premium screen's FAQ list, using the host's
 * screen, source and series context plus the question and answer text. Row actions and answer
 * toggles both send this status, and only a toggle adds the opened flag. So a maintainer reading
 * the analytics can tell the two sources apart only by whether opened is present.
 */
package app.intro.video

import analytics4.AnalyticsLogger
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

class FaqClickListener3(val host: PremiumFragmentV8) : PremiumQnaAdapter.QnaListener {
    override fun onItemAction(position: Int, i: Any) {
        // A payload that is not a PremiumQnA is dropped, and no event is sent.
        if (i is PremiumQnA) {
            AnalyticsLogger.createEvent("payment_funnel")
                .putParam("status", "faq_clicked")
                .putParam("screen", host.screen)
                .putParam("source_screen", host.sourceScreen)
                .putParam("source_section", host.sourceSection)
                .putParam("series_id", host.series?.id)
                // Question and Answer
                .putParam("question", i.question)
                .putParam("answer", i.answer)
                .send()
        }
    }

    /**
     * Each call sends one event, and opened records which way the answer was toggled.
     */
    override fun onAnswerToggled(item: PremiumQnA, opened: Boolean) {
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "faq_clicked")
            .putParam("screen", host.screen)
            .putParam("source_screen", host.sourceScreen)
            .putParam("source_section", host.sourceSection)
            .putParam("series_id", host.series?.id)
            // Question and Answer
            .putParam("question", item.question)
            .putParam("answer", item.answer)
            .putParam("opened", opened)
            .send()
    }
}
