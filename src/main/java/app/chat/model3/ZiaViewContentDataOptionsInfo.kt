/*
 * Pairs a view name string with its list of options, both nullable and read by Gson from the keys
 * "view" and "options".
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZiaViewContentDataOptionsInfo(
    @Expose
    @SerializedName("view")
    var view: String?,
    @Expose
    @SerializedName("options")
    var options: List<ZiaViewContentDataOptions>?
) : Serializable
