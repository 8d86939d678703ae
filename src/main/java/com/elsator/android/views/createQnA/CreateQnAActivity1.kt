/*
 * Lets the user write a community post, or edit one passed in, with text, one photo or one video,
 * and an optional "qna" content type. Photos come back from the crop screen through
 * onActivityResult, while a new video and its cover arrive as a COMMUNITY_VIDEO_COVER_IMAGE RxBus
 * event. On submit, text and photo posts go straight to the view model's postCommunity. A new
 * video first asks the view model for an upload key; the key callback renames the local file and
 * starts an S3 upload, whose COMPLETED state makes the same postCommunity call. The view model
 * answers through the listener callbacks, which either publish the result on RxBus and finish, or
 * unlock the screen and show the error, while imageUri, fileUri, videoMediaKey and the two changed
 * flags are shared by every step.
 */
package com.elsator.android.views.createQnA

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.karumi.dexter.PermissionToken
import com.elsator.android.R
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.PostCreateResponse
import com.elsator.android.data.model.PreassignedURLApiResponse
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.databinding.ActivityCreateQnaBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.AWSUtil2
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.DexterUtil
import com.elsator.android.utils.FileUtils
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.videoCreator.VideoEditCoverActivity
import com.elsator.android.views.videoCreator.VideoRecorderActivity
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import com.elsator.android.imagecropper.CropImageActivity
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Acts as the view model's listener, so the four Success/Failure callbacks below are how every
 * network step reports back to the screen.
 */
class CreateQnAActivity1 : BaseActivity(), CreateQNAModule.Listener {

    private lateinit var binding: ActivityCreateQnaBinding

    var viewModel: CreateQNAViewModel? = null

    /**
     * Only the value "community_post" drives the screen; newInstanceCommunity always sets it.
     */
    private var type: String? = null
    /**
     * Non-null means edit mode: postCommunity is called with its id instead of a community slug,
     * and the title shows edit_post.
     */
    private var communityPost: CommunityPost? = null
    private var elsatorCommunity: ElsatorCommunity? = null
    /**
     * Local path or remote URL of the attached video; awsFileTransfer turns its string straight
     * into a File, so before an upload it must hold a plain file path.
     */
    private var fileUri: Uri? = null
    /**
     * Set only when a new video arrives over RxBus; together with a null videoMediaKey it makes
     * submit request an upload key instead of posting.
     */
    private var isVideoChanged: Boolean = false
    /**
     * Gates getImageFile, so an image that was only loaded from the edited post is not sent again.
     */
    private var isPictureChanged: Boolean = false
    /**
     * S3 object key from onGetVideoUploadKeySuccess; a non-null key at submit means the upload
     * already finished, so a retry after a failed post skips uploading.
     */
    var videoMediaKey: String? = null

    var sourceScreen: String? = null
    /**
     * Observer of the current upload, set by awsFileTransfer; transferUtility and awsUtil are
     * created in onGetVideoUploadKeySuccess just before it runs.
     */
    var transferObserver: TransferObserver? = null
    var transferUtility: TransferUtility? = null
    /**
     * Either "qna" or null, toggled by tvQna and passed as the last postCommunity argument.
     */
    var contentType: String? = null
    var awsUtil: AWSUtil2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)
        binding = ActivityCreateQnaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))
            .get(CreateQNAViewModel::class.java)
        // The close icon goes through onBackPressed, so it is blocked the same way while a request
        // or upload shows progress.
        binding?.ivClose?.setOnClickListener({ onBackPressed() })
        // A community attached to the edited post is taken first. An explicit "elsator_community"
        // extra, read below, overrides it.
        if (intent.hasExtra("post")) {
            communityPost =
                intent?.getParcelableExtra<CommunityPost>("post")
            if (communityPost?.community != null) {
                elsatorCommunity = communityPost?.community
            }
        }
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type")
        }
        if (intent.hasExtra("elsator_community")) {
            elsatorCommunity =
                intent?.getParcelableExtra<ElsatorCommunity>("elsator_community")
        }
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }

        ImageManager.loadCircularImageFallBack(
            binding?.ivUser,
            selfUser?.avatar,
            selfUser?.name ?: "S"
        )
        // Both the photo and the video buttons ask for camera and record-audio permission first
        // and show the same message when it is denied.
        binding?.ivPicture?.setOnClickListener({
            DexterUtil.with(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .setListener(object : DexterUtil.DexterUtilListener {
                    override fun permissionDenied(token: PermissionToken?) {
                        showPermissionRequiredDialog(getString(R.string.record_micro_permission_message))
                    }

                    override fun permissionGranted() {
                        uploadClick()
                    }
                }).check()
        })

        // The qna toggle is shown when the user config enables it or, just below, when the edited
        // post is already qna, in which case it also starts checked.
        if (userConfig?.showQnaSelection == true) {
            binding.tvQna.visibility = View.VISIBLE
        }
        if (communityPost?.contentType == "qna") {
            contentType = "qna"
            binding.tvQna.visibility = View.VISIBLE
            binding.tvQna.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_check_circle_green, 0
            )
        }

        // Each tap flips contentType between "qna" and null and swaps the check icon to match.
        binding.tvQna.setOnClickListener {
            if (contentType == null) {
                contentType = "qna"
                binding.tvQna.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_check_circle_green, 0
                )
            } else {
                contentType = null
                binding.tvQna.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_check_circle_black, 0
                )
            }
        }
        binding.ivVideo?.setOnClickListener({
            DexterUtil.with(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .setListener(object : DexterUtil.DexterUtilListener {
                    override fun permissionDenied(token: PermissionToken?) {
                        showPermissionRequiredDialog(getString(R.string.record_micro_permission_message))
                    }

                    override fun permissionGranted() {
                        showChooser()
                    }
                }).check()
        })
        // Removing the photo drops imageUri and isPictureChanged so neither isFormValid nor
        // getImageFile sees it, and shows bottomCont again.
        binding.ivDelete?.setOnClickListener({
            imageUri = null
            isPictureChanged = false
            binding.mcImage?.visibility = View.INVISIBLE
            binding?.bottomCont?.visibility = View.VISIBLE
        })
        // Removing the video clears every field a new video sets, including its cover in imageUri
        // and any upload key, so the next submit cannot post the old key.
        binding.ivVideoDelete?.setOnClickListener({
            imageUri = null
            fileUri = null
            videoMediaKey = null
            isPictureChanged = false
            isVideoChanged = false
            binding.mcVideo?.visibility = View.INVISIBLE
            binding?.bottomCont?.visibility = View.VISIBLE
            binding?.videoPlayer?.releaseExoPlayer()
        })
        binding.btnSubmit?.setOnClickListener({
            // The visible progress views double as a guard against submitting twice while a
            // request or upload is running.
            if (isFormValid() && binding.progress.visibility != View.VISIBLE && binding.videoUploadProgressCont.visibility != View.VISIBLE) {
                // Only community posts are handled; with any other type the button does nothing.
                if (type == "community_post") {
                    val answer = binding?.answerInput?.text?.toString()
                    // Creating a post needs a community slug; editing only needs the post.
                    if (communityPost == null && elsatorCommunity?.slug == null) {
                        showToast(getString(R.string.please_set_community), Toast.LENGTH_SHORT)
                        return@setOnClickListener
                    }
                    // Playback stays stopped for the whole submit; the failure callbacks turn it
                    // back on.
                    binding?.videoPlayer?.setPlayable(false)
                    // Three cases: a key already exists (an earlier upload finished but posting
                    // failed), a new video still needs uploading, or there is only text or a new
                    // photo. Example: after onPostApiFailure the key is kept, so pressing submit
                    // again posts at once without another upload.
                    if (videoMediaKey != null) {
                        binding?.progress?.visibility = View.VISIBLE
                        if (communityPost != null) {
                            viewModel?.postCommunity(
                                communityPost?.id!!,
                                answer!!,
                                videoMediaKey,
                                getImageFile(),
                                contentType
                            )
                        } else {
                            viewModel?.postCommunity(
                                answer!!,
                                elsatorCommunity?.slug!!,
                                videoMediaKey,
                                getImageFile(),
                                contentType
                            )
                        }
                    } else if (isVideoChanged) {
                        // a new video still needs an upload key before it can be posted
                        binding.progress?.visibility = View.VISIBLE
                        viewModel?.getVideoUploadKey()
                    } else if (CommonUtil.textIsNotEmpty(answer) || isPictureChanged) {
                        binding.progress?.visibility = View.VISIBLE
                        if (communityPost != null) {
                            viewModel?.postCommunity(
                                communityPost?.id!!,
                                answer!!,
                                videoMediaKey,
                                getImageFile(),
                                contentType
                            )
                        } else if (elsatorCommunity?.slug != null) {
                            viewModel?.postCommunity(
                                answer!!,
                                elsatorCommunity?.slug!!,
                                videoMediaKey,
                                getImageFile(),
                                contentType
                            )
                        }
                    } else {
                        showToast(getString(R.string.please_set_community), Toast.LENGTH_SHORT)
                    }
                }
            }
        })
        // Community mode swaps the question field for the answer field and prefills it from the
        // edited post.
        if (type == "community_post") {
            binding?.questionInput?.visibility = View.GONE
            binding?.answerInput?.visibility = View.VISIBLE
            if (communityPost != null) {
                binding?.tvQuestionTitle?.text = getString(R.string.edit_post)
            } else {
                binding?.tvQuestionTitle?.text = getString(R.string.create)
            }

            binding?.answerInput?.visibility = View.VISIBLE
            binding?.answerInput?.requestFocus()
            binding?.answerInput?.setText(communityPost?.text ?: "")
            CommonUtil.showKeyboard(binding.answerInput, this)

            // An HLS URL is preferred over the plain URL; when a video exists, the post's image is
            // used as its thumbnail instead of as a photo attachment.
            val videoUrl = communityPost?.content?.hlsMediaURL ?: communityPost?.content?.url
            if (CommonUtil.textIsNotEmpty(videoUrl)) {
                fileUri = Uri.parse(videoUrl)
                binding?.videoPlayer?.setVideoUri(fileUri!!)
                binding?.mcVideo?.visibility = View.VISIBLE
                val thumbUrl = communityPost?.image
                if (CommonUtil.textIsNotEmpty(thumbUrl)) {
                    binding?.videoPlayer?.setVideoImage(thumbUrl!!)
                }
            } else {
                val photoUrl = communityPost?.image
                if (CommonUtil.textIsNotEmpty(photoUrl)) {
                    binding?.mcImage?.visibility = View.VISIBLE
                    // imageUri now holds the remote URL, which satisfies isFormValid, while
                    // isPictureChanged stays false so the photo is not uploaded again.
                    imageUri = Uri.parse(photoUrl)
                    ImageManager.loadImage(binding.ivImage, photoUrl)
                } else {
                    binding?.bottomCont?.visibility = View.VISIBLE
                }
            }
        }

        // A community reaching this point must have a title, since it is force-unwrapped for the
        // header text and the icon fallback.
        if (elsatorCommunity != null) {
            val categoryTitle = elsatorCommunity!!.title!!
            binding?.tvCategory?.text = categoryTitle
            ImageManager.loadCircularImageFallBack(
                binding?.ivCategory, elsatorCommunity!!.icon, categoryTitle
            )
        }

        // The subscription is added to the view model's disposable container rather than disposed
        // by this activity.
        viewModel?.mBaseModule?.disposable?.add(
            RxBus.listen(RxEvent.Action::class.java)
                .subscribe { rxAction ->
                    when (rxAction.eventType) {
                        // A new video with its chosen cover: items[0] is the cover image Uri and
                        // items[1] the video Uri, so a non-empty list must hold both. Setting both
                        // flags routes the next submit to the upload-key branch and makes
                        // getImageFile send the cover.
                        RxEventType.COMMUNITY_VIDEO_COVER_IMAGE -> {
                            if (rxAction.items.isNotEmpty()) {
                                imageUri = rxAction.items[0] as Uri
                                fileUri = rxAction.items[1] as Uri
                                isVideoChanged = true
                                isPictureChanged = true
                                binding?.mcVideo?.visibility = View.VISIBLE
                                binding?.videoPlayer?.setVideoImage(imageUri.toString())
                                binding?.videoPlayer?.setVideoUri(fileUri!!)
                            }
                        }

                        else -> {
                            // ignore
                        }
                    }
                }
        )
    }

    /**
     * Hides the title, bolds the question text and shows the answer field.
     */
    fun setAnswerMode() {
        binding?.tvQuestionTitle?.visibility = View.GONE
        binding?.questionInput?.setTypeface(binding?.questionInput?.typeface, Typeface.BOLD)
        binding?.answerInput?.visibility = View.VISIBLE
    }

    fun uploadClick() {
        showPictureChooser { text, _ ->
            if (text == getString(R.string.gallery)) {
                // nothing is started for the gallery choice
            } else if (text == getString(R.string.camera)) {
                // nothing is started for the camera choice
            }
        }
    }

    /**
     * Show a chooser diaglog to allow user to choose to record or import video
     */
    private fun showChooser() {
        // Position 0 picks an mp4 from another app and returns via REQUEST_TAKE_GALLERY_VIDEO;
        // position 1 opens the recorder with startActivity, so no result comes back to
        // onActivityResult for it.
        val list = arrayListOf(
            getString(R.string.select_video_from_gallery), getString(R.string.select_video_from_camera)
        )

        val inflater = layoutInflater
        val clickListener = { item: Any, pos: Int ->
            when (pos) {
                0 -> {
                    EventsManager.setEventName("profile_video_create_gallery_clicked")
                        .send()
                    val intent = Intent()
                    intent.type = "video/mp4"
                    intent.action = Intent.ACTION_GET_CONTENT
                    // always open intent chooser
                    startActivityForResult(
                        Intent.createChooser(intent, "Select Video"),
                        REQUEST_TAKE_GALLERY_VIDEO
                    )
                }

                1 -> {
                    startActivity(VideoRecorderActivity.createIntent(this, "community"))
                }

                else -> {}
            }
        }

        floatingBottomSheetDialog =
            FloatingBottomSheetDialog(R.layout.bs_dialog_media, list, inflater, this, clickListener)
        floatingBottomSheetDialog?.show()
    }

    /**
     * Apart from a crop error, every branch below runs only for RESULT_OK; cancelled results are
     * dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A crop error arrives as a cancelled 203 result carrying "error_msg", which is shown as a
        // toast.
        if (requestCode == 203 && resultCode == Activity.RESULT_CANCELED && intent?.getStringExtra("error_msg") != null) {
            showToast(intent?.getStringExtra("error_msg") ?: "", Toast.LENGTH_SHORT)
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                203 -> {
                    // Only one attachment is kept: a crop result first removes a shown photo or
                    // video, resetting the same state as the delete buttons.
                    if (binding?.mcImage?.visibility == View.VISIBLE) {
                        imageUri = null
                        isPictureChanged = false
                        binding?.mcImage?.visibility = View.INVISIBLE
                        binding?.bottomCont?.visibility = View.VISIBLE
                    }
                    if (binding?.mcVideo?.visibility == View.VISIBLE) {
                        imageUri = null
                        fileUri = null
                        videoMediaKey = null
                        isPictureChanged = false
                        isVideoChanged = false
                        binding?.mcVideo?.visibility = View.INVISIBLE
                        binding?.bottomCont?.visibility = View.VISIBLE
                        binding?.videoPlayer?.releaseExoPlayer()
                    }
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // When no attachment was shown, imageUri still holds the source given
                            // to the crop screen; a camera capture (imageFromGallery false) is
                            // deleted once cropped, while a gallery file is left alone.
                            if (imageUri != null) {
                                if (imageUri?.toString()?.isNotEmpty() == true && !imageFromGallery
                                ) {
                                    val file = File(imageUri?.path!!)
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            }
                            // The cropped uri replaces imageUri, and isPictureChanged makes
                            // getImageFile include it on submit.
                            isPictureChanged = true
                            imageUri = intent?.getParcelableExtra("image_uri")
                            binding?.mcImage?.visibility = View.VISIBLE
                            binding?.ivImage?.setImageURI(imageUri)
                        }

                        204 -> {
                            showToast(intent?.getStringExtra("error_msg") ?: "", Toast.LENGTH_SHORT)
                        }
                        else -> {
                            // ignore
                        }
                    }
                }

                // Gallery photo: the picked uri comes in the result data and is handed to the crop
                // screen.
                123 -> {
                    if (intent != null) {
                        imageUri = intent.data
                        if (imageUri != null && imageUri.toString().isNotEmpty()) {
                            try {
                                // The app's crop screen answers under request code 203 with the cropped "image_uri".
                                startActivityForResult(Intent(this@CreateQnAActivity1, CropImageActivity::class.java).putExtra("uri", imageUri), 203)
                                // imageFromGallery is read when the crop result returns, to decide
                                // whether the source file may be deleted.
                                imageFromGallery = true
                            } catch (e: Exception) {
                                showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }

                // Camera photo: the result data is not read, so imageUri must already hold the
                // captured file's uri when this result arrives.
                124 -> {
                    if (imageUri != null && imageUri.toString().isNotEmpty()) {
                        try {
                            // The app's crop screen answers under request code 203 with the cropped "image_uri".
                            startActivityForResult(Intent(this@CreateQnAActivity1, CropImageActivity::class.java).putExtra("uri", imageUri), 203)
                            imageFromGallery = false
                        } catch (e: Exception) {
                            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                        }
                    }
                }

                REQUEST_TAKE_GALLERY_VIDEO -> {
                    // This local fileUri shadows the field, which is why the clearing block below
                    // writes this.fileUri. A missing data uri becomes an empty Uri, which then
                    // fails the path check.
                    val fileUri = intent?.data ?: Uri.parse("")
                    val path = FileUtils.getPath(this, fileUri)

                    // check if the gallery file access is success or not
                    if (!CommonUtil.textIsNotEmpty(path)
                        || !File(path).exists()
                    ) {
                        showToast(
                            getString(R.string.file_is_not_valid),
                            Toast.LENGTH_LONG
                        )
                        return
                    }
                    try {
                        // Any existing photo or video is removed before the duration check, so
                        // even a rejected video clears the previous attachment.
                        if (binding.mcImage.visibility == View.VISIBLE) {
                            imageUri = null
                            isPictureChanged = false
                            binding.mcImage.visibility = View.INVISIBLE
                            binding.bottomCont.visibility = View.VISIBLE
                        }
                        if (binding.mcVideo.visibility == View.VISIBLE) {
                            imageUri = null
                            this.fileUri = null
                            this.videoMediaKey = null
                            this.isPictureChanged = false
                            this.isVideoChanged = false
                            binding.mcVideo.visibility = View.INVISIBLE
                            binding.bottomCont.visibility = View.VISIBLE
                            binding.videoPlayer.releaseExoPlayer()
                        }
                        // setDataSource throws on an unreadable file, which the catch below
                        // reports as not valid.
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        mediaMetadataRetriever.setDataSource(path)
                        val duration =
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                ?: ""
                        // Duration metadata is in milliseconds and toSeconds truncates, so the
                        // range 5..600 s accepts 5000 to 600999 ms. Example: "90500" gives 90 s
                        // and opens the cover editor; "4999" gives 4 s and shows the limit
                        // message. A missing duration also shows the limit message.
                        if (duration.isNotEmpty()) {
                            val videoDuration = duration.toInt()
                            val videoDurationInSeconds = TimeUnit.MILLISECONDS.toSeconds(videoDuration.toLong())
                            if (videoDurationInSeconds in 5L..600L) {
                                // No branch of onActivityResult handles this screen; a new video
                                // is only set by the COMMUNITY_VIDEO_COVER_IMAGE subscription in
                                // onCreate.
                                VideoEditCoverActivity.launchWithSource(
                                    this,
                                    Uri.parse(path),
                                    "community"
                                )
                            } else {
                                showToast(
                                    getString(R.string.video_limit_message),
                                    Toast.LENGTH_LONG
                                )
                            }
                        } else {
                            showToast(
                                getString(R.string.video_limit_message),
                                Toast.LENGTH_LONG
                            )
                        }
                    } catch (e: Exception) {
                        showToast(
                            getString(R.string.file_is_not_valid),
                            Toast.LENGTH_LONG
                        )
                    }
                }

                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Returns the file to send as the post image, or null when no new image was chosen. A uri
     * whose path names a real file is used directly; otherwise, as for a content uri, MediaStore's
     * DATA column is queried for the real path. If the query throws, or no path comes back, the
     * File built from the uri path is returned as it is.
     */
    fun getImageFile(): File? {
        var file: File? = null
        if (imageUri?.path != null && isPictureChanged) {
            file = File(imageUri?.path)
            if (file.length().toInt() != 0 || file.exists()) {
                // file already exist
            } else {
                var cursor: Cursor? = null
                try {
                    val projection =
                        arrayOf(MediaStore.MediaColumns.DATA)
                    cursor = contentResolver
                        .query(imageUri!!, projection, null, null, null)
                    if (cursor != null) {
                        // Only the first row of the query is read.
                        cursor.moveToFirst()
                        val columnIndex =
                            cursor.getColumnIndex(projection[0])
                        val realPath = cursor.getString(columnIndex)
                        if (CommonUtil.textIsNotEmpty(realPath)) {
                            file = File(realPath)
                        }
                    }
                } catch (e: Exception) {
                    cursor?.close()
                    return file
                }
                try {
                    cursor?.close()
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
        return file
    }


    /**
     * Valid when there is text, an image uri or a video uri. Editing a post with a video counts as
     * valid even with empty text, since onCreate fills fileUri from the post.
     */
    fun isFormValid(): Boolean {
        var error = ""
        val answer = binding?.answerInput?.text?.toString()
            ?: ""
        if (CommonUtil.textIsEmpty(answer)
            && imageUri == null && fileUri == null
        ) {
            error = getString(R.string.please_set_either_of_the_text_image1)
        }
        if (error.isNotEmpty()) {
            showToast(error, Toast.LENGTH_SHORT)
        }
        return error.isEmpty()
    }


    /**
     * Step two of a video submit: the key from the presigned upload info names the S3 object. The
     * local file is renamed to the key's last segment, e.g. a key "videos/abc.mp4" renames it to
     * "abc.mp4", and fileUri follows the rename when it succeeds. The upload then starts; with no
     * key nothing further happens here.
     */
    override fun onGetVideoUploadKeySuccess(preassignedURLApiResponse: PreassignedURLApiResponse) {
        videoMediaKey = preassignedURLApiResponse.uploadMetaInfo?.fields?.key
        if (videoMediaKey != null) {
            val videoFile = File(fileUri.toString())
            val userUploadFile =
                File(videoMediaKey)
            // rename to a new name
            val renamedFilePath = FileUtils.renameTo(this, videoFile, userUploadFile.name)
            // update video file uri
            if (renamedFilePath != null) {
                fileUri = Uri.parse(renamedFilePath)
            }
            // The SDK's network-loss handler is initialized before a TransferUtility is used, so
            // transfers can wait for and resume on connectivity.
            TransferNetworkLossHandler.getInstance(this)
            awsUtil = AWSUtil2(this)
            transferUtility = awsUtil?.transferUtility
            awsFileTransfer()
        }
    }

    /**
     * Undoes the submit's progress and playback lock; the isFinishing check skips UI work on a
     * closing screen.
     */
    override fun onGetVideoUploadKeyFailure(errorCode: Int, errorMsg: String) {
        if (!isFinishing) {
            binding?.progress?.visibility = View.GONE
            binding?.videoPlayer?.setPlayable(true)
            showToast(errorMsg, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Uploads the file at fileUri under videoMediaKey. If that file does not exist, no upload
     * starts and no state callback follows.
     */
    fun awsFileTransfer() {
        val file = File(fileUri.toString())
        if (file.exists()) {
            transferObserver = transferUtility?.upload(videoMediaKey, file)
            transferObserver?.setTransferListener(object : TransferListener {
                // Every state first swaps the spinner for the upload progress views before the
                // state-specific text is set.
                override fun onStateChanged(id: Int, state: TransferState) {
                    Log.d("UploadService", "onStateChanged: $id, $state")
                    binding?.videoUploadProgressCont?.visibility = View.VISIBLE
                    binding.progress?.visibility = View.GONE
                    when (state) {
                        TransferState.IN_PROGRESS -> {
                            binding?.videoUploadProgressCont?.visibility = View.VISIBLE
                        }
                        // Upload done: the post is sent with the same id-or-slug choice as submit,
                        // and the spinner shows again until a post callback hides it.
                        TransferState.COMPLETED -> {
                            binding?.tvPercentage?.text = getString(R.string.finishing_upload)
                            if (type == "community_post") {
                                val answer = binding?.answerInput?.text?.toString()
                                binding?.videoPlayer?.setPlayable(false)
                                binding?.progress?.visibility = View.VISIBLE
                                if (communityPost != null) {
                                    viewModel?.postCommunity(
                                        communityPost?.id!!,
                                        answer!!,
                                        videoMediaKey,
                                        getImageFile(),
                                        contentType
                                    )
                                } else {
                                    viewModel?.postCommunity(
                                        answer!!,
                                        elsatorCommunity?.slug!!,
                                        videoMediaKey,
                                        getImageFile(),
                                        contentType
                                    )
                                }
                            }
                        }
                        // Clearing the key makes the next submit, with isVideoChanged still set,
                        // request a fresh key and upload again.
                        TransferState.FAILED -> {
                            showToast(getString(R.string.upload_failed), Toast.LENGTH_SHORT)
                            resetVideoUploadProgress()
                            videoMediaKey = null
                        }
                        TransferState.WAITING -> {
                            binding.tvPercentage?.text = getString(R.string.waiting_for_network)
                        }
                        TransferState.WAITING_FOR_NETWORK -> {
                            binding.tvPercentage?.text = getString(R.string.waiting_for_network)
                        }
                        TransferState.RESUMED_WAITING -> {
                            binding.tvPercentage?.text = getString(R.string.uploading)
                        }
                        else -> {
                            // ignore
                        }
                    }
                }

                override fun onProgressChanged(id: Int, current: Long, total: Long) {
                    Log.d(
                        "UploadService",
                        String.format("onProgressChanged: %d, total: %d, current: %d", id, total, current)
                    )
                    // Percent of bytes sent, truncated: 2,500,000 of 10,000,000 gives 25 and the
                    // text "25 %". With total and current both 0 the division is NaN, which toInt
                    // turns into 0.
                    val done = (current.toDouble() / total * 100.0).toInt()
                    binding?.videoUploadProgressCont?.visibility = View.VISIBLE
                    binding?.uploadProgress?.progress = done
                    binding?.tvPercentage?.text = "$done %"
                }

                // Only the progress views are reset here; videoMediaKey is left as it is.
                override fun onError(id: Int, ex: Exception?) {
                    Log.d("UploadService", ex?.message ?: "")
                    ex?.printStackTrace()
                    resetVideoUploadProgress()
                }
            })
        }
    }

    /**
     * Leaving is blocked while either progress view is showing, so back and the close icon cannot
     * abandon a running request or upload.
     */
    override fun onBackPressed() {
        if (binding.progress?.visibility == View.VISIBLE || binding.videoUploadProgressCont?.visibility == View.VISIBLE) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Hides the upload views and zeroes the bar and text; this also reopens submit and back, which
     * both check this container's visibility.
     */
    fun resetVideoUploadProgress() {
        binding?.videoUploadProgressCont?.visibility = View.GONE
        binding?.uploadProgress?.progress = 0
        binding?.tvPercentage?.text = ""
    }

    /**
     * The RxBus event lets other screens add or replace the post; the screen finishes whenever
     * this runs while not finishing, even when the response has no post.
     */
    override fun onPostApiSuccess(postCreateResponse: PostCreateResponse) {
        if (!isFinishing) {
            // hide progress
            binding.progress?.visibility = View.GONE
            if (postCreateResponse.post != null) {
                var slug: String = ""
                if (this.communityPost == null) { // new post
                    // A new post is published with its community slug, or an empty string when
                    // none is known.
                    slug = elsatorCommunity?.slug ?: ""
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.COMMUNITY_POST_ADDED,
                            postCreateResponse.post, slug
                        )
                    )
                    EventsManager
                        .setEventName("elsator_community")
                        .addProperty("status", "post_added_succesfully")
                        .addProperty("post_id", postCreateResponse.post?.id)
                        .send()
                } else { // old post
                    // update the post
                    RxBus.publish(
                        RxEvent.Action(
                            RxEventType.COMMUNITY_POST_UPDATED,
                            postCreateResponse.post!!
                        )
                    )
                    EventsManager
                        .setEventName("elsator_community")
                        .addProperty("status", "post_edited_succesfully")
                        .addProperty("post_id", communityPost?.id)
                        .send()
                }
            }
            finish()
        }
    }

    /**
     * Unlocks the screen and keeps videoMediaKey, so a retry posts without uploading again; the
     * analytics status tells edit failures from create failures.
     */
    override fun onPostApiFailure(errorCode: Int, errorMsg: String) {
        if (!isFinishing) {
            binding?.progress?.visibility = View.GONE
            binding?.videoPlayer?.setPlayable(true)
            showToast(errorMsg, Toast.LENGTH_SHORT)
            resetVideoUploadProgress()
            if (communityPost != null) {
                EventsManager.setEventName("elsator_community")
                    .addProperty("status", "post_edited_failed")
                    .addProperty("post_id", communityPost?.id)
                    .send()
            } else {
                EventsManager.setEventName("elsator_community")
                    .addProperty("status", "post_created_failed")
                    .addProperty("post_id", communityPost?.id)
                    .send()
            }
        }
    }

    /**
     * Releasing the player here frees it when the screen closes; onPause and onResume below pause
     * and restart playback with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.videoPlayer?.releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        binding?.videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.videoPlayer?.play()
    }


    companion object {
        /**
         * Request code for picking a video from another app; the photo flows use the literal codes
         * 123, 124 and 203 in onActivityResult.
         */
        const val REQUEST_TAKE_GALLERY_VIDEO: Int = 125
        const val REQUEST_TAKE_COVER_PHOTO: Int = 126

        val TAG: String = "CreateQnAActivity1"

        /**
         * Builds the launch intent, always with type "community_post", the only type onCreate and
         * submit act on, adding post, community and source only when given. Passing a post opens
         * edit mode; passing only a community creates a post in it.
         */
        fun newInstanceCommunity(
            context: Context, post: CommunityPost?,
            elsatorCommunity: ElsatorCommunity?,
            source: String? = null
        ): Intent {
            val intent = Intent(context, CreateQnAActivity1::class.java)
            if (post != null) {
                intent.putExtra("post", post)
            }
            if (elsatorCommunity != null) {
                intent.putExtra("elsator_community", elsatorCommunity)
            }
            if (source != null) {
                intent.putExtra("source_screen", source)
            }
            intent.putExtra("type", "community_post")
            return intent
        }
    }
}
