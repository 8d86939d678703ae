/*
 * Carries the sending client's numeric id and owner name under the snake_case JSON keys client_id
 * and owner_name; both default to null.
 */
package app.chat.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class  SendingMessageClientData (

    @SerializedName("client_id")
    @Expose
    val clientId: Int? = null,

    @SerializedName("owner_name")
    @Expose
    val ownerName: String? = null,

) : Serializable
