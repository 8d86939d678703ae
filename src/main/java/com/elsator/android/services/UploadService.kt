/*
 * Runs queued video uploads one at a time as a foreground Android service, driven by rows in the
 * local video store. Start and cancel requests arrive as intents in onStartCommand. For each row,
 * startUploading chooses it by status, posts a status notification under one fixed id, and then
 * does one of two things: it hands the local file to the TransferUtility with an
 * UploadTransferListener, or, for a row in UPLOAD_FINISHED_UPDATE_FAILED, subscribes to the
 * uploadFinished API call. checkForNextUpload clears currentUpload and loops back into
 * startUploading while rows remain, and otherwise stops the service. currentUpload, the wake lock
 * and stopRequested are shared by every path, and initServices must run before startUploading so
 * the DAO and transfer utility exist.
 */
package com.elsator.android.services

import android.text.TextUtils
import com.elsator.android.utils.AWSUtil2

import io.reactivex.disposables.CompositeDisposable
import com.elsator.android.data.api.IAPIService

import com.elsator.android.database.repo.VideoRepo

import com.elsator.android.database.entity.VideoEntity

import com.elsator.android.enums.VideoStatus

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.elsator.android.R
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.ElsatorApplication
import com.elsator.android.views.mainActivity.MainActivity

import analytics4.AnalyticsLogger

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import upload.UploadResultObserver
import upload.UploadTransferListener

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UploadService() : Service() {

    /**
     * Static entry point that starts the service with ACTION_START_UPLOAD. On API 26 and above it
     * uses startForegroundService, which obliges the service to call startForeground quickly;
     * onCreate does that before any row is loaded.
     */
    abstract class UploadServiceStarter {
        companion object {
            fun start(context: Context) {
                context.let {
                    val intent = Intent(it, UploadService::class.java)
                    intent.action = ACTION_START_UPLOAD
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(
                            it,
                            intent
                        )
                    } else {
                        it.startService(intent)
                    }
                }
            }
        }
    }


    private val binder = LocalBinder()
    /**
     * Partial wake lock. It stays null until the first start action that finds nothing in
     * progress, is acquired there without a timeout, and is released in onDestroy or swapped for a
     * 5-second lock in onTimeout.
     */
    var wakeLock: PowerManager.WakeLock? = null
    private val application = ElsatorApplication.getInstance()
    /**
     * Filled lazily by initServices from the application object, and only while still null, so a
     * repeated initServices keeps the first instance.
     */
    var uploadDao: VideoRepo? = null
    var repository: IAPIService? = null
    var notificationManager: NotificationManager? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    var transferUtility: TransferUtility? = null
    var transferObserver: TransferObserver? = null
    /**
     * The row being worked on; null means idle. onStartCommand uses null as its "not already
     * running" check, so a second start action while an upload runs does nothing.
     */
    var currentUpload: VideoEntity? = null

    /**
     * Set on every deliberate stop path so that onTaskRemoved does not schedule a restart alarm
     * after the service was meant to end.
     */
    var stopRequested = false
    /**
     * Holds the uploadFinished subscription from subscribeUploadResult; onDestroy clears it so the
     * observer gets no result after the service is gone.
     */
    val disposables = CompositeDisposable()
    /**
     * Title used in notification texts; startUploading refills it from the row, falling back to a
     * string built from the stored user's name when the row title is null or empty.
     */
    var videoTitle: String = ""

    /**
     * Each constructed service stores itself in the companion's instance field, so the most
     * recently created service is reachable statically.
     */
    init {
        instance = this
    }

    inner class LocalBinder : Binder()

    /**
     * Returning null means clients cannot bind; the service is only ever started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Posts a generic upload notification and calls startForeground at once, before any row is
     * loaded, so the foreground requirement of startForegroundService is met even if the start
     * action then finds nothing to do.
     */
    override fun onCreate() {
        super.onCreate()

        val CHANNEL_ID: String = getString(R.string.default_notification_channel_id)
        val CHANNEL_NAME: String = getString(R.string.notification_channel_name)
        val CHANNEL_DESCRIPTION: String = getString(R.string.notification_channel_des)
        val notificationTitle = getString(R.string.notification_title_video_upload)
        val notificationText = getString(R.string.notification_content_upload)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel exists only from API 26, so the channel is created only there;
            // older versions ignore the channel id passed to the builder.
            createNotificationChannel(this, CHANNEL_ID, CHANNEL_NAME, CHANNEL_DESCRIPTION)
        }

        // Initialize the notification builder
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_status_icon)
            .setContentTitle(notificationTitle)
            .setAutoCancel(false)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.status_bar_color
                )
            )

        notificationBuilder.setContentText(notificationText)

        // Initialize the notification manager
        val manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notification = notificationBuilder.build()
        // The flags are replaced with FLAG_AUTO_CANCEL for the notify call only; startForeground
        // below builds a fresh notification from the same builder without that change.
        notification.flags = Notification.FLAG_AUTO_CANCEL
        manager.notify(NOTIFICATION_ID, notification)
        // Uses the same NOTIFICATION_ID (100) as startUploading, so the status notification posted
        // there replaces this generic one.
        startForeground(NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * Logs whatever currentUpload holds at shutdown (fields are sent as null when it is null),
     * then clears subscriptions and releases the wake lock.
     */
    override fun onDestroy() {
        super.onDestroy()
        val event = AnalyticsLogger.event("vi_upload_service")
        event.addProperty("video_slug", currentUpload?.slug)
        event.addProperty("video_title", currentUpload?.title)
        event.addProperty("video_id", currentUpload?.remoteId)
        event.addProperty("upload_percentage", currentUpload?.uploadPercentage)
        event.addProperty("upload_attempt", currentUpload?.uploadAttemp)
        event.addProperty("video_status", currentUpload?.videoStatus)
        event.addProperty("status", "upload_service_stopped")
        event.send()
        disposables.clear()
        // Release is attempted only on a lock that exists and is currently held.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.action?.let { action ->
            when (action) {
                ACTION_START_UPLOAD -> {
                    if (currentUpload == null) {
                        val event = AnalyticsLogger.event("vi_upload_service")
                        event.addProperty("video_slug", currentUpload?.slug)
                        event.addProperty("video_title", currentUpload?.title)
                        event.addProperty("video_id", currentUpload?.remoteId)
                        event.addProperty("status", "upload_started")
                        event.send()

                        // initServices has to come first: startUploading reads uploadDao to pick a
                        // row and transferUtility to start the transfer.
                        initServices()
                        startUploading()

                        if (wakeLock == null) {
                            val powerManager = getSystemService(POWER_SERVICE) as PowerManager

                            wakeLock = powerManager.newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK,
                                "UploadService::lock"
                            )
                            wakeLock?.acquire()
                        }
                        // startUploading leaves currentUpload null when no row matched its five
                        // statuses, so the service stops at once instead of keeping an empty
                        // foreground notification.
                        if (currentUpload == null) {
                            // stop if there is nothing to upload
                            stopRequested = true
                            stopForeground(true)
                            stopSelf()
                        }
                    }
                }

                // Cancel runs whether or not the service was already active; initServices here
                // builds a new transferUtility before the cancel call.
                ACTION_CANCEL_UPLOAD -> {
                    // initialise the service
                    initServices()

                    if (currentUpload != null) {
                        // Requires the row to carry an awsTransferId; the !! throws if it is null.
                        transferUtility?.cancel(currentUpload?.awsTransferId!!)
                        // cancelUploadCoroutine runs on GlobalScope, so it is not tied to the
                        // service's lifetime; the service stops below without waiting for it.
                        GlobalScope.launch {
                            cancelUploadCoroutine(this@UploadService)
                        }
                        val event = AnalyticsLogger.event("vi_upload_service")
                        event.addProperty("video_slug", currentUpload?.slug)
                        event.addProperty("video_title", currentUpload?.title)
                        event.addProperty("video_id", currentUpload?.remoteId)
                        event.addProperty("upload_percentage", currentUpload?.uploadPercentage)
                        event.addProperty("upload_attempt", currentUpload?.uploadAttemp)
                        event.addProperty("status", "upload_canceled")
                        event.send()
                    }
                    // The service stops on every cancel, even when no upload was current.
                    stopRequested = true
                    stopForeground(true)
                    stopSelf()
                }
            }
        }
        // restarted by the system if the process is killed
        return START_STICKY
    }

    /**
     * When the app's task is removed and no stop was requested, a start-action intent is scheduled
     * 1000 ms later. ELAPSED_REALTIME is a non-waking alarm, so on a sleeping device it fires at
     * the next wake-up.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (!stopRequested) {
            val restartServiceIntent =
                Intent(applicationContext, UploadService::class.java).also {
                    it.setPackage(packageName)
                    it.action = ACTION_START_UPLOAD
                }
            // Request code 1 keeps this PendingIntent distinct from the request-code-0 intents
            // built in startUploading.
            val restartServicePendingIntent: PendingIntent = PendingIntent.getService(
                this, 1, restartServiceIntent, PendingIntent.FLAG_IMMUTABLE
            )
            applicationContext.getSystemService(Context.ALARM_SERVICE)
            val alarmService: AlarmManager? = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmService?.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartServicePendingIntent
            )
        }
    }

    /**
     * Called by the system when the foreground service runs past the time limit for its type. The
     * event is logged at once, and the cleanup runs 2000 ms later on the main looper.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        Log.d("UploadService", "Foreground service timeout for startId: $startId, type: $fgsType")

        val event = AnalyticsLogger.event("vi_upload_service")
        event.addProperty("video_slug", currentUpload?.slug)
        event.addProperty("video_title", currentUpload?.title)
        event.addProperty("video_id", currentUpload?.remoteId)
        event.addProperty("upload_percentage", currentUpload?.uploadPercentage)
        event.addProperty("upload_attempt", currentUpload?.uploadAttemp)
        event.addProperty("video_status", currentUpload?.videoStatus)
        event.addProperty("status", "upload_service_timeout")
        event.send()

        // Give the system a small amount of time to recover
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // Stop foreground first; the service is stopped below
                stopForeground(STOP_FOREGROUND_REMOVE)

                // Mark current upload as failed
                if (currentUpload != null) {
                    // Only a row still in UPLOAD_PROGRESS is marked failed and written back
                    // through insert. A row in any other status, for example
                    // UPLOAD_FINISHED_UPDATE_FAILED, keeps its status.
                    if (currentUpload!!.videoStatus == VideoStatus.UPLOAD_PROGRESS) {
                        currentUpload!!.videoStatus = VideoStatus.UPLOAD_FAILED
                        Log.d("UploadService", "timeout, attempt - ${currentUpload!!.uploadAttemp}") // failed reason: the videos table has no column for it
                        uploadDao?.insert(currentUpload!!)
                    }
                    // Disconnect the progress listener
                    transferObserver?.cleanTransferListener()
                }

                // We intentionally do NOT call checkForNextUpload()
                // The service is stopped so the system can recover
                stopRequested = true
                stopSelf()

                // Reset wake lock if held, but try to reacquire with a short timeout
                if (wakeLock?.isHeld == true) {
                    wakeLock?.release()
                    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                    wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "UploadService::lock"
                    )
                    wakeLock?.acquire(5000) // Hold for 5 seconds max
                }

            } catch (e: Exception) {
                // Any exception in the steps above still ends the service, using the same stop
                // sequence as the other paths.
                Log.e("UploadService", "Error during timeout handling: ${e.message}")
                // Fall back to standard behavior
                stopRequested = true
                stopForeground(true)
                stopSelf()
            }
        }, 2000)
    }

    /**
     * Counts only rows in UPLOAD_PROGRESS or UPLOAD_INQUEUE, while startUploading picks from five
     * statuses. With one UPLOAD_FAILED row and nothing else, the count is 0 and the service stops
     * rather than retrying it.
     */
    fun checkForNextUpload() {
        val statuses =
            arrayOfNulls<VideoStatus>(2)
        statuses[0] =
            VideoStatus.UPLOAD_PROGRESS
        statuses[1] =
            VideoStatus.UPLOAD_INQUEUE
        val isUploadingLeft = uploadDao?.getCountOfVideoForUpload(statuses)
        if (isUploadingLeft != null && isUploadingLeft > 0) {
            // currentUpload must be cleared first, or startUploading would skip its query and
            // reuse the finished row.
            currentUpload = null
            startUploading()
        } else {
            Log.d("UploadService", "checkforNextUpload stop foreground notification")
            stopRequested = true
            stopForeground(true)
            stopSelf()
        }
    }

    /**
     * Posts a notification under the row's own id rather than NOTIFICATION_ID, so it appears
     * beside the foreground notification. currentUpload must be set, because the id is unwrapped
     * with !!. The progress is logged but not drawn.
     */
    fun showNotification() {
        val CHANNEL_ID: String = getString(R.string.default_notification_channel_id)
        val CHANNEL_NAME: String = getString(R.string.notification_channel_name)
        val CHANNEL_DESCRIPTION: String = getString(R.string.notification_channel_des)
        val notificationText = getString(R.string.notification_content_uploading_video, videoTitle)

        val progress = currentUpload?.uploadPercentage
        val notificationId = currentUpload?.id

        Log.d("WorkerNotification", "$progress - $notificationId")

        val contentText = currentUpload?.title

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(this, CHANNEL_ID, CHANNEL_NAME, CHANNEL_DESCRIPTION)
        }

        // Initialize the notification builder
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_status_icon)
            .setContentTitle(notificationText)
            .setAutoCancel(false)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.status_bar_color
                )
            )

        if (contentText != null) {
            notificationBuilder.setContentText(contentText)
        }

        // Initialize the notification manager
        val manager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notification = notificationBuilder.build()
        notification.flags = Notification.FLAG_AUTO_CANCEL
        manager.notify(notificationId!!, notification)
    }

    /**
     * Builds a new TransferUtility on every call. The TransferNetworkLossHandler singleton is
     * obtained before it, with this service as its context.
     */
    fun initServices() {
        TransferNetworkLossHandler.getInstance(this)

        transferUtility = AWSUtil2(this).transferUtility

        if (uploadDao == null) {
            uploadDao = application?.videoRepo
        }
        if (repository == null) {
            repository = application?.apiService
        }

        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Calls uploadFinished for the current slug on the io scheduler and delivers the result on the
     * main thread to an UploadResultObserver holding this service. repository and slug must be
     * non-null, because both are unwrapped with !!.
     */
    fun subscribeUploadResult() {
        repository!!.uploadFinished(currentUpload?.slug!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UploadResultObserver(this))
            .also {
                disposables.add(it)
            }
    }

    fun startUploading() {
        Log.d("UploadService", "startUploading")

        // A new row is queried only when idle. When currentUpload is already set, the method
        // rebuilds the notification and restarts work for that same row.
        if (currentUpload == null) {
            val statuses = arrayOfNulls<VideoStatus>(5)
            statuses[0] = VideoStatus.UPLOAD_PROGRESS
            statuses[1] = VideoStatus.UPLOAD_INQUEUE
            statuses[2] = VideoStatus.UPLOAD_FAILED
            statuses[3] = VideoStatus.UPLOAD_WAITING_FOR_NETWORK
            statuses[4] = VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED

            // Which row is returned when several match is decided by getEntityByStatuses.
            currentUpload = uploadDao?.getEntityByStatuses(statuses)

            if (currentUpload != null) {
                // an upload whose update failed keeps its status
                if (currentUpload?.videoStatus != VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED) {
                    // The status change is made on the in-memory entity. startUploadCoroutine is
                    // launched on GlobalScope and runs concurrently with the rest of this method.
                    currentUpload?.videoStatus = VideoStatus.UPLOAD_PROGRESS
                }
                GlobalScope.launch {
                    startUploadCoroutine(this@UploadService)
                }
            }
        }

        if (currentUpload != null) {
            videoTitle = currentUpload?.title ?: ""
            if (TextUtils.isEmpty(
                    videoTitle
                )
            ) {
                videoTitle = getString(
                    R.string.notification_title_upload,
                    SharedPreferenceManager.getUser()?.name
                )
            }

            var CHANNEL_ID: String = getString(R.string.default_notification_channel_id)
            val CHANNEL_NAME: String = getString(R.string.notification_channel_name)
            val CHANNEL_DESCRIPTION: String = getString(R.string.notification_channel_des)
            // A null percentage becomes 0, so the text and bar below always receive a number.
            val progress =
                if (currentUpload?.uploadPercentage != null) currentUpload?.uploadPercentage else 0

            var notificationText = ""
            var autoCancel = true
            val contentText = currentUpload?.title
            var ongoing = true
            var smallIcon = android.R.drawable.stat_sys_upload

            // Title text by status: INQUEUE shows the queue text; PROGRESS shows the plain upload
            // text at 0 and the progress text at, say, 37; WAITING shows the network text;
            // FINISHED_UPDATE_FAILED shows the finishing text and turns off ongoing and
            // autoCancel. Any other status keeps an empty title and switches the icon. A freshly
            // picked row always reaches here as PROGRESS or FINISHED_UPDATE_FAILED, so the other
            // branches apply only when currentUpload was already set.
            when (currentUpload?.videoStatus) {
                VideoStatus.UPLOAD_INQUEUE ->
                    notificationText =
                        getString(R.string.notification_content_upload_queue, videoTitle)

                VideoStatus.UPLOAD_PROGRESS -> {
                    notificationText =
                        if ((progress ?: 0) <= 0) getString(
                            R.string.notification_content_video_upload,
                            videoTitle
                        ) else getString(
                            R.string.notification_content_video_upload_progress,
                            videoTitle
                        )
                }

                VideoStatus.UPLOAD_WAITING_FOR_NETWORK ->
                    notificationText = getString(R.string.content_waiting_for_network)

                VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
                    notificationText = getString(R.string.notification_content_finishing_upload)
                    ongoing = false
                    autoCancel = false
                }
                else -> {
                    smallIcon = R.drawable.ic_status_icon
                }
            }

            Log.d("WorkerNotification", "$progress - 100")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(this, CHANNEL_ID, CHANNEL_NAME, CHANNEL_DESCRIPTION)
            }

            // Cancel goes through UploadNotificationBroadcastReceiver with the slug as an extra.
            // FLAG_CANCEL_CURRENT drops any earlier request-code-0 broadcast PendingIntent, so the
            // extra always names the current row.
            val cancelIntent = Intent(
                applicationContext,
                UploadNotificationBroadcastReceiver::class.java
            ).also {
                it.action = ACTION_CANCEL_UPLOAD
                it.putExtra("video_slug", currentUpload?.slug)
            }
            val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                cancelIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Initialize the notification builder
            val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(notificationText)
                .setAutoCancel(autoCancel)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.status_bar_color
                    )
                )

            // For PROGRESS, autoCancel is true, so the bar is determinate; 37 shows as 37 of 100.
            // WAITING and FINISHED_UPDATE_FAILED show an indeterminate bar, and only PROGRESS and
            // WAITING get a Cancel action.
            when (currentUpload?.videoStatus) {
                VideoStatus.UPLOAD_PROGRESS -> {
                    notificationBuilder.setProgress(100, progress ?: 0, !autoCancel)
                    notificationBuilder.addAction(0, "Cancel", pendingIntent)
                }
                VideoStatus.UPLOAD_WAITING_FOR_NETWORK -> {
                    notificationBuilder.setProgress(100, progress ?: 0, true)
                    notificationBuilder.addAction(0, "Cancel", pendingIntent)
                }
                VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED -> {
                    notificationBuilder.setProgress(100, progress ?: 0, true)
                }
                else -> {}
            }

            if (contentText != null) {
                notificationBuilder.setContentText(
                    contentText
                )
            }

            // Tapping the notification opens MainActivity; CLEAR_TOP brings an existing instance
            // forward and finishes the activities above it.
            val resultIntent = Intent(this, MainActivity::class.java)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            val resultPendingIntent = PendingIntent.getActivity(
                this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE
            )

            notificationBuilder.setContentIntent(resultPendingIntent)

            // Initialize the notification manager
            var notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notification = notificationBuilder.build()

            // An ongoing notification gains FLAG_ONGOING_EVENT and FLAG_NO_CLEAR, so it cannot be
            // swiped away. Otherwise all flags are replaced by FLAG_AUTO_CANCEL alone.
            if (ongoing) {
                notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL
            }

            notificationManager.notify(NOTIFICATION_ID, notification)

            // Kept in the field because the startForeground call below builds its notification
            // from it.
            this.notificationBuilder = notificationBuilder

            // A FINISHED_UPDATE_FAILED row starts no new transfer; only the uploadFinished call is
            // retried.
            if (currentUpload?.videoStatus == VideoStatus.UPLOAD_FINISHED_UPDATE_FAILED) {
                subscribeUploadResult()
            } else {
                val file = File(currentUpload?.videoLocalUrl)
                if (file.exists()) {
                    Log.d("UploadService", "start foreground notification")
                    // The foreground notification is replaced with the status one before the
                    // transfer starts. The upload key is the file's bare name, without its
                    // directory.
                    startForeground(
                        NOTIFICATION_ID,
                        this.notificationBuilder?.build()
                    )
                    transferObserver = transferUtility?.upload(file.name, file)
                    transferObserver?.setTransferListener(UploadTransferListener(this))
                } else {
                    // When the file is missing, its row is deleted and the rest of the queue is
                    // checked.
                    uploadDao?.let {
                        it.delete(currentUpload!!)
                    }
                    // checkForNextUpload can call back into startUploading. A run of rows with
                    // missing files is therefore handled by recursion, one level per deleted row.
                    checkForNextUpload()
                }
            }
        }
    }

    companion object {
        /**
         * Shared by the generic notification in onCreate and the status notification in
         * startUploading, so each post replaces the previous one.
         */
        private const val NOTIFICATION_ID = 100
        const val ACTION_START_UPLOAD = "action_start_upload"
        const val ACTION_CANCEL_UPLOAD = "action_cancel_upload"

        /**
         * Reading this before any UploadService has been constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: UploadService

        /**
         * Creates or updates the upload channel with low importance and vibration off. Callers
         * invoke it only on API 26 and above, since NotificationChannel does not exist earlier.
         * Re-creating an existing id is accepted by the platform, which updates the name and
         * description but keeps the user-set importance.
         */
        fun createNotificationChannel(
            context: Context,
            channelId: String,
            channelName: String,
            channelDescription: String?
        ) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.enableVibration(false)
            channel.importance = importance

            if (channelDescription != null) channel.description = channelDescription

            val notificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
