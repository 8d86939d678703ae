/*
 * Helpers for the chat SDK layer: theming a bottom sheet's inflater, fetching and checking an
 * access token, opening deeplinks, email, files and PDFs through intents, filtering attachments,
 * showing a date range picker, and turning pub/sub config into MQTT auth and topic data. Most
 * functions read global state from ChatSdkInit, ChatSdkState, AppContextHolder and PrefsStore, and
 * return early when the session, application or context is null. The token functions return a Pair
 * of a success flag and an int code, and combineStepResults reduces a list of such pairs to one.
 * extractMqttConfig's auth data and parseServerInfo's topics are what sendSubscriptionUpdate hands
 * to the shared MQTT client.
 */
package app.network.model

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.elsator.android.R
import com.elsator.android.views.aiChat.DismissListener
import com.zomato.chatsdk.chatsdk.DateRangeValidator
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.analytics3.Analytics
import app.analytics3.LifecycleEvent
import app.analytics3.LifecycleSource
import analytics5.ChatSdkState
import analytics5.MqttInitData
import app.chat.sdk.ChatSdkFetchTokenData
import app.chat.ui2.AppContextHolder
import app.chat.ui2.LifecycleBottomSheetFragment
import app.chat.ui2.LifecycleLoggingFragment2
import app.chat.ui3.showToast
import app.chat.model3.BaseChatInputField
import app.chat.model3.ChatInputDateRangePickerData
import app.chat.model3.DeeplinkActionContent
import app.chat.model3.EmailActionContent
import app.chat.model3.PubSubConfigResponse
import app.chat.model3.PubsubInfo
import app.chat2.ChatFragment
import app.zalvozo.ChatSdkInit
import app.dispatch.ActionDispatcher
import app.media5.MediaUtils
import app.mqtt.MqttClientHolder
import app.mqtt2.ChatEventListener
import app.mqtt2.MqttAuthOptions
import app.mqtt2.MqttSubscription
import app.prefs.PrefsStore
import app.resources.AppGlobals
import app.theme4.ThemeMode
import nugget.sdk.NuggetSdkCommunicator

/**
 * Always applies UnifiedChatSDKTheme. When a chat session exists, themeMode is DEFAULT, so
 * GreenThemeType1 is layered on top. Any throwable is logged, and the base wrapper is kept, so
 * inflation still proceeds.
 */
fun LifecycleBottomSheetFragment.inflateThemed(inflater: LayoutInflater): LayoutInflater {
    var wrapper = ContextThemeWrapper(context, R.style.UnifiedChatSDKTheme)
    try {
        if (ChatSdkInit.chatSession != null) {
            val session = ChatSdkInit.chatSession
            val themeMode = if (session != null) {
                ThemeMode.DEFAULT
            } else {
                null
            }
            val themeRes = if (themeMode == ThemeMode.DEFAULT) {
                R.style.GreenThemeType1
            } else {
                null
            }
            if (themeRes != null) {
                // Wrapping the existing wrapper layers the second style over the first instead of
                // replacing it.
                wrapper = ContextThemeWrapper(wrapper, themeRes)
            }
        }
    } catch (e: Throwable) {
        AppGlobals.logError(e)
    }
    // Views inflated through the cloned inflater resolve attributes against the themed wrapper.
    return inflater.cloneInContext(wrapper)
}

/**
 * Returns (false, -1) when there is no session, no token data or a blank token. On success it
 * stores the token in prefs and returns (true, clientId). Each custom param value becomes a
 * one-element list of its string form; for example {"a": 5} becomes {"a": ["5"]}, and a null value
 * becomes a list holding null.
 */
suspend fun fetchAccessToken(customParams: Map<String, Any?>?): Pair<Boolean, Int> {
    val tokenData = if (ChatSdkInit.chatSession == null) {
        return Pair(false, -1)
    } else {
        NuggetSdkCommunicator.getAccessTokenData(
            HashMap<String?, ArrayList<String?>?>().apply { customParams?.forEach { (k, v) -> put(k, arrayListOf(v?.toString())) } }
        )
    }
    if (tokenData == null) {
        return Pair(false, -1)
    }
    val accessToken = tokenData.accessToken
    // A blank token is reported to analytics before failing, so empty responses can be told apart
    // from missing ones.
    if (accessToken.isBlank()) {
        val event = Analytics.createDetailedEvent()
        event.eventName = "EXTERNAL_CLIENT_ACCESS_TOKEN_RECEIVED_EMPTY"
        Analytics.postTable(tableContents = event)
        return Pair(false, -1)
    }
    PrefsStore.putString2("chat_sdk_access_token", accessToken)
    return Pair(true, tokenData.clientId)
}

/**
 * The cached token is valid only when it is non-empty and the current epoch second is before the
 * stored expiry. For example, expiry 1000 and now 999 gives (true, -1). A missing expiry reads as
 * -1, so it never passes. Otherwise the result is (false, 200) with a session or (false, -1)
 * without one.
 */
suspend fun checkTokenValidity(): Pair<Boolean, Int> {
    val accessToken = ChatSdkState.accessToken
    val expiryTime = PrefsStore.preferences?.getLong("chat_sdk_access_token_expiry_time", -1L) ?: -1L
    // Milliseconds are divided by 1000 because the expiry is compared in seconds.
    val nowSeconds = System.currentTimeMillis() / 1000
    if (accessToken != null) {
        if (accessToken.length != 0 && nowSeconds < expiryTime) {
            return Pair(true, -1)
        }
    }
    return if (ChatSdkInit.chatSession == null) {
        Pair(false, -1)
    } else {
        ChatSdkFetchTokenData(200)
        Pair(false, 200)
    }
}

/**
 * Copies the postback params and post body into a bundle for handleDeeplink. Nothing is opened
 * when the fragment has no context.
 */
fun LifecycleLoggingFragment2.performDeeplinkAction(deeplinkAction: DeeplinkActionContent) {
    Analytics.logEventDetails("PERFORM_ACTION_DEEPLINK", deeplinkAction.getDeeplinkOrUrl())
    val bundle = Bundle()
    bundle.putString("key_interaction_deeplink_params", deeplinkAction.postbackParams)
    bundle.putString("post_body", deeplinkAction.getPostBody())
    val context = this.context
    if (context != null) {
        context.handleDeeplink(deeplinkAction.getDeeplinkOrUrl(), bundle)
    }
}

/**
 * Uses SENDTO with the deeplink as the data URI behind a chooser. A null deeplink does nothing,
 * and any throwable is logged instead of crashing.
 */
fun ChatFragment.sendEmail(emailAction: EmailActionContent) {
    val deeplink = emailAction.deeplink ?: return
    try {
        val intent = Intent("android.intent.action.SENDTO")
        intent.setData(Uri.parse(deeplink))
        this.startActivity(Intent.createChooser(intent, "Send email using..."))
    } catch (e: Throwable) {
        Analytics.logError(e)
    }
}

// Images always pass, videos must fit the duration range and other files the size limit.
fun FragmentActivity.filterAttachmentsBySize(
    files: ArrayList<String?>,
    min: Long,
    max: Long,
    maxImgLength: Long
): java.util.ArrayList<String?> {
    // Kept files stay in their input order.
    val result = ArrayList<String?>()
    for (file in files) {
        val uri = Uri.parse(file)
        // Files whose MIME type cannot be resolved are dropped.
        val mimeType = with(MediaUtils) { uri.getMimeType(this@filterAttachmentsBySize) } ?: continue
        if (mimeType.startsWith("image/")) {
            result.add(file)
            continue
        }
        if (mimeType.startsWith("video/")) {
            val durationMs = with(MediaUtils) { uri.getVideoDurationMs(this@filterAttachmentsBySize) }
            // Both bounds are inclusive: with min 1000 and max 60000, a 60000 ms video is kept and
            // a 60001 ms one is dropped.
            if (min <= durationMs && durationMs <= max) {
                result.add(file)
            }
            continue
        }
        // Non-image, non-video files are judged by byte size.
        val appContext = ChatSdkInit.appContext
        var size: Long? = null
        if (appContext != null) {
            try {
                // Content URIs take the _size column of the first row. Other schemes go through
                // toFile, which only accepts file URIs; its exception is caught and logged here.
                if (uri.scheme == "content") {
                    appContext.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex("_size")
                            if (columnIndex != -1) {
                                size = cursor.getLong(columnIndex)
                            }
                        }
                    }
                } else {
                    size = uri.toFile().length()
                }
            } catch (e: Exception) {
                Analytics.logError(e)
            }
        }
        // An unknown size (no context, no column, or an error) counts as 0, so the file is kept. A
        // known size above maxImgLength, such as 6000000 against 5000000, is dropped.
        if ((size ?: 0L) <= maxImgLength) {
            result.add(file)
        }
    }
    return result
}

/**
 * Returns the first failing pair's code, so [(true,-1),(false,200),(false,5)] gives (false, 200).
 * An empty or all-successful list gives (true, -1).
 */
fun combineStepResults(stepZeroResult: MutableList<out Pair<Boolean, Int>>): Pair<Boolean, Int> {
    for (pair in stepZeroResult) {
        if (!pair.first) {
            return Pair(false, pair.second)
        }
    }
    return Pair(true, -1)
}

/**
 * All eight fields must be present. If any is null, the function returns null before touching
 * ChatSdkState.
 */
fun extractMqttConfig(config: PubSubConfigResponse?): Pair<MqttAuthData, MqttTopicConfig>? {
    val userName = config?.config?.client?.username
    val password = config?.config?.client?.password
    val keepAliveTime = config?.config?.client?.keepAliveTime
    val clientId = config?.config?.client?.clientID
    val serverUri = config?.config?.broker?.url
    val presence = config?.presence
    val topic = config?.userPubSub?.topic
    val qos = config?.userPubSub?.qos
    if (userName == null || password == null || clientId == null || serverUri == null ||
        presence == null || topic == null || qos == null || keepAliveTime == null
    ) {
        return null
    }
    // Side effect: the client id, broker URL and presence are stored globally before the pair is
    // returned.
    ChatSdkState.mqttInitData = MqttInitData(clientId, serverUri, presence)
    val authData = MqttAuthData()
    authData.mqttUserName = userName
    authData.mqttPassword = password
    authData.keepAliveTime = keepAliveTime
    return Pair(authData, MqttTopicConfig(topic, qos))
}

/**
 * Returns null when info, its topic or its qos is null.
 */
fun parseServerInfo(info: PubsubInfo?): MqttTopicConfig? {
    if (info != null) {
        val topic = info.topic
        val qos = info.qos
        if (topic != null && qos != null) {
            return MqttTopicConfig(topic, qos)
        }
    }
    return null
}

/**
 * The pref handle_deeplink_inside_app, false by default, chooses the mode. In-app mode starts no
 * intent and only classifies and tracks the URL. Otherwise a VIEW intent limited to this app's
 * package is started.
 */
fun Context.handleDeeplink(url: String?, intentExtras: Bundle?) {
    if (PrefsStore.preferences?.getBoolean("handle_deeplink_inside_app", false) ?: false) {
        if (ChatSdkInit.chatSession == null) {
            return
        } else {
            // A URL containing none of profile, premium or settings becomes unknown. Profile is
            // checked first, so a URL with both settings and profile counts as profile.
            var target = "settings"
            try {
                Log.d("NuggetSDKCommunicator", "Handling deep link in app: $url")
                if (url != null && url.length != 0) {
                    if (url.contains("profile")) {
                        target = "profile"
                    } else if (url.contains("premium")) {
                        target = "premium"
                    } else if (!url.contains("settings")) {
                        target = "unknown"
                    }
                    if (target == "unknown") {
                        NuggetSdkCommunicator.trackEvent("deeplink_unknown", "unknown_url", url)
                        Log.w("NuggetSDKCommunicator", "Unknown deep link URL: $url")
                    } else {
                        NuggetSdkCommunicator.trackEvent("deeplink_navigation", "success", target)
                        Log.d("NuggetSDKCommunicator", "Would navigate to: $target")
                    }
                } else {
                    Log.w("NuggetSDKCommunicator", "Deep link URL is null or empty")
                }
            } catch (e: Exception) {
                Log.e("NuggetSDKCommunicator", "Exception in triggerDeeplinkInApp", e)
                NuggetSdkCommunicator.trackEvent("deeplink_failed", "exception", e.message)
            }
            return
        }
    } else {
        // When the caller passes a bundle, that same object receives isSourceInApp.
        val bundle = intentExtras ?: Bundle()
        // The trigger is logged before the URL check, so null or empty URLs are recorded too.
        Analytics.logUiEvent(url, LifecycleSource.DEEPLINK, LifecycleEvent.TRIGGERED)
        if (url == null || url.length == 0) {
            return
        } else {
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                bundle.putBoolean("isSourceInApp", true)
                // Limiting the package means only this app's own activities can resolve the link.
                intent.setPackage(this.packageName)
                intent.putExtras(bundle)
                // Look for a hosting Activity; without one the intent must start a new task.
                var activityContext: ContextWrapper? = null
                var current: Context = this
                // Unwraps ContextWrapper layers until an Activity is found, or until the context
                // is no longer a wrapper.
                while (true) {
                    if (current !is ContextWrapper) {
                        break
                    } else {
                        if (current is Activity) {
                            activityContext = current
                            break
                        } else {
                            current = current.baseContext
                        }
                    }
                }
                if (activityContext == null) {
                    // Needed when starting from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                this.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Analytics.logError(e)
            }
        }
    }
}

/**
 * Returns without action when ChatSdkState.application is null. The MIME type is resolved against
 * the application. The chooser title falls back to an empty string when neither context is
 * available.
 */
fun FragmentActivity.openFile(uri: Uri) {
    val application = ChatSdkState.application ?: return
    val intent = Intent("android.intent.action.VIEW")
    intent.setDataAndType(uri, with(MediaUtils) { uri.getMimeType(application) })
    // Lets the chosen viewer read the URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
    val title = context?.resources?.getString(R.string.chat_sdk_open_file) ?: ""
    val chooser = Intent.createChooser(intent, title)
    try {
        startActivity(chooser)
    } catch (e: Exception) {
        Analytics.logEventDetails("EVENT_UNABLE_TO_OPEN_FILE", e.toString())
        val toastContext = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
        val message = toastContext?.resources?.getString(R.string.chat_sdk_retry_toast) ?: ""
        showToast(message)
    }
}

/**
 * The authority is the package name plus ".chatFileProvider": for "com.example" it is
 * "com.example.chatFileProvider". getUriForFile runs outside the try block, so its exceptions
 * reach the caller.
 */
fun FragmentActivity.openPdf(file: File) {
    val context = ChatSdkState.application ?: return
    val packageName = context.packageName
    val authoritySuffix = String.format(".%s", "chatFileProvider")
    val uri = FileProvider.getUriForFile(context, packageName + authoritySuffix, file)
    val intent = Intent("android.intent.action.VIEW")
    intent.setDataAndType(uri, "application/pdf")
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val titleContext = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
    val title = titleContext?.resources?.getString(R.string.chat_sdk_open_pdf) ?: ""
    val chooser = Intent.createChooser(intent, title)
    try {
        startActivity(chooser)
    } catch (e: Exception) {
        Analytics.logEventDetails("UNABLE_TO_OPEN_PDF", e.toString())
        val toastContext = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
        val message = toastContext?.resources?.getString(R.string.chat_sdk_retry_toast) ?: ""
        showToast(message)
    }
}

/**
 * Opens a themed Material range picker bounded by configured or default dates, and preselects a
 * configured range. A positive click is handed to ActionDispatcher along with successHandler.
 */
fun FragmentManager.showDateRangePicker(
    chatInputBaseField: BaseChatInputField?,
    dateRangePicker: ChatInputDateRangePickerData?,
    successHandler: () -> Unit
) {
    val minCalendar = Calendar.getInstance()
    // With no configured dates, the range runs from 5 days before to 5
    // days after now.
    minCalendar.add(Calendar.DATE, -5)
    // maxStartDate is parsed as year-month-day in English locale. If it is absent, the lower bound
    // falls back to five days ago.
    val startMillis = dateRangePicker?.maxStartDate
        ?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it)?.time }
        ?: minCalendar.timeInMillis
    val maxCalendar = Calendar.getInstance()
    maxCalendar.add(Calendar.DATE, 5)
    val endMillis = dateRangePicker?.maxEndDate
        ?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it)?.time }
        ?: maxCalendar.timeInMillis
    val builder = MaterialDatePicker.Builder.dateRangePicker()
    val constraintsBuilder = CalendarConstraints.Builder()
    constraintsBuilder.setStart(startMillis)
    constraintsBuilder.setEnd(endMillis)
    // The validator uses the same bounds as setStart and setEnd, so days outside them cannot be
    // picked.
    constraintsBuilder.setValidator(DateRangeValidator(startMillis, endMillis))
    // Preselects the configured start and end, or nothing when either object is absent.
    val selection = if (dateRangePicker != null) {
        val dateRange = dateRangePicker.dateRange
        dateRange?.let { androidx.core.util.Pair(it.startDate, it.endDate) }
    } else {
        null
    }
    builder.setSelection(selection)
    builder.setCalendarConstraints(constraintsBuilder.build())
    val picker = builder.setTheme(R.style.UnifiedChatSDKCalendarTheme).build()
    Analytics.logEventDetails("DATE_RANGE_PICKER_OPENED")
    // The picker's own toString serves as the fragment tag.
    picker.show(this, picker.toString())
    if (chatInputBaseField != null) {
        // The input field is re-enabled as soon as the picker is shown, not when it closes.
        chatInputBaseField.enabled = true
    }
    picker.addOnPositiveButtonClickListener(ActionDispatcher(dateRangePicker, successHandler, 22)::invoke)
    picker.addOnDismissListener(DismissListener(8))
}

/**
 * Does nothing when auth data is null or no app context exists. A null topic list subscribes with
 * an empty list.
 */
fun sendSubscriptionUpdate(
    subscriber: ChatEventListener,
    data: MqttAuthData?,
    subscriptionTopics: ArrayList<MqttTopicConfig>?
) {
    if (data == null) {
        return
    } else {
        val subscriptions = ArrayList<MqttSubscription>()
        if (subscriptionTopics != null) {
            for (topicConfig in subscriptionTopics) {
                // Each topic config maps one-to-one to a subscription with the same topic and qos.
                subscriptions.add(MqttSubscription(topicConfig.topic, topicConfig.qos))
            }
        }
        val application = ChatSdkInit.appContext
        if (application != null) {
            // Credentials and keep-alive come from the auth data built by extractMqttConfig.
            MqttClientHolder.getClient(application)
                .subscribe(
                    subscriptions,
                    subscriber,
                    MqttAuthOptions(data.mqttUserName, data.mqttPassword, data.keepAliveTime)
                )
        }
    }
}
