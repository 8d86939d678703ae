/*
 * Describes one checkbox as Gson reads it from JSON. Only the @Expose fields are read, each under
 * its serialized key, and every field is nullable, so a missing key leaves it null. The class is
 * open and extends BaseTrackingData, and ZCheckboxData.fromCheckboxData turns it into the display
 * model.
 */
package app.checkbox2

import app.actions.ActionItem
import app.alert.data.ColorData
import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageData
import java.io.Serializable

open class CheckboxItemData : BaseTrackingData(), Serializable {

    @Expose
    @SerializedName("id")
    val id: String? = null

    /**
     * This is the only mutable field here, so the checked state can change after parsing;
     * fromCheckboxData reads a null as unchecked.
     */
    @Expose
    @SerializedName("is_checked")
    var isChecked: Boolean? = null

    @Expose
    @SerializedName("title")
    val text: RichTextData? = null

    @Expose
    @SerializedName("subtitle")
    val subtitle: RichTextData? = null

    @Expose
    @SerializedName("is_disabled")
    private val isDisabled: Boolean? = null

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItem? = null

    @Expose
    @SerializedName("action_ids")
    private val actionIds: CheckBoxActionIds? = null

    @Expose
    @SerializedName("should_animate_checkbox")
    private val shouldAnimateCheckbox: Boolean? = null

    @Expose
    @SerializedName("animation_data")
    private val animationData: ImageData? = null

    @Expose
    @SerializedName("is_mandatory")
    val isMandatory: Boolean? = null

    @Expose
    @SerializedName("size")
    private val size: String? = null
}
