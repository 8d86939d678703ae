/*
 * Runs a full-screen camera screen that records a take of at most 600 seconds through a
 * CameraRecorder drawing into a CameraGLSurfaceView placed inside wrapView. startCamera and
 * releaseCamera create and tear down that view and recorder pair, driven by the lifecycle
 * callbacks and the camera-switch button. toggleRecording starts or stops a take, using the
 * visibility of ivRecordStop as the record-state flag. A one-second CountDownTimer drives the
 * remaining-time text and the progress bar. An optional 3 or 10 second delay can precede the
 * start, and trackEvent reports the facing, timer, filter, flash and take details.
 */
package com.elsator.android.views.videoCreator

import com.elsator.android.views.commonAdapter.FilterItemAdapter
import analytics4.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsator.android.views.base.BaseActivity
import camera.CameraFacing
import camera.CameraRecorder
import camera.CameraRecorderBuilder
import com.elsator.android.R
import com.elsator.android.data.model.FilterData
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.CommentsAdapter.CustomLinearLayoutManager
import com.elsator.android.databinding.ActivityRecordVideoBinding
import app.model4.AppEvent
import com.elsator.android.rx.RxBus
import filter.CameraGLSurfaceView
import image.filter.FilterType
import com.elsator.android.sharedpreference.ElsatorSharedPreferences
import io.reactivex.disposables.CompositeDisposable
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import utils.StorageUtils
import java.io.File
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class VideoRecorderActivity : BaseActivity() {
    var cameraView: CameraGLSurfaceView? = null
    var recorder: CameraRecorder? = null
    var videoPath: String? = null
    var isCapturing: Boolean = false
    /**
     * Seconds counted by the recording timer's ticks for the current take; reset to 0 when a take
     * starts and reported as video_duration.
     */
    var recordedSeconds:Int = 0
    /**
     * Delay in seconds before recording starts, cycled 0, 3, 10 and back to 0 by the stopwatch
     * button, and cleared to 0 once a delay has run.
     */
    var timerSeconds:Int = 0
    var filterAdapter: FilterItemAdapter? = null
    var recordingTimer: CountDownTimer? = null
    var secondTimer: CountDownTimer? = null
    /**
     * Torch state, sent to the recorder on each toggle and forced off when switching to the front
     * camera.
     */
    var flashOn:Boolean = false
    var series: com.elsator.android.data.model.Series? = null
    var profileId: Int = 0
    lateinit var binding: ActivityRecordVideoBinding
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Facing handed to the next recorder built by startCamera; a change takes effect only after a
     * release and restart.
     */
    var cameraFacing: CameraFacing = CameraFacing.BACK

    /**
     * Preview size and output file size are both 720 x 1280 and are passed to
     * CameraRecorderBuilder.
     */
    val previewWidth = 720
    val previewHeight = 1280

    val videoWidth = 720
    val videoHeight = 1280

    var sourceScreen: String = ""


    /**
     * Returns without calling super, so the system back action does not finish the activity; the
     * close icon routes here as well.
     */
    override fun onBackPressed() {
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Elsator_Black)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ActivityRecordVideoBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Each extra is read only when present, so an intent built by createIntent without it
        // leaves the field at its initial value.
        if (intent.hasExtra("series")) series = intent.getParcelableExtra("series")
        if (intent.hasExtra("profile_id")) profileId = intent.getIntExtra("profile_id",-1)
        if (intent.hasExtra("source_screen")) sourceScreen = intent.getStringExtra("source_screen")!!

        binding.ivClose?.setOnClickListener {
            onBackPressed()
        }

        binding.ivSwitchCamera.setOnClickListener {
            // A visible ivRecordStop means a take is running, so it is stopped and the UI reset
            // before the recorder is replaced.
            if (binding.ivRecordStop?.visibility != View.GONE) resetRecordingUi()
            if(cameraFacing == CameraFacing.BACK) {
                cameraFacing = CameraFacing.FRONT
                flashOn = false
                binding.ivTorch?.setImageResource(R.drawable.ic_camera_flash_off)
            } else {
                cameraFacing = CameraFacing.BACK
            }
            // Facing is fixed when the recorder is built, so the old camera is released and a new
            // one started.
            releaseCamera()
            startCamera()
        }

        binding.ivTorch?.setOnClickListener {
            flashOn = !flashOn
            recorder?.setFlash(flashOn)
            if(flashOn) {
                binding.ivTorch?.setImageResource(R.drawable.ic_camera_flash_on)
            } else {
                binding.ivTorch?.setImageResource(R.drawable.ic_camera_flash_off)
            }
        }

        binding.icStopwatch?.setOnClickListener {
            // Any value other than 0 or 3 falls to the last branch, so the cycle always returns to
            // 0.
            if(timerSeconds == 0) {
                timerSeconds = 3       // 3 seconds timer for video recording
                binding.tvTimer?.text = "3 s"
            } else if(timerSeconds == 3) {
                timerSeconds = 10
                binding.tvTimer?.text = "10 s"
            } else {
                timerSeconds = 0
                binding.tvTimer?.text = "T"
            }
        }

        // total recording time
        binding.videoProgress?.max = 600

        // Progress is counted in whole seconds, so a max of 600 matches the 600-second recording
        // timer.
        binding.videoProgress?.progress = 0
        binding.flRecord?.setOnClickListener {

            // With a delay set, the button is disabled for timerSeconds seconds (3 gives 3000 ms),
            // so taps during the wait cannot queue more toggles. The delay is then cleared before
            // toggling.
            if(timerSeconds != 0) {
                binding.flRecord?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    timerSeconds = 0
                    binding.tvTimer?.text = "T"
                    binding.flRecord?.isEnabled = true
                    toggleRecording()

                }, TimeUnit.SECONDS.toMillis(timerSeconds.toLong()))
            } else {
                toggleRecording()
            }
        }


        binding.ivSend?.setOnClickListener {
        }


        // add filters to the recyclerview
        val filters = arrayListOf<FilterData>()
        // NORMAL is the only entry created as selected, so the list opens with it marked.
        FilterType.values().forEach {
            if (it != FilterType.NORMAL) {
                filters.add(FilterData(it,false))
            } else {
                filters.add(FilterData(it,true))
            }
        }
        // The callback reads filterAdapter, which is assigned before any click can arrive; it
        // updates the selection marks and the selectedFilter that trackEvent reports.
        filterAdapter = FilterItemAdapter(this,filters) { item, position ->
            filterAdapter?.selectDeselect(item, position)
            filterAdapter?.selectedFilter = item.filter
        }
        binding.rcvItems?.layoutManager = CustomLinearLayoutManager(this)
        binding.rcvItems?.setHasFixedSize(true)
        binding.rcvItems?.adapter = filterAdapter
        // do marginTop.
        val params = binding.rcvItems?.layoutParams
        // The top margin is applied only when the list sits in a ConstraintLayout; other layout
        // params are left untouched.
        if (params is ConstraintLayout.LayoutParams) {
            params.setMargins(0, resources.getDimensionPixelSize(R.dimen._10sdp), 0, 0)
        }


        // Tapping the camera area shows or hides the filter list with the bounce animations.
        binding.wrapView?.setOnClickListener {
            slideUpDown(binding.rcvItems)
        }

        binding.ivFilter?.setOnClickListener {
        }

        binding.icSpeed?.setOnClickListener {
        }


        binding.contStopWatches?.setOnClickListener {
            binding.contStopWatches?.visibility = View.GONE
        }

        binding.doneButton?.setOnClickListener {
            finish()
        }

        // help button on first time use
        val help = ElsatorSharedPreferences.getBoolean("video_recorder_help_shown", false)
        // Shows a one-time highlight on the stopwatch icon while the preference flag is false;
        // cancelable(false) stops an outside tap from dismissing it.
        if (!help) {
            val d = TapTarget.forView(binding.icStopwatch, getString(R.string.search_bar_is_your_one_stop_for_exploring_content)).apply {
                titleTextColor(R.color.white)
                outerCircleAlpha(0.96f)
                textColor(R.color.color_ffffff)
                titleTextSize(20)
                outerCircleColor(R.color.color_ffffff)
                descriptionTextColor(R.color.color_ffffff)
                textTypeface(Typeface.SANS_SERIF)
                targetCircleColor(R.color.color_000000_70)
                drawShadow(true)
                cancelable(false)
                tintTarget(true)
                transparentTarget(false)
                targetRadius(60)
            }

            TapTargetView.showFor(
                this,
                d,
                object : TapTargetView.Listener() {}
            )
        }

        // The subscription is held in disposables so that onDestroy can clear it.
        disposables.add(
            RxBus.listen(AppEvent::class.java)
                .subscribe { }
        )
        trackEvent("vi_record_screen_viewed")
        // Shows the full 600-second budget as 10:00 before any take.
        updateTimerText(600)
    }

    /**
     * Cancels a running countdown so its callbacks stop updating the views after destruction.
     */
    override fun onDestroy() {
        recordingTimer?.cancel()
        disposables.clear()
        super.onDestroy()
    }

    public override fun onPause() {
        super.onPause()
        // The camera is released only when no recorder exists or it is not recording, so a running
        // recording is never stopped here.
        if(recorder == null || recorder?.isRecording == false) {
            releaseCamera()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Mirrors onPause: a new camera is started only when no take is in progress, so a
        // recording that survived onPause keeps its recorder.
        if(recorder == null || recorder?.isRecording == false) {
            startCamera()
        }
    }


    public override fun onStop() {
        super.onStop()

        // Unlike onPause, this releases unconditionally, and releaseCamera stops any running
        // recording.
        releaseCamera()
    }

    /**
     * The GL view is paused and the recorder is stopped and released before the view is detached
     * from wrapView. Both fields are then nulled, so startCamera and the lifecycle checks see no
     * camera.
     */
    fun releaseCamera() {
        cameraView?.onPause()
        recorder?.let {
            it.stopRecording()
            it.release()
            recorder = null
        }
        cameraView?.let {
            binding.wrapView!!.removeView(it)
            cameraView = null
        }

    }

    /**
     * Attaches the camera facing, selected filter name, delay and flash state to every event;
     * video_duration and uri are added only when a file exists at videoPath.
     */
    fun trackEvent(event: String) {
        val eventBuilder = AnalyticsLogger.event(event)
        eventBuilder.addProperty("camera",if(cameraFacing == CameraFacing.BACK) "back" else "front")
        eventBuilder.addProperty("filter", filterAdapter?.selectedFilter?.name)
        eventBuilder.addProperty("timer", timerSeconds)
        eventBuilder.addProperty("camera_flash_on", flashOn)
        if(File(videoPath ?: "").exists()) {
            eventBuilder.addProperty("video_duration", recordedSeconds)
            eventBuilder.addProperty("uri", videoPath)
        }
        eventBuilder.send()
    }

    /**
     * Formats seconds as mm:ss and drops whole hours; for example 545 gives 9 minutes and 5
     * seconds, shown as 09:05, and 600 shows 10:00.
     */
    fun updateTimerText(remainingSeconds: Long) {
        val minutes = (remainingSeconds % 3600) / 60
        val seconds = remainingSeconds % 60
        binding.tvStopwatchTimer?.text = String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Called on the main thread from onResume and the switch button, where runOnUiThread runs its
     * block at once, so cameraView exists before it is handed to the builder.
     */
    fun startCamera() {
        runOnUiThread {
            cameraView = CameraGLSurfaceView(this)
            binding.wrapView?.addView(cameraView)
        }
        // The recorder takes the listener, sizes and facing at build time, so it must be rebuilt
        // to change any of them.
        recorder = CameraRecorderBuilder(this, cameraView).apply {
            listener = RecorderListener(this@VideoRecorderActivity)
            fileWidth = videoWidth
            fileHeight = videoHeight
            cameraWidth = previewWidth
            cameraHeight = previewHeight
            facing = cameraFacing
        }.build()
    }

    /**
     * Stops the take and restores the idle state; hiding ivRecordStop is what makes the next
     * toggleRecording start a new take.
     */
    fun resetRecordingUi() {
        recorder?.stopRecording()

        updateTimerText(600)
        recordingTimer?.cancel()
        binding.videoProgress?.progress = 0
        binding.ivRecordStop?.visibility = View.GONE
        setControlsEnabled(true)
    }

    /**
     * Toggles the filter list with a horizontal slide, unlike the bounce used by the camera-area
     * tap.
     */
    fun animateRecorderView() {
        slideLeftRight(binding.rcvItems)
    }
    /**
     * Each start writes to a fresh path from StorageUtils and keeps it in videoPath so that
     * trackEvent can report the file.
     */
    fun toggleRecording() {
        // ivRecordStop visibility is the only recording flag: GONE means idle, so this branch
        // starts a take.
        if (binding.ivRecordStop?.visibility == View.GONE) {

            trackEvent("vi_record_screen_recording_started")
            recordedSeconds = 0


            binding.ivSend?.visibility = View.GONE
            // get videoFile
            val path = StorageUtils.newVideoFilePath(this)
            videoPath = path
            recorder?.startRecording(path)
            binding.ivRecordStop?.visibility = View.VISIBLE
            updateTimerText(600)
            // The countdown runs 600 s and ticks each second; each tick adds one to
            // recordedSeconds and shows 600 minus it, so after 45 ticks the text reads 09:15 and
            // the bar is at 45.
            val tickDuration = TimeUnit.SECONDS.toMillis(600)
            recordingTimer = object : CountDownTimer(tickDuration, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    recordedSeconds++
                    updateTimerText(600 - recordedSeconds.toLong())
                    binding.videoProgress?.progress = recordedSeconds


                    // next button is clickable only after more than one second of recording
                    if (recordedSeconds > 1) {
                        binding.ivSend?.isClickable = true
                    } else {
                        binding.ivSend?.isClickable = false
                    }
                }

                // Reached only when the countdown ends without being cancelled by
                // resetRecordingUi; the take is stopped and the UI shows 00:00 with a full bar.
                override fun onFinish() {
                    recorder?.stopRecording()
                    updateTimerText(0)
                    binding.videoProgress?.progress = 600
                    binding.ivRecordStop?.visibility = View.GONE
                    setControlsEnabled(true)

                    // Only a take whose tick count reached 600 presses the send button
                    // automatically.
                    if (recordedSeconds>= 600) {
                        binding.ivSend?.performClick()
                    }
                }


            }.start()
            // Disabling the controls also disables flRecord, so it is re-enabled right after to
            // let the user stop the take.
            setControlsEnabled(false)
            binding.flRecord?.isEnabled = true
        } else {
            trackEvent("vi_record_screen_stop_clicked")
            resetRecordingUi()
        }
    }
    /**
     * Used for both start and stop; the camera-switch button is not in this set, and its own
     * handler stops a running take.
     */
    fun setControlsEnabled(enabled: Boolean) {
        binding.flRecord?.isEnabled = enabled
        binding.ivTorch?.isEnabled = enabled
        binding.icStopwatch?.isEnabled = enabled
        binding.galleryButton?.isEnabled = enabled
        binding.doneButton?.isEnabled = enabled
    }

    companion object IntentFactory {
        /**
         * Create an intent to open [VideoRecorderActivity]
         */
        fun createIntent(context: Context, sourceScreen: String? = null, profileId: Int? = null,series: Series?=null): Intent {
            // Null arguments are skipped, so the hasExtra checks in onCreate keep the defaults;
            // these keys must match the ones read there.
            val i = Intent(context, VideoRecorderActivity::class.java)
            sourceScreen?.let { i.putExtra("source_screen", it) }
            profileId?.let { i.putExtra("profile_id", it) }
            series?.let { i.putExtra("series", it) }
            return i
        }
    }


    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as hidden and slides in; otherwise
     * the view slides out and becomes GONE.
     */
    fun slideLeftRight(view: View?) {
        if (view?.visibility != View.VISIBLE) {
            val slide = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
            view?.startAnimation(slide)
            view?.visibility = View.VISIBLE
        } else {
            val slide = AnimationUtils.loadAnimation(this, R.anim.slide_out_right)
            view?.startAnimation(slide)
            view?.visibility = View.GONE
        }
    }

    /**
     * Same toggle as slideLeftRight, but with the bounce animations.
     */
    fun slideUpDown(view: View?) {
        if (view?.visibility != View.VISIBLE) {
            val slide = AnimationUtils.loadAnimation(this, R.anim.bounce_in)
            view?.startAnimation(slide)
            view?.visibility = View.VISIBLE
        } else {
            val slide = AnimationUtils.loadAnimation(this, R.anim.bounce_out)
            view?.startAnimation(slide)
            view?.visibility = View.GONE
        }

    }

}
