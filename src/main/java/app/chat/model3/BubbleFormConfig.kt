/*
 * Describes one bubble-style form snippet, with spacing, bubble styling and an optional nested
 * form of the same type.
 */
package app.chat.model3

import app.config3.SpacingConfigData
import `in`.SnippetItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BubbleFormConfig : SnippetItem() {

    @Expose
    @SerializedName("spacing_config")
    var spacingConfig : SpacingConfigData? = null

    @Expose
    @SerializedName("bubble_config")
    var bubbleConfig : BubbleConfigData? = null

    /**
     * This property is the class's own type, so a form can nest another form as deep as the JSON
     * does.
     */
    @Expose
    @SerializedName("form_data")
    var formData : BubbleFormConfig? = null

    /**
     * formName has no Expose or SerializedName, so a Gson that requires Expose never reads or
     * writes it.
     */
    var formName : String? = null

}
