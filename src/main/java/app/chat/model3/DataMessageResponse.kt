/*
 * Wraps one BuilderData object read from the "builder_data" key, which stays null when absent.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataMessageResponse(
    @Expose
    @SerializedName("builder_data")
    val builderData: BuilderData? = null,
) : Serializable
