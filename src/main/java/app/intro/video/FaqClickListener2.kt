/*
 * Sends a payment_funnel analytics event each time an FAQ answer in the pay wall's Q&A list is
 * expanded or collapsed, tagged with the screen context, series, question, answer and the new open
 * state.
 */
package app.intro.video

import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import analytics4.AnalyticsLogger

class FaqClickListener2(val fragment: PayWallFragment) : PremiumQnaAdapter.QnaListener {
    override fun onAnswerToggled(item: PremiumQnA, opened: Boolean) {
        AnalyticsLogger.createEvent("payment_funnel").apply {
            putParam("status", "faq_clicked")
            putParam("screen", fragment.screen)
            putParam("source_screen", fragment.sourceScreen)
            putParam("source_section", fragment.sourceSection)
            putParam("series_id", fragment.series?.id)
            putParam("question", item.question)
            putParam("answer", item.answer)
            putParam("opened", opened)
        }.send()
    }

    /**
     * Other item actions from the adapter are ignored.
     */
    override fun onItemAction(action: Int, i: Any) {}
}
