/*
 * Holds the users listed under the JSON key read; the list is null when that key is missing.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Events(

    @Expose
    @SerializedName("read")
    var readUsers: List<EventUser>?

) : Serializable
