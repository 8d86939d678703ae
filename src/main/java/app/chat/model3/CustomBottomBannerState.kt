/*
 * Describes a bottom banner read from JSON, with a background colour, left and bottom images, a
 * title, a subtitle and a timer. Its spacing can be replaced after parsing through
 * SpacingConfigConsumer.
 */
package app.chat.model3

import app.data.snippet.SpacingConfigConsumer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomBottomBannerState(
	@Expose
	@SerializedName("bg_color")
	val bgColor: app.alert.data.ColorData? = null,

	@Expose
	@SerializedName("left_image")
	val leftImage: image.model.ImageModel? = null,

	@Expose
	@SerializedName("title")
	val title: app.ui.label.RichTextData? = null,

	@Expose
	@SerializedName("subtitle")
	val subtitle: app.ui.label.RichTextData? = null,

	@Expose
	@SerializedName("timer")
	val timer: TimerData? = null,

	@Expose
	@SerializedName("bottom_image")
	val bottomImage: image.model.ImageModel? = null,

	@Expose
	@SerializedName("spacing_config")
	var spacingConfigData: app.config3.SpacingConfigData? = null
) : Serializable, SpacingConfigConsumer {

	/**
	 * Overwrites spacingConfigData, which is declared var for this purpose, and passing null
	 * clears it. Because the property sits in the data class constructor, the change also alters
	 * equals, hashCode and toString.
	 */
	override fun setSpacingConfig(spacingConfig: app.config3.SpacingConfigData?) {
		this.spacingConfigData = spacingConfig
	}
}
