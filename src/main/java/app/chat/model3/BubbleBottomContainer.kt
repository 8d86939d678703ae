/*
 * Maps the JSON key "button" to an optional TextData that Gson reads and writes.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import symelix.TextData

data class BubbleBottomContainer(
        @Expose
        @SerializedName("button")
        var buttonData: TextData?
):Serializable
