/*
 * Requests a location image for the coordinates from the repository's location service, passing
 * text as convId, and returns the result.
 */
package chat

import app.api.LocationApi

internal class SendLocationLambda(
    private val repository: LocationRepository,
    private val latitude: Double,
    private val longitude: Double,
    private val text: String
) {
    suspend fun invokeSuspend(): Any? {
        val locationApi = repository.locationService
        return locationApi.getLocationImage(lat = latitude, longitude = longitude, convId = text)
    }
}
