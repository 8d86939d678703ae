/*
 * Turns an alarm broadcast carrying a Show into a posted notification, first trying to fetch the
 * show's image so it can appear in custom layouts. onReceive hands the parcelled Show to
 * handleURINotification, which loads the image with Glide inside a GlobalScope coroutine and, when
 * Glide fails, downloads it again over a plain URLConnection. Whichever path produces a bitmap
 * calls sendNotification, which builds RemoteViews from the two layout helpers, registers the
 * channel from createChannel on API 26 and up, and posts under an id read from
 * SharedPreferenceManager. A flag shared by the coroutine and the listener callbacks records
 * whether anything was posted; it drives up to three retries and then a notification without an
 * image.
 */
package com.elsator.android.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.elsator.android.R
import com.elsator.android.data.model.Show
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.mainActivity.MainActivity
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Receives the alarm broadcast and owns the whole image-fetch and notify sequence; it keeps no
 * fields, so all state lives in locals and captured variables of each call.
 */
class AlarmReceiver : BroadcastReceiver(){

    /**
     * Builds the small custom view. layoutType is nullable, and Kotlin's String?.equals returns
     * false for null, so a null or any non-"default" value keeps the big_icon slot visible. That
     * slot shows the bitmap, or the bundled logo when the bitmap is null.
     */
    private fun getNotificationLayoutCollapsed(
        title: String, content: String,
        bitmap: Bitmap?, context: Context, layoutType:String? = null
    ): RemoteViews {
        val collapsedView = RemoteViews(context.packageName, R.layout.notification_collapsed_layout1)
        if (layoutType.equals("default")) {
            collapsedView.setViewVisibility(R.id.big_icon,View.GONE)
        } else {
            if (bitmap != null) {
                collapsedView.setImageViewBitmap(R.id.big_icon,bitmap)
            } else {
                collapsedView.setImageViewResource(R.id.big_icon,R.drawable.ic_notification_logo_with_bg)
            }
        }
        // set the title and content text views in the custom layout
        collapsedView.setTextViewText(R.id.content_title, Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT))
        // Title and content go through Html.fromHtml, so markup in the show title is rendered
        // rather than shown as literal tags.
        collapsedView.setTextViewText(R.id.content_text, Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT))
        return collapsedView
    }

    /**
     * Builds the large custom view for the expanded notification. The image slot falls back to the
     * bundled logo when no bitmap is given, and the play icon is always set to the same drawable.
     */
    private fun getNotificationLayoutExpanded(
        title: String, content: String,
        isExpanded: Boolean = true, bitmap: Bitmap?, context: Context
    ): RemoteViews {
        val collapsedView =
            RemoteViews(context.packageName, R.layout.notification_expanded_layout1)
        if (bitmap != null) {
            collapsedView.setImageViewBitmap(R.id.notification_img,bitmap)
        } else {
            collapsedView.setImageViewResource(R.id.notification_img,R.drawable.ic_notification_logo_with_bg)
        }
        // set the title and content text views in the custom layout
        collapsedView.setTextViewText(
            R.id.content_title,
            Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
        )
        collapsedView.setTextViewText(
            R.id.content_text,
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        )
        collapsedView.setImageViewResource(R.id.iv_play_icon,R.drawable.notification_elsator_open)

        return collapsedView

    }

    private fun getUriForSoundName(context: Context, soundName:String):Uri{
        return ("android.resource://" + context.packageName + "/raw/${soundName}").toUri()
    }

    /**
     * Builds and posts the new-episode notification, using the custom image layouts
     * when a bitmap is available.
     */

    internal fun sendNotification(context: Context, series: Show, bitmap: Bitmap?, isExpanded:Boolean) {
        // The notification id comes from shared preferences, so whether each alarm adds a new
        // notification or replaces an earlier one depends on what getNotificationId returns.
        Log.d("AlarmUtility","------22")

        val title: String = series.title ?: ""
        val description:String = "New episode abhi dekhien"

        val notificationId = SharedPreferenceManager.getNotificationId()
        val packageName: String = context.packageName
        val now = System.currentTimeMillis()


        // Prepare intent which is triggered if the
        // notification is selected
        val intent = Intent(context, MainActivity::class.java)
        // These extras and the deeplink data let MainActivity recognise a tap that started from
        // this alarm; CLEAR_TOP reuses an existing MainActivity instance instead of stacking
        // another one on top.
        intent.putExtra("notification_type","series_alarm_notification")
        intent.putExtra("from_notification",true)
        val deeplinkStr = "https://learnapp.example/tab/new_n_hot"
        intent.data = deeplinkStr.toUri()
        intent.putExtra("notification_uri",deeplinkStr)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent: PendingIntent
        // Request code 0 with FLAG_UPDATE_CURRENT means every alarm notification shares one
        // PendingIntent, and each call overwrites its extras. FLAG_IMMUTABLE is required for
        // PendingIntents on API 31 and up.
        pendingIntent = PendingIntent.getActivity(
            context,
            0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // This analytics event is sent while the notification is still being built, before
        // nm.notify runs, so it is recorded even if posting later throws.
        EventsManager
            .setEventName("notification_viewed")
            .addProperty("notification_type", "series_alarm_notification")
            .addProperty("notification_uri", deeplinkStr)
            .addProperty("notification_id", 0)
            .addProperty("is_expanded_notification", isExpanded)
            .addProperty("language_slug", SharedPreferenceManager.getAppLanguageEnum().slug)
            .send()

        // The channel id must match the one passed to createChannel below; on API 26 and up,
        // sound, lights and importance come from the channel and not from the builder.
        val channel: String = "shows_notifications"
        val channelNameString: String = "Shows Notifications"

        // Create builder
        var builder: NotificationCompat.Builder? = null
        builder = NotificationCompat.Builder(context, channel)

        // Set Icon
        builder.setSmallIcon(R.drawable.ic_stat_ic_notification)

        // Set Title
        builder.setContentTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT))

        // Set its description
        builder.setContentText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT))
        // Notification sound, addressed by its raw resource id
        val uri: Uri = ("android.resource://" + context.packageName + "/2131886087").toUri()
        // Auto-cancel removes the notification when it is tapped. Marking it as a group summary
        // under CommonUtil's group key lets the system bundle it with other notifications in that
        // group.
        builder.setAutoCancel(true)
        builder.setGroup(CommonUtil.getNotificationGroup(context))
        builder.setGroupSummary(true)
        builder.setSound(uri)

        // Set the intent that will fire when the user taps the notification
        builder.setContentIntent(pendingIntent)
        // With only-alert-once, reposting under the same id updates the notification without
        // playing the sound again.
        builder.setOnlyAlertOnce(true)
        // The two-layout form is used only when an image arrived and the caller asked for the
        // expanded style. Otherwise only the small view is set, with a layoutType that is not
        // "default", so the icon slot still shows the bitmap or the logo.
        if (bitmap != null && isExpanded) {
            val bigViewSmall = getNotificationLayoutExpanded(title,description,true,bitmap,context)
            val bigView = getNotificationLayoutExpanded(title,description,false,bitmap,context)

            // On API 31 and up, DecoratedCustomViewStyle has the system draw its standard header
            // around the custom views. The other branch sets the same views without that style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                builder.setCustomContentView(getNotificationLayoutCollapsed(title,description,bitmap,context))
                    .setCustomBigContentView(bigView)
            }
            else {
                builder.setCustomContentView(getNotificationLayoutCollapsed(title,description,bitmap,context))
                    .setCustomBigContentView(bigView)
            }
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                builder.setCustomContentView(getNotificationLayoutCollapsed(title,description,bitmap,context,"series_alarm_notification"))
            }
            else builder.setCustomContentView(getNotificationLayoutCollapsed(title,description,bitmap,context,"series_alarm_notification"))
        }

        // PRIORITY_MAX affects only devices below API 26; from API 26 on, the channel's
        // IMPORTANCE_HIGH takes its place.
        builder.priority = NotificationCompat.PRIORITY_MAX

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not change its sound or importance, so
        // the settings from the first creation stay in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channel)
            nm.createNotificationChannel(
                createChannel(channel, channelNameString, uri)
            )
        }

        nm.notify(notificationId, builder.build())
    }

    /**
     * Builds the high-importance channel with the given sound, marked as notification usage, and
     * with lights and vibration turned on.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(channelId:String,channelNameString:String,soundUri:Uri):NotificationChannel {
        var notificationChannel: NotificationChannel? = null

        notificationChannel = NotificationChannel(channelId, channelNameString, NotificationManager.IMPORTANCE_HIGH)

        // Adding the notification sound to
        // the notification channel
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        notificationChannel.setSound(
            soundUri,
            audioAttributes
        )

        notificationChannel.enableLights(true)
        notificationChannel.enableVibration(true)

        return notificationChannel
    }

    /**
     * Loads the show's image and posts the notification once. Each call launches its own coroutine
     * and returns at once; when a load posts nothing, the coroutine calls this method again with
     * retryCount + 1. Starting from 0, that allows up to four load attempts before the imageless
     * fallback is posted.
     */
    fun handleURINotification(context: Context, series: Show, retryCount:Int = 0){
        Log.d("AlarmUtility","------18")
        var imageUrl:String = series.image ?: ""
        var bigImage = true
        // bigImage is cleared only when series.image is non-null but CommonUtil.textIsEmpty
        // reports it empty; the reassignment leaves imageUrl equal to series.image.
        if (CommonUtil.textIsEmpty(imageUrl) && series.image !=null){
            bigImage = false
            Log.d("AlarmUtility","------19")
            imageUrl = series.image ?: imageUrl
        }
        // This variable is captured by the coroutine and by both listener callbacks. Setting it to
        // true marks that a notification was posted or a retry was started, so the checks at the
        // end of the coroutine do nothing more.
        var isRetryTriggered = false
        if (!CommonUtil.textIsEmpty(imageUrl)){
            try {
                // The launch returns without waiting, so the retry and the fallback notification
                // are decided at the end of the coroutine, once the load has ended.
                GlobalScope.launch {
                    try {
                        val request = Glide.with(context).asBitmap().load(imageUrl)
                        // HttpGlideUrlLoader.TIMEOUT is in milliseconds: 1000 * 120 = 120000 ms,
                        // or two minutes per HTTP request.
                        val targetBitmap = request.set(HttpGlideUrlLoader.TIMEOUT, 1000 * 120)
                        targetBitmap.listener(object :
                            RequestListener<Bitmap> {
                            // When Glide fails, a second download is tried directly. The
                            // URLConnection is wrapped by Firebase Performance so that its timing
                            // is recorded, and the stream is decoded at full size. Returning true
                            // tells Glide this listener has handled the failure.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                try {
                                    // Attempt to create a new bitmap from the original URL
                                    val url = URL(imageUrl)
                                    val urlConnection =
                                        FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                                    urlConnection.connectTimeout = 1000 * 120 // Set timeout to 2 minutes

                                    urlConnection.connect()
                                    val inputStream: InputStream = urlConnection.inputStream

                                    // Decode the input stream to a bitmap
                                    val resizedBitmap = BitmapFactory.decodeStream(inputStream)

                                    // decodeStream returns null when the bytes cannot be decoded
                                    // as an image. In that case nothing is posted and the flag
                                    // stays false, so the end of the coroutine retries or falls
                                    // back.
                                    if (resizedBitmap != null) {
                                        isRetryTriggered = true
                                        sendNotification(context, series, resizedBitmap, bigImage)
                                    }
                                    else {
                                        EventsManager.setEventName("notification_image_loading_failed")
                                            .addProperty("msg", "bitmap is null after decodeStream function")
                                            .addProperty("internet_connected", ConnectivityReceiver.isConnected(context))
                                            .also { builder ->
                                                if (CommonUtil.textIsNotEmpty(imageUrl)){
                                                    // Long URLs are split across two properties. For
                                                    // example, a 150-character URL is sent as "url"
                                                    // (characters 0 to 99) and "url_2" (characters 100
                                                    // to 149); a URL of 100 characters or fewer goes
                                                    // whole into "url".
                                                    if (imageUrl.length > 100){
                                                        builder.addProperty("url", imageUrl.substring(0, 100))
                                                        builder.addProperty("url_2", imageUrl.substring(100, imageUrl.length))
                                                    }
                                                    else builder.addProperty("url", imageUrl)
                                                }else builder.addProperty("url", imageUrl)
                                            }.send()
                                    }
                                } catch (ex: Exception) {
                                    // A thrown connection or decode error is only reported here.
                                    // The flag stays false, so the retry logic at the end of the
                                    // coroutine still runs.
                                    ex.printStackTrace()
                                    EventsManager.setEventName("notification_image_loading_failed")
                                        .addProperty("exception_msg", ex.message)
                                        .addProperty("cause", ex.cause?.message)
                                        .addProperty("internet_connected", ConnectivityReceiver.isConnected(context))
                                        .also { builder ->
                                            if (CommonUtil.textIsNotEmpty(imageUrl)){
                                                if (imageUrl.length > 100){
                                                    builder.addProperty("url", imageUrl.substring(0, 100))
                                                    builder.addProperty("url_2", imageUrl.substring(100, imageUrl.length))
                                                }
                                                else builder.addProperty("url", imageUrl)
                                            }else builder.addProperty("url", imageUrl)
                                        }.send()
                                }
                                return true
                            }

                            // Glide produced a bitmap, so the notification is posted with it.
                            // bigImage decides whether the expanded layout is used.
                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                isRetryTriggered = true
                                sendNotification(context, series, resource,bigImage)
                                return true
                            }
                        })
                        // submit(...).get() blocks the coroutine's thread until the request
                        // finishes, which keeps the retry checks below from running while the load
                        // is still in progress. SIZE_ORIGINAL keeps the image's own dimensions.
                        targetBitmap.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                    }
                    catch (ex: Exception) {
                        ex.printStackTrace()
                        EventsManager.setEventName("notification_image_loading_failed")
                            .addProperty("exception_msg", ex.message)
                            .addProperty("cause", ex.cause?.message)
                            .addProperty("url", imageUrl)
                            .addProperty("internet_connected", ConnectivityReceiver.isConnected(context))
                            .also { builder ->
                                if (CommonUtil.textIsNotEmpty(imageUrl)){
                                    if (imageUrl.length > 100){
                                        builder.addProperty("url", imageUrl.substring(0, 100))
                                        builder.addProperty("url_2", imageUrl.substring(100, imageUrl.length))
                                    }
                                    else builder.addProperty("url", imageUrl)
                                }
                                else builder.addProperty("url", imageUrl)
                                // Each non-null Glide cause becomes a numbered property. The
                                // counter advances only for non-null causes, so the keys run
                                // glide_exception_msg_1, _2 and so on without gaps. Each message
                                // falls back to localizedMessage when message is null.
                                if (ex is GlideException && ex.causes.isNotEmpty()){
                                    var i = 1
                                    ex.causes.forEach { exception ->
                                        if (exception!=null) {
                                            val message = exception.let { it.message ?: it.localizedMessage }
                                            builder.addProperty("glide_exception_msg_$i",message)
                                            i++
                                        }
                                    }
                                }
                            }.send()
                    }

                    // The load has ended here. While retries remain, a load that posted nothing is
                    // tried again instead of the fallback notification without an image
                    if (!isRetryTriggered && retryCount<3){
                        // The flag is set before the recursive call so that the fallback check
                        // just below does not also post from this coroutine; the new call makes
                        // the next attempt.
                        isRetryTriggered = true
                        handleURINotification(context, series, retryCount + 1)
                    }

                    // The flag is still false here only when retryCount is 3 or more and no load has
                    // posted. This posts the plain notification, with no image and the expanded layout
                    // off.
                    if (!isRetryTriggered) sendNotification(context, series,null,false)
                }
            }
            catch (ex: Exception) {
                // Catches failures thrown while launching the coroutine itself. Errors inside the
                // coroutine are handled by its own try block.
                ex.printStackTrace()
                EventsManager.setEventName("notification_image_loading_failed")
                    .addProperty("exception_msg", ex.message)
                    .addProperty("cause", ex.cause?.message)
                    .addProperty("internet_connected", ConnectivityReceiver.isConnected(context))
                    .also { builder ->
                        if (CommonUtil.textIsNotEmpty(imageUrl)){
                            if (imageUrl.length > 100){
                                builder.addProperty("url", imageUrl.substring(0, 100))
                                builder.addProperty("url_2", imageUrl.substring(100, imageUrl.length))
                            }
                            else builder.addProperty("url", imageUrl)
                        }
                        else builder.addProperty("url", imageUrl)
                    }.send()
            }
        }else {
            // With no image URL, nothing is fetched: the failure is reported and the plain
            // notification is posted right away.
            Log.d("AlarmUtility","------21")
            EventsManager.setEventName("notification_image_loading_failed")
                .addProperty("url", imageUrl)
                .addProperty("internet_connected", ConnectivityReceiver.isConnected(context))
                .addProperty("exception_msg", "Empty url from backend").send()
            sendNotification(context, series,null,false)
        }

    }

    /**
     * Only broadcasts whose extras contain a "show" key cause any work. If that key is present but
     * the parcelable is missing or of another type, series is null and the !! throws.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        Log.d("AlarmUtility", "Alarm data recvd")

        if (extras!=null){
            if (extras.containsKey("show")){
                Log.d("AlarmUtility", "Alarm data for show recvd")
                val series = extras.getParcelable<Show>("show")
                handleURINotification(context,series!!)
            }
        }
    }


}
