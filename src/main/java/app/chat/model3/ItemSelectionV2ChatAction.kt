/*
 * Holds a page header and a mutable string-to-string parameter map for an item selection chat
 * action, both read by Gson and both possibly null.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemSelectionV2ChatAction(
    @Expose
    @SerializedName("header")
    var pageHeader: RichTextData?,
    @Expose
    @SerializedName("params")
    var apiParams: HashMap<String, String>?
) : Serializable
