/*
 * Carries a feedback form read from JSON. It holds the rating questionnaire, the rating,
 * questionnaire and form titles, the success and invalid-state popups, and a bottom button, all
 * nullable and mutable.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Feedback(
	@Expose
	@SerializedName("questionnaireV2")
	var questionnaire: ArrayList<FeedbackRating>? = null,

	@Expose
	@SerializedName("ratingTitle")
	var ratingTitle: String? = null,

	@Expose
	@SerializedName("questionnaireTitle")
	var questionnaireTitle: String? = null,

	@Expose
	@SerializedName("formTitle")
	var formTitle: String? = null,

	@Expose
	@SerializedName("submitSuccessPopup")
	var submitSuccessPopup: app.alert.data.AlertData? = null,

	@Expose
	@SerializedName("invalidStatePopup")
	var invalidStatePopup: app.alert.data.AlertData? = null,

	@Expose
	@SerializedName("bottom_button")
	var bottomButton: symelix.TextData? = null
) : Serializable {

	var header: FeedbackRating? = null

	/** The submit button of the form: the one sent under bottom_button. */
	val submitButtonData: symelix.TextData? get() = bottomButton

}
