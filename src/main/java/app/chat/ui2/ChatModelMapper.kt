/*
 * Converts network feedback-rating models into view data for the feedback UI. mapConversation
 * drops a rating that lacks a rating value, a name or either image URL, and maps its questions
 * with mapQuestion. mapQuestion drops questions with any required field missing and options
 * without an answer id. Option colors follow the selected flag: a selected option falls back to
 * the chat theme, and an unselected one falls back to a white surface color.
 */
package app.chat.ui2

import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.alert.data.TagSnippetData
import app.alert.data.BucketData
import app.chat.model5.FeedbackRatingViewData
import app.chat.model5.QuestionType
import app.chat.model5.QuestionsAndTagsData
import app.chat.model5.RatingTagsData
import image.model.ImageModel
import app.ui.label.RichTextData
import app.chat.model3.FeedbackRating
import app.chat.model3.QuestionsAndTags
import app.theme.AppHelper

fun FeedbackRating?.mapConversation() : FeedbackRatingViewData? {
    // h is passed as both size arguments of each ImageModel.
    val h = 50
    if (this == null) return null
    // A null rating stays null after toInt() and drops the whole item below.
    val rating = this.rating?.toInt()
    val ratingName = this.ratingName
    val selectedImageUrl = this.selectedData
    val unselectedImageUrl = this.unSelectedData

    if (rating == null || ratingName == null || selectedImageUrl == null || unselectedImageUrl == null) return null

    return FeedbackRatingViewData(
        id = this.id,
        feedbackRatingId = this.feedbackRatingId,
        rating = rating,
        ratingName = ratingName,
        unSelectedData = ImageModel(unselectedImageUrl, h, h),
        selectedData = ImageModel(selectedImageUrl, h, h),
        questions = ArrayList(this.questions?.mapNotNull { it.mapQuestion() } ?: mutableListOf())
    )
}

fun QuestionsAndTags.mapQuestion() : QuestionsAndTagsData? {
    val questionId = this.questionID
    val questionText = this.question
    val mandatory = this.mandatory
    val questionType = this.questionType

    // One null required field drops the whole question, including all its options.
    if (questionId == null || questionText == null || mandatory == null || questionType == null) return null

    // Any questionType other than "text" or "singleSelect" maps to MULTI_SELECT, and textAnswer
    // always starts as null.
    return QuestionsAndTagsData(
        questionID = questionId,
        question = RichTextData(questionText),
        options = ArrayList(this.options?.mapNotNull {
            val answerId = it.answerId?.toInt()
            val answerText = it.answer

            // An option is skipped only for a missing answer id; its answer text may still be
            // null.
            if (answerId == null) return@mapNotNull null

            // The config matching the selection state supplies the text and border colors.
            val colorConfig = if (it.selected) it.selectedConfig else it.unselectedConfig
            val textColor = colorConfig?.color

            // Dynamic background color logic based on selection state
            val contentType = if (it.selected) {
                // Selected options without their own background use the chat SDK theme color.
                it.selectedConfig?.bgColor ?: AppHelper.chatSdkTheme
            } else {
                it.unselectedConfig?.bgColor
                    ?: ColorData("white", "500", themeBucket = BucketData(ColorToken.COLOR_SURFACE_PRIMARY))
            }

            val borderContentType = colorConfig?.borderColor

            // Each tag copies the question's id and mandatory flag, so every option shares them.
            RatingTagsData(
                id = answerId,
                tag = TagSnippetData(
                    title = RichTextData(answerText, color = textColor),
                    bgColor = contentType,
                    borderColor = borderContentType
                ),
                questionID = questionId,
                selected = it.selected,
                mandatory = mandatory
            )
        } ?: mutableListOf()),
        mandatory = mandatory,
        questionType = when (questionType) {
            "text" -> QuestionType.TEXT
            "singleSelect" -> QuestionType.SINGLE_SELECT
            else -> QuestionType.MULTI_SELECT
        },
        placeHolder = this.placeHolder,
        charLimit = this.charLimit,
        textAnswer = null
    )
}
