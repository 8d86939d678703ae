/*
 * Presence payload with an integer status, a customer id string and an integer client id; all
 * three are private, so callers set them at construction and Gson reads them by reflection.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MqttPresencePublishData(
    @SerializedName("status")
    @Expose
    private val status: Int,

    @SerializedName("customerId")
    @Expose
    private val customerId: String,

    @SerializedName("clientId")
    @Expose
    private val clientId: Int
) : Serializable
