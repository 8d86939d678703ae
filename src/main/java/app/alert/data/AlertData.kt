/*
 * Models one alert as Gson reads it from JSON: each property maps to the key in its
 * @SerializedName and is nullable, so an absent key leaves null or the initializer's value. Text
 * uses RichTextData, buttons use TextData, pictures use ImageModel and colors use ColorData.
 * Nested types such as AutoDismissData, ContainerData and AlertBottomContainer group related keys.
 * The class is open, extends BaseTrackingData and is Serializable. Java serialization of an
 * instance succeeds only if each non-null nested value is Serializable too.
 */
package app.alert.data

import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageData
import image.model.ImageModel
import java.io.Serializable
import symelix.TextData

open class AlertData : BaseTrackingData(), Serializable {
    @SerializedName("type")
    @Expose
    private val type: String? = null

    @SerializedName("id")
    @Expose
    private val alertId: String? = null

    @SerializedName("should_show_overlay_dismiss_button")
    @Expose
    private val shouldShowOverlayDismissButton: Boolean? = null

    @SerializedName("icon")
    @Expose
    val icon: IconData? = null

    @SerializedName("header")
    @Expose
    private val header: RichTextData? = null

    /**
     * title, positiveAction, negativeAction, isBlocking, subtitle1 and image are var, so code may
     * replace them after parsing; the other properties are val and cannot be reassigned from
     * Kotlin code.
     */
    @SerializedName("title")
    @Expose
    var title: RichTextData? = null

    @SerializedName("message")
    @Expose
    val message: RichTextData? = null

    @SerializedName("left_message_image")
    @Expose
    val leftMessageImage: ImageModel? = null

    @SerializedName("positive_action")
    @Expose
    var positiveAction: TextData? = null

    @SerializedName("negative_action")
    @Expose
    var negativeAction: TextData? = null

    @SerializedName("neutral_action")
    @Expose
    val neutralAction: TextData? = null

    /**
     * Null when the JSON has no auto_dismiss_data; the delay and the follow-up action live in
     * AutoDismissData.
     */
    @SerializedName("auto_dismiss_data")
    @Expose
    val autoDismissData: AutoDismissData? = null

    /**
     * Null means the key was absent, which callers must tell apart from an explicit false.
     */
    @SerializedName("is_blocking")
    @Expose
    var isBlocking: Boolean? = null

    @SerializedName("taps_to_dismiss")
    @Expose
    private val tapsToDismiss: Int? = null

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null

    @SerializedName("separator1_color")
    @Expose
    val separator1Color: ColorData? = null

    @SerializedName("separator1_gradient_color")
    @Expose
    val separator1GradientColor: GradientColorData? = null

    @SerializedName("hide_separator1")
    @Expose
    val hideSeparator1: Boolean? = null

    @SerializedName("hide_separator2")
    @Expose
    val hideSeparator2: Boolean? = null

    @SerializedName("hide_separator3")
    @Expose
    val hideSeparator3: Boolean? = null

    /**
     * Defaults to true when separator1_visibility is absent, because Gson builds the object
     * through its no-argument constructor and overwrites only keys present in the JSON.
     */
    @SerializedName("separator1_visibility")
    @Expose
    val separator1Visibility: Boolean? = true

    /**
     * The initializer reads separator1Visibility during construction, while it still holds true,
     * so an absent key leaves this true; separator3Visibility copies this field the same way.
     */
    @SerializedName("separator2_visibility")
    @Expose
    val separator2Visibility: Boolean? = separator1Visibility

    @SerializedName("separator3_visibility")
    @Expose
    val separator3Visibility: Boolean? = separator2Visibility

    @SerializedName("subtitle1")
    @Expose
    var subtitle1: RichTextData? = null

    @SerializedName("subtitle2")
    @Expose
    val subtitle2: RichTextData? = null

    @SerializedName("subtitle3")
    @Expose
    private val subtitle3: RichTextData? = null

    @SerializedName("subtitle4")
    @Expose
    private val subtitle4: RichTextData? = null

    @SerializedName("container_data")
    @Expose
    private val containerData: ContainerData? = null

    @SerializedName("image")
    @Expose
    var image: ImageModel? = null

    @SerializedName("full_image")
    @Expose
    val fullImage: ImageModel? = null

    @SerializedName("full_bg_image")
    @Expose
    val fullBgImage: ImageModel? = null

    @SerializedName("tag")
    @Expose
    private val tag: TagSnippetData? = null

    @SerializedName("should_dismiss_on_tap")
    @Expose
    val shouldDismissOnTap: Boolean? = null

    @SerializedName("overlay_animation")
    @Expose
    private val overlayAnimation: ImageData? = null

    @SerializedName("dismiss_alert_action")
    @Expose
    val dismissAlertAction: TextData? = null

    @SerializedName("alignment")
    @Expose
    private val alignment: String? = null

    /**
     * Stored as sent; no range check happens here.
     */
    @SerializedName("dim_amount")
    @Expose
    val dimAmount: Float? = null

    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageModel? = null

    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: AlertBottomContainer? = null
}
