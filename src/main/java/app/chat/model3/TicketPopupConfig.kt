package app.chat.model3

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import java.io.Serializable
import symelix.TextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The keys "sub_title", "track_color" and "indicator_color" are fixed by the payload. The
 * properties can be renamed, but the keys must stay. Both buttons use symelix.TextData, not
 * RichTextData.
 */
data class TicketPopupConfig(

    @Expose
    @SerializedName("title")
    var title : RichTextData? = null,

    @Expose
    @SerializedName("sub_title")
    var subTitle : RichTextData? = null,

    @Expose
    @SerializedName("icon")
    var icon : IconData? = null,


    @Expose
    @SerializedName("track_color")
    var trackColor : ColorData? = null,


    @Expose
    @SerializedName("indicator_color")
    var indicatorColor : ColorData? = null,

    @Expose
    @SerializedName("positive_button")
    var positiveButton : TextData? = null,

    @Expose
    @SerializedName("neutral_button")
    var neutralButton : TextData? = null
) : Serializable
