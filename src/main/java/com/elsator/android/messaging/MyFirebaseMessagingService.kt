package com.elsator.android.messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder

import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.NotificationTimerData
import com.elsator.android.data.model.WebViewData
import com.elsator.android.nugget.ChatSDKDeeplinkRouter
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.homeFragment.SeriesData
import com.elsator.android.views.homeFragment.SlidingNotificationData
import com.elsator.android.views.homeFragment.SlidingNotifications.SlidingNotificationHelper
import com.elsator.android.views.mainActivity.MainActivity
import com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter

import app.preferences.AppPrefs
import app.dispatch.ActionDispatcher
import app.preferences.SharedPrefsHelper
import app.analytics2.AppUtils
import com.elsator.android.utils.DebugLogger
import app.analytics2.DateUtils3
import app.attribution.AppsFlyerTracker
import app.imageloader.ImageLoader
import app.network3.NetworkUtils
import app.snippet2.formatTruncatedText
import app.zalvozo.ChatSdkInit
import app.prefs.PrefsStore
import app.entity.NotificationV2Entity
import app.notification.ChannelType
import app.model4.AppEvent
import app.chat.sdk.ChatSdkNotificationsData
import app.chatsdk.permissions.FcmTokenCache
import analytics4.AnalyticsLogger
import analytics4.RemoteConfigHelper
import analytics5.JsonUtils
import analytics5.GsonProvider
import events2.Event
import events2.EventBus
import nugget.sdk.NuggetSdkManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The system starts this service for each incoming push and each token refresh. Its only field is
 * the lazily resolved attribution library, so every call reads what it needs from the payload,
 * AppPrefs or the persistent stores.
 */
@StabilityInferred(parameters = 0)
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Resolved on first use, so the application's attribution library is fetched only when it is
     * needed; onNewToken is the only reader.
     */
    private val uninstallTracker = lazy { ElsatorApplication.getInstance().getAttributionLib() }

    /**
     * Runs for each received message. Everything below is skipped for payloads carrying
     * "af-uinstall-tracking". Every other message is logged and counted in analytics whether or
     * not a user is logged in, and it is displayed or forwarded only when its data map is
     * non-empty and AppPrefs holds a user.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Messages with this key get no log line, no analytics and no display; the method body
        // ends for them at this check.
        if (!remoteMessage.data.containsKey("af-uinstall-tracking")) {
            Log.d(TAG, remoteMessage.data.toString())

            val data = remoteMessage.data
            val user = AppPrefs.user

            // Each optional field falls back when its key is absent: type becomes "",
            // notification_uuid becomes null, and the flags become false.
            val type = if (data.containsKey("type")) data.getOrDefault(
                "type", ""
            ) as String else ""
            val notificationUuid =
                if (data.containsKey("notification_uuid")) data.getOrDefault(
                    "notification_uuid", ""
                ) as String else null
            // String.toBoolean is true only for "true" in any letter case, so "1", "yes" or "" all
            // read as false.
            val isSticky =
                if (data.containsKey("is_sticky")) (data.getOrDefault(
                    "is_sticky", ""
                ) as String).toBoolean() else false

            val vibrate =
                if (data.containsKey("vibrate")) (data.getOrDefault(
                    "vibrate", ""
                ) as String).toBoolean() else false

            // Stays 0 unless the value is non-blank and all digits: "42" gives 42, while "-3",
            // "4a" or "" give 0. A digit string above Int.MAX_VALUE, such as "99999999999", passes
            // isDigitsOnly and reaches toInt, which throws NumberFormatException for it.
            var notificationId = 0
            if (data.containsKey("notification_id")) {
                notificationId =
                    if (AppUtils.isNotBlank((data["notification_id"] as String?)) && TextUtils.isDigitsOnly(
                            data["notification_id"] as String?
                        )
                    ) (data["notification_id"] as String?)?.toInt() ?: 0
                    else 0
            }

            // Defaults to "" so the analytics parameter and the map passed on later always hold a
            // String.
            val meta = if (data.containsKey("meta")) data.getOrDefault("meta", "") as String
            else ""

            // Sent before the login check, so the "received" count includes pushes that are never
            // shown. notification_uri is always empty at this point because the uri is parsed only
            // inside showNotification.
            val analyticsEvent = AnalyticsLogger.createEvent("notification")
            analyticsEvent.putParam("status", "received")
            analyticsEvent.putParam("meta", meta)
            analyticsEvent.putParam("notification_type", type)
            analyticsEvent.putParam("notification_uri", "")
            analyticsEvent.putParam("notification_id", notificationId)

            analyticsEvent.putParam("vibrate", vibrate)
            analyticsEvent.putParam("is_sticky", isSticky)
            analyticsEvent.putParam("notification_uuid", notificationUuid)
            // Batch and series ids are passed raw, or as "" when absent.
            analyticsEvent.putParam("notification_batch", data.getOrDefault("notification_batch",""))
            analyticsEvent.putParam("series_id", data.getOrDefault("series_id",""))

            analyticsEvent.send()


            // A logged-out user, or a message with only a notification block and no data, gets the
            // analytics above and the debug log at the end of the method, but nothing is
            // displayed.
            if (remoteMessage.data.isNotEmpty() && AppPrefs.user != null) {
                // Freshchat is checked first, so a Freshchat payload that also carries nugget keys
                // is still handed to Freshchat.
                if (Freshchat.isFreshchatNotification(remoteMessage)) {
                    val analyticsEvent2 = AnalyticsLogger.createEvent("notification_viewed")
                    analyticsEvent2.putParam("status", "fresh_chat")
                    analyticsEvent2.putParam("series_id", data.getOrDefault("series_id",""))
                    analyticsEvent2.send()

                    Freshchat.handleFcmMessage(this, remoteMessage)
                } else if (remoteMessage.data.containsKey("nugget_sdk") || remoteMessage.data.containsKey(
                        "unified_support"
                    ) || remoteMessage.data.containsKey("source") && remoteMessage.data["source"] == "nugget"
                ) {

                    // Reached when "nugget_sdk" or "unified_support" is present, or when "source"
                    // equals "nugget". Because && binds tighter than ||, the source comparison
                    // pairs only with its own containsKey check.
                    val analyticsEvent2 = AnalyticsLogger.createEvent("notification_viewed")
                    analyticsEvent2.putParam("status", "nugget_sdk")
                    analyticsEvent2.putParam("series_id", data.getOrDefault("series_id",""))
                    analyticsEvent2.send()

                    val data = remoteMessage.data
                    val deepLink = data["deeplink"]
                    // Without a deeplink nothing is shown for these messages; the
                    // "notification_viewed" event above has already been sent.
                    if (deepLink != null) {
                        // Tapping the notification starts the router activity, which gets the raw
                        // deeplink under the "uri" extra.
                        val routerIntent = Intent(
                            this@MyFirebaseMessagingService,
                            ChatSDKDeeplinkRouter::class.java
                        )
                        routerIntent.putExtra("uri", deepLink)

                        // The title defaults to "New Message" and the message to ""; image_url and
                        // group_type may stay null.
                        val notificationData = hashMapOf(
                            "title" to (data["title"] ?: "New Message"),
                            "message" to (data["message"] ?: ""),
                            "deeplink" to deepLink,
                            "image_url" to data["image_url"],
                            "group_type" to data["group_type"]
                        )

                        val color = resources.getColor(R.color.colorPrimary)
                        val title = notificationData["title"]
                        val body = notificationData["message"]
                        val imageUrl = notificationData["image_url"]
                        val deeplink = notificationData["deeplink"]
                        // An absent group becomes "", so the keys built below end in "~" or "-"
                        // with nothing after them.
                        val groupType = notificationData["group_type"] ?: ""
                        // The conversation id is parsed from the deeplink by the chat SDK router.
                        // It may be null, and then the open-conversation check below always lets
                        // the message through.
                        val conversationId =
                            if (deeplink != null) ChatSDKDeepLinkRouter.DeepLinkParams.getConversationId(
                                deeplink
                            ) else null

                        // Skip the notification for the conversation that is currently open
                        if (conversationId == null || conversationId != ChatSdkInit.pendingTag) {
                            // The id comes from the conversation and group. For conversation "c1"
                            // and group "" it is the hash of "c1~", so every message for the same
                            // pair gets the same id and a newer one replaces the earlier
                            // notification instead of stacking. A null conversation gives the
                            // string "null~" plus the group.
                            val notificationId = "$conversationId~$groupType".hashCode()

                            // The key string is added to the stored set of support keys; adding a
                            // key already present leaves the set unchanged. Copying into a new
                            // mutable set leaves the set returned by PrefsStore untouched.
                            val notificationIdSet = PrefsStore.getSupportNotificationIds().toMutableSet()
                            notificationIdSet.add("$conversationId~$groupType")
                            PrefsStore.putSupportNotificationIds(notificationIdSet)

                            // History is kept per conversation and group under
                            // "support_notify-<conversation>-<group>" as a JSON string array. A
                            // missing key reads as "[]", and a parse result that is not a string
                            // array starts a fresh list.
                            if (conversationId != null && body != null) {
                                val key = String.format("support_notify-%s-%s", conversationId, groupType)
                                val cached = PrefsStore.getString(key, "[]")
                                val payload = (JsonUtils.fromJson(
                                    Array<String>::class.java,
                                    cached
                                ) as? Array<String>)?.toMutableList() ?: mutableListOf<String>()
                                // Each body is passed through formatTruncatedText with 100 as its
                                // first argument before being appended.
                                payload.add(formatTruncatedText(100, body, "", ""))
                                // Only the last six entries are written back. With six stored and
                                // a seventh arriving, the oldest is dropped, so the stored list
                                // never grows past six.
                                PrefsStore.putString2(
                                    String.format("support_notify-%s-%s", conversationId, groupType),
                                    JsonUtils.toJson(payload.takeLast(6))
                                )
                            }
                            // Posting uses the chat SDK's stored application context rather than
                            // this service. If that context is null nothing is posted, although
                            // the history above has already been updated.
                            ChatSdkInit.appContext?.let { context ->
                                val manager =
                                    context.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
                                // The channel name is "Unified-Support: " followed by the app
                                // label, taken from the label resource when labelRes is nonzero
                                // and from the non-localized label otherwise.
                                val notificationTitle = "Unified-Support: ${
                                    if (ChatSdkInit.appContext == null) "UNIDENTIFIED_APP" else {
                                        val ai = ChatSdkInit.appContext!!.applicationInfo
                                        val stringId = ai.labelRes
                                        stringId.takeIf { it != 0 }?.let { ChatSdkInit.appContext!!.getString(it) }
                                        ?: ai.nonLocalizedLabel.toString()
                                    }
                                }"
                                // The channel id depends only on the package, so it is the same
                                // for every message; calling createNotificationChannel with an
                                // existing id does not add a second channel.
                                val channelId = "Unified-Support" + ":" + context.packageName
                                val channel = android.app.NotificationChannel(
                                    channelId,
                                    notificationTitle,
                                    NotificationManager.IMPORTANCE_DEFAULT
                                ).apply {
                                    this.description = "Unified-Support Alerts"
                                }
                                manager?.createNotificationChannel(channel)
                                // The request code equals notificationId, so with
                                // FLAG_UPDATE_CURRENT a newer message for the same conversation
                                // and group updates the extras, including the deeplink, of the
                                // earlier PendingIntent. Android 12 and later need an explicit
                                // mutability flag, here FLAG_IMMUTABLE.
                                val pendingIntentFlags = android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
                                val pendingIntent = android.app.PendingIntent.getActivity(
                                    context,
                                    notificationId,
                                    routerIntent,
                                    pendingIntentFlags
                                )
                                val inboxStyle = NotificationCompat.InboxStyle()

                                // The lines are read back after the write above, so the inbox
                                // shows up to six recent bodies, newest last. With no conversation
                                // id there are no lines, and only the title and body are shown.
                                val lines = if (conversationId != null) {
                                    val key = String.format("support_notify-%s-%s", conversationId, groupType)
                                    (JsonUtils.fromJson(Array<String>::class.java, PrefsStore.getString(key, "[]")) as? Array<String>)?.toMutableList()
                                } else null

                                lines?.forEach { inboxStyle.addLine(it) }

                                // The large icon starts as the status icon decoded from resources
                                // and is replaced below when the message image loads.
                                val builder = NotificationCompat.Builder(context, channelId)
                                    .setSmallIcon(R.drawable.ic_stat_notification)
                                    .setLargeIcon(
                                        BitmapFactory.decodeResource(
                                            context.resources,
                                            R.drawable.ic_stat_notification
                                        )
                                    )
                                    .setColor(color)
                                    .setContentTitle(title)
                                    .setAutoCancel(true)
                                    .setContentText(body)
                                    .setStyle(inboxStyle)
                                    .setContentIntent(pendingIntent)

                                // loadBitmap is called on the current thread, so the notification
                                // is posted only after it returns; a null bitmap keeps the default
                                // large icon.
                                if (!imageUrl.isNullOrEmpty()) {
                                    val bitmap = ImageLoader.loadBitmap(imageUrl)
                                    if (bitmap != null) {
                                        builder.setLargeIcon(bitmap)
                                    }
                                }

                                val notification = builder.build()

                                // Posting under the same id replaces an earlier notification for
                                // this conversation and group.
                                manager?.notify(notificationId, notification)
                            }
                        }
                    }
                } else {

                    // A mutable copy lets "meta" be set to a String, "" when it was absent, before
                    // the map is passed on.
                    val map = data.toMutableMap()
                    map["meta"] = meta

                    // Slider messages never reach showImageNotification; without an "items" key,
                    // or with an empty list, they produce no notification at all.
                    if (type == "image_slider") {

                        if (map.containsKey("items")) {

                            // "items" is decoded by Gson as a JSON array of SeriesData; the
                            // anonymous TypeToken keeps the element type of the generic list at
                            // runtime.
                            val items: ArrayList<SeriesData> = GsonProvider.getGson().fromJson(
                                map["items"],
                                object : TypeToken<ArrayList<SeriesData>>() {}.type
                            )

                            if (!items.isEmpty()) {

                                // AppUtils.pendingNotification is replaced with the new type and
                                // items, with 0 as the third argument, before
                                // updateSliderNotification is called with this service as the
                                // context.
                                AppUtils.pendingNotification = null
                                AppUtils.pendingNotification = SlidingNotificationData(
                                    type,
                                    items,
                                    0
                                )

                                SlidingNotificationHelper.updateSliderNotification(this)

                                // Slider pushes record "notification_viewed" here because they
                                // never go through showNotification, which records it for the
                                // other types.
                                val analyticsEvent3 = AnalyticsLogger.createEvent("notification_viewed")
                                analyticsEvent3.putParam("meta", meta)
                                analyticsEvent3.putParam("notification_type", type)
                                analyticsEvent3.putParam("notification_id", notificationId)
                                analyticsEvent3.putParam("notification_uuid", notificationUuid)
                                analyticsEvent3.putParam(
                                    "language_slug",
                                    AppPrefs.defaultLanguage().slug
                                )
                                analyticsEvent3.putParam("status", "elsator")
                                analyticsEvent3.send()

                            }
                        }

                    } else {
                        // Every other data message goes to showImageNotification with a retry
                        // count of 0 and the current config, which decides how the image is
                        // handled.
                        val config = AppPrefs.config
                        showImageNotification(map, this, 0, config)
                    }


                }
            }

            // Only logs the notification block; what is displayed depends entirely on the data
            // map.
            remoteMessage.notification?.let {
                Log.d(TAG, "Message Notification Body: $it")
            }

        }

    }

    /**
     * Loads the payload's "image" URL and then calls showNotification. A non-blank URL is fetched
     * on a GlobalScope coroutine, so this method returns before anything is posted. A loaded
     * bitmap is shown expanded. A null bitmap gives a plain notification unless
     * config.showDefaultNotificationImage is true, in which case showNotification receives the
     * null bitmap with the expanded flag. A load exception is reported through logImageLoadFailure
     * and still yields a plain notification. A blank or missing URL is reported as "Empty url from
     * backend" and shown at once without an image.
     */
    fun showImageNotification(
        data: Map<String, Any?>,
        context: Context,
        i: Int = 0,
        config: Config?
    ) {
        val meta = data.getOrDefault("meta", "") as String
        var image_url = ""
        var isExpandedImage = true

        if (data.containsKey("image"))image_url = data["image"].toString()


        if (AppUtils.isBlank(image_url)){
            if(data.containsKey("image")) {
                isExpandedImage = false
                image_url = data["image"].toString()
            }
        }

        // A null config counts as false.
        val showDefaultNotificationImage =
            config?.showDefaultNotificationImage ?: false
        var stopScheduling = false
        if (!AppUtils.isBlank(image_url)) {
            try {
                val mContext = context
                val mData = data
                val mImageUrl = image_url
                val mMeta = meta

                // GlobalScope ties the load to no lifecycle, so it can finish after
                // onMessageReceived has returned.
                GlobalScope.launch {
                    var imageLoaded = false
                    try {
                        val image = ImageLoader.loadBitmap(mImageUrl)
                        // imageLoaded turns true as soon as loadBitmap returns. An exception
                        // thrown later inside showNotification is still reported as an image
                        // failure, but it does not cause a second, plain showNotification call.
                        imageLoaded = true
                        stopScheduling = true
                        if (image != null || showDefaultNotificationImage) {
                            showNotification(mData, image, isExpandedImage)
                        } else {
                            showNotification(mData, null, false)
                        }
                    } catch (e: Exception) {
                        logImageLoadFailure(mContext, e, mImageUrl, mapOf(
                            "meta" to mMeta
                        ), mData["series_id"] as String?)
                        if (!imageLoaded) showNotification(mData, null, false)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                logImageLoadFailure(context, e, image_url, mapOf(
                    "meta" to meta
                ), data["series_id"] as String?)
                DebugLogger.d(TAG, "step 3")
            }
            // Retries are only counted here; after the third one the notification is shown without an image
            if (!stopScheduling) {
                if (i < 3) {
                    stopScheduling = true
                } else {
                    showNotification(data, null, false)
                }
            }
        }else {
            // The report carries meta and series_id along with the empty URL, and the notification
            // is then shown without an image.
            logImageLoadFailure(context, Exception("Empty url from backend"), image_url, mapOf(
                "meta" to meta
            ), data["series_id"] as String?)
            showNotification(data, null, false)
        }

    }


    /**
     * Holds the layout builders and the failure reporter. They use no service state and take their
     * context as a parameter.
     */
    companion object {
        private const val TAG = "MyFirebaseMsgService"

        /**
         * Builds the big content view. For "streak" it returns the streak layout with only the
         * title and text set. Otherwise layout1 gets the bitmap or the bundled logo, the title and
         * text parsed as compact HTML, and the play icon hidden unless isVideo is true.
         */
        private fun createExpandedViews(
            title: String,
            description: String,
            isVideo: Boolean,
            bitmap: Bitmap?,
            notificationType: String,
            context: Context
        ): RemoteViews {
            // Inflate Expanded View
            val expandedView = RemoteViews(context.packageName, R.layout.notification_expanded_layout1)

            if(notificationType == "streak") {
                val expandedView = RemoteViews(context.packageName, R.layout.notification_streak_expanded_layout)
                // Html.fromHtml renders tags such as <b> in the title and text; plain text passes
                // through unchanged.
                expandedView.setTextViewText(R.id.content_title, Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT))
                expandedView.setTextViewText(R.id.content_text, Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT))
                return expandedView
            }

            // Set expanded view data
            bitmap?.let {
                expandedView.setImageViewBitmap(R.id.notification_img, it)
            } ?: run {
                expandedView.setImageViewResource(R.id.notification_img, R.drawable.ic_notification_logo_with_bg)
            }
            expandedView.setTextViewText(R.id.content_title, Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT))
            expandedView.setTextViewText(R.id.content_text, Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT))
            if (!isVideo) {
                expandedView.setViewVisibility(R.id.iv_play_icon, View.GONE)
            }

            return expandedView
        }

        /**
         * Builds the small content view. "streak" gets its own layout. For other types the big
         * icon is hidden when the type contains "default", set to the bitmap when there is one,
         * and set to the logo otherwise; the title and text follow as compact HTML.
         */
        private fun createCollapsedViews(
            title: String,
            description: String,
            bitmap: Bitmap?,
            context: Context,
            notificationType: String
        ): RemoteViews {
            // Inflate Collapsed View
            val collapsedView =
                RemoteViews(context.packageName, R.layout.notification_collapsed_layout1)

            if(notificationType == "streak") {
                val expandedView = RemoteViews(context.packageName, R.layout.notification_streak_collapsed_layout)
                expandedView.setTextViewText(R.id.content_title, Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT))
                expandedView.setTextViewText(R.id.content_text, Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT))
                return expandedView
            }


            // The test is contains, not equals, so any type with "default" anywhere in it hides
            // the icon.
            if (notificationType.contains("default")) {
                collapsedView.setViewVisibility(R.id.big_icon, View.GONE)
            } else if (bitmap != null) {
                collapsedView.setImageViewBitmap(R.id.big_icon, bitmap)
            } else {
                collapsedView.setImageViewResource(R.id.big_icon, R.drawable.ic_notification_logo_with_bg)
            }

            // Set collapsed view data
            collapsedView.setTextViewText(R.id.content_title, Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT))
            collapsedView.setTextViewText(R.id.content_text, Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT))
            return collapsedView
        }

        /**
         * Sends "notification_image_loading_failed" with the exception message, the cause's
         * message, current connectivity, the series id ("" when null) and the URL. URLs longer
         * than 100 characters are split over two parameters: a 150-character URL gives url with
         * characters 0 to 99 and url_2 with characters 100 to 149. The entries of data are added
         * last.
         */
        fun logImageLoadFailure(
            context: Context,
            e: Exception,
            url: String?,
            data : Map<String, String?>,
            seriesId : String?
        ) {
            val analyticsEvent = AnalyticsLogger.createEvent("notification_image_loading_failed")
            analyticsEvent.putParam("exception_msg", e.message)
            analyticsEvent.putParam("cause", e.cause?.message)
            // Connectivity is sampled when the failure is reported, not when the load started.
            analyticsEvent.putParam("internet_connected", NetworkUtils.isConnected(context))
            analyticsEvent.putParam("series_id", seriesId ?: "")
            // A null URL adds no url parameter; a blank one, or one of 100 characters or fewer, is
            // sent whole as url.
            if (url != null){
                if (AppUtils.isNotBlank(url) && url.length>100) {
                    analyticsEvent.putParam("url", url.substring(0,100))
                    analyticsEvent.putParam("url_2", url.substring(100,url.length))
                }else {
                    analyticsEvent.putParam("url",url)
                }
            }

            for ((key,value) in data){
                analyticsEvent.putParam(key, value)
            }
            analyticsEvent.send()
        }
    }

    /**
     * Turns one data map into a posted notification or an in-app event. It reads the optional
     * fields and drops repeats of uri-bearing messages inside the remote-config window. "silent"
     * messages are stored or posted as events, and "title_timer_3" builds a countdown
     * notification. Any other type gets a tap intent, a custom RemoteViews layout and a per-type
     * channel before posting. Nothing is posted when the uri is blank or no user is stored; bitmap
     * and isExpandedNotification only choose the layout.
     */
    fun showNotification(data: Map<String, Any?>, bitmap: Bitmap?, isExpandedNotification : Boolean) {
        val user = AppPrefs.user
        var orderId = ""

        Log.d(TAG, "Message data payload: $data")

        // The title becomes orderId, used as the notification title, or "" when absent.
        if (data.containsKey("title")) orderId = data["title"] as String


        // Next value of a persistent counter, used as request code and id of the notification
        val notificationIds = SharedPrefsHelper.prefs.getInt("notification_ids", 0)
        // The counter advances before any early return, so every call uses up a value even when
        // nothing is shown. The modulo wraps it: Int.MAX_VALUE - 1 becomes 0 on the next call.
        SharedPrefsHelper.putIntValue("notification_ids", (notificationIds + 1) % Int.MAX_VALUE)

        // The category name is changed only while the app is in the background.
        if (!AppUtils.isAppInForeground()) {
            AppUtils.defaultCategoryName = "Notification"
        }
        var description = ""
        var longDescription = ""
        var type =""
        var sticky = false
        var vibrate = false
        var override = false

        var discountPercentage =""
        var uri = ""
        var tag:String? = null
        var countdownMillis: Long = 0

        var cta = ""

        var notificationId = 0

        var subTitle = ""
        var timerTitle = ""

        var meta = ""

        // Each field keeps its default when its key is missing. An exception in this block is
        // swallowed, which leaves the fields parsed up to that point set and the rest at their
        // defaults.
        try {
            // "message" takes priority over "description".
            if(data.containsKey("message"))
            description = data["message"].toString()
            else if(data.containsKey("description"))
                description = data["description"].toString()
            longDescription  = ""
            if(data.containsKey("type"))
            type = data["type"].toString()

            if(data.containsKey("discount_percentage"))
            discountPercentage = data["discount_percentage"].toString()

            if(data.containsKey("sub_title"))
                subTitle = data["sub_title"].toString()

            if(data.containsKey("timer_title"))
                timerTitle = data["timer_title"].toString()

            // notification_uuid becomes the tag used for the repeat lookup below and is reported
            // as notification_uuid in analytics.
            if(data.containsKey("notification_uuid"))
                tag = data["notification_uuid"].toString()

            if(data.containsKey("is_sticky"))
            sticky = (data["is_sticky"] as String?)?.toBoolean() ?: false

            if(data.containsKey("vibrate"))
            vibrate = (data["vibrate"] as String?)?.toBoolean() ?: false

            if(data.containsKey("notification_override") && AppUtils.isNotBlank(data["notification_override"] as String?))
                override = (data["notification_override"] as String).toBoolean()

            // Holds the milliseconds until the countdown_timer date: a time five minutes ahead
            // gives 300000, and a past time gives a negative value, which later stops the timer
            // notification from being posted.
            if (data.containsKey("countdown_timer") && AppUtils.isNotBlank(data["countdown_timer"] as String?)){
                val parsedTime = DateUtils3.parseCalendar(data["countdown_timer"].toString())
                val currentTime = Calendar.getInstance()
                countdownMillis = parsedTime.timeInMillis - currentTime.timeInMillis
            }


            if (data.containsKey("cta") && AppUtils.isNotBlank(data["cta"] as String?)){
                cta = data["cta"].toString()
            }


            // Same rule as in onMessageReceived: only a non-blank, all-digit value replaces the
            // default 0.
            if (data.containsKey("notification_id") && AppUtils.isNotBlank(data["notification_id"] as String?) && TextUtils.isDigitsOnly(data["notification_id"] as String?)){
                notificationId = (data["notification_id"] as String).toInt()
            }


            if (data.containsKey("meta"))
                meta =
                    data.getOrDefault("meta",
                        "") as String

        } catch (e: Exception) {

        }

        // The repeat check covers only non-blank uris on non-silent types; a message without a uri
        // is never treated as a repeat.
        if (data.containsKey("uri")) {
            uri = data["uri"].toString()
            if (AppUtils.isNotBlank(uri) && type != "silent") {
                val videoStore = ElsatorApplication.getInstance().videoStore

                Log.d(TAG, "get notification data")

                var notification : NotificationV2Entity ? = null
                // The stored record is looked up by uuid when one is present, and otherwise by
                // uri, type and server id together.
                if(tag != null){
                    notification = videoStore.getNotificationDataByUuid(tag)
                    Log.d(TAG, "get notification data by uuid")
                }else {
                    notification = videoStore.getNotificationData(uri, type, notificationId)
                    Log.d(TAG, "get notification data by uri and id and type")
                }

                val notificationTimeStamp = notification?.timestamp

                // A message seen before is shown again only when strictly more minutes than
                // notification_elapse_time have passed, and toMinutes truncates. With a window of
                // 30, a repeat after 30.9 minutes counts as 30 and is dropped, while one after 31
                // minutes is shown. A message with no stored record is always shown.
                val showNotification = if (notificationTimeStamp != null){
                    val minsToElapseForNewNotification = RemoteConfigHelper.getLong("notification_elapse_time")
                    val currentMins = System.currentTimeMillis()

                    TimeUnit.MILLISECONDS.toMinutes(currentMins - notificationTimeStamp).let {
                        Log.d(TAG, "notification is not null timestamp, mins elapsed - $it, noti id :${notification?.id}")
                        it > minsToElapseForNewNotification
                    }
                } else{
                    true
                }

                Log.d(TAG, if (showNotification) "notification time elapsed, display notification and save it" else "notification time not elapsed, ignore and return")

                // A dropped repeat records "duplicate_notification" and returns before any display
                // or silent handling.
                if (showNotification.not()) {
                    val analyticsEvent = AnalyticsLogger.createEvent("duplicate_notification")
                    analyticsEvent.putParam("meta", meta)
                    analyticsEvent.putParam("notification_type", type)
                    analyticsEvent.putParam("notification_uri", uri)
                    analyticsEvent.putParam("notification_id", notificationId)
                    analyticsEvent.putParam("vibrate", vibrate)
                    analyticsEvent.putParam("is_sticky", sticky)
                    analyticsEvent.putParam("notification_uuid", tag)
                    analyticsEvent.putParam("is_expanded_notification", isExpandedNotification)
                    analyticsEvent.send()

                    return
                } else {

                    // The new record stores the current time, so the window restarts with each
                    // shown message.
                    val notificationV2Entity = NotificationV2Entity(id = 0, uri = uri, type = type, serverId = notificationId, uuid = tag, timestamp = System.currentTimeMillis())
                    videoStore.insertNotificationData(notificationV2Entity)
                }

            }
        }

        // Silent messages never build a visible notification; every branch below ends at the
        // return that follows it.
        if (type == "silent") {

            // cta is read raw from the data map here, while the cta variable above is set only for
            // a non-blank value.
            val notificationCentre = NotificationCentre(
                image = data["image"] as String?,
                uri = uri,
                description = description,
                title = orderId,
                type = type,
                cta = data["cta"] as String?,
                notification_id = notificationId
            )

            if (data.containsKey("slug")) {
                notificationCentre.slug = data["slug"] as String?
            }

            // A series id sends the chat-bot event, but only while the app is in the foreground;
            // in the background nothing is stored for it. Server id 56 without a series id takes
            // the same path.
            if (data.containsKey("series_id")) {
                notificationCentre.seriesId = Integer.parseInt(data["series_id"].toString())
                if (AppUtils.isAppInForeground()) {
                    EventBus.post(
                        Event(AppEvent.CHAT_BOT_NOTIFICATION, notificationCentre)
                    )
                }
            } else if (notificationId == 56) {
                if (AppUtils.isAppInForeground()) {
                    EventBus.post(
                        Event(AppEvent.CHAT_BOT_NOTIFICATION, notificationCentre)
                    )
                }
            }
            else {
                try {

                    val paths = Uri.parse(uri).pathSegments

                    // trigger_renew_subscription is checked before the path test and returns
                    // before any storing or analytics.
                    if (data.containsKey("trigger_renew_subscription")) {
                        if (AppUtils.isAppInForeground()) {
                            EventBus.post(
                                Event(AppEvent.RENEWAL_SUBSCRIPTION)
                            )
                        }
                        return
                    }

                    // Silent data is stored unless the path is empty, or contains both "premium"
                    // and "restart" for a user who is already premium. A premium user's [premium,
                    // restart] is skipped, while a free user's is stored.
                    if (paths != null && paths.isNotEmpty() && !(paths.contains("premium") && paths.contains(
                            "restart"
                        ) && user != null && user.isPremium)) {

                        // Saved in AppPrefs whether the app is in the foreground or not; the event
                        // bus post happens only in the foreground.
                        AppPrefs.setSilentNotification(notificationCentre)

                        if (AppUtils.isAppInForeground()) {
                            EventBus.post(
                                Event(AppEvent.SILENT_NOTIFICATION, notificationCentre)
                            )
                        }

                        val analyticsEvent = AnalyticsLogger.createEvent("silent_notification")
                        analyticsEvent.putParam("meta", meta)
                        analyticsEvent.putParam("notification_uri", uri)
                        analyticsEvent.putParam("status", "received")
                        analyticsEvent.putParam("notification_id", notificationId)
                        analyticsEvent.putParam("vibrate", vibrate)
                        analyticsEvent.putParam("is_sticky", sticky)
                        analyticsEvent.putParam("is_expanded_notification", isExpandedNotification)
                        analyticsEvent.putParam("language_slug", AppPrefs.defaultLanguage().slug)
                        analyticsEvent.send()
                    }
                } catch (e: Exception) {
                }
            }

            return
        }

        // A per-call action string made from the package and the current millis. Intents that
        // differ in action never match when PendingIntents are compared, so each tap intent stays
        // distinct from earlier ones.
        val tagT = packageName + "." + System.currentTimeMillis()

        var intent = Intent(this, MainActivity::class.java)

        if (AppUtils.isNotBlank(uri)) intent.putExtra("notification_uri", uri)

        // Sent before the uri and user check, so it also counts messages that are not posted
        // afterwards.
        val analyticsEvent = AnalyticsLogger.createEvent("notification_viewed")
        analyticsEvent.putParam("meta", meta)
        analyticsEvent.putParam("notification_type", type)
        analyticsEvent.putParam("notification_uri", uri)
        analyticsEvent.putParam("notification_id", notificationId)
        analyticsEvent.putParam("vibrate", vibrate)
        analyticsEvent.putParam("is_sticky", sticky)
        analyticsEvent.putParam("notification_uuid", tag)
        analyticsEvent.putParam("is_expanded_notification", isExpandedNotification)
        analyticsEvent.putParam("language_slug", AppPrefs.defaultLanguage().slug)
        analyticsEvent.putParam("status", "elsator")
        analyticsEvent.putParam("series_id", data.getOrDefault("series_id",""))
        analyticsEvent.send()
        // From here on the uri is non-blank and the user is non-null, which the later user!!
        // relies on.
        if (!AppUtils.isNotBlank(uri) || user == null) return


        val uriData = Uri.parse(uri)
        // title_timer_3 is posted only while its countdown is still in the future; expired or
        // missing timers show nothing and return.
        if (type == "title_timer_3") {
            if (countdownMillis > 0) {

                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("from_notification", true)
                intent.putExtra("meta", meta)
                intent.putExtra("vibrate", vibrate)
                intent.putExtra("is_sticky", sticky)
                intent.putExtra("is_expanded_notification", isExpandedNotification)
                intent.putExtra("notification_type", type)
                intent.putExtra("notification_id", notificationId)
                intent.putExtra("series_id", data.getOrDefault("series_id","") as String?)
                intent.data = uriData
                intent.action = tagT

                // Uses the fixed request code 29 with FLAG_IMMUTABLE and no update flag; the
                // unique action set on the intent above keeps each PendingIntent distinct.
                val contentIntent  = PendingIntent.getActivity(
                    this, 29,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                )

                // These CountdownNotificationViews fields are read back below for the small icon,
                // color, priority, alert-once flag and content intent, so they are assigned before
                // the builder is set up.
                CountdownNotificationViews.notificationId = R.drawable.ic_stat_notification
                CountdownNotificationViews.seed = R.color.colorPrimary
                CountdownNotificationViews.active = true
                CountdownNotificationViews.unsetId = NotificationCompat.PRIORITY_LOW
                CountdownNotificationViews.contentIntent = contentIntent

                // timerData carries the title, text, countdown, cta, type, ids, uri and action tag
                // to the countdown view builders.
                val timerData = NotificationTimerData(orderId, description, countdownMillis, countdownMillis, cta, type, discountPercentage, notificationId, uri, tagT, subTitle, timerTitle)
                CountdownNotificationViews.channelId = "$packageName.timer";

                CountdownNotificationViews.notificationManager =
                    NotificationManagerCompat.from(this);

                // A low-importance timer channel with no badge, created only on Android 8.0 and
                // later, where channels exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val id = CountdownNotificationViews.channelId
                    NotificationChannel(id, "timer", NotificationManager.IMPORTANCE_LOW).apply {
                        setShowBadge(false)
                        CountdownNotificationViews.notificationManager?.createNotificationChannel(this)
                    }
                }


                val builder = NotificationCompat.Builder(
                    this,
                    CountdownNotificationViews.channelId!!
                )
                CountdownNotificationViews.notificationId?.let { builder.setSmallIcon(it) }


                // On Android 12 and later the custom views are wrapped in
                // DecoratedCustomViewStyle, so the system draws the standard header around them;
                // earlier versions use the views as given.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomContentView(
                            CountdownNotificationViews.buildCollapsedView(
                                this,
                                timerData
                            )
                        )
                        .setCustomBigContentView(
                            CountdownNotificationViews.buildThreeView(
                                this,
                                timerData
                            )
                        )
                } else {
                    builder.setCustomContentView(
                        CountdownNotificationViews.buildCollapsedView(
                            this,
                            timerData
                        )
                    )
                        .setCustomBigContentView(
                            CountdownNotificationViews.buildThreeView(
                                this,
                                timerData
                            )
                        )
                }


                builder
                    .setShowWhen(false)
                    .setColor(CountdownNotificationViews.seed)
                    .setPriority(CountdownNotificationViews.unsetId)
                    .setAutoCancel(false)
                    .setOnlyAlertOnce(CountdownNotificationViews.active)

                // The notification is removed automatically once the remaining time has passed; a
                // null value passes 0.
                builder.setTimeoutAfter(timerData.millisRemaining ?: 0L)

                CountdownNotificationViews.contentIntent?.let { builder.setContentIntent(it) }

                val notification = builder.build()

                // The id is taken from the counter again and advanced, so the timer notification
                // does not reuse the value read at the start of the method.
                CountdownNotificationViews.notificationManager?.notify(
                    SharedPrefsHelper.prefs.getInt("notification_ids", 0).let {
                        SharedPrefsHelper.putIntValue("notification_ids", (it + 1) % Int.MAX_VALUE)
                        it
                    },
                    notification
                )
            }
            return
        }
        // Set only for webview_link; it selects a TaskStackBuilder PendingIntent that also
        // includes the activity's parent stack.
        var relative = false

        // Types not listed here keep the MainActivity intent from above, with no data uri and no
        // unique action.
        when (type) {
            "webview_link" -> {

                relative = true


                val uriString = uriData.toString()

                // webview_link opens WebViewActivity with the uri as its page and "" as the second
                // WebViewData value.
                intent = WebViewActivity.createIntent(
                    this@MyFirebaseMessagingService,
                    WebViewData(uriString, "")
                )
            }
            "title_image_play", "title_image", "title_banner", "default", "streak" -> {
                intent = Intent(this, MainActivity::class.java)
                if (uriData != null) intent.data = uriData
                intent.action = tagT

                val analyticsEvent2 = AnalyticsLogger.createEvent("notification")
                analyticsEvent2.putParam("meta", meta)
                analyticsEvent2.putParam("notification_type", type)
                analyticsEvent2.putParam("notification_uri", uri)
                analyticsEvent2.putParam("notification_id", notificationId)
                analyticsEvent2.putParam("vibrate", vibrate)
                analyticsEvent2.putParam("is_sticky", sticky)
                analyticsEvent2.putParam("notification_uuid", tag)
                analyticsEvent2.putParam("status", if (uriData != null) "uri_available" else "uri_not_available")
                analyticsEvent2.putParam("notification_batch", data.getOrDefault("notification_batch",""))
                analyticsEvent2.putParam("series_id", data.getOrDefault("series_id",""))

                analyticsEvent2.send()
            }
        }


        // These extras go on every intent, the WebViewActivity intent included.
        intent.putExtra("notification_type", type)
        intent.putExtra("notification_uri", uri)
        intent.putExtra("from_notification", true)
        intent.putExtra("meta", meta)
        intent.putExtra("vibrate", vibrate)

        intent.putExtra("is_expanded_notification", isExpandedNotification)
        intent.putExtra("is_sticky", sticky)
        intent.putExtra("notification_id", notificationId)
        intent.putExtra("config_loaded", true)
        intent.putExtra("series_id", data.getOrDefault("series_id","") as String?)

        // The default channel is only the builder's starting point; setChannelId below replaces it
        // with the channel of the matched ChannelType.
        val channelID = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelID)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(Html.fromHtml(
                orderId,
                Html.FROM_HTML_MODE_COMPACT))

            .setContentText(Html.fromHtml(
                description,
                Html.FROM_HTML_MODE_COMPACT))

        // Both branches use the counter value as the request code, so each post gets its own
        // PendingIntent with its own extras.
        val pendingIntent = if (relative) {
            val stackBuilder = TaskStackBuilder.create(this)
            stackBuilder.addNextIntentWithParentStack(intent)
            stackBuilder.getPendingIntent(
                notificationIds,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(this, notificationIds, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        notificationBuilder.setAutoCancel(true)

            // The group and summary flag are set only on Android 13 and below.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                notificationBuilder.setGroup(packageName +".elsator_notifications")
                notificationBuilder.setGroupSummary(true)
            }

            notificationBuilder.setSound(defaultSoundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            // Sound, defaults and priority affect only devices before Android 8.0; from 8.0 on,
            // the channel created below decides sound and vibration.
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

            notificationBuilder.setOnlyAlertOnce( true)


            var notificationLayout: RemoteViews
            // The expanded layout is used for a loaded bitmap when an expanded view was requested,
            // or always for "streak". Because && binds tighter than ||, a streak without a bitmap
            // also expands.
            if (bitmap != null && isExpandedNotification || type == "streak") {

                // Starts as layout1 with the play icon. title_image hides the play icon,
                // title_banner switches to the other expanded layout, and any other type keeps the
                // play icon.
                notificationLayout = createExpandedViews(orderId, description, true, bitmap, type, applicationContext)
                if (type == "title_image") {
                    notificationLayout = createExpandedViews(orderId, description, false, bitmap, type, applicationContext)
                } else if (type == "title_banner") {

                    // Inflate Expanded View
                    val expandedView = RemoteViews(applicationContext.packageName, R.layout.notification_expanded_layout)

                    // Set expanded view data
                    bitmap?.let {
                        expandedView.setImageViewBitmap(R.id.notification_img, it)
                    } ?: run {
                        expandedView.setImageViewResource(R.id.notification_img, R.drawable.ic_notification_logo_with_bg)
                    }
                    expandedView.setTextViewText(R.id.content_title, Html.fromHtml(orderId, Html.FROM_HTML_MODE_COMPACT))
                    expandedView.setTextViewText(R.id.content_text, Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT))
                    notificationLayout = expandedView
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomContentView(createCollapsedViews(orderId, description, bitmap, applicationContext, type))
                        .setCustomBigContentView(
                            notificationLayout

                        )
                }
                else{
                    notificationBuilder.setCustomContentView(createCollapsedViews(orderId, description, bitmap, applicationContext, type))

                        .setCustomBigContentView(
                            notificationLayout

                        )
                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        .setCustomContentView(createCollapsedViews(orderId, description, bitmap, applicationContext, type))
                }
                else{
                    notificationBuilder.setCustomContentView(createCollapsedViews(orderId, description, bitmap, applicationContext, type))
                }
            }

            // A sticky notification cannot be swiped away.
            if (sticky) {
                notificationBuilder.setOngoing(sticky)

            }

            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)


            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The channel is chosen by matching the type against ChannelType slugs without regard
            // to case, with DEFAULT when nothing matches.
            var chatBuddyNotificationType: ChannelType? = null
            for (i in ChannelType.values()){
                if (i.slug.equals(type, true) ) {
                    chatBuddyNotificationType = i
                    break
                }
            }

            if (chatBuddyNotificationType == null) chatBuddyNotificationType = ChannelType.DEFAULT

            // Both branches create a high-importance channel named after the ChannelType, with
            // vibration and lights only when vibrate is true. Once a channel exists the app cannot
            // change its vibration, so a later message of the same type with a different vibrate
            // value posts on the channel as first created.
            if (vibrate) {
                notificationBuilder.setChannelId(chatBuddyNotificationType!!.slug)
                val importance = NotificationManager.IMPORTANCE_HIGH

                val channel = NotificationChannel(chatBuddyNotificationType
                    .slug, chatBuddyNotificationType!!.channelName, importance).apply {

                    if (vibrate) {

                        enableVibration(true)

                        enableLights(true)
                    }
                }
                notificationManager.createNotificationChannel(channel)
            } else {
                notificationBuilder.setChannelId(chatBuddyNotificationType.slug)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(chatBuddyNotificationType
                    .slug, chatBuddyNotificationType.channelName, importance).apply {

                    if (vibrate) {
                        enableVibration(true)

                        enableLights(true)
                    }
                }
                notificationManager.createNotificationChannel(channel)
            }

            // For premium users marked isOddUser, with notification_upgrade_v2 on, the id is the
            // ChannelType id, so each new message of a type replaces the previous one of that
            // type.
            if (RemoteConfigHelper.getBoolean("notification_upgrade_v2") && user!!.isPremium && user.isOddUser) {

                notificationManager.notify(chatBuddyNotificationType.id, notificationBuilder.build())
                val analyticsEvent4 = AnalyticsLogger.createEvent("notification_upgrade")
                analyticsEvent4.putParam("meta", meta)
                analyticsEvent4.putParam("notification_type", type)
                analyticsEvent4.putParam("notification_uri", uri)
                analyticsEvent4.putParam("notification_id", notificationId)
                analyticsEvent4.putParam("vibrate", vibrate)
                analyticsEvent4.putParam("is_sticky", sticky)
                analyticsEvent4.send()

                return
            }
            else{
                // With override the post uses the server notification_id and replaces an earlier
                // one with that id; otherwise the counter value gives each message its own entry.
                if (override) {
                    notificationManager.notify(notificationId, notificationBuilder.build())
                } else {
                    notificationManager.notify(notificationIds, notificationBuilder.build())

                }

            }


    }

    /**
     * Sends a refreshed token to three places: the attribution library's uninstall tracking, the
     * chat SDK token cache when a user is logged in and NuggetSdkManager is initialized, and the
     * app's registration action once the Firebase installation id is available.
     */
    override fun onNewToken(token: String) {
        Log.d("Refreshed token 1", token)

        uninstallTracker.value.updateServerUninstallToken(token)

        if (AppPrefs.user != null && NuggetSdkManager.isInitialized) {
            try {
                Log.d(TAG, token)
                // A failure here is only logged and does not stop the registration below.
                FcmTokenCache.updateToken(ChatSdkNotificationsData(token, true))
            } catch (e: Exception) {
                Log.e(TAG, "Failed to sync FCM token with NuggetSDK", e)
            }
        }

        Log.d(TAG, "sendRegistrationTokenToServer($token)")
        // The app's token registration (ActionDispatcher kind 10) stores the token and sends it to
        // the server with this installation's id.
        val installationId = FirebaseInstallations.getInstance().id
        // Runs only when the installation-id task succeeds, so a failed lookup skips registration.
        // The dispatcher gets the task itself, the user id ("" when logged out) and kind 10.
        installationId.addOnSuccessListener {
            ActionDispatcher(installationId, AppPrefs.user?.id?.toString() ?: "", 10).invoke(token)
        }
    }


}
