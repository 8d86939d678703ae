/*
 * Base for parsed blocker items: Gson fills the serialized fields, and the class answers its many
 * callback interfaces by returning those same fields. The radii feed the FloatProvider start and
 * end values, the highlight serves as the action, the decoration flag as the toggle state, and
 * borderData as the image. Subclasses may override the setters, except setIdentity and
 * setUseDecoration. The content description is final and always comes from accessibility_info.
 */
package app.rating2

import app.actions.ActionItem
import app.alert.data.IdentificationData
import app.data.callback.Actionable
import app.data.callback.FloatProvider
import app.data.callback.ImageHolder
import app.data.callback.Toggleable
import app.data.snippet.HomeSectionHost
import app.data.snippet.VisibleCardsHolder
import app.snippet2.ContentDescribable
import app.tracking4.BaseTrackingData
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class BaseBlockerItem() : BaseTrackingData(), Serializable, ContentDescribable, HomeSectionHost,
    VisibleCardsHolder, FloatProvider, Actionable, ImageHolder, Toggleable {
    // -----------------------------
    // Basic Data Fields
    // -----------------------------

    @SerializedName("secondary_click_action")
    @Expose
    private var secondaryClickAction: ActionItem? = null

    @SerializedName("accessibility_info")
    @Expose
    private var accessibilityInfo2: AccessibilityVoiceOverData? = null

    @SerializedName("apis")
    @Expose
    private var apis: List<Any?>? = null

    @SerializedName("blocker_id")
    @Expose
    private var blockerId: String? = null

    /**
     * The setter is renamed identityValue on the JVM, which leaves the name setIdentity free for
     * the explicit function below. topRadius and bottomRadius do the same.
     */
    @SerializedName("identity")
    @Expose
    @set:JvmName("identityValue") var identity: IdentificationData? = null

    @SerializedName("top_radius")
    @Expose
    @set:JvmName("topRadiusValue") var topRadius: Float? = null

    @SerializedName("bottom_radius")
    @Expose
    @set:JvmName("bottomRadiusValue") var bottomRadius: Float? = null

    @SerializedName(value = "highlight")
    @Expose
    private var highlight: SnippetHighlightData? = null

    /**
     * This is public and settable, and setImage writes it, so the border that getAnimation returns
     * may come from JSON or from a later setImage call.
     */
    @SerializedName("border_data")
    @Expose
    var borderData: BorderData? = null

    @SerializedName("should_remove_offset")
    @Expose
    private var shouldRemoveOffset: Boolean? = null

    @SerializedName("should_add_offset")
    @Expose
    private var shouldAddOffset: Boolean? = null

    // ---- UI showing flags ----
    @SerializedName("should_use_decoration")
    @Expose
    private var shouldUseDecoration: Boolean? = null

    @SerializedName("should_use_border_decoration")
    @Expose
    private var shouldUseBorderDecoration: Boolean? = null

    // ---- Decoration details ----
    private var decoration: ItemSpacing? = null

    /**
     * This is an instance field, not a constant: every item carries its own copy of Int.MIN_VALUE,
     * and Java reads it as a plain field.
     */
    @JvmField
    val unsetInt: Int = Int.MIN_VALUE

    /**
     * Subclasses pass a view type here; the item keeps none.
     */
    constructor(@Suppress("UNUSED_PARAMETER") viewType: Int) : this()

    open fun setBottomRadius(bottomRadius: Float?) {
        this.bottomRadius = bottomRadius
    }

    open fun setHighlight(highlight: SnippetHighlightData?) {
        this.highlight = highlight
    }

    fun setIdentity(identity: IdentificationData?) {
        this.identity = identity
    }

    open fun setDecoration(decoration: ItemSpacing?) {
        this.decoration = decoration
    }

    fun setUseDecoration(shouldUseDecoration: Boolean?) {
        this.shouldUseDecoration = shouldUseDecoration
    }

    open fun setTopRadius(topRadius: Float?) {
        this.topRadius = topRadius
    }

    // ///////////////////////////////////////////////////////////////////
    // Interface Implementations & Overrides
    // ///////////////////////////////////////////////////////////////////

    override fun getAction(): SnippetHighlightData? {
        // The Actionable action is the highlight data, so setHighlight changes what callers of
        // getAction receive.
        return highlight
    }

    /**
     * Null when should_use_decoration is absent from the JSON and setUseDecoration has not been
     * called.
     */
    override fun isToggled(): Boolean? {
        return this.shouldUseDecoration
    }

    /**
     * The start value comes from bottomRadius and getEndValue reads topRadius, so each radius
     * setter changes the matching end of the pair.
     */
    override fun getStartValue(): Float? {
        return bottomRadius
    }

    override fun getEndValue(): Float? {
        return topRadius
    }

    /**
     * Final, so subclasses cannot replace the accessibility data read from accessibility_info.
     */
    final override val contentDescription: AccessibilityVoiceOverData? get() {
        return accessibilityInfo2
    }

    /**
     * Null here; radii are kept in topRadius and bottomRadius. Snippets that read a corner_radius
     * key supply their own.
     */
    override val cornerRadius: Float? get() {
        return null
    }

    /**
     * Writes the same field that getAnimation reads.
     */
    override fun setImage(image: BorderData?) {
        borderData = image
    }

    // ///////////////////////////////////////////////////////////////////
    // Additional Getters / Miscellaneous
    // ///////////////////////////////////////////////////////////////////

    open fun getAnimation(): BorderData? {
        return borderData
    }

    /**
     * Returns identity under the aspect-ratio name; it is set through setIdentity or the identity
     * key.
     */
    fun getAspectRatio(): IdentificationData? {
        return identity

    }

    open fun getBgColorHex(): ItemSpacing? {
        return decoration
    }

    /**
     * Null unless should_use_border_decoration was present in the JSON, since no setter writes
     * this field.
     */
    fun getBorder(): Boolean? {
        return this.shouldUseBorderDecoration
    }

}
