/*
 * Holds one answered question: its questionId, the chosen answer ids stored in tag, and any free
 * answer text.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Questionnaire(
	@Expose
	@SerializedName("questionId")
	val id: Int?,

	@Expose
	@SerializedName("answers")
	val tag: List<Int>?,

	@Expose
	@SerializedName("answerText")
	val answerText: String?
) : Serializable
