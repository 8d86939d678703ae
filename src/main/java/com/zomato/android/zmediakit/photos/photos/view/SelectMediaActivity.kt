/*
 * Hosts the media picker. It builds a MediaPickerViewModel from intent extras merged with saved
 * state, then wires LiveData observers and click listeners onto SelectMediaBinding. The media
 * permission state decides whether media is loaded, and the camera permission decides whether a
 * CameraManager preview is attached. Permission is rechecked on every resume, but the refresh only
 * applies after onStop has cleared pausedForPermission. Activity results are routed by request
 * code: 6969 goes back to the view model, 1 merges captured image paths into the selection, and 2
 * closes the picker. Saved album and selection keys flow back into the view model bundle on
 * recreation.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.resources.AppGlobals
import app.base.ThemedActivity
import com.elsator.android.R
import livedata.LiveDataUtils
import ui.binding.SelectMediaBinding
import app.chat.model5.MediaSource2
import app.permission.MediaPermissions
import app.media3.MediaType
import app.permission.MediaTypeLabels
import app.permission.PermissionDialogs
import app.permission.PermissionRequest2
import app.permission.PermissionState
import app.mediapicker2.MediaPickerViewModel
import app.media4.CameraManager
import app.media4.MediaActivityHolder
import app.media4.MediaClickListener
import app.media4.PermissionResultCallback
import app.media4.SelectAlbumOpenClickListener
import app.media4.SelectMediaBackClickListener
import app.media4.SelectMediaCountObserver
import app.media4.SelectMediaPermissionClickListener
import app.media4.SelectMediaPermissionObserver
import app.media4.SelectMediaSubtitleObserver
import app.media4.SelectMediaTitleObserver
import app.media4.SelectMediaTranslationObserver
import app.media4.TouchAlphaListener
import chat.style.NoContentClickListener
import app.theme3.ThemeUtils

/**
 * This activity is the entry point for selecting images/videos.
 * It is responsible for hosting the {@link MediaPickerViewModel}.
 */
open class SelectMediaActivity : ThemedActivity() {

    /**
     * Set in onCreate. onDestroy checks isInitialized, while the other callbacks assume onCreate
     * has already run.
     */
    lateinit var binding: SelectMediaBinding

    lateinit var viewModel: MediaPickerViewModel

    /**
     * Prevents a second CameraManager from being created. It is set true on each creation and
     * cleared in onDestroy.
     */
    @JvmField var cameraPreviewAttached = false

    /**
     * Starts true, so the first onResume after onCreate skips the permission refresh. onStop
     * clears it.
     */
    var pausedForPermission: Boolean = true

    @JvmField var cameraPreviewController: CameraManager? = null

    var mediaType: MediaType = MediaType.IMAGES

    /**
     * Registered as a property initializer, so it exists before the activity starts, as AndroidX
     * requires for registerForActivityResult.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this)
    )

    /**
     * Unlike onCreate's silent check, this shows the storage rationale string. It uses the
     * mediaType that onCreate derived from the intent.
     */
    fun requestMediaPermission(view: View) {
        MediaPermissions.checkMediaPermission(this,
            permissionLauncher,
            permissionDescription = true,
            permissionRes = R.string.permission_storage_rationale,
            mediaType = mediaType
        )
    }

    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 6969 with OK hands control to the view model's selection handling without
        // the back-press flag.
        if (requestCode == 6969 && resultCode == Activity.RESULT_OK) {
            viewModel.handleSelectionResult(false)
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK
            && data != null) {
            val listImagePath = data.getStringArrayListExtra("image_paths")
            // Reloads the store before marking the paths. The EDIT_PROFILE source first clears the
            // selection so only the new paths stay selected, and other sources add to it. A
            // missing source counts as PHOTO_UPLOAD.
            if (listImagePath != null && listImagePath.size > 0) {
                val store = viewModel.mediaManager
                store.reload(true)

                val source = viewModel.arguments.getSerializable("source") as MediaSource2? ?: MediaSource2.PHOTO_UPLOAD

                if (source == MediaSource2.EDIT_PROFILE) {
                    store.clearSelection()
                }

                store.markSelected(listImagePath)
                // Broadcasts a media scan for each non-null path so the system media index picks
                // up the new files.
                for (string in listImagePath) {
                    if (string != null) {
                        viewModel.context.sendBroadcast(
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(string))
                        )
                    }
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // close the picker once the follow-up screen returns OK
            finish()
        }
    }

    final override fun onBackPressed() {
        // A true return consumes the back press, and false falls through to the default finish.
        if (!viewModel.handleSelectionResult(true)) {
            super.onBackPressed()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectMediaBinding.inflate(layoutInflater, null, false)

        setContentView(binding.root)

        val holder = MediaActivityHolder(this)
        val intent = intent
        // Extras are copied first and saved state second, so saved keys overwrite same-named
        // extras.
        val bundle = Bundle()
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) bundle.putAll(extras)
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState)
        }
        // Created before the observers below, which all subscribe to its LiveData.
        this.viewModel = MediaPickerViewModel(applicationContext, holder, bundle)

        LiveDataUtils.observe(
            viewModel.title, this,
            SelectMediaTitleObserver(this)
        )

        LiveDataUtils.observe(
            viewModel.selectedCount, this,
            SelectMediaCountObserver(this)
        )

        LiveDataUtils.observe(
            viewModel.preview, this,
            SelectMediaPermissionObserver(this)
        )

        LiveDataUtils.observe(
            viewModel.enabled, this,
            SelectMediaTranslationObserver(this)
        )

        LiveDataUtils.observe(
            viewModel.previewTextLiveData, this,
            SelectMediaSubtitleObserver(this)
        )

        val partialSelectedMessage = binding.partialSelectedMessage
        partialSelectedMessage.setText(
            AppGlobals.getStringFormatted(
                R.string.commons_kit_partial_selected_message,
                AppGlobals.getStringRes(com.razorpay.R.string.app_name),
                MediaTypeLabels.getMediaTypeLabel(viewModel.mediaType)
            )
        )

        // Show the camera preview only when it is enabled
        binding.cameraPreviewContainer.visibility = if (viewModel.showCameraInGallery) View.VISIBLE else View.GONE

        // listeners
        binding.manageAccess.setOnClickListener(SelectMediaPermissionClickListener(this))
        binding.albumNameLayout.setOnClickListener(SelectAlbumOpenClickListener(this))
        binding.buttonPreview.setOnClickListener(MediaClickListener(this))
        binding.backArrow.setOnClickListener(SelectMediaBackClickListener(this))

        // A missing or unknown value falls back to images only.
        val mediaTypeString = intent.getStringExtra("media_type") ?: "media_type_image"

        val mediaType = when (mediaTypeString) {
            "media_type_image_and_video" -> MediaType.IMAGES_AND_VIDEOS
            "media_type_video" -> MediaType.VIDEOS
            else -> MediaType.IMAGES
        }
        this.mediaType = mediaType

        // A check with the launcher at startup. Loading and observer registration are skipped only
        // when the state is DENIED, so any other state loads media.
        val state = MediaPermissions.checkMediaPermission(this,
            permissionLauncher,
            permissionDescription = false,
            permissionRes = null,
            mediaType = mediaType
        )

        viewModel.previewLiveData.postValue(state)

        if (state != PermissionState.DENIED) {
            viewModel.mediaManager.reload(false)
            viewModel.mediaManager.registerObservers()
        }

        // 0 is PackageManager.PERMISSION_GRANTED. The preview attaches only if camera access is
        // already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0) {
            cameraPreviewController = CameraManager(this, this, binding.cameraPreview, null, null)
            cameraPreviewAttached = true
        }

        binding.albumNameLayout.setOnTouchListener(TouchAlphaListener())
        viewModel.attachRecyclerView(binding.recyclerView)


        // Taken from the intent extra, falling back to the theme's themeColor500. The preview
        // button repeats the same lookup below.
        val primaryColor = intent.getIntExtra("primaryColor", ThemeUtils.resolveColor(R.attr.themeColor500, this))

        // Grant-permission button of the empty state
        val noContentView = binding.noContentView
        val grantPermissionText = AppGlobals.getStringRes(R.string.grant_permission)
        val permissionCallback = PermissionResultCallback(this)
        // Binds the overlay lazily to custom_button. The !! below throws if neither view exists.
        if (noContentView.overlayView == null) {
            noContentView.overlayView = noContentView.findViewById(R.id.custom_button)
        }
        val customButton = noContentView.overlayView!!
        customButton.setText(grantPermissionText)
        customButton.buttonDimension = 1
        customButton.buttonType = 0
        customButton.visibility = View.VISIBLE
        customButton.setOnClickListener(NoContentClickListener(permissionCallback))
        customButton.buttonColor = primaryColor

        val albumNameColor = intent.getIntExtra("albumNameColor", ThemeUtils.getColorSafe(this, R.color.sushi_green_500))
        binding.albumName.setTextColor(albumNameColor)
        binding.albumNameIcon.setTextColor(albumNameColor)

        val buttonColor =  intent.getIntExtra("primaryColor", ThemeUtils.resolveColor(R.attr.themeColor500, this))

        binding.buttonPreview.buttonColor = buttonColor
    }

    final override fun onDestroy() {
        cameraPreviewAttached = false
        cameraPreviewController?.release()
        // Guards against onCreate failing before viewModel was set. It drops the view model's
        // host, store observer and adapter state tied to this activity.
        if (::viewModel.isInitialized) {
            viewModel.host = null
            viewModel.mediaManager.deleteObserver(viewModel)
            viewModel.mediaAdapter.mediaState = null
        }
        super.onDestroy()
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fallback here is themeColor400, unlike the 500 shade used in onCreate.
        val primaryColor = intent.getIntExtra(
            "primaryColor",
            ThemeUtils.resolveColor(R.attr.themeColor400, this)
        )
        if (requestCode == 4) {
            // For request code 4, an empty result or a first denial shows the permission dialog,
            // for the first permission only.
            if ((grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) && permissions.isNotEmpty()) {
                val request2 =
                    PermissionRequest2(permissions[0], primaryColor, this)
                PermissionDialogs.showPermissionDialog(
                    request2,
                    this,
                    requestCode,
                    null
                )
            }
        }
    }

    final override fun onResume() {
        super.onResume()

        // Update UI counts
        viewModel.selectedCountLiveData.value = viewModel.mediaManager.selectedItems?.size ?: 0
        // Recomputes the count from the store on every resume, using 0 when there is no selection.
        viewModel.updateDoneButtonState()

        // Checked without a launcher, only to read the current state.
        val currentState = MediaPermissions.checkMediaPermission(this,
            launcher = null,
            permissionDescription = false,
            permissionRes = null,
            mediaType = mediaType
        )

        // After the first stop, it posts the fresh state and, unless DENIED, reloads, re-registers
        // observers and attaches the camera if it was granted meanwhile.
        if (currentState != null && !pausedForPermission) {
            viewModel.previewLiveData.postValue(currentState)

            if (currentState != PermissionState.DENIED) {
                viewModel.mediaManager.reload(true)
                viewModel.mediaManager.registerObservers()
                if (!cameraPreviewAttached && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ) == 0
                ) {
                    cameraPreviewController = CameraManager(this, this, binding.cameraPreview, null, null)
                    cameraPreviewAttached = true
                }
            }
        } else if (!cameraPreviewAttached && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0) {
            cameraPreviewController = CameraManager(this, this, binding.cameraPreview, null, null)
            cameraPreviewAttached = true
        }
    }

    /**
     * These keys land in the bundle that onCreate merges into the view model on recreation.
     */
    final override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)

        val store = viewModel.mediaManager
        state.putString("selected_album", store.selectedTitle)
        val selectedItems = store.selectedItems
        if (selectedItems != null) {
            state.putStringArrayList(
                "selected_media_string_list",
                ArrayList(selectedItems.keys)
            )
        }
    }

    final override fun onStop() {
        super.onStop()
        // Marks that the activity has been stopped once, enabling the permission refresh in
        // onResume.
        pausedForPermission = false
    }
}
