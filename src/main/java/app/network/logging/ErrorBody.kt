package app.network.logging

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Represents the error body to be deserialized from the network response
 */
data class ErrorBody(
        @c_2(
                "type"
        ) @a_2 private val errorType: String,
        @c_2(
                "message"
        ) @a_2 private val detailedMessage: String) : Serializable
