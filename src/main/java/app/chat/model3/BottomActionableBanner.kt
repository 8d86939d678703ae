/*
 * Holds a Gson-mapped title, action button, background color and type string for a banner. The
 * @field: use-site target puts the Gson annotations on the backing fields, where Gson reads them.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and any JSON
 * key that is missing stays null.
 */
data class BottomActionableBanner(
    @field:SerializedName("title")
    @field:Expose
    var title: RichTextData? = null,

    @field:SerializedName("actionButton")
    @field:Expose
    var actionButton: ActionButton? = null,

    @field:SerializedName("backgroundColor")
    @field:Expose
    var backgroundColor: ColorData? = null,

    @field:SerializedName("bannerType")
    @field:Expose
    var bannerType: String? = null

) : Serializable
