/*
 * Holds a location image string together with the latitude and longitude to send.
 */
package app.chat.model4

import java.io.Serializable

data class SendLocationData(
    val locationImage: String,
    val latitude: Double,
    val longitude: Double
) : Serializable
