/*
 * Handles the feedback screen's buttons, with actionId choosing the action. With 0, it hides the
 * keyboard of each question's text field, logs the rating and answers, and then submits through
 * the repository. Any other id goes back. The logged answers come from the view model's current
 * rating, but the submitted answers come from the repository's pending request header.
 */
package app.chat.actions

import android.view.View
import androidx.core.view.children
import app.analytics3.Analytics
import app.chat.ui2.FeedbackQuestionsView
import app.chat.ui3.ChatUiUtils
import analytics5.JsonUtils
import app.chat.model3.Questionnaire
import app.chat.model3.SubmitCSAT
import com.zomato.chatsdk.activities.FeedbackActivity

class FeedbackSubmitListener(private val activity: FeedbackActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                activity.tagsLayout?.children?.forEach { view ->
                    (view as? FeedbackQuestionsView)?.let { feedbackQuestionsView ->
                        feedbackQuestionsView.editText?.let {
                            ChatUiUtils.hideKeyboardForView(it, activity)
                        }
                    }
                }
                // Each value goes through toString, so a missing view model or rating is logged as
                // the text "null" rather than being left out.
                val data = hashMapOf<String?, Any?>(
                    Pair("var1", activity.viewModel?.currentRating()?.ratingName.toString()),
                    Pair("var2", answersToJson().toString()),
                    Pair("var3", activity.viewModel?.currentRating()?.selectedData.toString()),
                    Pair("feedback_id", activity.feedbackId.toString())
                )
                Analytics.logEvent("CLICKED_FEEDBACK_SUBMIT", data)
                submitAnswers()
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }

    // Answer of every question keyed by its id, as JSON
    private fun answersToJson(): String? {
        val viewModel = activity.viewModel ?: return null
        val answers = HashMap<String, String?>()
        // For select questions, the answers of the selected options become a JSON list: options a
        // (selected) and b give ["a"]. Text questions use their tag, and any other type gives an
        // empty string.
        viewModel.currentRating()?.questions?.forEach { question ->
            answers[question.questionID.toString()] = when (question.questionType) {
                "singleSelect", "multiselect" -> question.options
                    ?.filter { it.selected }
                    ?.map { it.answer.toString() }
                    ?.let { JsonUtils.toJson(it) }
                "text" -> question.tag
                else -> ""
            }
        }
        return JsonUtils.toJson(answers)
    }

    private fun submitAnswers() {
        // Nothing is submitted when the view model or its repository is missing.
        val repository = activity.viewModel?.repository ?: return
        val entityId = activity.conversationId
        val feedbackId = activity.feedbackId
        val answers = ArrayList<Questionnaire>()
        // Options with a null answerId are dropped from the selected ids. A null options list
        // gives null ids.
        repository.pendingRequest?.header?.questions?.forEach { question ->
            val selectedOptionIds = question.options?.filter { it.selected }?.mapNotNull { it.answerId }
            answers.add(Questionnaire(question.questionID, selectedOptionIds, question.tag))
        }
        val ratingValue = repository.pendingRequest?.header?.id
        val ratingText = repository.pendingRequest?.header?.feedbackRatingId
        repository.submitCsat(SubmitCSAT(entityId, feedbackId, ratingValue, ratingText, answers))
    }

}
