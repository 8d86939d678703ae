/*
 * Pairs a nullable feedback id with nullable IconsWithBottomButtons content, read from the id and
 * data JSON keys.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackData(
        @Expose
        @SerializedName("id")
        var id: String? = null,
        
        @Expose
        @SerializedName("data")
        var data: IconsWithBottomButtons? = null) : Serializable
