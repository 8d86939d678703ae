package analytics5

import com.google.gson.Gson
import com.zomato.commons.network.NetworkJson
import apptype.NetworkApp

/**
 * Builds a Gson for the "CHAT" tag through NetworkJson on each call.
 */
object GsonProvider {
    fun getGson(): Gson {
        val gsonCache = NetworkJson.gsonCache
         return NetworkJson.buildGson(NetworkApp.APP, "CHAT")
    }
}
