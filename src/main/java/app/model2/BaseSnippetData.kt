/*
 * Base model for snippet JSON that Gson reads into fields. It maps the shared keys for id,
 * background, shadow, border, corner radius, anchor, right icon, direction, click and impression
 * actions, and auto-dismiss delay, and it inherits tracking data from BaseTrackingData.
 */
package app.model2

import app.actions.ActionItem
import app.data.snippet.BackgroundColorHolder
import app.tracking4.BaseTrackingData
import com.zomato.ui.atomiclib.data.image.BorderData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class BaseSnippetData : BaseTrackingData(), BackgroundColorHolder, app.data.snippet.IdentifiableData  {
    @Expose
    @SerializedName("id")
    final override var id: String? = null
        /**
         * Only code inside this class can assign id; Gson still fills it from the id key because
         * it writes fields by reflection.
         */
        private set

    @Expose
    @SerializedName("bg_color")
    final override var bgColor: app.alert.data.ColorData? = null

    @Expose
    @SerializedName("shadow_color")
    private var shadowColor: app.alert.data.ColorData? = null

    @Expose
    @SerializedName("shadow_offset_y")
    private var shadowOffsetY: Float? = null

    @Expose
    @SerializedName("border_color")
    private var borderColor: app.alert.data.ColorData? = null

    @Expose
    @SerializedName("border")
    private var border: BorderData? = null

    /**
     * Either a radius key or a corner_radius key fills this field, and if both appear in one
     * object, the one processed last is kept.
     */
    @Expose
    @SerializedName(value = "radius", alternate = ["corner_radius"])
    private var cornerRadius: Float? = null

    @Expose
    @SerializedName("show_anchor")
    private var showAnchor: Boolean? = null

    @Expose
    @SerializedName("right_icon")
    private var rightIcon: app.alert.data.IconData? = null

    @Expose
    @SerializedName("direction")
    private var direction: String? = null

    @Expose
    @SerializedName("click_action")
    private var clickAction: ActionItem? = null

    @Expose
    @SerializedName("impression_action")
    private var impressionAction: ActionItem? = null

    @Expose
    @SerializedName("auto_dismiss_delay")
    private var autoDismissDelay: Long? = null
}
