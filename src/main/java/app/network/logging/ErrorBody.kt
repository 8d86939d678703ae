package app.network.logging

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents the error body to be deserialized from the network response
 */
data class ErrorBody(
        @SerializedName(
                "type"
        ) @Expose private val errorType: String,
        @SerializedName(
                "message"
        ) @Expose private val detailedMessage: String) : Serializable
