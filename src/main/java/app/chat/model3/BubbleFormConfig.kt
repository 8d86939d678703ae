package app.chat.model3

import app.config3.SpacingConfigData
import `in`.SnippetItem
import u8.Expose
import u8.SerializedName

/**
 * The class is open and a SnippetItem, so subclasses inherit these serialized fields.
 */
open class BubbleFormConfig : SnippetItem() {

    @Expose
    @SerializedName("spacing_config")
    var spacingConfig : SpacingConfigData? = null

    @Expose
    @SerializedName("bubble_config")
    var bubbleConfig : BubbleConfigData? = null

    /**
     * formData has this same type, so forms can nest without a depth limit here.
     */
    @Expose
    @SerializedName("form_data")
    var formData : BubbleFormConfig? = null

    var formName : String? = null

}
