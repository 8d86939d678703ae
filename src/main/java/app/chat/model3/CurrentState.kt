/*
 * Gson-mapped, Serializable conversation state: an untyped list of expected messages and an
 * optional note.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CurrentState(
    @Expose @SerializedName("expectedMessages") val expectedMessages: List<Any>?,
    @Expose @SerializedName("note") val note: String?
) : Serializable
