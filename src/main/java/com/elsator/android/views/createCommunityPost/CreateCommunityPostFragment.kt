/*
 * Shows a form where a user writes text and may attach a cropped picture, then creates a new
 * community post or edits an existing one through CreateCommunityPostViewModel. newInstance packs
 * the user, an optional post and an optional community into the arguments, and onViewCreated reads
 * them back, so a present post puts the screen into edit mode. A picture reaches the form through
 * onActivityResult: a gallery or camera result is sent to the crop screen, whose result sets
 * imageUri and isPictureChanged, and submitPostClick later turns these into a File. A
 * COMMUNITY_SELECTED event on RxBus can replace the target community, and the listener callbacks
 * hide the progress bar, publish the outcome on RxBus and close the screen. Analytics events named
 * "elsator_community" are sent at most steps, with a status that tells create and edit apart.
 */
package com.elsator.android.views.createCommunityPost

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.elsator.android.R
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.PostCreateResponse
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.User
import com.elsator.android.databinding.FragmentCommunityForm1Binding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.imagecropper.CropImageActivity

import java.io.File

/**
 * Fragment for user to create or edit a community post.
 */
class CreateCommunityPostFragment : BaseFragment(), CreateCommunityPostModule.Listener {

    companion object {
        val TAG = CreateCommunityPostFragment::class.java.simpleName

        /**
         * The keys "user", "post" and "elsator_community" must match the ones read in
         * onViewCreated; a null post or community leaves its key out, so containsKey returns false
         * there and the field stays null.
         */
        fun newInstance(
                user: User,
                post: CommunityPost? = null,
                community: ElsatorCommunity? = null
                       ): CreateCommunityPostFragment {
            val fragment = CreateCommunityPostFragment()
            val bundle = Bundle()
            bundle.putParcelable("user", user)
            if (post != null) {
                bundle.putParcelable("post", post)
            }
            if (community != null) {
                bundle.putParcelable("elsator_community", community)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Non-null means edit mode, which picks the screen title, the event statuses, the
     * postCommunity overload and the RxBus event type published on success.
     */
    private var post: CommunityPost? = null
    /**
     * The community the post goes to; isFormValid refuses to submit while it is null, and in
     * create mode its slug is passed to the view model.
     */
    private var elsatorCommunity: ElsatorCommunity? = null
    private var userOfThisPost: User? = null
    private var viewModel: CreateCommunityPostViewModel? = null
    /**
     * Set only when a crop succeeds, so submitPostClick sends a picture File only then; an edited
     * post that keeps its old image sends a null picture.
     */
    private var isPictureChanged = false
    /**
     * True when the picture being cropped came from the gallery (request 123), false when it came
     * from the camera (request 124).
     */
    private var imageFromGallery = false
    private lateinit var binding: FragmentCommunityForm1Binding

    /**
     * Replaced by onElsatorCommunitiesPostAPISuccess; it becomes an empty list when the response
     * carries no communities.
     */
    private var communities: ArrayList<ElsatorCommunity> = arrayListOf()

    /**
     * Hides the keyboard before popping, because onViewCreated opened it for the text field.
     */
    fun onBack() {
        CommonUtil.hideKeyboard(requireContext())
        popBackStack()
    }

    private fun backClick(view: View) {
        if (post != null) {
            EventsManager
                    .setEventName("elsator_community")
                    .addProperty("status", "post_edit_back_clicked")
                    .addProperty("post_id", post?.id)
                    .send()
        } else {
            EventsManager
                    .setEventName("elsator_community")
                    .addProperty("status", "post_create_back_clicked")
                    .addProperty("post_id", post?.id)
                    .send()
        }
        onBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommunityForm1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed to the factory; the fragment implements
        // CreateCommunityPostModule.Listener, whose on...Api callbacks are handled at the end of
        // this class.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this))
                .get(CreateCommunityPostViewModel::class.java)

        if (arguments?.containsKey("user") == true) {
            userOfThisPost = arguments?.getParcelable("user")
        }
        if (arguments?.containsKey("post") == true) {
            post = arguments?.getParcelable("post")
        }
        if (arguments?.containsKey("elsator_community") == true) {
            this.elsatorCommunity = arguments?.getParcelable("elsator_community")
        }
        // A post's own community overrides one passed in the arguments, so an edit always keeps
        // the post's community unless the user picks another.
        if (post?.community !=null){
            this.elsatorCommunity = post?.community
        }
        binding.ivBack?.setOnClickListener {
            backClick(it)
        }
        binding.addPhoto1?.setOnClickListener {
            EventsManager.setEventName("elsator_community")
                    .addProperty("status", "post_upload_photo_clicked")
                    .addProperty("post_id", post?.id)
                    .send()
            CommonUtil.hideKeyboard(requireContext())
            uploadClick()
        }
        binding.etInput?.requestFocus()
        CommonUtil.showKeyboard(requireContext())

        binding.ivDelete?.setOnClickListener {
            deletePictureClick(it)
        }
        binding.tvPost?.setOnClickListener {
            submitPostClick(it)
        }

        // Keeps the counter as "n/5000" and turns it red at 5000 or more: 4999 characters show
        // "4999/5000" in the subheading colour, 5000 turn red. The counter only colours the text;
        // isFormValid does not check the length.
        binding.etInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = binding.etInput?.text.toString().length
                binding.tvLengthCount?.text = "$length/5000"
                if (length >= 5000) {
                    binding.tvLengthCount?.setTextColor(CommonUtil.getColorFromAttr(R.color.red))
                } else {
                    binding.tvLengthCount?.setTextColor(CommonUtil.getColorFromAttr(R.color.textSubHeading))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        setProfileData()
        // With no community, the label keeps its layout text until handleCommunitySelected sets
        // it.
        if (elsatorCommunity!=null){
            binding.tvCategory?.text = getString(R.string.posting_to_comunity1,elsatorCommunity?.title)
        }

        if (post != null) {
            binding.tvTitle?.text = getString(R.string.edit_post)
            binding.etInput?.setText(post?.text ?: "")
            // The image load runs in every edit, but the picture card appears only when the post's
            // image text is non-empty, and the add button is then hidden and disabled so a second
            // picture cannot be added.
            ImageManager.loadImage(binding.ivImage, post?.image)
            if (CommonUtil.textIsNotEmpty(post?.image)){
                binding.mcImage?.visibility = View.VISIBLE
                binding.addPhoto1?.visibility = View.INVISIBLE
                binding.addPhoto1?.isEnabled = false
            }
            EventsManager
                    .setEventName("elsator_community")
                    .addProperty("status", "edit_post_screen_viewed")
                    .addProperty("post_id", post?.id)
                    .send()
        } else  {
            EventsManager
                    .setEventName("elsator_community")
                    .addProperty("status", "create_post_screen_viewed")
                    .send()
        }
        // Actions from RxBus are passed to onRxActionUiThread, which moves them onto the UI thread
        // before the delayed community handling runs.
        viewModel?.mBaseModule?.disposable?.add(RxBus.listen(RxEvent.Action::class.java).subscribe {
            onRxActionUiThread(it)
        })
    }
    /**
     * Any result code other than RESULT_OK is ignored, whichever request it answers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // image picked from the gallery
                123 -> {
                    if (data != null) {
                        // For the gallery, the picked uri becomes imageUri and is sent to the crop
                        // screen as "uri".
                        imageUri = data.data
                        if (imageUri != null && imageUri.toString().isNotEmpty()) {
                            try {
                                // The app's crop screen answers under request code 203 with the cropped "image_uri".
                                startActivityForResult(Intent(requireActivity(), CropImageActivity::class.java).putExtra("uri", imageUri), 203)

                                imageFromGallery = true
                            } catch (e: Exception) {
                                showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }
                // photo taken with the camera
                124 -> {
                    // The data intent is not read here, so this relies on imageUri already
                    // pointing at the camera's output when the result arrives.
                    if (imageUri != null && imageUri.toString().isNotEmpty()) {
                        try {
                            startActivityForResult(Intent(requireActivity(), CropImageActivity::class.java).putExtra("uri", imageUri), 203)

                            imageFromGallery = false
                        } catch (e: Exception) {
                            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)

                        }

                    }
                }
                203 -> {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            if (imageUri == null && imageUri?.toString()?.isNotEmpty() == true && !imageFromGallery) {
                                val file = File(imageUri?.path!!)
                                if (file.exists()) file.delete()
                            }
                            // After a crop, imageUri is replaced by the cropped "image_uri", and
                            // isPictureChanged marks it for upload. The card is shown, and the add
                            // button is hidden and disabled, so the form holds one picture.
                            isPictureChanged = true
                            imageUri = data?.getParcelableExtra("image_uri")
                            binding.mcImage?.visibility = View.VISIBLE
                            binding.ivImage?.setImageURI(imageUri)
                            binding.addPhoto1?.visibility = View.INVISIBLE
                            binding.addPhoto1?.isEnabled = false


                        }
                        Activity.RESULT_CANCELED -> {
                            showToast(data?.getStringExtra("error_msg") ?: "", Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        }
    }
    /**
     * Clearing imageUri means isFormValid then needs text; resetting isPictureChanged makes submit
     * send no picture File.
     */
    private fun deletePictureClick(view: View) {
        imageUri = null
        isPictureChanged = false
        binding.mcImage?.visibility = View.INVISIBLE
        binding.addPhoto1?.visibility = View.VISIBLE
        binding.addPhoto1?.isEnabled = true
        if (post != null) {
            EventsManager.setEventName("elsator_community")
                    .addProperty("status", "post_edit_picture_deleted")
                    .addProperty("post_id", post?.id)
                    .send()
        } else {
            EventsManager.setEventName("elsator_community")
                    .addProperty("status", "post_create_picture_deleted")
                    .addProperty("post_id", post?.id)
                    .send()
        }
    }

    /**
     * The chooser callback only logs which option was chosen, comparing the name against the
     * gallery and camera strings; any other name sends no extra event.
     */
    fun uploadClick() {
        EventsManager.setEventName("elsator_community")
                .addProperty("status", "upload_photo_clicked")
                .addProperty("post_id", post?.id)
                .send()
        showPictureChooser { name, _ ->
            if (name == getString(R.string.gallery)) {
                EventsManager.setEventName("elsator_community")
                        .addProperty("status", "upload_photo_gallery_selected")
                        .addProperty("post_id", post?.id)
                        .send()
            } else if (name == getString(R.string.camera)) {
                EventsManager.setEventName("elsator_community")
                        .addProperty("status", "upload_photo_camera_selected")
                        .addProperty("post_id", post?.id)
                        .send()
            }
        }
    }

    /**
     * When isFormValid fails it has already shown a toast, and nothing is submitted.
     */
    private fun submitPostClick(view: View) {
        if (isFormValid()) {
            val postText = binding.etInput?.text.toString()
            var pictureFile: File? = null
            // The File is built from the uri's path. If that file has zero length and does not
            // exist, the MediaStore DATA column for the uri is read and a non-empty path replaces
            // it; an exception or an empty path keeps the first File.
            if (isPictureChanged && imageUri?.path != null) {
                pictureFile = File(imageUri?.path)
                if (pictureFile!!.length().toInt() == 0 && !pictureFile!!.exists()) {
                    try {
                        val uri = imageUri!!
                        val proj = arrayOf(MediaStore.Images.Media.DATA)
                        val cursor: Cursor? = activity?.contentResolver?.query(uri, proj, null, null, null)
                        if (cursor != null) {
                            cursor.moveToFirst()
                            val file_path = cursor.getString(cursor.getColumnIndex(proj[0]))
                            if (CommonUtil.textIsNotEmpty(file_path)) {
                                pictureFile = File(file_path)
                            }
                        }
                        cursor?.close()
                    } catch (ignored: Exception) {
                    }
                }
            }
            // The bar stays visible until onPostApiSuccess or onPostApiFailure hides it.
            binding.progressBar?.visibility = View.VISIBLE
            if (post != null) { // edit mode
                EventsManager.setEventName("elsator_community")
                        .addProperty("status", "edit_post_save_clicked")
                        .addProperty("post_id", post?.id)
                        .send()
                // The edit overload takes the post id first, and the create overload takes the
                // community slug second; the text and the optional picture File go to both.
                viewModel?.postCommunity(post?.id!!, postText, pictureFile)
            } else {
                EventsManager.setEventName("elsator_community")
                        .addProperty("status", "create_post_save_clicked")
                        .send()
                viewModel?.postCommunity(postText, elsatorCommunity?.slug!!, pictureFile)

            }
        }
    }

    /**
     * Empty text with no imageUri gives the text-or-image message. Text such as "hi" with no
     * community gives the community message. The result is true only when no message was set, and
     * at most one toast is shown.
     */
    fun isFormValid(): Boolean {
        var err = ""
        val postText = binding.etInput?.text?.toString() ?: ""
        if (CommonUtil.textIsEmpty(postText) && imageUri == null) {
            err = getString(R.string.please_set_either_of_the_text_image)
        } else if (elsatorCommunity == null) {
            err = getString(R.string.please_set_community)
        }
        if (err.isNotEmpty()) {
            showToast(err, Toast.LENGTH_SHORT)
        }
        return err.isEmpty()
    }

    /**
     * Loads the avatar with the user's name as the fallback, or with "" when the user or the name
     * is null.
     */
    fun setProfileData() {
        ImageManager.loadCircularImageFallBack(binding.ivUser, userOfThisPost?.avatar, userOfThisPost?.name
                ?: "")
        binding.tvUserName?.text = userOfThisPost?.name
    }

    private fun onRxActionUiThread(it: RxEvent.Action) {
        activity?.runOnUiThread { onRxActionDelayed(it, this) }
    }

    private fun onRxActionDelayed(it: RxEvent.Action, fragment: CreateCommunityPostFragment) {
        // Called inside runOnUiThread, so the no-argument Handler uses the main looper; the
        // community is handled 200 ms later on that thread.
        Handler().postDelayed({ handleCommunitySelected(it) }, 200)

    }

    /**
     * The picked community becomes elsatorCommunity, which the post goes to, and labels the form.
     * The first item must be a ElsatorCommunity or the cast throws.
     */
    private fun handleCommunitySelected(it: RxEvent.Action) {
        // Actions of any other type are ignored, as is a COMMUNITY_SELECTED action with no items.
        when (it.eventType) {
            RxEventType.COMMUNITY_SELECTED -> {
                if (it.items.isNotEmpty()){
                    val community = it.items[0] as ElsatorCommunity
                    elsatorCommunity = community
                    binding.tvCategory?.text = getString(R.string.posting_to_comunity1,community.title)

                }
            }
            else -> {}
        }
    }


    /**
     * Nothing happens if the activity is gone or finishing or the fragment is detached, since the
     * binding and the back stack are only used while attached.
     */
    override fun onPostApiSuccess(response: PostCreateResponse) {
        if (activity != null && activity?.isFinishing == false && isAdded) {
            binding.progressBar?.visibility = View.GONE
            // A response without a post publishes no event and sends no analytics, but the screen
            // still closes.
            if (response.post != null) {
                if (post == null) {
                    RxBus.publish(RxEvent.Action(RxEventType.COMMUNITY_POST_ADDED, response.post))
                    EventsManager
                            .setEventName("elsator_community")
                            .addProperty("status", "post_added_succesfully")
                            .addProperty("post_id", response.post?.id)
                            .send()
                } else {
                    // The RxBus event carries the server's updated post, while the analytics event
                    // uses the id of the post being edited.
                    RxBus.publish(RxEvent.Action(RxEventType.COMMUNITY_POST_UPDATED, response.post!!))
                    EventsManager
                            .setEventName("elsator_community")
                            .addProperty("status", "post_edited_succesfully")
                            .addProperty("post_id", post?.id)
                            .send()
                }
            }
            onBack()
        }
    }

    /**
     * On failure the screen stays open with the user's input, so the same form can be submitted
     * again after the message is shown.
     */
    override fun onPostApiFailure(errorCode: Int, message: String) {
        if (activity != null && activity?.isFinishing == false && isAdded) {
            binding.progressBar?.visibility = View.GONE
            showToast(message, Toast.LENGTH_SHORT)
            if (post != null) {
                EventsManager
                        .setEventName("elsator_community")
                        .addProperty("status", "post_edited_failed")
                        .addProperty("post_id", post?.id)
                        .send()
            } else {
                EventsManager
                        .setEventName("elsator_community")
                        .addProperty("status", "post_created_failed")
                        .addProperty("post_id", post?.id)
                        .send()
            }
        }
    }

    /**
     * Stores a copy of the response's communities while the fragment is attached, so a later
     * change to the response list does not change this field.
     */
    override fun onElsatorCommunitiesPostAPISuccess(response: CommunityPostApiResponse) {
        if (activity != null && activity?.isFinishing == false && isAdded) {
            this.communities = response.communities?.let { ArrayList(it) } ?: arrayListOf()
        }    }
    /**
     * A failure leaves communities unchanged and shows nothing to the user.
     */
    override fun onElsatorCommunitiesPostAPIFailure(errorCode: Int, message: String) {
    }
}
