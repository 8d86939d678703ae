/*
 * Picks photos or videos from the gallery or the camera for a caller and finishes with their URIs
 * as a string list. onCreate reads the intent extras into a SelectMediaInitModel, then gets a
 * MediaPickerViewModel that decides what to launch. The activity only reacts to the model's
 * LiveData: it shows the source sheet, starts the gallery or the camera, or finishes. Picked media
 * goes back into the model through handleIntent, and the model later emits results or close. An
 * empty or failed pick cancels with RESULT_CANCELED.
 */
package com.zomato.android.zmediakit.mediapicker.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.chat.model5.MediaSource2
import app.mediapicker.MediaPickerHost
import app.mediapicker.MediaSourceBottomSheet
import app.mediapicker.SelectMediaInitModel
import app.permission.MediaPickerCallbacks
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import media.picker.MediaPickerContext
import mediamodel.MediaItem
import mediapicker.MediaCurator
import mediapicker.MediaPickerIntent
import mediapicker.MediaPickerViewModel
import mediapicker.SelectedMediaData
import java.lang.ref.WeakReference

/**
 * The media picker that MediaPickerLauncher opens from Android 13 on. It asks for a source
 * (MediaSourceBottomSheet) unless media_page_action names one, opens the system picker or the
 * camera, and hands the picked media's URIs back as "selected_media_string_list".
 */
class V2SelectMediaActivity : AppCompatActivity(), MediaPickerHost, MediaPickerCallbacks {

    /**
     * Null until onCreate has built the model, so launcher callbacks and isViewModelReady check
     * it.
     */
    var viewModel: MediaPickerViewModel? = null

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity is started. A null or empty pick cancels the whole picker.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNullOrEmpty()) cancelAndFinish()
        else viewModel?.handleIntent(MediaPickerIntent.OnMultipleMediaSelected(uris))
    }

    /**
     * Only a RESULT_OK result that carries the "image_paths" list counts as a capture. Anything
     * else cancels.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val paths = result.data?.getStringArrayListExtra("image_paths")
        if (result.resultCode != Activity.RESULT_OK || paths == null) cancelAndFinish()
        else viewModel?.handleIntent(MediaPickerIntent.OnMediaCapturedFromCamera(paths))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle is replaced by an empty one, so every default below applies.
        val extras = intent.extras ?: Bundle()
        // Preview is skipped unless SHOW_PREVIEW is true. The minimum and maximum default to 1,
        // resId defaults to 0, and null entries of a preselected list are dropped.
        val initModel = SelectMediaInitModel(
            selectedMediaSource = extras.getSerializable("source") as MediaSource2?,
            skipPreview = !extras.getBoolean("SHOW_PREVIEW", false),
            minSelectLimit = extras.getInt("minimum_media_select_limit", 1),
            maxSelectLimit = extras.getInt("maximum_media_select_limit", 1),
            resName = extras.getString("res_name"),
            resId = extras.getInt("res_id"),
            selectedPhotoList = extras.getStringArrayList("selected_media_string_list")?.filterNotNull()?.map { MediaItem(it) },
            pageAction = extras.getString("media_page_action")
        )
        // The provider keeps the model across recreation, so the factory and initModel are only
        // used the first time.
        val model = ViewModelProvider(
            this,
            MediaPickerViewModel.MediaPickerViewModelFactory(initModel, MediaPickerContext(this), MediaCurator())
        ).get(MediaPickerViewModel::class.java)
        viewModel = model

        model.launchDefault.observe(this) {
            MediaSourceBottomSheet().also { sheet ->
                sheet.hostRef = WeakReference(this)
                sheet.show(supportFragmentManager, "media_source")
            }
        }
        model.launchGallery.observe(this) {
            galleryLauncher.launch(
                when (extras.getString("media_type")) {
                    "media_type_video" -> "video/*"
                    "media_type_image_and_video" -> "*/*"
                    else -> "image/*"
                }
            )
        }
        // The max select limit is passed under both "limit" and "max_number_images".
        model.launchCamera.observe(this) {
            cameraLauncher.launch(
                Intent(this, CameraActivity::class.java)
                    .putExtra("limit", initModel.maxSelectLimit)
                    .putExtra("max_number_images", initModel.maxSelectLimit)
                    .putExtra("media_type", extras.getString("media_type"))
            )
        }
        model.results.observe(this) { finishWith(it, null) }
        // The close bundle supplies the picked list under "selected_media_photo_list", and the
        // whole bundle is also copied into the result.
        model.close.observe(this) { finishWith(it.getSerializable("selected_media_photo_list"), it) }

        // Runs only on a fresh start, so recreating the activity does not launch the first screen
        // a second time.
        if (savedInstanceState == null) {
            model.handleIntent(MediaPickerIntent.InitialInformaticsScreen)
        }
    }

    fun isViewModelReady(): Boolean = viewModel != null

    fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** The picked list holds MediaItem or SelectedMediaData entries; both carry a mediaUri. */
    private fun finishWith(picked: Any?, extras: Bundle?) {
        // Entries of other types are skipped, and a value that is not a List gives an empty list
        // that is still returned with RESULT_OK.
        val uris = ArrayList<String>()
        (picked as? List<*>)?.forEach {
            when (it) {
                is MediaItem -> uris.add(it.mediaUri)
                is SelectedMediaData -> uris.add(it.mediaUri)
            }
        }
        val data = Intent()
        extras?.let { data.putExtras(it) }
        // Written after the extras are copied, so this URI list replaces any
        // "selected_media_string_list" the close bundle carried.
        data.putStringArrayListExtra("selected_media_string_list", uris)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
