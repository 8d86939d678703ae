package app.chat.ui2

import android.text.Editable
import android.text.TextWatcher
import com.zomato.chatsdk.activities.FeedbackActivity

class FeedbackTextWatcher(
    val owner: FeedbackQuestionsView
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * On every edit, stores the whole input text as the tag of the selected rating's question with
     * the current question id and sets doneLiveData to true. Does nothing when there is no question id.
     */
    override fun afterTextChanged(s: Editable?) {
        var qid = owner.questionData?.questionID ?: return
        val inputText = owner.inputText
        (owner.context as FeedbackActivity).apply {
            this@apply.viewModel.let {
                it?.currentRating()?.questions?.find { it.questionID == qid }?.tag = inputText
                it?.doneLiveData?.value = true
             }
        }
    }
}
