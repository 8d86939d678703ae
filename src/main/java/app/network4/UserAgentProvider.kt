/*
 * Builds a query-string-style user agent from Build fields and the app version code, which
 * HeaderInterceptor sends as User-Agent. Manufacturer, brand and model are URL-encoded as UTF-8.
 * If encoding throws, only source and OS release are written before the shared tail.
 */
package app.network4

import analytics5.ChatSdkState
import analytics5.DeviceInfo
import android.os.Build
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class UserAgentProvider {
    fun buildUserAgent(): String {
        val ua = StringBuilder()
        try {
            val encode = URLEncoder.encode(Build.MANUFACTURER, StandardCharsets.UTF_8.name())
            val encode2 = URLEncoder.encode(Build.BRAND, StandardCharsets.UTF_8.name())
            val encode3 = URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8.name())
            // Nothing is appended until all three encodings succeed, so the catch never follows a
            // half-written prefix.
            ua.append("&source=android_market")
            ua.append("&version=")
            ua.append(Build.VERSION.RELEASE)
            ua.append("&device_manufacturer=")
            ua.append(encode)
            ua.append("&device_brand=")
            ua.append(encode2)
            ua.append("&device_model=")
            ua.append(encode3)
        } catch (e: Exception) {
            e.printStackTrace()
            ua.append("&source=android_market")
            ua.append("&version=")
            ua.append(Build.VERSION.RELEASE)
        }
        // api_version and app_version are appended after either branch.
        ua.append("&api_version=0")
        ua.append("&app_version=")

        ChatSdkState.chatSdk
        val chatSdk = ChatSdkState.chatSdk
        // With no chat SDK, version is empty and nothing is written after
        // "&app_version=".
        val version = if (chatSdk != null) {
            DeviceInfo.getAppVersionCode() ?: ""
        } else {
            ""
        }
        ua.append(version)
        return ua.toString()
    }
}
