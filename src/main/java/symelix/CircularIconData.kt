/*
 * Gson model for a circular icon: a code, type, size, three colours and a click action, on top of
 * tracking state from BaseTrackingData. Its seven fields are private and are filled by Gson.
 * equals, hashCode and toString all work on those seven fields by value.
 */
package symelix

import app.actions.ActionItem
import app.alert.data.ColorData
import app.tracking4.BaseTrackingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CircularIconData : Serializable, BaseTrackingData() {

    @SerializedName("code")
    @Expose
    private val code: String? = null

    @SerializedName("type")
    @Expose
    private var type: String? = null

    @SerializedName("size")
    @Expose
    private var size: String? = null

    @SerializedName("color")
    @Expose
    private var color: ColorData? = null

    @SerializedName("border_color")
    @Expose
    private var borderColor: ColorData? = null

    @SerializedName("bg_color")
    @Expose
    private var bgColor: ColorData? = null

    @SerializedName("click_action")
    @Expose
    private var clickAction: ActionItem? = null

    /**
     * Compares only the seven Gson fields; state inherited from BaseTrackingData plays no part, so
     * two icons that differ only in it are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircularIconData) return false
        return code == other.code && type == other.type && size == other.size &&
            color == other.color && borderColor == other.borderColor &&
            bgColor == other.bgColor && clickAction == other.clickAction
    }

    /**
     * Folds the fields in order with multiplier 31, with null counted as 0; e.g. with only code
     * set and its hash h, the result is h·31^6·961 = h·31^8, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (size?.hashCode() ?: 0)
        result = result * 31 + (color?.hashCode() ?: 0)
        result = result * 31 + (borderColor?.hashCode() ?: 0)
        result = result * 31 + (bgColor?.hashCode() ?: 0)
        result = result * 31 + (clickAction?.hashCode() ?: 0)
        // stroke width and id are always null and add nothing but the two multiplications
        return result * 961
    }

    /**
     * explicitStrokeWidth and id are printed as fixed null text; this class has no such fields.
     */
    override fun toString(): String =
        "CircularIconData(_code=" + code + ", type=" + type + ", size=" + size + ", color=" + color +
            ", borderColor=" + borderColor + ", bgColor=" + bgColor + ", clickAction=" + clickAction +
            ", explicitStrokeWidth=null, id=null)"
}
