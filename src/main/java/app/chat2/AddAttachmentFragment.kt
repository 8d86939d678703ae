package app.chat2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.alert.data.ColorToken
import app.chat.model.AttachmentType
import app.chat.model3.ChatWindowState
import app.chat.model3.CustomReplyBoxContent
import app.chat.model5.ReplyData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatUiDefaults
import app.chat.ui2.getMediaType
import app.chat.ui2.popBackStack2
import app.chat.ui3.LayoutChangeListener
import app.chat.ui3.RevealEndListener
import app.snippet2.ThemeColors
import app.snippet2.resolveColorToken
import chatadapter.ItemListAdapter
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.snippets.AttachmentContainer
import kotlin.math.hypot

class AddAttachmentFragment : ChatMediaFragment(), AttachmentContainer.AttachmentInteraction {

    /**
     * Set only in onAttach when the context implements AttachmentHost, and otherwise stays null.
     * While it is null, onMediaSelected and onImagesCaptured close the sheet but open no picker,
     * and onCaptureResult forwards nothing.
     */
    private var host: AttachmentHost? = null
    /** The hosting activity, which opens the audio and location inputs (ClickDispatcher kind 7). */
    val attachmentHost: AttachmentHost? get() = host
    /**
     * Filled in onViewCreated from the inflated layout. It receives the option list and the
     * interaction callbacks, and revealThen animates it.
     */
    @JvmField var attachmentContainer: AttachmentContainer? = null
    private var backgroundArea: FrameLayout? = null
    /**
     * Draft text from the arguments. It is forwarded unchanged to the image picker so the composed
     * message keeps it.
     */
    var initialInputText: String = ""
    /**
     * Reply target from the arguments, forwarded to the image picker together with the draft text.
     */
    var initialReplyData: ReplyData? = null
    /**
     * When this state carries overridenConfigs, those configs decide which options appear, ahead
     * of customReplyBoxContent.
     */
    private var chatWindowState: ChatWindowState? = null
    /**
     * Used to choose options only when chatWindowState has no overridenConfigs.
     */
    private var customReplyBoxContent: CustomReplyBoxContent? = null

    /**
     * Reads the four launch arguments. getString keeps the current default when the key is
     * missing, and each as? cast yields null for a missing or differently typed value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initialInputText = it.getString("initial_input_text", initialInputText)
            initialReplyData = it.getSerializable("initial_reply_data") as? ReplyData
            chatWindowState = it.getSerializable("chat_window_state") as? ChatWindowState
            customReplyBoxContent = it.getSerializable("custom_reply_box_content") as? CustomReplyBoxContent

        }
    }
    /**
     * Keeps the host only if the context implements AttachmentHost. No error is raised otherwise.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AttachmentHost) host = context

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? ChatSDKMainActivity)?.window?.addFlags(Int.MIN_VALUE)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_add_attachment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? ChatSDKMainActivity)?.window?.addFlags(Int.MIN_VALUE)
    }

    /**
     * Builds the list of attachment options from one of three sources, hands it to the container,
     * and registers this fragment as the container's interaction callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        attachmentContainer = view.findViewById(R.id.attachment_container)
        backgroundArea = view.findViewById(R.id.background_area)

        attachmentContainer?.apply {
            addOnLayoutChangeListener(LayoutChangeListener())

        }

        resolveColorToken(attachmentContainer?.context, ColorToken.COLOR_BACKGROUND_PRIMARY)


        // A tap on the area outside the container closes the sheet.
        backgroundArea?.setOnClickListener {
            this@AddAttachmentFragment.popBackStack2()
        }

        val attachmentList =  mutableListOf<Any?>()
        attachmentList.clear()
        val overrideConfigs = chatWindowState?.overridenConfigs
        // Override configs win; a null flag falls back to the global chat config.
        // Without override configs, the custom reply box content decides, else the global chat config.
        if (overrideConfigs != null) {
            // In this branch a flag of false forces the option on and true forces it off. Null
            // defers to the global config. For example, disableCameraUpload null with non-empty
            // global camera media types shows the camera, and disableCameraUpload true hides it
            // whatever the global config says.
            if (
                (overrideConfigs.disableCameraUpload == null &&
                        ChatConfig.cameraOption.allowedMediaTypes?.isNotEmpty() == true) ||
                overrideConfigs.disableCameraUpload == false
            ) {
                val camera = ChatUiDefaults.buildIconButton(AttachmentType.CAMERA)
                attachmentList.add(camera)
            }
            if (
                (overrideConfigs.disableLibraryUpload == null &&
                        ChatConfig.libraryOption.allowedMediaTypes?.isNotEmpty() == true) ||
                overrideConfigs.disableLibraryUpload == false
            ) {
                val library = ChatUiDefaults.buildIconButton(AttachmentType.LIBRARY)
                attachmentList.add(library)
            }
            if (
                (overrideConfigs.disableAudioMessage == null &&
                        ChatConfig.audioOption.isEnabled == true) ||
                overrideConfigs.disableAudioMessage == false
            ) {
                val audio = ChatUiDefaults.buildIconButton(AttachmentType.AUDIO)
                attachmentList.add(audio)
            }
            if (
                (overrideConfigs.disableLocationMessage == null &&
                        ChatConfig.locationOption.isEnabled == true) ||
                overrideConfigs.disableLocationMessage == false
            ) {
                val location = ChatUiDefaults.buildIconButton(AttachmentType.LOCATION)
                attachmentList.add(location)
            }
            // The document option follows permissionConfig.isEnabled in the global config, not a
            // document-specific option.
            if (
                (overrideConfigs.disableDocUpload == null &&
                        ChatConfig.permissionConfig.isEnabled == true) ||
                overrideConfigs.disableDocUpload == false
            ) {
                val pdf = ChatUiDefaults.buildIconButton(AttachmentType.PDF)
                attachmentList.add(pdf)
            }
        } else if (customReplyBoxContent != null) {
            if (customReplyBoxContent?.cameraConfig?.allowedMediaTypes?.isNotEmpty() == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.CAMERA))
            }
            if (customReplyBoxContent?.libraryConfig?.allowedMediaTypes?.isNotEmpty() == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.LIBRARY))
            }
            if (customReplyBoxContent?.audioConfig?.isEnabled == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.AUDIO))
            }
            if (customReplyBoxContent?.pdfAttachmentConfig?.isEnabled == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.PDF))
            }
            if (customReplyBoxContent?.locationConfig?.isEnabled == true) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.LOCATION))
            }
        } else {
            // overrideConfigs is always null in this branch, so each disable check passes and only
            // the global ChatConfig values decide.
            if (
                overrideConfigs?.disableCameraUpload != true &&
                ChatConfig.cameraOption.allowedMediaTypes?.isNotEmpty() == true
            ) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.CAMERA))
            }
            if (
                overrideConfigs?.disableLibraryUpload != true &&
                ChatConfig.libraryOption.allowedMediaTypes?.isNotEmpty() == true
            ) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.LIBRARY))
            }
            if (
                overrideConfigs?.disableAudioMessage != true &&
                ChatConfig.audioOption.isEnabled == true
            ) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.AUDIO))
            }
            if (
                overrideConfigs?.disableLocationMessage != true &&
                ChatConfig.locationOption.isEnabled == true
            ) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.LOCATION))
            }
            if (
                overrideConfigs?.disableDocUpload != true &&
                ChatConfig.permissionConfig.isEnabled == true
            ) {
                attachmentList.add(ChatUiDefaults.buildIconButton(AttachmentType.PDF))
            }
        }

        // With no option left, the sheet is popped. The lines below still run and hand the empty
        // list to the adapter.
        if (attachmentList.isEmpty()) {
            this.popBackStack2()
        }

        // Items are added in the order built above, which sets the button order.
        attachmentContainer?.adapter?.addItems(attachmentList)
        attachmentContainer?.setInteraction(this)
        attachmentContainer?.setBackgroundColor(
            ThemeColors.resolveColorSafe(
                context,
                ColorToken.COLOR_BACKGROUND_PRIMARY
            )
        )

    }

    /**
     * Once a permission is granted, the sheet closes and nothing else happens here.
     */
    override fun onPermissionGranted() { this.popBackStack2() }

    /**
     * Pops the sheet before checking the selection, so an empty selection still closes it. A
     * non-empty one is passed to the host's image picker as a library source, with media types
     * derived from the library option.
     */
    override fun onMediaSelected(imagesUris: ArrayList<String>, callbackId: Int?) {
        this@AddAttachmentFragment.popBackStack2()
        if (imagesUris.isNotEmpty() != true)  return

        // The host must be a ChatSDKMainActivity for this cast to succeed.
        host?.let {
            (it as ChatSDKMainActivity).openImagePicker(
                ChatFragment2.ImageSource.LIBRARY,
                ChatConfig.maxUploadCount,
                1,
                imagesUris,
                initialInputText,
                initialReplyData,
                callbackId,
                getMediaType(ChatConfig.libraryOption.allowedMediaTypes),
                ChatConfig.callTimeoutMs,
                ChatConfig.pollIntervalMs
            )
        }
    }

    /**
     * Mirrors onMediaSelected, but marks the images as camera captures and derives media types
     * from the camera option.
     */
    override fun onImagesCaptured(imagesUris: ArrayList<String>, callbackId: Int?) {
        this@AddAttachmentFragment.popBackStack2()
        if (imagesUris.isNotEmpty() != true)  return

        host?.let {
            (it as ChatSDKMainActivity).openImagePicker(
                ChatFragment2.ImageSource.CAMERA,
                ChatConfig.maxUploadCount,
                1,
                imagesUris,
                initialInputText,
                initialReplyData,
                callbackId,
                getMediaType(ChatConfig.cameraOption.allowedMediaTypes),
                ChatConfig.callTimeoutMs,
                ChatConfig.pollIntervalMs
            )
        }
    }

    /**
     * Closes the sheet, then hands the raw result to the chat main fragment. The nullable cast
     * lets a missing host or fragment skip forwarding.
     */
    override fun onCaptureResult(activity: FragmentActivity, result: ActivityResult) {
        this.popBackStack2()
        (host as ChatSDKMainActivity?)?.getChatMainFragment()?.onCaptureResult(activity, result)
    }

    /** Shrinks the attachment container with a circular reveal, then runs [block]. */
    fun revealThen(block: () -> Unit) {
        // Without a container the block runs at once, with no animation.
        attachmentContainer?.let { view ->

            val cx = 0
            // The circle is centred on the left edge at half height. Its start radius reaches the
            // farthest corner, so the whole view is covered when the animation begins. For
            // example, with width 300 and height 200, cy is 100 and the radius is hypot(300, 100)
            // ≈ 316.2.
            val cy = view.height / 2
            val startRadius = hypot(
                view.width.toDouble(),
                view.height.toDouble() / 2
            ).toFloat()

            // Animating from startRadius down to 0 collapses the view into that point on its left
            // edge.
            ViewAnimationUtils.createCircularReveal(
                view,
                cx, cy,
                startRadius,
                0f
            ).apply {
                duration = 200L
                interpolator = DecelerateInterpolator(1.0f)
                // block is passed to the animation listener instead of being called here, so it
                // runs from that listener rather than right after start().
                addListener(RevealEndListener { block() })
                start()
            }

        } ?: block()
    }

    /**
     * Marker interface with no members. onAttach checks for it to decide whether the activity
     * becomes the host.
     */
    interface AttachmentHost
}
