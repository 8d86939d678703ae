/*
 * Handles a rating choice on FeedbackActivity. It records the chosen id pair in the activity's
 * view model and adds the rating items mapped from the current rating, if any. It then shows the
 * rating's name in the secondary text color.
 */
package app.chat.ui2

import app.chat.model5.FeedbackRatingViewData
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.views.FeedbackRateView
import app.snippet2.setTextData

class FeedbackRateHandler(
    val activity: FeedbackActivity,
) : FeedbackRateView.Listener {
    override fun onFeedbackRated(
        data: FeedbackRatingViewData
    ) {
        val act = activity
        act.viewModel?.selectOption(
            Pair(
                data.id,
                data.feedbackRatingId
            )
        )
        act.viewModel?.currentRating().mapConversation()?.let {
            act.addRatingItems(it)
        }
        act.ratingText.setTextData(
            LabelSpec.Factory.fromSource(
                15,
                textData = data.ratingName,
                defColorAttr = R.attr.color_text_secondary
            )
        )
    }
}
