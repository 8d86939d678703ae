/*
 * Holds the deeplink for an email action, which stays null when the JSON lacks it.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmailActionContent(
    @Expose
    @SerializedName("deeplink")
    val deeplink: String? = null
) : Serializable
