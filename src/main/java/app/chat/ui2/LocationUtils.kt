/*
 * Wraps Google Play Services location calls for an Activity host. requestLocationSettings checks
 * whether the device settings meet the shared high-accuracy request and, where needed, opens the
 * system dialog to change them. fetchLastLocation reports the cached fix, or its absence, through
 * LastLocationListener. isGpsEnabled only checks whether the GPS provider is currently enabled.
 */
package app.chat.ui2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.analytics3.Analytics
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

/**
 * Location helpers backed by Google Play Services.
 */
object LocationUtils {
    /**
     * A single shared request: high accuracy, with updates every 1000 ms and accepted as often as
     * every 500 ms.
     */
    val LOCATION_REQUEST =
        LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 1000L
            fastestInterval = 500L
        }

    fun requestLocationSettings(host: Activity) {
        LOCATION_REQUEST.let { locationRequest ->
            val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
            locationSettingsRequestBuilder.addLocationRequest(locationRequest)
            val locationSettingsResponseTask =
                LocationServices.getSettingsClient(host)
                    .checkLocationSettings(locationSettingsRequestBuilder.build())

            locationSettingsResponseTask.addOnFailureListener { exception ->
                if ((exception as? ApiException)?.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        val resolvable = exception as ResolvableApiException
                        // The outcome arrives in the host's onActivityResult with a request code
                        // equal to the RESOLUTION_REQUIRED constant, so the host must match on
                        // that value.
                        resolvable.startResolutionForResult(
                            host, LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                        )
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    /**
     * The success callback can deliver null when the provider has no cached fix, so listeners must
     * handle a null location.
     */
    @JvmStatic
    fun fetchLastLocation(
        host: Activity,
        lastLocationListener: LastLocationListener,
        locationService: FusedLocationProviderClient
    ) {
        try {
            locationService.lastLocation
                .addOnSuccessListener { lastLocationListener.onLocationReceived(it) }
                .addOnFailureListener {
                    lastLocationListener.onLocationUnavailable()
                }
        } catch (e: SecurityException) {
            lastLocationListener.onLocationUnavailable()
            Analytics.logEventDetails("LOCATION_SECURITY_EXCEPTION", e.message)
        }
    }

    fun isGpsEnabled(application: Application): Boolean {
        val locationManager =
            application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // getProviders(true) lists only enabled providers. A missing LocationManager counts as GPS
        // disabled.
        val providers = locationManager?.getProviders(true) ?: return false
        return providers.contains(LocationManager.GPS_PROVIDER)
    }

    interface LastLocationListener {
        fun onLocationReceived(location: Location?)
        fun onLocationUnavailable()
    }
}
