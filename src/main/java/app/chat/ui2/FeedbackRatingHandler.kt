/*
 * Responds to a submitted CSAT rating from the chat's rating view. A rating with no follow-up
 * questions is logged and sent straight to the repository. A rating with questions opens
 * FeedbackActivity so the user can answer them, and the feedback config, rating data and
 * conversation id go with it.
 */
package app.chat.ui2

import android.content.Intent
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.views.FeedbackRateView
import app.chat2.ChatFragment
import app.chat.model3.Feedback as FeedbackConfig
import app.chat.model3.SubmitCSAT
import app.analytics3.Analytics
import app.chat.model5.FeedbackRatingViewData

/**
 * Handles user interaction with the CSAT rating view inside the chat.
 */
class FeedbackRatingHandler(
    private val fragment: ChatFragment,
    private val feedback: FeedbackConfig
) : FeedbackRateView.RatingListener {

    override fun onRatingSubmitted(data: FeedbackRatingViewData) {
        // Nothing happens, not even the analytics event, when the fragment has no context because
        // it is not attached.
        val context = fragment.context ?: return

        if (data.questions.isNullOrEmpty()) {
            // No feedback questions: submit the rating directly
            Analytics.logEvent("CLICKED_RATING_SUBMIT", hashMapOf(
                "var1" to data.ratingName,
                "var3" to data.selectedData.url
            ))
            // Submission is skipped without notice if the fragment has no view model; in this path
            // feedbackId and questionnaire are sent as null.
            fragment.viewModel?.let { viewModel ->
                viewModel.repository.submitCsat(
                    SubmitCSAT(
                        conversationId = viewModel.initData?.conversationId,
                        feedbackId = null,
                        ratingId = data.id,
                        feedbackRatingId = data.feedbackRatingId,
                        questionnaire = null
                    )
                )
            }
        } else {
            // Has feedback questions — open feedback form
            val intent = Intent(context, FeedbackActivity::class.java).apply {
                putExtra("feedback", feedback)
                putExtra("feedbackRatingViewData", data)
                putExtra("EXTRA_CONVERSATION_ID", fragment.viewModel?.initData?.conversationId)
                // The cast selects the String overload of putExtra, since a bare null would match
                // several overloads.
                putExtra("feedbackId", null as String?)
            }

            // The result comes back to this fragment's onActivityResult under request code 699.
            fragment.startActivityForResult(intent, 699)
        }
    }
}
