/*
 * Wraps the list of ReadEvent entries found under the JSON key read.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadEvents(
    @SerializedName("read") @Expose var readEvents: List<ReadEvent>? = null
) : Serializable
