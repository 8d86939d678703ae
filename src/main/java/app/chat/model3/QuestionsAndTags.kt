/*
 * Describes one feedback question: its id, text, answer options, whether it is mandatory, its
 * type, placeholder and character limit.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The options property is read from the answers key. Because tag lies outside the constructor,
 * equals, hashCode and copy ignore it.
 */
data class QuestionsAndTags(

	@Expose
	@SerializedName("questionId")
	var questionID: Int? = null,

	@Expose
	@SerializedName("question")
	var question: String? = null,

	@Expose
	@SerializedName("answers")
	var options: List<RatingTag>? = null,

	@Expose
	@SerializedName("mandatory")
	var mandatory: Boolean? = null,

	@Expose
	@SerializedName("questionType")
	var questionType: String? = null,

	@Expose
	@SerializedName("placeHolder")
	var placeHolder: String? = null,

	@Expose
	@SerializedName("charLimit")
	var charLimit: Int? = null,

) : Serializable {
	// Not mapped by the JSON annotations above
	var tag: String? = null
}
