/*
 * Acts as a factory function that returns one value or service per call, chosen by the integer
 * mode and typed as Any, so callers must cast. Modes 0 and 1 compute device facts, 2 to 4
 * construct a tracker, a monitor and the database, and every other mode builds a video data
 * object. The video data objects use DAOs from app.elsatorDatabase, which must already be non-null
 * or the !! throws.
 */
package app.setup

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.attribution.AppsFlyerTracker
import app.serverconfig.ConnectivityMonitor
import com.elsator.android.ElsatorApplication
import com.elsator.android.database.ElsatorDatabase
import video.data.VideoFlow
import video.data.VideoListFlow
import video.data.VideoStore

/**
 * Creates one application-wide value or service, chosen by [mode].
 */
class ServiceProvider(
    private val app: ElsatorApplication,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (mode) {
            0 -> {
                val activityManager =
                    app.getSystemService(
                        Context.ACTIVITY_SERVICE,
                    ) as ActivityManager
                // The boolean is returned boxed as Any.
                activityManager.isLowRamDevice
            }
            // The result is 1 for Wi-Fi or fast cellular, 2 for slow cellular, and 0 for no
            // network, other transports or any exception. Wi-Fi is checked first, so a network
            // with both transports yields 1.
            1 -> {
                try {
                    val connectivityManager =
                        app.applicationContext?.let {
                            it.getSystemService(
                                Context.CONNECTIVITY_SERVICE,
                            ) as ConnectivityManager?
                        }
                    val network = connectivityManager?.activeNetwork
                    // A null manager or network leaves capabilities null, which falls through to
                    // 0.
                    val capabilities = connectivityManager?.getNetworkCapabilities(network)

                    when {
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> 1
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                            // Cellular links below 2000 kbps count as slow
                            val bandwidthKbps = capabilities.linkDownstreamBandwidthKbps
                            // For example, 1500 kbps gives 2 and 2000 kbps gives 1.
                            if (bandwidthKbps < 2000) 2 else 1
                        }

                        else -> 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
            }
            2 -> {
                AppsFlyerTracker(app)
            }
            3 -> {
                ConnectivityMonitor(app.applicationContext)
            }
            4 -> {
                ElsatorDatabase.getInstance(context = app)
            }
            5 -> {
                VideoListFlow(app.elsatorDatabase!!.getAiJourneyDao())
            }
            6 -> {
                VideoStore(app.elsatorDatabase!!.getNotificationDao())
            }
            else -> {
                VideoFlow(app.elsatorDatabase!!.getAiJourneyDao())
            }
        }
}
