package app.network.logging

import u8.a_2
import u8.c_2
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
