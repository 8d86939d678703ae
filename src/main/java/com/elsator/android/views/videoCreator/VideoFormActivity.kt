/*
 * Runs a form that either creates a video from a recorded file Uri or edits an existing
 * VideoContentUnit. It collects title, description, category, cover image, series and activity
 * type, and on submit passes them to the VideoCreatorViewModel presenter through submitVideo.
 * Results come back through the VideoCreatorModule.Listener methods. A successful create queues a
 * VideoEntity for UploadService. A successful edit republishes the series over RxBus and resyncs
 * the local video row. selectedSeries, category, imageUri and activityTypeId are changed by UI
 * callbacks, RxBus events and API results, and are read when the form is submitted or a success
 * callback runs.
 */
package com.elsator.android.views.videoCreator

import com.elsator.android.utils.StatusBarUtil
import utils.StorageUtils

import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.ElsatorApplication
import com.elsator.android.views.commentsDialog.SelectSeriesBottomSheetDialog

import com.elsator.android.data.api.APIService

import com.elsator.android.enums.RxEventType
import com.elsator.android.enums.VideoStatus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider

import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.imagecropper.CropImageActivity
import com.elsator.android.services.UploadService

import analytics4.AnalyticsLogger
import com.elsator.android.databinding.ActivityCreateVideoFormBinding
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.rx.RxEvent.Action
import com.elsator.android.rx.RxBus
import com.elsator.android.database.viewModel.VideoViewModel

import java.io.File

import com.elsator.android.sharedpreference.SharedPreferenceManager

/**
 * Passes itself as the listener-bearing context to ActivityViewModelFactory, so prerequisite,
 * edit-unit, series and submit results arrive in the on...Success and on...Failure methods below.
 */
class VideoFormActivity : BaseActivity(), VideoCreatorModule.Listener {

    /**
     * Non-null only in create mode. After a successful create it may be replaced by the path of
     * the copy named after the upload key.
     */
    private var videoUri: Uri? = null
    /**
     * Non-null only in edit mode. Its slug triggers the edit-unit and series fetches.
     */
    private var videoContentUnit: VideoContentUnit? = null
    private lateinit var binding: ActivityCreateVideoFormBinding
    /**
     * Read only by trackEvent, as the video_duration property.
     */
    private var totalDuration: Int = 0
    /**
     * Local database access for VideoEntity rows: insert on create, lookup and update on edit.
     */
    private val viewModel: VideoViewModel by viewModels {
        VideoViewModel.VideoViewModelFactory((application as ElsatorApplication).videoRepo)
    }

    /**
     * Assigned in onCreate. Every call goes through ?., so a call made before that assignment is
     * skipped.
     */
    private var presenter: VideoCreatorViewModel? = null

    /**
     * Set from the intent, RxBus SELECT_SERIES/CREATE_SERIES events, or the first fetched series.
     * The clear icon resets it to null. It is read at submit and by both success callbacks.
     */
    private var selectedSeries : Series? = null
    private var profileId : Int? = null
    /**
     * True when the caller passed a series. The picker then gets no click listener, the clear icon
     * stays hidden, and OPEN_SERIES_INFO is not published after create.
     */
    private var seriesPreselected : Boolean = false
    /**
     * Compared with the stored seriesSlug of the edited video in onVideoEditAPISuccess.
     */
    private var originalSeries: Series? = null
    /**
     * Null means no activity type is chosen. It is passed to submitVideo as is.
     */
    private var activityTypeId: Int? = null

    /**
     * Registered while the activity is constructed, as the Activity Result API requires. The
     * result intent is not read: on RESULT_OK the current imageUri is shown again.
     */
    private val imageCropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && imageUri != null) {
            binding.addPhoto?.setPicture(imageUri!!)
        }
    }

    companion object {
        /**
         * Adds at most one of the uri / video_content_unit extras, which decide create or edit
         * mode in onCreate. Any other obj type adds neither. total_duration is always put, so
         * onCreate always finds that key.
         */
        fun start(activity: Activity, obj:Any?, profileId:Int? = null, imageUri:Uri? = null, totalDuration:Int? = null, series:Series? = null) {
            val intent = Intent(activity, VideoFormActivity::class.java)
            if(imageUri != null) {
                intent.putExtra("image_uri", imageUri)
            }
            if(series != null) {
                intent.putExtra("series", series)
            }
            if(profileId != null) {
                intent.putExtra("profile_id", profileId)
            }
            intent.putExtra("total_duration", totalDuration)
            if(obj is  Uri) {
                intent.putExtra("uri", obj)
            }
            else if(obj is VideoContentUnit) {
                intent.putExtra("video_content_unit" ,obj)
            }
            activity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)

        binding = ActivityCreateVideoFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.hasExtra("image_uri")) {
            imageUri = intent.getParcelableExtra("image_uri")
        }
        if (intent.hasExtra("series")) {
            seriesPreselected = true
            selectedSeries = intent.getParcelableExtra("series")
        }
        if (intent.hasExtra("profile_id")) {
            // A stored -1 is mapped back to null. For example, profile_id 42 stays 42, while -1
            // becomes no profile. It is sent to the series dialog as -1 and to submitVideo as
            // null.
            profileId = intent.getIntExtra("profile_id", -1)
            if(profileId == -1) {
                profileId = null
            }
        }
        if(intent.hasExtra("total_duration")) {
            totalDuration = intent.getIntExtra("total_duration", 0)
        }
        binding.toolbar?.setTitle(this.getString(R.string.vi_form_title))
        val viewModelFactory = ActivityViewModelFactory(this)
        // The presenter must exist before getCreateVideoPrerequisites and the RxBus subscription,
        // which is added to its baseModule disposable.
        presenter = ViewModelProvider(this, viewModelFactory)[VideoCreatorViewModel::class.java]

        if (intent.hasExtra("uri")) {
            videoUri = intent.getParcelableExtra("uri")

            trackEvent("vi_create_form_screen_viewed")

            // The Uri string itself is used as a file path. Only a plain filesystem path passes
            // the exists check; otherwise the screen shows a toast and closes.
            val uri = videoUri.toString()
            val file = File(uri)
            if(!file.exists()) {
                showToast("Video not found", Toast.LENGTH_SHORT)
                finish()
            }
            binding.nextBtn?.text = getString(R.string.add_video)
        }

        else if (intent.hasExtra("video_content_unit")) {
            videoContentUnit = intent.getParcelableExtra("video_content_unit")
            if(videoContentUnit == null) {
                showToast("Video details invalid", Toast.LENGTH_SHORT)
                finish()
            }
            binding.nameEt?.title = videoContentUnit?.title?:""
            binding.descEt?.title = videoContentUnit?.description?:""

            // Both category and tempCategory start from the unit's category. The category dialog
            // later changes only category.
            category = videoContentUnit?.category
            tempCategory = videoContentUnit?.category
            if(category != null) {
                binding.categoryEt?.title = category?.title ?: ""
            }
            if(videoContentUnit?.image != null) {
                binding.addPhoto?.setPicture(videoContentUnit?.image!!)
            }

            if(videoContentUnit?.activity?.activityType != null) {
                binding.activityTitleEt?.title = videoContentUnit?.activity?.title ?: ""

                // The activity type id is kept both as the view's tag and in activityTypeId. Only
                // activityTypeId reaches submitVideo.
                binding.activityTypeEt?.tag = videoContentUnit?.activity?.activityType?.id
                activityTypeId = videoContentUnit?.activity?.activityType?.id
                binding.activityTypeEt?.title = videoContentUnit?.activity?.activityType?.title ?: ""
            }
            binding.nextBtn?.text = getString(R.string.vi_save)
            trackEvent("vi_edit_form_screen_viewed")
        }
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white))

        binding.toolbar?.setNavigationOnClickListener {
            finish()
        }
        binding.addPhoto?.setOnClickListener {
            showPictureChooser { _, _ -> }
        }
        // On success, non-empty activity type and category lists are cached in
        // SharedPreferenceManager.
        presenter?.getCreateVideoPrerequisites()
        // The subscription lives in the presenter's disposable container. SELECT_SERIES and
        // CREATE_SERIES cast items[0] to Series, so those events must carry a Series first.
        presenter?.baseModule?.disposable?.add(
            RxBus.listen(Action::class.java).subscribe { event ->
                when (event.eventType) {
                    RxEventType.SELECT_SERIES, RxEventType.CREATE_SERIES -> {
                        selectedSeries = event.items[0] as Series
                        binding.seriesEt?.title = selectedSeries?.title ?: ""
                        binding.seriesEt?.clearIcon?.visibility = View.VISIBLE
                    }
                    RxEventType.QUIZ_ADDED -> finish()
                    else -> {}
                }
            }
        )

        binding.activityTitleEt?.charLimit = 100

        binding.activityTypeEt?.setOnClick {
            // Choosing a type records its id and clears the activity title. A null choice clears
            // the type, the id and the title together.
            val activitySelector = ActivitySelector(this) { activityType, _ ->
                if(activityType != null) {
                    activityTypeId = activityType.id
                    binding.activityTypeEt?.title = activityType.title
                    binding.activityTitleEt?.title = ""
                } else {
                    binding.activityTypeEt?.title = ""
                    activityTypeId = null
                    binding.activityTitleEt?.title = ""
                }
            }
            activitySelector.openActivityList()
        }

        // The progress bar is hidden again only by the create or edit success and failure
        // callbacks. Empty text fields are sent as "" for name and description.
        binding.nextBtn?.setOnClickListener {
            showProgress()
            presenter?.submitVideo(
                videoUri,
                videoContentUnit,
                binding.nameEt?.title ?: "",
                binding.descEt?.title ?: "",
                category,
                selectedSeries,
                activityTypeId,
                binding.activityTitleEt?.title,
                profileId
            )
        }

        binding.categoryEt?.setOnClick {
            // The dialog opens on the current category, or on the unit's category when none is set
            // yet.
            showCategoryDialog(category?:videoContentUnit?.category) { it, _ ->
                category = it
                binding.categoryEt?.title = category?.title?:""
            }
        }

        if(imageUri != null) {
            binding.addPhoto?.setPicture(imageUri!!)
        }

        // Edit mode only: loads the full unit, whose activity fields refill the form, and the
        // video's series list.
        if(videoContentUnit?.slug != null) {
            presenter?.getEditUnit(videoContentUnit?.slug!!)
            presenter?.fetchVideoSeries(videoContentUnit?.slug?:"")
        }

        binding.seriesEt?.visibility = View.VISIBLE
        if(seriesPreselected) {
            binding.seriesEt?.clearIcon?.visibility = View.GONE
            binding.seriesEt?.title = selectedSeries?.title?:""
        }
        else {
            if(selectedSeries != null) {
                binding.seriesEt?.visibility = View.VISIBLE
            }
            binding.seriesEt?.setOnClick {
                // -1 is passed for either id when no series or profile is set.
                SelectSeriesBottomSheetDialog.newInstance(selectedSeries?.id ?: -1, profileId ?: -1)
                    .show(supportFragmentManager, SelectSeriesBottomSheetDialog.TAG)
            }
            if(selectedSeries != null) {
                binding.seriesEt?.clearIcon?.visibility = View.VISIBLE
                binding.seriesEt?.title = selectedSeries?.title?:""
                !binding.seriesEt?.title.isNullOrEmpty()
            }
            else {
                binding.seriesEt?.clearIcon?.visibility = View.GONE
            }
            // Clearing leaves selectedSeries null, so a later create stores seriesSlug "" and
            // seriesId -1 and opens no series screen.
            binding.seriesEt?.clearIcon?.setOnClickListener {
                selectedSeries = null
                binding.seriesEt?.title = ""
                binding.seriesEt?.clearIcon?.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 123 takes the image Uri from data.data and marks it as from the gallery,
                // so the 203 branch keeps the file. It then opens the cropper.
                123 -> {
                    if (data != null) {
                        imageUri = data.data
                        imageFromGallery = true
                        if (imageUri != null && imageUri.toString().isNotEmpty()) {
                            try {
                                CropImageActivity.Launcher.start(this, imageCropLauncher, imageUri!!)
                            } catch (e: Exception) {
                                showToast(getString(2131952591), Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }
                // Request 124 ignores data and crops the imageUri that was already set. It marks
                // the image as not from the gallery, so the 203 branch deletes that file.
                124 -> {
                    if (imageUri == null || imageUri.toString().isEmpty()) {
                        return
                    }
                    try {
                        CropImageActivity.Launcher.start(this, imageCropLauncher, imageUri!!)
                        imageFromGallery = false
                    } catch (e: Exception) {
                        showToast(getString(2131952591), Toast.LENGTH_SHORT)
                    }
                }
                // Request 126 shows the image Uri from the image_uri extra directly, without
                // cropping.
                126 -> {
                    if (data != null && data.hasExtra("image_uri")) {
                        imageUri = data.getParcelableExtra("image_uri")
                        binding.addPhoto.setPicture(imageUri!!)
                    }
                }
                // Request 203 logs the crop view, then shows the current imageUri. Any exception
                // while showing it is turned into a toast.
                203 -> {
                    trackEvent("vi_create_form_image_crop_viewed")
                    if (resultCode == Activity.RESULT_OK) {
                        // A camera photo is removed once it has been cropped
                        if (imageUri != null && imageUri.toString().isNotEmpty() && !imageFromGallery) {
                            // The Uri's path component is used as the file location, so this works
                            // only for Uris that map directly to a file.
                            val file = File(imageUri!!.path!!)
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        try {
                            binding.addPhoto?.setPicture(imageUri!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showToast(getString(2131952591), Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds video_duration and uri only when videoUri names an existing file. With no category,
     * category_id and category_slug are sent as 0. Empty activity fields are sent as null. In
     * create mode this runs before the form is filled, so title and description are empty then.
     */
    internal fun trackEvent(eventType: String) {
        val analytics = AnalyticsLogger.event(eventType)
        if(File(videoUri?.toString()?:"").exists()) {
            analytics.addProperty("video_duration", totalDuration)
            analytics.addProperty("uri", videoUri.toString())
        }
        val title = binding.nameEt?.title?:""
        val descripton = binding.descEt?.title?:""
        analytics.addProperty("title", title)
        analytics.addProperty("description", descripton)
        val categoryId = category?.id?:0
        analytics.addProperty("category_id", categoryId)
        analytics.addProperty("activity_type", if (!binding.activityTypeEt?.title.isNullOrEmpty()) binding.activityTypeEt?.title else null)
        analytics.addProperty("activity_title", if (!binding.activityTitleEt?.title.isNullOrEmpty()) binding.activityTitleEt?.title else null)
        analytics.addProperty("category_slug", category?.slug?:0)
        analytics.send()
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onGetVideoDataAPIFailure(statusCode: Int, message: String) {
    }

    /**
     * Empty or null lists are skipped, so previously cached activity types and categories are
     * kept.
     */
    override fun onGetVideoDataAPISuccess(response: VideoCreateResponse) {
        if (!response.activityTypes.isNullOrEmpty()) {
            SharedPreferenceManager.setActivityTypes(response.activityTypes)
        }
        if (!response.categories.isNullOrEmpty()) {
            SharedPreferenceManager.setCategories(response.categories)
        }
    }

    override fun onGetEditUnitAPIFailure(statusCode: Int, message: String) {
    }

    /**
     * Only a toast is shown. The series field stays as it was.
     */
    override fun onFetchVideoSeriesFailure(statusCode: Int, message: String) {
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Takes the first series of the list as the video's series. The clear icon stays hidden when
     * the series was preselected.
     */
    override fun onFetchVideoSeriesSuccess(response: SeriesApiResponse) {
        if(!response.seriesList.isNullOrEmpty()) {
            selectedSeries = response.seriesList[0]

            if(!seriesPreselected) {
                binding.seriesEt?.clearIcon?.visibility = View.VISIBLE
            }
            binding.seriesEt?.title = selectedSeries?.title?:""

            !binding.seriesEt?.title.isNullOrEmpty()
        }
    }

    override fun onVideoEditAPIFailure(statusCode: Int, message: String) {
        hideProgress()
    }

    /**
     * Publishes UPDATE_SERIES in one of three forms: with the series and the returned video, with
     * the series only, or bare when no series is chosen. It then syncs the local row before
     * closing.
     */
    override fun onVideoEditAPISuccess(video: VideoCreateResponse) {
        hideProgress()
        if(selectedSeries != null) {
            if(video.video != null) {
                selectedSeries?.videoId = video.video?.id
                RxBus.publish(Action(RxEventType.UPDATE_SERIES, selectedSeries!!, video.video as Any))
            }
            else {
                RxBus.publish(Action(RxEventType.UPDATE_SERIES, selectedSeries!!))
            }
        }
        else {
            RxBus.publish(Action(RxEventType.UPDATE_SERIES))
        }
        // Null when the videos table has no row for this slug (the DAO's lookup throws then).
        val seriesVideo = runCatching { viewModel.getVideoBySlug(video.video?.slug?:"") }.getOrNull()
        if(seriesVideo != null) {
            // For example, if the stored seriesSlug equals originalSeries' slug, both series
            // fields are blanked. Otherwise they take the selected series, or "" when none is
            // selected.
            if(seriesVideo.seriesSlug != null && seriesVideo.seriesSlug == originalSeries?.slug) {
                seriesVideo.seriesSlug = ""
                seriesVideo.seriesTitle = ""
            }
            else {
                seriesVideo.seriesSlug = selectedSeries?.slug?:""
                seriesVideo.seriesTitle = selectedSeries?.title?:""
            }
            viewModel.update(seriesVideo)
        }
        finish()
    }

    /**
     * Refills the activity title, type and id from the server's copy, overwriting what onCreate
     * took from the passed unit.
     */
    override fun onGetEditUnitAPISuccess(response: VideoCreateResponse) {
        if(response.video?.activity?.activityType != null) {
            response.video?.activity?.title
            binding.activityTitleEt?.title = response.video?.activity?.title?:""
            activityTypeId = response.video?.activity?.activityType?.id
            binding.activityTypeEt?.title = response.video?.activity?.activityType?.title?:""
        }
    }

    /**
     * The form stays open with its values, so the user can submit again after the toast.
     */
    override fun onVideoCreateAPIFailure(statusCode: Int, message: String) {
        hideProgress()
        val analytics = AnalyticsLogger.event("vi_create_form_submit_status")
        analytics.addProperty("status", "failure")
        analytics.addProperty("status_code", statusCode)
        analytics.addProperty("message", message)
        analytics.addProperty(
            "activity_type",
            if (!binding.activityTypeEt?.title.isNullOrEmpty()) binding.activityTypeEt?.title else null
        )
        analytics.addProperty(
            "activity_title",
            if (!binding.activityTitleEt?.title.isNullOrEmpty()) binding.activityTitleEt?.title else null
        )
        analytics.send()
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * The copy uses the file name of the upload key. For example, key uploads/abc.mp4 becomes
     * abc.mp4 under StorageUtils.getFilePath. If the copy, or the fallback rename, fails or
     * throws, videoUri keeps the original path.
     */
    override fun onVideoCreateAPISuccess(video: VideoContentUnit) {
        val key = video.uploadMetaInfo?.fields?.key
        if (key != null) {
            // Move the recorded video to a file named after the upload key
            val oldFile = File(videoUri.toString())
            val name = File(key).name
            val filePath = StorageUtils.getFilePath(this, name)
            var newPath: String? = filePath
            val newFile = File(filePath)
            try {
                if (oldFile.exists()) {
                    // copyTo does not overwrite and leaves the original file in place. renameTo is
                    // tried only when the copied file is reported missing.
                    val copiedFile = oldFile.copyTo(newFile)
                    if (copiedFile.exists()) {
                        Log.d("renameTo", "File copied")
                        newPath = copiedFile.toString()
                    } else {
                        Log.d("renameTo", "File not copied, instead renaming file")
                        if (!oldFile.renameTo(newFile)) {
                            newPath = null
                        }
                    }
                } else {
                    newPath = null
                }
            } catch (e: Exception) {
                newPath = null
            }
            if (newPath != null) {
                videoUri = Uri.parse(newPath)
            }
        }

        val uploadItem = VideoEntity()
        // The entity requires a server id. A response without one throws here.
        uploadItem.remoteId = video.id!!
        uploadItem.slug = video.slug
        uploadItem.title = video.title
        uploadItem.image = video.image
        uploadItem.seriesSlug = selectedSeries?.slug?:""
        uploadItem.seriesTitle = selectedSeries?.let{ it.title } ?:""
        // -1 marks no series and 0 marks an unknown creator.
        uploadItem.seriesId = selectedSeries?.id ?: -1
        uploadItem.sUserId = video.creator?.id ?: 0
        // The whole response is kept as JSON alongside the picked fields.
        uploadItem.raw = APIService.gson.toJson(video)
        uploadItem.videoLocalUrl = videoUri?.toString()

        val analytics = AnalyticsLogger.event("vi_create_form_submit_status")
        analytics.addProperty("status", "success")
        analytics.addProperty("video_slug", video.slug)
        analytics.addProperty("video_id", video.id)
        analytics.addProperty("video_title", video.title)
        analytics.addProperty(
            "activity_type",
            if (!binding.activityTypeEt?.title.isNullOrEmpty()) binding.activityTypeEt?.title else null
        )
        analytics.addProperty(
            "activity_title",
            if (!binding.activityTitleEt?.title.isNullOrEmpty()) binding.activityTitleEt?.title else null
        )
        analytics.send()

        if (imageUri != null) {
            uploadItem.imageLocalUrl = imageUri?.toString()
        }

        // The row is queued with status UPLOAD_INQUEUE and the current time, inserted, and only
        // then is UploadService started.
        uploadItem.videoStatus = VideoStatus.UPLOAD_INQUEUE
        uploadItem.timestamp = System.currentTimeMillis()
        viewModel.insert(uploadItem)
        UploadService.UploadServiceStarter.start(this)

        val selfUser = selfUser
        // Increments the cached video count, starting at 1 when it is null. A missing selfUser
        // throws before any event is published.
        selfUser?.nVideos = selfUser?.nVideos?.plus(1) ?: 1
        SharedPreferenceManager.setUser(selfUser!!)
        RxBus.publish(Action(RxEventType.VIDEO_CREATED_SAVED, video))

        // Opens the series screen only when the series was chosen on this form rather than passed
        // in by the caller.
        if (!seriesPreselected) {
            if (selectedSeries != null) {
                RxBus.publish(Action(RxEventType.OPEN_SERIES_INFO, selectedSeries!!))
            }
        }
        finish()
    }

}
