/*
 * Holds a text field's settings as Gson reads them from JSON, with each private field bound to its
 * key by @SerializedName. Its interface members expose three views of that data: id reads the "id"
 * key, bgColor reads and writes the "snippet_bg_color" key, and range is always null. equals,
 * hashCode and toString cover the same sixteen fields. None of them covers shouldResetValue or
 * anything inherited from BaseBlockerItem.
 */
package app.textfield

import app.alert.data.ColorData
import app.config.BoundedRange
import app.config.Bounds
import app.config.ConfigMarker
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import app.rating2.BaseBlockerItem
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * With no constructor parameters the class has a no-argument constructor, so the field
 * initializers below stay as defaults for keys missing from the JSON.
 */
class TextFieldType2Data : BaseBlockerItem(0), ConfigMarker, BoundedRange, IdentifiableData,
    BackgroundColorHolder {

    @SerializedName("title")
    @Expose
    private val title: RichTextData? = null

    @SerializedName("subtitle")
    @Expose
    private val subtitle: RichTextData? = null

    @SerializedName("is_inactive")
    @Expose
    private val isInactive: Boolean? = null

    @SerializedName("is_optional")
    @Expose
    private val isOptional: Boolean? = null

    @SerializedName("placeholder")
    @Expose
    private val placeholder: RichTextData? = null

    @SerializedName("value")
    @Expose
    private var value: RichTextData? = null

    @SerializedName("min_text_length")
    @Expose
    private val minTextLength: Int? = null

    @SerializedName("max_text_length")
    @Expose
    private val maxTextLength: Int? = null


    @SerializedName("id")
    @Expose
    private var textId: String? = null

    @SerializedName("format")
    @Expose
    private val format: String? = null

    /**
     * Defaults to false when the key is absent. As a primitive Boolean, a JSON null also leaves it
     * false.
     */
    @SerializedName("should_reset_value")
    @Expose
    private var shouldResetValue: Boolean = false

    @SerializedName("error_text")
    @Expose
    private val errorText: RichTextData? = null

    @SerializedName("bg_color")
    @Expose
    private var rawBgColor: ColorData? = null

    @SerializedName("border_color")
    @Expose
    private val borderColor: ColorData? = null

    /**
     * Example: with no "should_use_container" key this stays true, while an explicit JSON null
     * sets it to null, which equals treats as different from true.
     */
    @SerializedName("should_use_container")
    @Expose
    private val shouldUseContainer: Boolean? = true

    @SerializedName("snippet_bg_color")
    @Expose
    private var snippetBgColor: ColorData? = null

    /**
     * The BackgroundColorHolder accessors read and write snippetBgColor. rawBgColor ("bg_color") is a separate
     * field that they never touch.
     */
    override var bgColor: ColorData?
        get() = snippetBgColor
        set(color) {
            this.snippetBgColor = color
        }


    /**
     * Always null, so range never makes two objects unequal and adds 0 to hashCode.
     */
    override val range: Bounds?
        get() {
            return null
        }

    override val id: String?
        get() = textId

    /**
     * Compares field by field with ==, so nested RichTextData and ColorData match only as far as
     * their own equals allows. Two items differing only in shouldResetValue are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldType2Data) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (isInactive != other.isInactive) return false
        if (isOptional != other.isOptional) return false
        if (placeholder != other.placeholder) return false
        if (value != other.value) return false
        if (minTextLength != other.minTextLength) return false
        if (maxTextLength != other.maxTextLength) return false
        if (textId != other.textId) return false
        if (format != other.format) return false
        if (errorText != other.errorText) return false
        if (rawBgColor != other.rawBgColor) return false
        if (borderColor != other.borderColor) return false
        if (shouldUseContainer != other.shouldUseContainer) return false
        if (range != other.range) return false
        if (snippetBgColor != other.snippetBgColor) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, with nulls counting as 0,
     * so an object with every field null hashes to 0. A field added to equals has to be added here
     * too, so equal objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (isInactive?.hashCode() ?: 0)
        result = 31 * result + (isOptional?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (minTextLength?.hashCode() ?: 0)
        result = 31 * result + (maxTextLength?.hashCode() ?: 0)
        result = 31 * result + (textId?.hashCode() ?: 0)
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (errorText?.hashCode() ?: 0)
        result = 31 * result + (rawBgColor?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (shouldUseContainer?.hashCode() ?: 0)
        result = 31 * result + (range?.hashCode() ?: 0)
        result = 31 * result + (snippetBgColor?.hashCode() ?: 0)
        return result
    }


    /**
     * The labels differ from the field names: value prints as text, rawBgColor as snippetBgColor,
     * range as spacingConfiguration and snippetBgColor as bgColor.
     */
    override fun toString(): String {
        return "TextFieldType2Data(title=$title, subtitle=$subtitle, isInactive=$isInactive, " +
                "isOptional=$isOptional, placeholder=$placeholder, text=$value, " +
                "minTextLength=$minTextLength, maxTextLength=$maxTextLength, id=$textId, " +
                "format=$format, errorText=$errorText, snippetBgColor=$rawBgColor, borderColor=" +
                "$borderColor, shouldUseContainer=$shouldUseContainer, " +
                "spacingConfiguration=$range, bgColor=$snippetBgColor)"
    }


}
