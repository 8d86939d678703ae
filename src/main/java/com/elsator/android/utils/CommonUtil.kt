package com.elsator.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.PowerManager
import android.util.Patterns
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.database.repo.VideoRepo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Shared helpers of the screens, and the state they hand to each other: the series playing in
 * picture-in-picture, the payment in progress and the analytics path of the current screen.
 */
object CommonUtil {

    /** Seconds a finished video adds to the daily learning streak. */
    const val LEARNING_STREAK_TIME: Long = 60L

    // Payment in progress, read by the billing and analytics code.
    var paymentSeries: Series? = null
    var premiumItemPlan: PremiumItemPlan? = null
    var createOrderResponse: CreateOrderResponse? = null
    var category: Category? = null
    var playBillingOfferId: String? = null

    @get:JvmName("playBillingProductIdValue")
    var playBillingProductId: String? = null

    @get:JvmName("externalTransactionTokenValue")
    var externalTransactionToken: String? = null

    // Where the user came from, sent with payment events.
    var screen: String? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var freshChatBotTag: String = ""

    @get:JvmName("eventPathValue")
    var eventPath: ArrayList<Int> = ArrayList()

    // Picture-in-picture player state.
    @get:JvmName("pipSeriesValue") @set:JvmName("pipSeriesAssign")
    var pipSeries: Series? = null

    @get:JvmName("pipCurrentVideoItemValue") @set:JvmName("pipCurrentVideoItemAssign")
    var pipCurrentVideoItem: Int = 0

    @get:JvmName("pipVideoSeekPositionValue") @set:JvmName("pipVideoSeekPositionAssign")
    var pipVideoSeekPosition: Long = 0L

    @get:JvmName("pipVideoUrlsValue") @set:JvmName("pipVideoUrlsAssign")
    var pipVideoUrls: ArrayList<String> = ArrayList()

    @get:JvmName("pipVideoPausedValue") @set:JvmName("pipVideoPausedAssign")
    var pipVideoPaused: Boolean = false

    @set:JvmName("isPipVideoPausedAssign")
    var isPipVideoPaused: Boolean
        get() = pipVideoPaused
        set(value) {
            pipVideoPaused = value
        }

    @set:JvmName("pipShowNextIconAssign")
    var pipShowNextIcon: Boolean = false

    @set:JvmName("pipShowPrevIconAssign")
    var pipShowPrevIcon: Boolean = false

    var playerVideoItems: ArrayList<Any> = ArrayList()

    /** True while the series player is laid over the main screen. */
    var isSeriesPlayerAdded = false

    @get:JvmName("autoPlaySeriesApiResponseValue") @set:JvmName("autoPlaySeriesApiResponseAssign")
    var autoPlaySeriesApiResponse: SeriesApiResponse? = null

    @set:JvmName("autoPlayPreviousSeriesListAssign")
    var autoPlayPreviousSeriesList: ArrayList<Series> = ArrayList()

    /** Chat room open on screen; its pushes are not shown. */
    @set:JvmName("chatRoomIdAssign")
    var chatRoomId: String? = null

    @set:JvmName("videoCreatorIdAssign")
    var videoCreatorId: Int? = null

    @set:JvmName("seriesPlayerTouchViewAssign")
    var seriesPlayerTouchView: View? = null

    fun getPlayBillingProductId(): String? = playBillingProductId

    fun getExternalTransactionToken(): String? = externalTransactionToken

    fun getEventPath(): ArrayList<Int> = eventPath

    fun getPipSeries(): Series? = pipSeries

    fun setPipSeries(series: Series?) {
        pipSeries = series
    }

    fun getPipCurrentVideoItem(): Int = pipCurrentVideoItem

    fun setPipCurrentVideoItem(index: Int) {
        pipCurrentVideoItem = index
    }

    fun getPipVideoSeekPosition(): Long = pipVideoSeekPosition

    fun setPipVideoSeekPosition(position: Long) {
        pipVideoSeekPosition = position
    }

    fun getPipVideoUrls(): ArrayList<String> = pipVideoUrls

    fun setPipVideoUrls(urls: ArrayList<String>) {
        pipVideoUrls = urls
    }

    fun getPipVideoPaused(): Boolean = pipVideoPaused

    fun setPipVideoPaused(paused: Boolean) {
        pipVideoPaused = paused
    }

    fun setPipShowNextIcon(show: Boolean) {
        pipShowNextIcon = show
    }

    fun setPipShowPrevIcon(show: Boolean) {
        pipShowPrevIcon = show
    }

    fun getAutoPlaySeriesApiResponse(): SeriesApiResponse? = autoPlaySeriesApiResponse

    fun setAutoPlaySeriesApiResponse(response: SeriesApiResponse?) {
        autoPlaySeriesApiResponse = response
    }

    fun setAutoPlayPreviousSeriesList(list: ArrayList<Series>) {
        autoPlayPreviousSeriesList = list
    }

    fun setChatRoomId(id: String?) {
        chatRoomId = id
    }

    fun setVideoCreatorId(id: Int?) {
        videoCreatorId = id
    }

    fun setSeriesPlayerTouchView(view: View?) {
        seriesPlayerTouchView = view
    }

    fun textIsNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    fun textIsEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** The colour of a colour resource. */
    fun getColorFromAttr(colorRes: Int): Int = ContextCompat.getColor(ElsatorApplication.getInstance(), colorRes)

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun coolFormat(n: Number, iteration: Int): String = coolFormat(n.toDouble(), iteration)

    /** Counts as 1.2k, 3.4M and so on; below a thousand the plain number. */
    fun coolFormat(n: Double, iteration: Int): String {
        if (n < 1000 && iteration == 0) return n.toLong().toString()
        val units = charArrayOf('k', 'M', 'B', 'T')
        val d = (n.toLong() / 100) / 10.0
        val isRound = d * 10 % 10 == 0.0
        return if (d < 1000) {
            (if (d > 99.9 || isRound || d > 9.99) (d * 10).toInt() / 10 else d).toString() + units[iteration]
        } else {
            coolFormat(d, iteration + 1)
        }
    }

    /** The first letters of the first count words, upper case. */
    fun asInitials(name: String, count: Int): String =
        name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(count)
            .joinToString("") { it.first().uppercaseChar().toString() }

    fun hideKeyboard(context: Context) {
        val activity = context as? Activity ?: return
        val view = activity.currentFocus ?: View(activity)
        hideKeyboard(view)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        @Suppress("DEPRECATION")
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun showKeyboard(view: View, context: Context) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Widens the touch area of view by extraDp on every side. */
    fun increaseTouch(view: View, extraDp: Float) {
        val parent = view.parent as? View ?: return
        val extra = (extraDp * Resources.getSystem().displayMetrics.density).toInt()
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.top -= extra
            rect.left -= extra
            rect.bottom += extra
            rect.right += extra
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun isInBatterySaveMode(): Boolean {
        val powerManager = ElsatorApplication.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isPowerSaveMode
    }

    /** Every web link in the text, in order. */
    fun getLinksFromText(text: String): ArrayList<String> {
        val links = ArrayList<String>()
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            links.add(matcher.group())
        }
        return links
    }

    /** The host of the url without "www.", or the url itself when it has none. */
    fun getUrlDomainName(url: String): String {
        val host = Uri.parse(url).host ?: return url
        return host.removePrefix("www.")
    }

    /** "hh:mm:ss" for a countdown, with days in front when more than one is left. */
    fun getTimeRemaining(millis: Long): String {
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        val clock = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        return if (days > 0) "${days}d $clock" else clock
    }

    /** Days, hours and minutes left in millis, e.g. 1 d 2 h 5 min gives [1, 2, 5]. */
    fun getDiffTimeItems(millis: Long): ArrayList<Long> = arrayListOf(
        TimeUnit.MILLISECONDS.toDays(millis),
        TimeUnit.MILLISECONDS.toHours(millis) % 24,
        TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    )

    /** One group for all of the app's notifications. */
    fun getNotificationGroup(context: Context): String = context.packageName + ".notifications"

    /** The items of newItems whose id is not in existing yet. */
    fun getDistinctValues(newItems: List<VideoContentUnit>?, existing: List<VideoContentUnit>): ArrayList<VideoContentUnit> {
        val ids = existing.map { it.id }.toHashSet()
        return ArrayList(newItems.orEmpty().filter { it.id !in ids })
    }

    /** x as a whole percentage of y. */
    fun divideToPercent(x: Int, y: Int): Int = if (y == 0) 0 else x * 100 / y

    @JvmName("divideToPercentExt")
    infix fun Int.divideToPercent(y: Int): Int = if (y == 0) 0 else this * 100 / y

    /** The saving of discounted against original, in whole percent. */
    fun calculatePercentage(discounted: Int?, original: Int): Int =
        if (original == 0) 0 else (original - (discounted ?: original)) * 100 / original

    fun getPercentage(discounted: Int?, original: Int): Int = calculatePercentage(discounted, original)

    /** A fresh id for a request, unique per call. */
    fun encryptedKey(): String = UUID.randomUUID().toString()

    /** A new empty jpg for the camera in the app's pictures folder. */
    fun createImageFile(context: Context): File {
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        return File.createTempFile("JPEG_${stamp}_", ".jpg", dir)
    }

    fun createExternalStorageImageFile(name: String): File {
        val context = ElsatorApplication.getInstance()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        return File.createTempFile(name + "_", ".jpg", dir)
    }

    /**
     * Starts the upload service, which works through the queued videos. The service is named by
     * class and action, as UploadService.UploadServiceStarter starts it, so these helpers don't tie
     * every screen to the upload code.
     */
    fun startUploadService(activity: Activity, repo: VideoRepo?) {
        val intent = Intent().setClassName(activity, UPLOAD_SERVICE).setAction("action_start_upload")
        ContextCompat.startForegroundService(activity, intent)
    }

    /** Cancels the running upload and removes the video from the upload queue. */
    fun stopUploadAndDelete(activity: Activity, entity: VideoEntity) {
        activity.startService(Intent().setClassName(activity, UPLOAD_SERVICE).setAction("action_cancel_upload"))
        ElsatorApplication.getInstance().videoRepo.delete(entity)
    }

    private const val UPLOAD_SERVICE = "com.elsator.android.services.UploadService"

    fun updateFailedToInqueue(repo: VideoRepo?) {
        repo?.updateFailedToInqueue()
    }
}
