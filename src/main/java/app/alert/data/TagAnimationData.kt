/*
 * Holds a tag's animation settings as parsed by Gson from JSON keys such as "gap", "title" and
 * "duration_per_step", on top of the tracking lists inherited from BaseTrackingData. Every field
 * is private and nullable, so an absent key stays null, and the class exposes the values only
 * through its value-based equals, hashCode and toString.
 */
package app.alert.data

import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import app.actions.ActionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagAnimationData : BaseTrackingData() {

    @SerializedName("count")
    @Expose
    private var count: Long? = null

    /**
     * The JSON key "gap" fills initialAnimationDelay, so the field can be renamed freely, but
     * changing the SerializedName value stops it from being parsed.
     */
    @SerializedName("gap")
    @Expose
    private var initialAnimationDelay: Long? = null

    @SerializedName("title")
    @Expose
    private var tagText: RichTextData? = null

    @SerializedName("duration_per_step")
    @Expose
    private var durationPerStep: Long? = null

    @SerializedName("animate")
    @Expose
    private var shouldAnimate: Boolean? = null

    @SerializedName("repeat")
    @Expose
    private var shouldRepeat: Boolean? = null

    /**
     * This value and expandedText are declared val with null, so no code in this class assigns
     * them after construction.
     */
    @SerializedName("action")
    @Expose
    private val animationEndAction: ActionItem? = null

    @SerializedName("expanded_title")
    @Expose
    private val expandedText: RichTextData? = null

    /**
     * Compares only the eight fields declared here, so two instances that differ only in their
     * inherited tracking lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagAnimationData) return false

        if (count != other.count) return false
        if (initialAnimationDelay != other.initialAnimationDelay) return false
        if (tagText != other.tagText) return false
        if (durationPerStep != other.durationPerStep) return false
        if (shouldAnimate != other.shouldAnimate) return false
        if (shouldRepeat != other.shouldRepeat) return false
        if (animationEndAction != other.animationEndAction) return false
        if (expandedText != other.expandedText) return false

        return true
    }

    /**
     * Folds the same eight fields that equals compares, with 31 as the multiplier and 0 for null,
     * so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = count?.hashCode() ?: 0
        result = 31 * result + (initialAnimationDelay?.hashCode() ?: 0)
        result = 31 * result + (tagText?.hashCode() ?: 0)
        result = 31 * result + (durationPerStep?.hashCode() ?: 0)
        result = 31 * result + (shouldAnimate?.hashCode() ?: 0)
        result = 31 * result + (shouldRepeat?.hashCode() ?: 0)
        result = 31 * result + (animationEndAction?.hashCode() ?: 0)
        result = 31 * result + (expandedText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagAnimationData(count=$count, initialAnimationDelay=$initialAnimationDelay, tagText=$tagText, durationPerStep=$durationPerStep, shouldAnimate=$shouldAnimate, shouldRepeat=$shouldRepeat, animationEndAction=$animationEndAction, expandedText=$expandedText)"
    }
}
