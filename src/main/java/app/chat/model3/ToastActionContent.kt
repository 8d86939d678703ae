/*
 * Serializable Gson-mapped content for a toast action: rich-text labels, buttons, a question
 * message and a list of expected messages.
 */
package app.chat.model3

import api.model.ZiaSubmitQuestionMessage
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because expectedMessages is List<Any?>, Gson fills it with untyped values such as maps, strings
 * or doubles, not typed message objects.
 */
data class ToastActionContent (
    @SerializedName("labels") @Expose var labels: List<RichTextData>? = null,
    @SerializedName("buttons") @Expose var buttons: List<ZiaViewContentButton>? = null,
    @SerializedName("questionMessage") @Expose var questionMessage: ZiaSubmitQuestionMessage? = null,
    @SerializedName("expectedMessages") @Expose var expectedMessages: List<Any?>? = null,
    ): Serializable
