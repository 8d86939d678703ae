/*
 * Holds an icon's JSON description: code, size, count, colours, click actions, tag, border and
 * accessibility text. A private primary constructor keeps the underscored colour fields for Gson.
 * A public overloaded constructor lets Kotlin and Java callers build instances by name. Read-only
 * getters expose colour and background colour.
 */
package app.alert.data

import app.actions.ActionItem
import app.data.snippet.IdentifiableData
import app.rating2.AccessibilityVoiceOverData
import app.snippet2.ContentDescribable
import app.tracking4.BaseTrackingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

/**
 * Gson fills the primary constructor's fields by their serialized names. Code outside the class
 * uses the public constructor below.
 */
open class IconData private constructor(
    @SerializedName("code")
    @Expose
    var code: String?,
    @SerializedName("size")
    @Expose
    var size: Int?,
    @SerializedName("count")
    @Expose
    var count: Int?,
    @SerializedName("color")
    @Expose
    var _color: ColorData?,
    @SerializedName("color_hex")
    @Expose
    var colorHex: String?,
    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItem?,
    @SerializedName("tag")
    @Expose
    private val tag: TagSnippetData?,
    @SerializedName("accessibility_text")
    @Expose
    override var contentDescription: AccessibilityVoiceOverData?,
    @SerializedName("border")
    @Expose
    val border: BorderData?,
    @SerializedName("font_size")
    @Expose
    var fontSize: String? = null,
    @SerializedName("bg_color")
    @Expose
    var _bgColor: ColorData?,
    @SerializedName("secondary_click_actions")
    @Expose
    var secondaryClickActions: List<ActionItem>? = null,
) : BaseTrackingData(), Serializable, ContentDescribable, IdentifiableData {
    // Public constructor with default values
    @JvmOverloads
    constructor(
        code: String? = null,
        color: ColorData? = null,
        tag: TagSnippetData? = null,
        clickAction: ActionItem? = null,
        size: Int? = null,
        count: Int? = null,
        colorHex: String? = null,
        bgColor: ColorData? = null,
        contentDescription: AccessibilityVoiceOverData? = null,
        border: BorderData? = null,
        fontSize: String? = null,
        secondaryClickActions: List<ActionItem>? = null,
    ) : this(
        code = code,
        size = size,
        count = count,
        _color = color,
        colorHex = colorHex,
        clickAction = clickAction,
        tag = tag,
        contentDescription = contentDescription,
        border = border,
        _bgColor = bgColor,
        fontSize = fontSize,
        secondaryClickActions = secondaryClickActions
    )

    /**
     * The identifier is always null, whatever data the icon holds.
     */
    override val id: String?
        get() = null

    /**
     * Never null, so callers can use the code without a null check.
     */
    val codeOrEmpty get() = code.orEmpty()

    /**
     * A read-only view of `_color`; writes must go through `_color`.
     */
    val color: ColorData? get() = _color

    val bgColor: ColorData? get() = _bgColor
}
