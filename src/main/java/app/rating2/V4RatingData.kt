/*
 * Holds a rating title, color and click action parsed by Gson, along with tracking data from
 * BaseTrackingData. equals, hashCode and toString use the three declared fields. The click action
 * is private and has no getter here.
 */
package app.rating2

import app.actions.ActionItem
import app.alert.data.ColorData
import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class V4RatingData : BaseTrackingData(), Serializable {
    /**
     * The getters are renamed with a Value suffix so that the explicit getTitle and getColor below
     * do not clash with them.
     */
    @SerializedName("title")
    @Expose
    @get:JvmName("titleValue") val title: RichTextData? = null

    @SerializedName("color")
    @Expose
    @get:JvmName("colorValue") val color: ColorData? = null

    @SerializedName("click_action")
    @Expose
    private val clickAction: ActionItem? = null

    /**
     * super.equals is not called, so state inherited from BaseTrackingData plays no part in
     * equality or in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is V4RatingData) return false

        if (title != other.title) return false
        if (color != other.color) return false
        if (clickAction != other.clickAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = if (title != null) title.hashCode() else 0
        result = 31 * result + (if (color != null) color.hashCode() else 0)
        result = 31 * result + (if (clickAction != null) clickAction.hashCode() else 0)
        return result
    }

    fun getColor(): ColorData? {
        return color
    }

    fun getTitle(): RichTextData? {
        return title
    }

    override fun toString(): String {
        return "V4RatingData(title=$title, color=$color, clickAction=$clickAction)"
    }


}
