/*
 * Hosts the in-app camera screen for taking photos and recording videos, and keeps the captured
 * items in a PagedMediaViewModel. onCreate binds the views and builds a CameraManager over the
 * preview views. It copies intent extras into view-model fields: maxPageSize holds the maximum
 * recording seconds, pageNumber the minimum and lastPage the elapsed seconds. It posts the
 * starting CaptureMode to errorLiveData and observes three LiveData streams through
 * CameraResultCallback dispatchers. While a recording runs, recordingTimer ticks once a second,
 * shows the elapsed time and stops the recording at the limit. Views and viewModel stay null until
 * onCreate, which is why every access is null-safe.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ObserverDispatcher
import app.base.ThemedActivity
import app.config.ConfigMarker
import app.camera.adapter.CameraPhotoAdapterDelegate
import app.dialog.CustomAlertDialog
import livedata.LiveDataUtils
import app.media.MediaUtils
import app.media5.UiUtils
import app.media3.CameraPreviewItemData
import app.media3.MediaType
import app.media4.CameraControlListener
import app.media4.CameraResultCallback
import app.media4.CameraManager
import app.media4.CaptureMode
import app.mediapicker2.PagedMediaViewModel
import app.permission.PermissionDialogs
import app.permission.PermissionRequest2
import app.recyclerview.spacing.ItemDiffCallback
import app.resources.AppGlobals
import app.media4.TouchAlphaListener
import app.snippet2.setRippleBackground
import app.snippet2.setRoundedBackgroundColor
import app.theme3.ThemeUtils
import app.ui.recycler.BaseItemBinder
import chatadapter.MainRendererAdapter
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import communicator.CommunicatorHolder

class CameraActivity : ThemedActivity() {
    var actionText: ZIconFontTextView? = null
    var backArrow: ZIconFontTextView? = null
    var photoButton: ZTextView? = null
    var videoButton: ZTextView? = null
    var mediaTypeLayout: LinearLayout? = null
    var cameraButton: ZTextView? = null
    var progressBar: ProgressBar? = null
    var progressContainer: FrameLayout? = null
    var videoTime: ZTextView? = null
    var flashButton: ZIconFontTextView? = null

    var mediaRecyclerView: RecyclerView? = null
    /**
     * Created in onCreate around this activity; it stays null until then.
     */
    var thumbnailAdapter: CameraActivityCallback? = null

    interface CameraCallback {
    }

    class CameraTakePictureException : RuntimeException {
        constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    }

    class CameraStartRecordingException : RuntimeException {
        constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    }

    /**
     * Logged by recordingTimer when stopping an active recording throws; the original exception's
     * message and cause are carried over.
     */
    class CameraEndRecordingException : RuntimeException {
        constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    }

    /**
     * Switches the screen into recording state. The capture button shows the stop drawable, and
     * the mode switcher, thumbnail strip and action text are hidden. The back arrow is disabled,
     * the view model is marked loading and the timer text is shown.
     */
    fun startRecordingUi() {
        cameraButton?.background = AppGlobals.getDrawable(R.drawable.camera_button_stop)
        mediaTypeLayout?.visibility = View.GONE
        viewModel?.isLoading = true
        backArrow?.isEnabled = false
        actionText?.visibility = View.GONE
        actionText?.isEnabled = false
        videoTime?.visibility = View.VISIBLE
        mediaRecyclerView?.visibility = View.GONE
    }

    var cameraHelper: CameraManager? = null
    /**
     * Maps a CameraX flash mode to its icon-font glyph. Any other value yields an empty string,
     * which leaves the button blank.
     */
    fun updateFlashIcon(flashMode: Int) {
        val text = when (flashMode) {
            ImageCapture.FLASH_MODE_AUTO -> AppGlobals.getStringRes(R.string.icon_font_flash_auto)
            ImageCapture.FLASH_MODE_ON -> AppGlobals.getStringRes(R.string.icon_font_flash_only)
            ImageCapture.FLASH_MODE_OFF -> AppGlobals.getStringRes(R.string.icon_font_flash_no)
            else -> ""
        }
        flashButton?.text = text
    }

    /**
     * PHOTO binds click code 1 plus a TouchAlphaListener, and every other mode binds click code 2.
     * Only the click listener is replaced, so a touch listener set by an earlier PHOTO binding
     * stays attached after switching modes.
     */
    fun bindCameraButton(cameraMode: CaptureMode) {
        when (cameraMode) {
            CaptureMode.PHOTO -> {
                cameraButton?.setOnClickListener(CameraControlListener(this, 1))
                cameraButton?.setOnTouchListener(TouchAlphaListener())
            }
            else -> cameraButton?.setOnClickListener(CameraControlListener(this, 2))
        }
    }

    /**
     * Selected text gets the theme color and a ripple background whose last argument is
     * mPicoSpacing. Unselected text is white and gets 0 there. A null view changes nothing,
     * because the tv!! sits behind a safe call and only runs when tv is non-null.
     */
    fun applyTextStyle(select: Boolean, tv: ZTextView?) {
        val textColor = ThemeUtils.resolveColor(R.attr.themeColor500, this)
        if (select) {
            tv?.setTextColor(ThemeUtils.resolveColor(R.attr.themeColor500, tv!!.getContext()))
            if (tv != null) {
                setRippleBackground(tv, mTransparentColor, mCornerRadii, textColor, textColor, mPicoSpacing)
            }
        } else {
            tv?.setTextColor(ThemeUtils.getColorSafe(this, R.color.sushi_white))
            if (tv != null) {
                setRippleBackground(tv, mTransparentColor, mCornerRadii, textColor, textColor, 0)
            }
        }
    }

    /**
     * The action text is shown and enabled only when the view model holds at least one item. A
     * null view model or null item list hides it.
     */
    fun updateActionButton() {
        if (viewModel != null && viewModel!!.items != null && viewModel!!.items!!.size > 0) {
            actionText?.visibility = View.VISIBLE
            actionText?.isEnabled = true
        } else {
            actionText?.visibility = View.GONE
            actionText?.isEnabled = false
        }
    }

    /**
     * Pops the fragment back stack first, if it has entries. Otherwise, when items exist, it
     * builds a save/discard dialog and returns without finishing. Only with no items does the
     * activity close. Here the default color is themeColor400, while onCreate defaults to
     * themeColor500.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            return
        }
        CommunicatorHolder.getCommunicator()
        val size: Int = viewModel?.items?.size ?: 0
        if (size > 0) {
            val primaryColor: Int = getIntent().getIntExtra(
                "primaryColor",
                ThemeUtils.resolveColor(R.attr.themeColor400, this)
            )
            val title: String
            val message: String
            // One item uses the singular strings. With three items, for example, the plural title
            // is formatted with 3.
            if (size == 1) {
                title = AppGlobals.getStringRes(R.string.unsaved_photo_title)
                message = AppGlobals.getStringRes(R.string.unsaved_photo_message)
            } else {
                title = AppGlobals.getStringWithArg(R.string.unsaved_photos_title, size)
                message = AppGlobals.getStringRes(R.string.unsaved_photos_message)
            }
            val dialogBuilder = CustomAlertDialog.DialogBuilder(this)
            dialogBuilder.title = title
            dialogBuilder.message = message
            dialogBuilder.positiveText = AppGlobals.getStringRes(R.string.save)
            dialogBuilder.positiveColor = primaryColor
            dialogBuilder.negativeText = AppGlobals.getStringRes(R.string.discard)
            dialogBuilder.negativeColor = primaryColor
            dialogBuilder.listener = CameraDialogListener(
                this
            )
            dialogBuilder.build()
            return
        }
        super.onBackPressed()
    }

    var viewModel: PagedMediaViewModel? = null

    /**
     * Created on first access, which happens when recordingTimer reschedules itself.
     */
    val handler = lazy { Handler() }
    /**
     * Each tick first checks the limit. With maxPageSize 30, the tick that raises lastPage to 30
     * shows 00:30, and the next tick sees 30 >= 30, shows the toast and stops. The timer then
     * returns without rescheduling.
     */
    val recordingTimer: Runnable = object : Runnable {
        override fun run() {
            if (viewModel != null && viewModel!!.lastPage >= viewModel!!.maxPageSize) {
                UiUtils.showToastIfActive(
                    this@CameraActivity,
                    AppGlobals.getStringRes(R.string.max_video_time_reached)
                )
                CommunicatorHolder.getCommunicator()
                try {
                    // Stops the active recording and clears the reference. Any exception is
                    // wrapped and logged, and the timer ends.
                    if (cameraHelper != null && cameraHelper!!.cameraController != null && cameraHelper!!.cameraController!!
                            .isRecording
                    ) {
                        if (cameraHelper!!.recording != null) {
                            cameraHelper!!.recording!!.stop()
                        }
                        cameraHelper!!.recording = null
                    }
                } catch (e: Exception) {
                    AppGlobals.logError(
                        CameraEndRecordingException(
                            e.message,
                            e.cause
                        )
                    )
                }
                return
            }
            if (viewModel != null) {
                viewModel!!.lastPage = viewModel!!.lastPage + 1
            }
            // Converts seconds to milliseconds, for example lastPage 5 gives 5000. With no view
            // model, -1000 is passed.
            videoTime?.text = MediaUtils.formatDuration(
                1000L * if (viewModel != null) viewModel!!.lastPage else -1
            )

            // re-schedule if needed.
            if (!isFinishing() && !isDestroyed() && cameraHelper != null) {
                try {
                    // The chain stops once the controller is gone or no longer recording, so the
                    // timer never outlives the recording.
                    if (cameraHelper!!.cameraController == null || !cameraHelper!!.cameraController!!
                            .isRecording
                    ) {
                        return
                    }

                } catch (e: Exception) {
                    AppGlobals.logError(e)
                    return
                }
                // Reposts itself one second later, which makes lastPage a count of whole seconds.
                handler.value.postDelayed(this, 1000)
            }
        }
    }
    /** The preview items' interaction: their click listeners reach this activity through it. */
    inner class PreviewActionHandler : PreviewItemView.PreviewItemInteraction {
        /**
         * Returns the enclosing activity instance.
         */
        val activity: CameraActivity get() = this@CameraActivity
    }

    /**
     * Uses a single delegate, for CameraPhotoAdapterDelegate items. onCreate sets its diff
     * callback before attaching it to the RecyclerView.
     */
    val mediaAdapter = MainRendererAdapter(
        mutableListOf<BaseItemBinder<*, *>>(
            CameraPhotoAdapterDelegate(PreviewActionHandler())
        )
    )
    /**
     * Computed once when the activity object is constructed. It is shared by every applyTextStyle
     * call.
     */
    val mTransparentColor =   ThemeUtils.getColorSafe(this, R.color.color_transparent)
    val mPicoSpacing =
        AppGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)
    /**
     * An eight-entry radius array, with every entry set to the base spacing.
     */
    val mCornerRadii = FloatArray(8).apply {
        fill(
            AppGlobals.getDimensionSize(R.dimen.sushi_spacing_base)
                .toFloat()
        )
    }


    /**
     * Order matters here. Views are bound before anything touches them. The view model is created
     * only while the activity is alive, and updateActionButton runs after it. Extras are applied
     * before the first mode is posted, and the observers are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        actionText = findViewById(com.razorpay.R.id.action_text)
        backArrow = findViewById(R.id.back_arrow)
        photoButton = findViewById(R.id.photo_button)
        videoTime = findViewById(R.id.video_time)
        videoButton = findViewById(R.id.video_button)
        mediaTypeLayout = findViewById(R.id.media_type)
        flashButton = findViewById(R.id.flash_button)
        cameraButton = findViewById(R.id.camera_button)
        progressBar = findViewById(R.id.progress_bar)
        progressContainer = findViewById(R.id.progress_container)
        mediaRecyclerView = findViewById(R.id.media_recyclerview)
        val isAlive = !this.isFinishing && !this.isDestroyed
        if (isAlive) {
            viewModel = ViewModelProvider(
                viewModelStore,
                PagedMediaViewModel.Factory()
            )[PagedMediaViewModel::class.java]
        }
        updateActionButton()
        thumbnailAdapter = CameraActivityCallback(this)
        // Uses findViewById again rather than the backArrow field, and binds click code 0.
        findViewById<ZIconFontTextView>(R.id.back_arrow).setOnClickListener(CameraControlListener(this, 0))
        val primaryColor: Int = getIntent().getIntExtra(
            "primaryColor",
            ThemeUtils.resolveColor(R.attr.themeColor500, this)
        )
        progressBar?.getIndeterminateDrawable()?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                primaryColor,
                BlendModeCompat.SRC_ATOP
            )
        )
        actionText?.setOnClickListener(
            CameraControlListener(
                this,
                4
            )
        )
        // Built only after setContentView, because it needs the preview, the overlay rectangle and
        // the preview image views from the layout.
        cameraHelper = CameraManager(
            this, this,
            findViewById<PreviewView>(R.id.camera_preview),
            findViewById<ImageView>(R.id.camera_overlay_rectangle), findViewById<ImageView>(R.id.img_camera_preview)
        )
        // Both max_number_images and limit default to 10. should_copy_to_gallery falls back to the
        // view model's current hasNext, so a missing extra keeps its existing value.
        if (getIntent() != null) {
            viewModel?.initialPageSize = getIntent().getIntExtra(
                "max_number_images",
                10
            )
            viewModel?.pageSize = getIntent().getIntExtra(
                "limit",
                10
            )
            viewModel?.let {
                it.hasNext = getIntent().getBooleanExtra(
                    "should_copy_to_gallery",
                    it.hasNext
                )
            }
            // Only positive values are applied. An extra of 0 or a negative number keeps the
            // current maxPageSize, or 30 when the view model is missing.
            val maxRecordingSeconds: Int = getIntent().getIntExtra(
                "max_recording_seconds",
                viewModel?.maxPageSize ?: 30
            )
            if (maxRecordingSeconds > 0) {
                viewModel?.maxPageSize = maxRecordingSeconds
            }
            // Same rule as above, applied to pageNumber with a default of 1.
            val minRecordingSeconds: Int = getIntent().getIntExtra(
                "min_recording_seconds",
                viewModel?.pageNumber ?: 1
            )
            if (minRecordingSeconds > 0) {
                viewModel?.pageNumber = minRecordingSeconds
            }
        }
        photoButton?.setOnClickListener(
            CameraControlListener(
                this,
                5
            )
        )
        videoButton?.setOnClickListener(
            CameraControlListener(
                this,
                6
            )
        )
        // Single-type requests lock the mode and hide the switcher. IMAGES_AND_VIDEOS shows the
        // switcher and starts in video only when camera_mode_video is true. postValue is
        // asynchronous, so the observer attached below still receives the mode.
        val mediaType: MediaType =
            MediaUtils.getMediaType(getIntent().getStringExtra("media_type"))
        when (mediaType) {
            MediaType.IMAGES -> {
                viewModel?.errorLiveData?.postValue(CaptureMode.PHOTO)
                mediaTypeLayout?.visibility = View.GONE
            }
            MediaType.VIDEOS -> {
                viewModel?.errorLiveData?.postValue(CaptureMode.VIDEO)
                mediaTypeLayout?.visibility = View.GONE
            }
            MediaType.IMAGES_AND_VIDEOS -> {
                val mode =
                    if (getIntent().getBooleanExtra(
                            "camera_mode_video",
                            false
                        )
                    ) CaptureMode.VIDEO else CaptureMode.PHOTO
                viewModel?.errorLiveData?.postValue(mode)
                mediaTypeLayout?.visibility = View.VISIBLE
            }
        }
        videoTime?.let {
            setRoundedBackgroundColor(
                ThemeUtils.getColorSafe(this, R.color.sushi_red_500),
                AppGlobals.getDimensionSize(R.dimen.sushi_corner_radius_huge)
                    .toFloat(), it
            )
        }
        // The flash control is shown only when the controller reports a flash mode. A null manager
        // or controller hides it.
        val flashMode: Int? = cameraHelper?.cameraController?.imageCaptureFlashMode
        if (flashMode != null) {
            updateFlashIcon(flashMode)
            flashButton?.visibility = View.VISIBLE
            flashButton?.setOnClickListener(CameraControlListener(this, 3))
        } else {
            flashButton?.visibility = View.GONE
        }
        mediaRecyclerView?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mediaAdapter.diffCallback = MediaDiffCallback()
        mediaRecyclerView?.setAdapter(mediaAdapter)
        // Each stream gets a CameraResultCallback with its own index: 0 for pages, 1 for the
        // capture mode and 2 for items. Observation is tied to this activity's lifecycle.
        if (viewModel != null && viewModel!!.pageLiveData != null) {
            LiveDataUtils.observe(
                viewModel!!.pageLiveData!!, this,
                ObserverDispatcher(CameraResultCallback(this, 0), 16)
            )
        }
        if (viewModel != null && viewModel!!.errorLiveData != null) {
            LiveDataUtils.observe(
                viewModel!!.errorLiveData!!, this,
                ObserverDispatcher(CameraResultCallback(this, 1), 17)
            )
        }
        if (viewModel != null && viewModel!!.itemsLiveData != null) {
            LiveDataUtils.observe(
                viewModel!!.itemsLiveData!!, this,
                ObserverDispatcher(CameraResultCallback(this, 2), 15)
            )
        }
    }

    /**
     * Releases the camera before the base teardown.
     */
    override fun onDestroy() {
        if (cameraHelper != null) cameraHelper!!.release()
        super.onDestroy()
    }

    /**
     * Only request code 8 is handled. A granted first result posts VIDEO mode. Otherwise,
     * including empty grantResults, a dialog is shown for the first requested permission, provided
     * there is one and it is non-null.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val primaryColor: Int = getIntent().getIntExtra(
            "primaryColor",
            ThemeUtils.resolveColor(R.attr.themeColor500, this)
        )
        if (requestCode == 8) {
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel?.errorLiveData?.postValue(CaptureMode.VIDEO)
            } else if (permissions.size != 0) {
                val deniedPermission = permissions[0]
                if (deniedPermission != null) {
                    val permission = PermissionRequest2(deniedPermission, primaryColor, this)
                    PermissionDialogs.showPermissionDialog(
                        permission,
                        this, requestCode, null
                    )
                }
            }
        }
    }

    /**
     * Two items match only when both are CameraPreviewItemData with equal uri, so other types
     * never match. Contents are always reported equal, which means matched items are never
     * rebound.
     */
    class MediaDiffCallback : ItemDiffCallback<ConfigMarker>() {
        override fun areItemsTheSame(oldItem: ConfigMarker, newItem: ConfigMarker): Boolean {
            if (oldItem is CameraPreviewItemData && newItem is CameraPreviewItemData) {
                return oldItem.uri == newItem.uri
            }
            return false
        }

        override fun areContentsTheSame(oldItem: ConfigMarker, newItem: ConfigMarker): Boolean {
            return true
        }

    }



    companion object {
        val DEFAULT_VALUE: Int = 0
        // Result codes CameraManager posts for a recording (CameraResultCallback: 0 saved, 1 failed).
        const val SUCCESS_VIDEO: Int = 0
        const val FAILED_VIDEO: Int = 1
    }
}
