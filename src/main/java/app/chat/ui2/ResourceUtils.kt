/*
 * Resolves string resources through the held context, or the SDK context as a fallback, and
 * returns an empty string when neither exists. It also reports whether the active network is
 * connected.
 */
package app.chat.ui2

import android.content.Context
import android.net.ConnectivityManager
import app.zalvozo.ChatSdkInit
import app.analytics3.Analytics

object ResourceUtils {
    @JvmStatic
    fun getString(res: Int): String {
        val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
        return context?.resources?.getString(res).orEmpty()
    }
    /**
     * Format arguments are applied by Resources.getString, so they must match the resource's
     * placeholders.
     */
    fun getFormattedString(res:Int, vararg formatArgs: Any?):String {
        val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
        return context?.resources?.getString(res, *formatArgs).orEmpty()
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean {
        try {
            val cm = ChatSdkInit.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager
            val activeNetwork = cm?.activeNetworkInfo
            // True only when an active network exists and reports connected. Any exception is
            // logged and the method returns false.
            return activeNetwork?.isConnected == true
        } catch (e: Exception) {
            Analytics.logException(e)
        }
        return false
    }

}
