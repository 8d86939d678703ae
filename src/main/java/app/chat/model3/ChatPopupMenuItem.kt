/*
 * Pairs a menu label with a ChatBaseAction; both default to null when the JSON leaves them out.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatPopupMenuItem(
    @Expose
    @SerializedName("label")
    val label: String? = null,

    @Expose
    @SerializedName("action")
    val action: ChatBaseAction? = null,
) : Serializable
