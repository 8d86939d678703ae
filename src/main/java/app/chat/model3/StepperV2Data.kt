package app.chat.model3

import app.alert.data.ColorData
import app.alert.data.TagSnippetData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel
import java.io.Serializable

/**
 * Data model for a StepperV2 item with labels, price, image, tag and action.
 */
data class StepperV2Data(
    @SerializedName("labels")
    @Expose
    val labels: List<RichTextData>? = null,

    @SerializedName("action")
    @Expose
    val action: ChatBaseAction? = null,

    @SerializedName("price")
    @Expose
    val price: RichTextData? = null,

    @SerializedName("image")
    @Expose
    val image: ImageModel? = null,

    @SerializedName("tag")
    @Expose
    val tag: TagSnippetData? = null,

    @SerializedName("bottom_text")
    @Expose
    val bottomText: RichTextData? = null,

    @SerializedName("should_hide_image_border")
    @Expose
    val shouldHideImageBorder: Boolean? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : Serializable
