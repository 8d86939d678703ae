/*
 * Plays the video passed in by uri so the user can stop on a frame, grabs that frame with
 * MediaMetadataRetriever at the current playback position, and saves it as a JPEG to use as the
 * cover. onCreate reads the intent extras into fields, and confirmCover and trackEvent read those
 * fields later. A once-per-second interval on the main looper drives a tick handler until
 * onDestroy disposes it. Images from the gallery or camera arrive through onActivityResult and may
 * go on to the crop screen, whose result comes back through cropLauncher. The companion object
 * builds the intents that start this screen.
 */
package com.elsator.android.views.videoCreator

import utils.StorageUtils
import io.reactivex.disposables.CompositeDisposable
import com.elsator.android.databinding.ActivityEditVideoCoverBinding
import listeners.ActionConsumer
import listeners.CoverClickListener
import listeners.CoverResultCallback
import listeners.TapTargetDismissListener
import listeners.TickFunction
import listeners.VideoPreparedListener
import handlers.ErrorHandler
import com.elsator.android.enums.RxEventType
import analytics4.AnalyticsLogger
import com.elsator.android.rx.RxEvent.Action
import com.elsator.android.rx.RxBus
import com.elsator.android.sharedpreference.ElsatorSharedPreferences
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.imagecropper.CropImageActivity

import com.elsator.android.views.base.BaseActivity

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

class VideoEditCoverActivity : BaseActivity() {

    var videoUri: Uri? = null
    lateinit var binding: ActivityEditVideoCoverBinding
    var metadataRetriever: MediaMetadataRetriever? = null
    var videoDuration = 0
    /**
     * Read from the "intent_result" extra and false when absent; none of the companion launchers
     * sets it.
     */
    var intentResult: Boolean = false
    /**
     * Reset and set by confirmCover and sent with every analytics event as
     * "cover_photo_from_video".
     */
    var coverFromVideo = false
    var series: Series? = null

    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Stays empty unless the intent carries "source_screen"; only the value "community" sends the
     * cover through RxBus instead of to VideoFormActivity.
     */
    var sourceScreen: String = ""

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CoverResultCallback(this, 0)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme_NoActionBar_Translucent)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityEditVideoCoverBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without this extra the video view gets no source and the toast below is shown instead.
        if (intent.hasExtra("uri")) videoUri = intent.getParcelableExtra("uri")
        if (intent.hasExtra("video_content_unit")) {
            val videoContentUnit: VideoContentUnit? =
                intent.getParcelableExtra("video_content_unit")
        }
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }
        if (intent.hasExtra("profile_id")) {
            val profileId: Int = intent.getIntExtra("profile_id", -1)
        }
        if (intent.hasExtra("source_screen")) {
            val sourceScreen: String? = intent.getStringExtra("source_screen")
            this.sourceScreen = sourceScreen!!
        }
        intentResult = intent.getBooleanExtra("intent_result", false)

        // Playback setup waits for this listener, so the view is not ready to use until the video
        // is prepared.
        binding.videoView?.setOnPreparedListener(VideoPreparedListener(this))

        videoUri?.let {
            binding.videoView.setVideoURI(it)
        } ?: run {
            showToast(
                "Oops some problem while rendering video. Click picture from camera or choose from gallery",
                Toast.LENGTH_LONG
            )
        }

        binding.ivClose?.setOnClickListener(CoverClickListener(this, 0))
        binding.uploadPic?.setOnClickListener(CoverClickListener(this, 1))
        binding.playPauseCont?.setOnClickListener(CoverClickListener(this, 2))

        // The first tick fires one second after subscription and then every second after that;
        // errors go to the second consumer and end the stream.
        disposables.add(
            io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(mainLooper)) // Same as runOnUiThread
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.from(mainLooper))
                .subscribe(ActionConsumer(TickFunction(this, 0), 1), ActionConsumer(ErrorHandler(4), 0))
        )

        binding.ivSend?.setOnClickListener(CoverClickListener(this, 3))

        // The tips show only while this preference flag is false.
        if (!ElsatorSharedPreferences.getBoolean("video_edit_cover_help_shown", false)) {
            showHelpTips()
        }

    }

    /**
     * Converts milliseconds to whole seconds and drops any remainder, and pads values under ten
     * with a zero. For example 7500 ms gives 7, shown as "07s", and 12000 ms gives "12s".
     */
    fun updateDurationLabel(duration: Int) {
        val durationMin: Int = TimeUnit.MILLISECONDS.toSeconds(duration.toLong()).toInt()
        if (durationMin < 10) {
            binding.totalDuration?.text = "0${durationMin}s"
        } else {
            binding.totalDuration?.text = "${durationMin}s"
        }
    }

    /**
     * Returns null when playback has not moved past position 0 or no frame can be read (which
     * includes the case where metadataRetriever is null). Otherwise it returns the absolute path
     * of the JPEG it wrote.
     */
    fun captureImage(): String? {
        var imageUri: String? = null
        val currentPosition: Int = binding.videoView?.currentPosition ?: 0
        Log.d("captureImage", "--------1 $currentPosition")
        if (currentPosition > 0) {
            Log.d("captureImage", "--------2")
            // getFrameAtTime takes microseconds, so a position of 2500 ms becomes 2,500,000 µs.
            val bmFrame: Bitmap? = metadataRetriever?.getFrameAtTime(
                TimeUnit.MILLISECONDS.toMicros(
                    currentPosition.toLong()
                )
            )
            if (bmFrame != null) {
                Log.d("captureImage", "--------3")
                val imgName = "Image_${System.currentTimeMillis()}.jpg"
                // The app cache directory is the default and is used unchanged when external
                // storage is not mounted.
                var storageFile = File(cacheDir, imgName)
                val storageFileString = storageFile.absolutePath
                if (isStorageAvailable()) {
                    val downloadsDirectory =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val storageDir = StorageUtils.getStorageDir(this)
                    // With storage mounted, the public Downloads folder is tried first, then the
                    // StorageUtils directory, and the cache path only when neither exists.
                    storageFile = if (downloadsDirectory.exists()) {
                        File(downloadsDirectory, imgName)
                    } else if (storageDir.exists()) {
                        File(storageDir, imgName)
                    } else {
                        File(storageFileString)
                    }
                } else {
                    Log.d("EditRecordingFragment", "Storage not available")
                }
                Log.d("EditRecordingFragment", "Storage file $storageFile")
                try {
                    Log.d("captureImage", "--------4 $storageFile")
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The frame is compressed in memory at JPEG quality 80 and then written to the
                    // chosen file in one call.
                    bmFrame.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                    val fileOutputStream = FileOutputStream(storageFile)
                    fileOutputStream.write(byteArrayOutputStream.toByteArray())
                    fileOutputStream.close()
                    // imageUri is set only after the write completes. Any exception above goes
                    // on to the caller.
                    imageUri = storageFile.toString()
                } catch (error: Exception) {
                    error.printStackTrace()
                    throw error
                }
                Log.d("captureImage", "--------5")
            } else {
                Log.d("captureImage", "--------6")
                showToast("image captured is null", Toast.LENGTH_SHORT)
            }
        }
        return imageUri
    }

    /**
     * Returns true only when the state is exactly MEDIA_MOUNTED; the read-only comparison cannot
     * change the result once that holds.
     */
    private fun isStorageAvailable(): Boolean {
        var isStorageAvailable = false
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state && Environment.MEDIA_MOUNTED_READ_ONLY != state) {
            isStorageAvailable = true
        }
        return isStorageAvailable
    }

    /**
     * The flag is cleared first so that a failed or empty capture leaves it false. An exception
     * rethrown by captureImage lands in the catch below as a generic toast.
     */
    fun confirmCover() {
        coverFromVideo = false
        try {
            val imageUri: String? = captureImage()
            Log.d("captureImage", imageUri.toString())
            if (imageUri != null) {
                // Keeps the parsed path in the shared imageUri field, which is also written by
                // onActivityResult.
                this.imageUri = Uri.parse(imageUri)
                Log.d("captureImage", imageUri)
                trackEvent("vi_edit_cover_screen_done_clicked")
                coverFromVideo = true
                if (sourceScreen == "community") {
                    // The community path needs both imageUri and videoUri to be non-null. It hands
                    // them to subscribers over the bus and does not start another screen.
                    RxBus.publish(Action(RxEventType.COMMUNITY_VIDEO_COVER_IMAGE, this.imageUri!!, videoUri!!))
                } else {
                    // profile_id falls back to -1 when the intent did not carry it, as with
                    // launchWithSource and launchWithSeries.
                    VideoFormActivity.start(this, videoUri, intent.getIntExtra("profile_id", -1), this.imageUri, videoDuration, series)
                }
                // The screen closes after either hand-off, but stays open when no frame was
                // captured so the user can seek and try again.
                finish()
            } else {
                Log.d("captureImage", "---------7")
                showToast("Please move slider once to set the image", Toast.LENGTH_LONG)
            }
        } catch (e: Exception) {
            showToast("Oops some problem. Click picture from camera or choose from gallery", Toast.LENGTH_LONG)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so imageUri and imageFromGallery keep their
        // earlier values.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // image picked, its uri comes with the result
                123 -> {
                    if (data != null) {
                        imageUri = data.data
                        imageFromGallery = true
                        if (imageUri != null) {
                            // The crop screen opens only when the picked path is not a file on
                            // disk (a content or provider uri). Otherwise nothing further happens here.
                            if (!File(imageUri?.path ?: "").exists()) {
                                try {
                                    CropImageActivity.Launcher.start(this, cropLauncher, imageUri!!)
                                } catch (error: Exception) {
                                    showToast(getString(R.string.please_select_a_different_image), Toast.LENGTH_SHORT)
                                }
                            }
                        }
                    }
                }
                // image captured into the uri set beforehand
                124 -> if (imageUri != null) {
                    if (!File(imageUri?.path ?: "").exists()) {
                        try {
                            CropImageActivity.Launcher.start(this, cropLauncher, imageUri!!)
                            // The flag is cleared only after the crop screen launched without
                            // throwing.
                            imageFromGallery = false
                        } catch (error: Exception) {
                            showToast(getString(R.string.please_select_a_different_image), Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        }
    }

    /**
     * Playback is stopped and the source cleared before the interval is disposed, so ticks stop
     * once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.videoView?.pause()
        binding.videoView?.stopPlayback()
        binding.videoView?.setVideoURI(null)
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Video duration and uri are added only when the video uri path is an existing file on disk.
     * The seek position treats the seek bar progress as milliseconds and logs whole seconds, so
     * 4300 gives 4.
     */
    fun trackEvent(eventName: String) {
        val event = AnalyticsLogger.createEvent(eventName)
        if (File(videoUri?.path ?: "").exists()) {
            event.put("video_duration", videoDuration)
            event.put("uri", videoUri.toString())
        }
        event.put("cover_photo_from_video", coverFromVideo)
        event.put("video_seek_position", TimeUnit.MILLISECONDS.toSeconds((binding.seekBar?.progress ?: 0).toLong()))
        event.send()
    }

    /**
     * Points the tip at the play/pause control. Because the tip is not cancelable, it can only be
     * closed through the target, and TapTargetDismissListener receives that close.
     */
    private fun showHelpTips() {
        val target = TapTarget.forView(binding.playPauseCont, getString(R.string.msg_help_cover))
        target.outerCircleColor(R.color.black)
        target.outerCircleAlpha(0.96f)
        target.targetCircleColor(R.color.white)
        target.titleTextSize(20)
        target.titleTextColor(R.color.white)
        target.descriptionTextColor(R.color.white)
        target.textTypeface(Typeface.SANS_SERIF)
        target.dimColor(2131100749)
        target.drawShadow(true)
        target.cancelable(false)
        target.tintTarget(true)
        target.transparentTarget(false)
        target.targetRadius(60)
        TapTargetView.showFor(
            this,
            target,
            TapTargetDismissListener(this)
        )
    }

    companion object VideoEditCoverLauncher {

        /**
         * Sets every extra this screen reads except "intent_result". The series extra is added
         * only when it is non-null.
         */
        fun launchFromRecorder(activity: VideoRecorderActivity, uri: Uri, series: Series?, profileId: Int, sourceScreen: String) {
            val intent = Intent(activity, VideoEditCoverActivity::class.java)
            intent.putExtra("uri", uri)
            if (series != null) intent.putExtra("series", series)
            intent.putExtra("profile_id", profileId)
            intent.putExtra("source_screen", sourceScreen)
            activity.startActivity(intent)
        }

        /**
         * Sends no series or profile_id, so confirmCover passes -1 and a null series.
         * source_screen is added only when it is non-null.
         */
        fun launchWithSource(activity: Activity, uri: Uri, sourceScreen: String?) {
            val intent = Intent(activity, VideoEditCoverActivity::class.java)
            intent.putExtra("uri", uri)
            sourceScreen?.let { intent.putExtra("source_screen", it) }
            activity.startActivity(intent)
        }

        /**
         * Sends no source_screen, so sourceScreen stays empty and confirmCover always goes on to
         * VideoFormActivity.
         */
        fun launchWithSeries(activity: FragmentActivity, uri: Uri, series: Series?) {
            val intent = Intent(activity, VideoEditCoverActivity::class.java)
            intent.putExtra("uri", uri)
            if (series != null) intent.putExtra("series", series)
            activity.startActivity(intent)
        }

    }
}
