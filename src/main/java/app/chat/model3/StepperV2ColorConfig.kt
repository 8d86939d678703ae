/*
 * Groups the four nullable stepper colours: text, action button, background and border. Each is
 * read from a snake_case JSON key and can be reassigned after parsing.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StepperV2ColorConfig(

	@Expose
	@SerializedName("text_color")
	var textColor: app.alert.data.ColorData? = null,

	@Expose
	@SerializedName("action_button_color")
	var actionButtonColor: app.alert.data.ColorData? = null,

	@Expose
	@SerializedName("bg_color")
	var bgColor: app.alert.data.ColorData? = null,

	@Expose
	@SerializedName("border_color")
	var borderColor: app.alert.data.ColorData? = null

) : Serializable
