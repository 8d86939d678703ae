package app.chat.model5

import app.ui.label.RichTextData
import java.io.Serializable

/**
 * Represents a question with its associated options, metadata, and answer state.
 */
data class QuestionsAndTagsData(
    val questionID: Int,
    val question: RichTextData,
    val options: ArrayList<RatingTagsData>,
    val mandatory: Boolean,
    val questionType: QuestionType,
    val placeHolder: String?,
    val charLimit: Int?,
    val textAnswer: String?
) : Serializable
