/*
 * Groups a list of items with border and background colors. Because items is typed Any, Gson
 * builds its entries as generic maps, lists, strings, numbers or booleans.
 */
package app.alert.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContainerData : Serializable {
    @SerializedName("items")
    @Expose
    private val items: List<Any>? = null

    @SerializedName("border_color")
    @Expose
    private val borderColor: ColorData? = null

    @SerializedName("bg_color")
    @Expose
    private val bgColor: ColorData? = null
}
