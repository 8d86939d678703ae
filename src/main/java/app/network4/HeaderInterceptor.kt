/*
 * An OkHttp interceptor that rewrites each outgoing request's headers, with behaviour chosen by
 * the type given at construction. With type 0, data must be a UserAgentProvider: the request gets
 * fixed SDK headers, then device, locale, network, accessibility and installer details gathered
 * into a map, then conversation headers from ChatSdkState when present. Any other type treats data
 * as a String token and adds JSON, bearer and app identity headers. Both branches copy the chain's
 * request, change it and pass it on with chain.proceed, reading global singletons on every call.
 */
package app.network4

import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import analytics5.ChatSdkState
import analytics5.DeviceInfo
import app.analytics3.Analytics
import app.jumbo.JumboAppCommunicator
import app.network3.NetworkUtils
import com.zomato.commons.network.AppContext
import com.zomato.commons.network.TagRegistry
import config.ConfigProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response as Response2
import okhttp3.Interceptor.Chain as InterceptorChain
import java.util.Locale
import java.util.UUID

/**
 * The type of data depends on type: a UserAgentProvider for 0, a String token otherwise. A
 * mismatch throws ClassCastException at the first intercepted request.
 */
class HeaderInterceptor(val data: Any, val type: Int) : Interceptor {
    override fun intercept(chain: InterceptorChain): Response2 {
        return when (type) {
            0 -> {
                val userAgentProvider = data as UserAgentProvider
                val originalRequest = chain.request()
                val builder = originalRequest.newBuilder()

                // header() replaces any value the caller already set under that name, unlike
                // addHeader in the other branch.
                builder.header("access-token", ChatSdkState.accessToken)
                builder.header("source", "android")
                builder.header("X-Unified-Support-Sdk-Version", "0.69.3")

                ChatSdkState.chatSdk
                // An empty map when the chat core is set, so the lookups below find nothing
                val placeParams: HashMap<String, String>? = if (ChatSdkState.chatCore != null) HashMap() else null
                placeParams?.get("place_id")?.let {
                    builder.header("place-id", it)
                }
                placeParams?.get("place_type")?.let {
                    builder.header("place-type", it)
                }
                placeParams?.get("city_id")?.let {
                    builder.header("X-City-Id", it)
                }

                val headerContext = ChatSdkState.application
                ChatSdkState.chatSdk
                val headers = HashMap<String, String?>()

                // A new UUID is made on each interception, so a request that passes through again
                // gets a new id.
                headers["X-Request-Id"] = UUID.randomUUID().toString()

                val userLang = Locale.getDefault().language
                val userCountry = Locale.getDefault().country

                // A few locales map to other codes: pt-BR gives "por", pt-PT "pt", the legacy Java
                // code "in" gives "id" and es-CL "es_cl". cs, sk, pl and it map to themselves, as
                // the else branch would. Any other pt or es region falls through to its raw
                // language code, so es-MX gives "es".
                val langName = when {
                    userLang.equals("pt", ignoreCase = true) && userCountry.equals("PT", ignoreCase = true) -> "pt"
                    userLang.equals("pt", ignoreCase = true) && userCountry.equals("BR", ignoreCase = true) -> "por"
                    userLang.equals("in", ignoreCase = true) -> "id"
                    userLang.equals("es", ignoreCase = true) && userCountry.equals("CL", ignoreCase = true) -> "es_cl"
                    userLang.equals("cs", ignoreCase = true) -> "cs"
                    userLang.equals("sk", ignoreCase = true) -> "sk"
                    userLang.equals("pl", ignoreCase = true) -> "pl"
                    userLang.equals("it", ignoreCase = true) -> "it"
                    else -> userLang
                }

                // The value is a query-string fragment that starts with "&". For example, pt-BR
                // yields "&lang=por&android_language=pt&android_country=BR".
                headers["X-App-Language"] = "&lang=$langName&android_language=${Locale.getDefault().language}&android_country=$userCountry"

                ChatSdkState.chatSdk
                val apiKey = ""
                val clientId: String? = if (ChatSdkState.chatSdk != null) "" else null

                headers["X-Zomato-API-Key"] = apiKey
                headers["X-Client-Id"] = clientId
                headers["User-Agent"] = userAgentProvider.buildUserAgent()
                // With no display metrics, these headers are sent as empty strings, because only
                // null map values are skipped.
                headers["X-Device-Width"] = ChatSdkState.displayMetrics?.widthPixels?.toString() ?: ""
                headers["X-Device-Height"] = ChatSdkState.displayMetrics?.heightPixels?.toString() ?: ""
                headers["X-Device-Pixel-Ratio"] = ChatSdkState.displayMetrics?.density?.toString() ?: ""

                // With no active network the check reports false. A SecurityException is logged
                // and reported as "0". Other exceptions, including the one thrown by !! when
                // AppContext.application is null, propagate and the request is not sent.
                val isVpnActive = try {
                    val connectivityManager = AppContext.application!!.getSystemService("connectivity") as? ConnectivityManager
                    connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
                } catch (securityException: SecurityException) {
                    TagRegistry.logger?.logException(securityException)
                    false
                }
                headers["X-VPN-Active"] = if (isVpnActive) "1" else "0"

                ConfigProvider.getInstance()
                // The id is "" when it isn't stored. The !! throws before the request is sent if
                // JumboAppCommunicator has no application.
                headers["X-Jumbo-Session-Id"] = JumboAppCommunicator.getApplication()!!
                    .getSharedPreferences("jumbo_prefs", 0).getString("session_id", "")

                // Settings.Secure.getString can return null, in which case the loop below leaves
                // this header out.
                headers["X-Android-Id"] = Settings.Secure.getString(AppContext.application!!.contentResolver, "android_id")

                // Sends the first system locale as a BCP 47 tag, such as "en-US". An empty locale
                // list or an NPE gives "".
                val deviceLang = try {
                    val list = Resources.getSystem().configuration.locales
                    if (list.size() != 0) list.get(0).toLanguageTag() else ""
                } catch (npe: NullPointerException) {
                    TagRegistry.logger!!.logException(npe)
                    ""
                }
                headers["X-Device-Language"] = deviceLang

                // Any exception is reported to Analytics and gives "". A null language tag leaves
                // the header out.
                val keyboardLanguage = try {
                    val inputMethodManager = AppContext.application!!.getSystemService("input_method") as? InputMethodManager
                    if (inputMethodManager?.currentInputMethodSubtype != null) {
                        inputMethodManager?.currentInputMethodSubtype?.languageTag
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    Analytics.logException(e)
                    ""
                }
                keyboardLanguage?.let {
                    headers["X-Keyboard-Language"] = it
                }

                // With no application in ChatSdkState, both the network type and the font scale
                // are sent as "".
                headers["X-Network-Type"] = headerContext?.let { NetworkUtils.getNetworkName(it) } ?: ""
                headers["X-Accessibility-Dynamic-Text-Scale-Factor"] = headerContext?.let {
                    // The scale stays at 1.0 when the system setting can't be read.
                    var fontScale = 1.0f
                    try {
                        fontScale = Settings.System.getFloat(it.contentResolver, "font_scale")
                    } catch (e: Exception) {
                        // keep the default scale
                    }
                    fontScale.toString()
                } ?: ""

                val installerContext = ChatSdkState.application
                // API 30 and above use getInstallSourceInfo, and older versions use
                // getInstallerPackageName. A NameNotFoundException from either is not caught here.
                val installerPackageName = if (installerContext == null) null else if (Build.VERSION.SDK_INT >= 30) installerContext.packageManager.getInstallSourceInfo(installerContext.packageName).installingPackageName else installerContext.packageManager.getInstallerPackageName(installerContext.packageName)
                // A null or empty installer name leaves the header out.
                if (installerPackageName != null && installerPackageName.isNotEmpty()) {
                    headers["X-Installer-Package-Name"] = installerPackageName
                }

                DeviceInfo.getAppVersionCode()?.let {
                    headers["X-App-Version-Code"] = it
                }

                // A null map value, such as X-Client-Id with no chat SDK, leaves that header out
                // and the request is still sent.
                for ((key, value) in headers) {
                    value?.let { builder.header(key, it) }
                }

                // Conversation headers are added only when the incoming request lacks them, so a
                // caller's own value wins. The check reads chain.request(), not the builder.
                val conversation = ChatSdkState.chatCoreData
                if (conversation != null) {
                    val requestHeaders = chain.request()
                    if (requestHeaders.header("unified-support-conversation-id") == null) {
                        conversation.conversationId?.let {
                            builder.header("unified-support-conversation-id", it)
                        }
                    }
                    if (requestHeaders.header("unified-support-payload-token") == null) {
                        conversation.payloadToken?.let {
                            builder.header("unified-support-payload-token", it)
                        }
                    }
                }

                return chain.proceed(builder.build())
            }
            else -> {
                // This branch runs for every type other than 0.
                val token = data as String
                val builder = chain.request().newBuilder()

                // addHeader appends rather than replaces, so a request that already carries one of
                // these names ends up with both values.
                builder.addHeader("content-type", "application/json")
                builder.addHeader("Authorization", "Bearer $token")
                builder.addHeader("Version-Code", "260011329")
                builder.addHeader("package-name", "com.example.android")

                return chain.proceed(builder.build())
            }
        }
    }
}
