package app.chat.actions

import android.view.View
import androidx.core.view.children
import app.analytics3.Analytics
import app.chat.ui2.FeedbackQuestionsView
import app.chat.ui3.ChatUiUtils
import analytics5.JsonUtils
import app.chat.model3.QuestionAnswer
import app.chat.model3.SubmitCSAT as SubmitCsat
import com.zomato.chatsdk.activities.FeedbackActivity

class FeedbackSubmitListener(private val activity: FeedbackActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // actionId 0 submits the feedback. Any other value acts as back navigation.
        when (actionId) {
            0 -> {
                // Hides the keyboard for every question's text field before submitting.
                activity.tagsLayout?.children?.forEach { view ->
                    (view as? FeedbackQuestionsView)?.let { feedbackQuestionsView ->
                        feedbackQuestionsView.editText?.let {
                            ChatUiUtils.hideKeyboardForView(it, activity)
                        }
                    }
                }
                // toString() on a nullable gives the literal "null" for var1, var2 and var3 when
                // the view model or rating is missing.
                val data = hashMapOf(
                    Pair("var1", activity.viewModel?.getSelectedRating()?.ratingName.toString()),
                    Pair("var2", answersToJson().toString()),
                    Pair("var3", activity.viewModel?.getSelectedRating()?.selectedImageUrl.toString()),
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
        viewModel.repository.feedbackData?.questionsAndTags?.questions?.forEach { question ->
            answers[question.id.toString()] = when (question.type) {
                "singleSelect", "multiselect" -> question.options
                    ?.filter { it.isSelected }
                    ?.map { it.title.toString() }
                    ?.let { JsonUtils.toJson(it) }
                "text" -> question.answerText
                else -> ""
            }
        }
        return JsonUtils.toJson(answers)
    }

    private fun submitAnswers() {
        // Without a view model nothing is submitted, though the analytics event was already
        // logged.
        val repository = activity.viewModel?.repository ?: return
        val entityId = activity.entityId
        val feedbackId = activity.feedbackId
        val answers = ArrayList<QuestionAnswer>()
        // Every question is sent, with an empty id list when nothing is selected and null when it
        // has no options.
        repository.feedbackData?.questionsAndTags?.questions?.forEach { question ->
            val selectedOptionIds = question.options?.filter { it.isSelected }?.mapNotNull { it.id }
            answers.add(QuestionAnswer(question.id, selectedOptionIds, question.answerText))
        }
        val ratingValue = repository.feedbackData?.questionsAndTags?.ratingValue
        val ratingText = repository.feedbackData?.questionsAndTags?.ratingText
        repository.submitCsat(SubmitCsat(entityId, feedbackId, ratingValue, ratingText, answers))
    }

}
