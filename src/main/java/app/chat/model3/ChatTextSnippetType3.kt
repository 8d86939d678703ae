/*
 * Models a chat text snippet that Gson reads from JSON: title, subtitle, actions, icon, colours,
 * corner radius, id and media files. Client-side fields for border, component id, spacing and
 * corner-radius data sit beside the parsed ones. Spacing and corner-radius data arrive through the
 * consumer-interface setters. equals, hashCode and toString are written by hand over the same
 * fields, and hashCode adds four constant slots between componentId and spacingConfigData.
 */
package app.chat.model3

import app.actions.ActionItem
import app.alert.data.ColorData
import app.alert.data.IconData
import app.config.BoundedRange
import app.config.Bounds
import app.config.ConfigMarker
import app.config3.SpacingConfigData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.CornerRadiusConsumer
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableData
import app.data.snippet.SpacingConfigConsumer
import app.rating2.BaseBlockerItem
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

/**
 * Every parsed property defaults to null, so a key missing from the JSON leaves it null.
 */
class ChatTextSnippetType3() : BaseBlockerItem(), ConfigMarker, Serializable, BackgroundColorHolder, BoundedRange, SpacingConfigConsumer, CornerRadiusConsumer, IdentifiableData {


    @SerializedName("title") @Expose  val title : RichTextData? = null
    @SerializedName("subtitle") @Expose val subtitle : RichTextData? = null
    @SerializedName("click_action") @Expose val clickAction : ActionItem? = null
    @SerializedName("right_icon") @Expose val rightIcon : IconData? = null
    @SerializedName("secondary_click_actions") @Expose val secondaryClickActions : List<ActionItem>? = null
    /**
     * The parsed colour, read and written through BackgroundColorHolder.
     */
    @SerializedName("bg_color") @Expose override var bgColor : ColorData? = null
    /**
     * Only a getter is offered, so cornerRadius4 (corner_radius) cannot be changed from outside.
     * setCornerRadiusData replaces snippetCornerRadiusData instead.
     */
    @SerializedName("corner_radius") @Expose var cornerRadius4 : Int? = null
        private set
    @SerializedName("snippet_bg_color") @Expose val snippetBgColor : ColorData? = null
    @SerializedName("id") @Expose override val id : String? = null
    @SerializedName("include_media_support") @Expose val includeMediaSupport : Boolean? = null
    @SerializedName("files") @Expose val files : List<ChatMediaData>? = null
    var snippetBorderData: BorderData? = null
    var componentId : String ?= null
    var spacingConfigData : SpacingConfigData ?= null
    var snippetCornerRadiusData : SnippetCornerRadiusData ?= null


    /**
     * This is reached through SpacingConfigConsumer, and a null argument clears the stored value.
     * The stored value feeds equals and hashCode, so calling this on an instance already used as a
     * hash key changes its hash.
     */
    override fun setSpacingConfig(spacingConfigData: SpacingConfigData?) {
        this.spacingConfigData = spacingConfigData
    }


    /**
     * Follows the same contract as setSpacingConfig, for SnippetCornerRadiusData. It never touches
     * cornerRadius4, which keeps the parsed corner_radius value.
     */
    override fun setCornerRadiusData(cornerRadiusData: SnippetCornerRadiusData?) {
        this.snippetCornerRadiusData = cornerRadiusData
    }

    /**
     * Always null, so this snippet reports no bounds through BoundedRange.
     */
    override val range: Bounds?
        get() = null

    /**
     * Kotlin's Any?.hashCode() makes each null field add 0, and each step is result*31+h with Int
     * overflow wrapping. Example: if only title is set, with a hash of 5, the result is 5*31^18,
     * because 18 multiplications follow it (12 field steps, 4 constant shifts and 2 more fields).
     * An all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + subtitle.hashCode()
        result = result * 31 + clickAction.hashCode()
        result = result * 31 + rightIcon.hashCode()
        result = result * 31 + secondaryClickActions.hashCode()
        result = result * 31 + bgColor.hashCode()
        result = result * 31 + cornerRadius4.hashCode()
        result = result * 31 + snippetBgColor.hashCode()
        result = result * 31 + id.hashCode()
        result = result * 31 + includeMediaSupport.hashCode()
        result = result * 31 + files.hashCode()
        result = result * 31 + snippetBorderData.hashCode()
        result = result * 31 + componentId.hashCode()
        // layoutConfigData, verticalSubtitleContainerLayoutConfigData, spacingConfiguration and
        // borderMarginConfiguration are always null and each only shifts the hash
        repeat(4) { result *= 31 }
        result = result * 31 + spacingConfigData.hashCode()
        result = result * 31 + snippetCornerRadiusData.hashCode()
        return result
    }

    /**
     * Compares the same fifteen fields that hashCode folds, so equal objects always hash alike. No
     * superclass equals is called.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatTextSnippetType3) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (clickAction != other.clickAction) return false
        if (rightIcon != other.rightIcon) return false
        if (secondaryClickActions != other.secondaryClickActions) return false
        if (bgColor != other.bgColor) return false
        if (cornerRadius4 != other.cornerRadius4) return false
        if (snippetBgColor != other.snippetBgColor) return false
        if (id != other.id) return false
        if (includeMediaSupport != other.includeMediaSupport) return false
        if (files != other.files) return false
        if (snippetBorderData != other.snippetBorderData) return false
        if (componentId != other.componentId) return false
        if (spacingConfigData != other.spacingConfigData) return false
        if (snippetCornerRadiusData != other.snippetCornerRadiusData) return false

        return true
    }

    /**
     * Some labels differ from the property names (titleData for title, cornerRadius for
     * cornerRadius4). The four constant slots are printed as literal null, in the same position
     * they take in hashCode.
     */
    override fun toString(): String {
        return "ChatTextSnippetType3Response(titleData=$title, subtitleData=$subtitle, clickAction=$clickAction, rightIcon=$rightIcon, secondaryClickActions=$secondaryClickActions, bgColor=$bgColor, cornerRadius=$cornerRadius4, snippetBgColor=$snippetBgColor, id=$id, includeMediaSupport=$includeMediaSupport, files=$files, snippetBorderData=$snippetBorderData, componentId=$componentId, layoutConfigData=null, verticalSubtitleContainerLayoutConfigData=null, spacingConfiguration=null, borderMarginConfiguration=null, spacingConfigData=$spacingConfigData, snippetCornerRadiusData=$snippetCornerRadiusData)"
    }


}
