/*
 * Hosts a dynamic chat form: it reads the form and a dismiss flag from its arguments, builds a
 * RequestFormViewModel, and feeds the form's sections into a ChatDynamicFormView. LiveData from
 * the view model and its form controller is dispatched through ChatLambda branches. The
 * activeInputId observer keeps entityId pointing at the current input, so attachment picks, audio
 * submissions and cancellations land on that input. When the host's form sheet is visible after
 * the view is created, the form layout is measured and animated toward its maximum height.
 */
package app.chat.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.TicketApi
import app.chat.model3.ChatInputAttachmentData
import app.chat.model3.ChatInputData
import app.chat.model3.FormBottomSheetData
import app.chat.model5.ReplyData
import app.chat.upload.MediaUploadViewModel
import app.chat4.RequestFormViewModel
import app.zalvozo.ChatSdkInit
import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import app.series2.ViewClickListener
import actions.ObserverDispatcher
import app.snippet2.bindTextData
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import livedata.LiveDataUtils

class ChatFormFragment : Fragment(),
    AudioBottomSheetFragment.Listener {

    /**
     * These interfaces have no members; onAttach keeps the context as host only when it implements
     * ChatHostCallback.
     */
    interface ChatHostCallback
    interface ChatFormListener

    /**
     * Set in onAttach; onViewCreated treats it as a ChatSDKMainActivity to reach the chat main
     * fragment.
     */
    var host: ChatHostCallback? = null

    var formData: FormBottomSheetData? = null
    var formView: ChatDynamicFormView? = null
    var dismissOnButtonClick: Boolean = false
    var bottomText: ZTextView? = null
    var bottomButton: ZButtonWithLoader? = null
    internal var viewModel: RequestFormViewModel? = null
    /**
     * Id of the input that attachments and audio are added to, kept current by the activeInputId
     * observer. While it is null, every attachment callback and onSubmit does nothing.
     */
    var entityId: String? = null
    /**
     * Only String entries of the selected items reach addFiles. The picker config comes from the
     * active input, and a cancel refreshes that input.
     */
    val callbacks = AttachmentResultHandler(object : AttachmentResultHandler.AttachmentCallback {
        override fun onAttachmentsSelected(uris: List<*>) {
            entityId?.let {
              viewModel?.formController?.addFiles(it, uris.filterIsInstance<String>())
            }
        }

        override fun getConfig(): ChatInputAttachmentData? =
            entityId?.let {
               viewModel?.formController?.getInputById(it)
            }

        override fun onCancel() {
            entityId?.let {
                viewModel?.formController?.refreshInput(it)
            }
        }
    })
    var weakRef : WeakReference<*>?=null
    /**
     * These launchers are registered as property initializers, so they exist before the fragment
     * is created, which registerForActivityResult requires. Each one hands its result to the
     * handler's reader for that picker through ActivityResultHandler.
     */
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(1, this)
    )
    val mediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(0, this)
    )
    val documentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(2, this)
    )
    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? ChatHostCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        formData = bundle?.getSerializable("DATA") as? FormBottomSheetData
        // A missing arguments bundle makes the comparison false, so the flag defaults to false.
        dismissOnButtonClick = arguments?.getBoolean("dismissBottomSheetOnButtonClick") == true
        // The view model is built only while attached to a live activity; otherwise it stays null
        // and every later viewModel?. call is skipped. It is scoped to this fragment's
        // viewModelStore, and the upload model uses one TicketApi service tagged "CHAT" plus one
        // base service.
        if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            viewModel =
                ViewModelProvider(
                    viewModelStore,
                    RequestFormViewModel.RequestFormViewModelFactory(
                        MediaUploadViewModel(
                            RetrofitHelper.createService(TicketApi::class.java, "CHAT"),
                            RetrofitHelper.createBaseService(TicketApi::class.java)
                        )
                    )
                )[RequestFormViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = layoutInflater.inflate(R.layout.fragment_chat_form, container, false)
        formView = contentView.findViewById(R.id.form_view)
        return contentView
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        // Permission results go to the attachment helper together with the camera launcher, and
        // only while the activity is alive.
        if (isAdded && activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            callbacks.attachmentHelper.onPermissionResult(requireActivity(), cameraLauncher, requestCode, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    /**
     * Recomputes the error under one field and posts it to the form list. It returns without
     * change when there's no view model, the field is unknown, its enabled flag isn't exactly
     * true, or it has no id or form view.
     */
    fun updateFieldError(inputId: String) {
        val viewModel = viewModel ?: return
        val field = viewModel.formController.findItemById(inputId) ?: return
        if (field.enabled != true) return

        val input = field.content as? ChatInputData
        // isOptional must be exactly false, so a null optional flag never shows an error.
        val shouldShow = (input != null && !input.isValid() && field.isOptional == false
         )

        // Falls back to the SDK's application context when no activity context is held
        val defaultMandatoryError = field.mandatoryErrorText
            ?: RichTextData(
                (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                    ?.resources
                    ?.getString(R.string.chat_field_mandatory).orEmpty()
            )

        // For example, a mandatory field with invalid non-empty input shows its own errorText,
        // falling back to the mandatory text. Invalid empty input always gets the mandatory text.
        // Valid input or an optional field gives null, which clears the error.
        val errorToShow = if (!shouldShow) null
        else if (input?.isEmpty() != true) field.errorText ?: defaultMandatoryError
        else defaultMandatoryError

        val id = field.getId() ?: return
        val formView = formView ?: return
        formView.findItemById(id)?.let { (_, item) ->
            formView.recyclerView?.post {
                formView.updateErrorText(item, errorToShow)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        formView?.setupRvAndViewModel(this)
        // currentAction must be set before the bottom text and button are bound below, since both
        // read it back from the view model.
        viewModel?.currentAction = formData
        viewModel?.repository?.uploads = formData?.form?.sections
        formData?.form?.sections?.let {
            formView?.setData(ChatItemMapper.buildFormItems(it))
        }
        bottomText = view.findViewById(R.id.bottom_text)
        bottomButton = view.findViewById(R.id.bottomButton)
        bottomText?.bindTextData(
            LabelSpec.Factory.fromSource(
                13,
                source = viewModel?.currentAction?.bottomText
            )
        )
        bottomButton?.bindDataToButton(
            viewModel?.currentAction?.bottomButton?.button
        )
        // The form's observers are ChatLambda's branches: 0 rebinds an input's files, 1 shows a
        // field's error, 2 follows the submit request, 3 hands the posted action to the host.
        viewModel?.formController?.uploadStatus?.let { liveData ->
            LiveDataUtils.observe(liveData, viewLifecycleOwner, ObserverDispatcher(ChatLambda(0, this), 3))
        }
        viewModel?.formController?.changedInputIds?.let { liveData ->
            LiveDataUtils.observe(
                liveData, viewLifecycleOwner,
                ObserverDispatcher(ChatLambda(1, this), 4)
            )
        }
        // This is the only plain observer; it just records which input is active.
        viewModel?.formController?.activeInputId?.let { liveData ->
            LiveDataUtils.observe(
                liveData, viewLifecycleOwner,
                Observer<String> {
                        entityId = it
                    }
            )
        }
        viewModel?.formLiveData?.let { liveData ->
            LiveDataUtils.observe(
                liveData, viewLifecycleOwner,
                ObserverDispatcher(ChatLambda(2, this), 5)
            )
        }
        viewModel?.responseLiveData?.let { liveData ->
            LiveDataUtils.observe(
                liveData, viewLifecycleOwner,
                ObserverDispatcher(ChatLambda(3, this), 6)
            )
        }
        bottomButton?.setOnClickListener(ViewClickListener(this, 2))
        formView?.setInteraction(ChatFormInputListener(this))
        // The sheet animation needs the root view, a host, the chat main fragment and its form
        // config. If any is missing, the method stops here.
        val root = this.view ?: return
        val callback = host ?: return
        val fullScreenHeight = root.measuredHeight

        val fragment = (callback as ChatSDKMainActivity).getChatMainFragment()
            ?: return
        val controller = fragment.chatFormConfig ?: return
        val chatFormLayoutView = controller.chatFormLayout

        // The layout is made full height, then measured at the parent's exact width with
        // unspecified height to get its natural content height.
        if (controller.host.formSheetVisible) {
            chatFormLayoutView.layoutParams = chatFormLayoutView.layoutParams.apply {
                height = fullScreenHeight
            }
            val widthPx = View.MeasureSpec.makeMeasureSpec(
                (chatFormLayoutView.parent as View).width,
                View.MeasureSpec.EXACTLY
            )
            val heightPx = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            chatFormLayoutView.measure(widthPx, heightPx)
            // Both heights are recorded only the first time, so later calls keep the original
            // values. previousHeight is capped at maxHeight; for example, a natural height of 900
            // with a maxHeight of 700 stores 700.
            if (controller.previousHeight == null) {
                controller.previousHeight = min(
                    chatFormLayoutView.measuredHeight,
                    controller.maxHeight
                )
            }
            if (controller.targetHeight == null) {
                controller.targetHeight = max(0, controller.dragLayout.measuredHeight)
            }
            // The animation runs from the natural height to maxHeight in 500 ms, for example 400
            // up to 700, and each frame goes to controller.updateListener. If the natural height
            // exceeds maxHeight, the animation shrinks the layout instead.
            ValueAnimator.ofInt(chatFormLayoutView.measuredHeight, controller.maxHeight).apply {
                duration = 500
                addUpdateListener(controller.updateListener)
            }.start()
            // This is marked expanded as soon as the animation starts, not when it ends.
            controller.isExpanded = true
        }
    }

    /**
     * Adds the recorded media URI as a file on the active input. Null data, no active input or no
     * view model drops it, and the other parameters are ignored.
     */
    override fun onSubmit(
        submitData: AudioBottomSheetFragment.SubmitData?,
        initialInputText: String?,
        replyItemData: ReplyData?,
        mediaSize: Int?
    ) {
        if (submitData == null) return
        val entityId = entityId ?: return
        val vm = viewModel ?: return

        vm.formController.addFiles(entityId, listOf(submitData.mediaUri))
    }

}
