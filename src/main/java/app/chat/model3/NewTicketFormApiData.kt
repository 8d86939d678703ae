/*
 * Wraps the NewTicketForm found under the "form" key; it is null when that key is missing.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewTicketFormApiData(
    @SerializedName("form")
    @Expose
    val form: NewTicketForm?,
) : Serializable
