/*
 * Fetches a location image for a coordinate pair and returns the raw ApiResult only when it holds
 * a successful LocationImageResponse with a url. Otherwise it reports the location endpoint and
 * returns an ApiResult made from the error text.
 */
package chat

import app.api.LocationApi
import app.api.ApiUrls
import app.chat.model3.ApiResult
import app.chat.model3.LocationImageResponse
import app.chat.ui2.ScopedJobHolder
import app.network.model.ApiErrorReporter

class LocationRepository(
    val locationService: LocationApi
) : ScopedJobHolder() {

    suspend fun fetchLocation(
        lat: Double,
        lng: Double,
        label: String?
    ) = try {
        val response = runSuspend {
            locationService.getLocationImage(
                    lat = lat,
                    longitude = lng,
                    convId = label ?: ""
            )
        }

        // Only a successful response that carries a non-empty url counts as a result.
        val parsed = response.data as LocationImageResponse?

        if (parsed?.success != true || parsed?.url.isNullOrEmpty()) {
            // Throwing sends a bad response into the catch, so it is reported as an endpoint
            // error, not as an API response.
            throw Exception(response.toString())
        }
        ApiErrorReporter.reportApiResponse(response)

        response
    } catch (e: Exception) {
        ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/location"), e)
        ApiResult.fromMessage<Any>(e.toString())
    }
}
