/*
 * Sends events as a map of maps of string lists, for example {"events":{"k":{"j":["v"]}}}.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReceiptsEventsBody(@SerializedName("events") @Expose private val eventsMap: HashMap<String, Map<String, List<String>>>)
    : Serializable
