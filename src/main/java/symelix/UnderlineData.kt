/*
 * Gson model for a text underline: a type string and a colour, both null until read from JSON and
 * with private setters.
 */
package symelix

import app.alert.data.ColorData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * POJO class with information regarding underline of text.
 *
 */
class UnderlineData : Serializable {
    @SerializedName("type")
    @Expose
    var type: String? = null
        private set

    @SerializedName("color")
    @Expose
    var color: ColorData? = null
        private set
}
