/*
 * Groups a channel handle, a ticket grouping id and a ticket id with ticket and bot property maps.
 * Each map links a key to a list of strings, and every field is optional.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessContext(
    @SerializedName("channelHandle") @Expose private val channelHandle: String? = null,
    @SerializedName("ticketGroupingId") @Expose private val ticketGroupingId: String? = null,
    @SerializedName("ticketProperties") @Expose private val ticketProperties: HashMap<String, ArrayList<String>>? = null,
    @SerializedName("botProperties") @Expose private val botProperties: HashMap<String, ArrayList<String>>? = null,
    @SerializedName("type") @Expose private val uiType: String? = null,
    @SerializedName("ticketID") @Expose private val ticketID: Long? = null
) : Serializable
