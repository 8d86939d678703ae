/*
 * Runs the new-ticket screen. onCreate binds the banner, the two footer buttons and the dynamic
 * form, and reads the API variables from the intent. When those variables are present it builds an
 * ItemListViewModel backed by a SupportRepository, observes its LiveData through
 * TicketStateHandler instances and starts loading. Results from the camera, gallery, file and
 * audio pickers reach the view model's pager through ticketId, so they are ignored while ticketId
 * is null. The visibility setters pass the stored previous flag with their analytics events, and
 * the keyboard layout listener is attached only between onStart and onStop.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import app.chat.actions.FunctionObserver
import app.chat.actions.KeyboardVisibilityListener
import app.chat.actions.NewTicketResultCallback
import app.chat.actions.RetryDialogListener
import app.chat.actions.TicketButtonListener
import app.chat.actions.TicketFormCallbacks
import app.chat.actions.TicketStateHandler
import app.chat.model3.ChatInputAttachmentData
import app.chat.model3.ChatInputData
import app.chat.model3.SubmitPopupConfig
import app.chat.model5.BubbleOptions
import app.chat.model5.ReplyData
import app.chat.ui2.AppContextHolder
import app.chat.ui2.AttachmentResultHandler
import app.chat.ui2.BaseChatActivity
import app.chat.ui2.ChatPopupDialogFragment
import app.chat.ui2.NoContentRetryListener
import app.chat4.ItemListViewModel
import app.analytics3.Analytics
import app.api.ApiUrls
import app.api.TicketApi
import app.chat.ui3.ChatUiUtils
import app.ui.label.RichTextData
import chat.SupportRepository
import analytics5.JsonUtils
import app.zalvozo.ChatSdkInit
import livedata.LiveDataUtils
import java.lang.ref.Reference

class NewTicketActivity : BaseChatActivity(), AudioBottomSheetFragment.Listener {

    var bannerView: ExpandableBanner? = null

    var leftButton: ZButton? = null

    var rightButton: ZButton? = null

    var formView: ChatDynamicFormView? = null

    @JvmField var rootView: LinearLayout? = null

    @JvmField var viewModel: ItemListViewModel? = null

    /**
     * Only setBannerVisible writes this, so it always holds the state before the current call.
     */
    var bannerVisible: Boolean = false
        private set

    var submitPopupShown: Boolean = false

    var formsShown: Boolean = false

    var formsVisible: Boolean = false
        private set

    /** Last visibility of the footer's left and right buttons (TicketStateHandler replays them). */
    var leftButtonVisible: Boolean = false

    var rightButtonVisible: Boolean = false

    /**
     * Key for every pager call made by the attachment and audio callbacks; while it is null those
     * callbacks do nothing and getConfig returns null.
     */
    var ticketId: String? = null

    var formState: SubmitPopupConfig? = null

    val attachmentHandler = AttachmentResultHandler(object : AttachmentResultHandler.AttachmentCallback {
        override fun onAttachmentsSelected(uriStrings: List<*>) {
            val tId = ticketId ?: return
            // filterIsInstance drops any non-String entries, so a list holding only other types
            // adds nothing.
            viewModel?.pager?.addFiles(tId, uriStrings.filterIsInstance<String>())
        }

        override fun onCancel() {
            val tId = ticketId ?: return
            viewModel?.pager?.refreshInput(tId)
        }

        override fun getConfig(): ChatInputAttachmentData? {
            val tId = ticketId ?: return null
            return viewModel?.pager?.getInputById(tId)
        }
    })

    /**
     * The three launchers differ only in the integer given to NewTicketResultCallback. The
     * Activity Result API requires registration before the activity reaches STARTED, which is why
     * they are field initializers.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NewTicketResultCallback(this, 0))

    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NewTicketResultCallback(this, 1))

    val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NewTicketResultCallback(this, 2))

    /**
     * A null or false visibility value hides the header; only an explicit true shows it.
     */
    override val isHeaderEnabled: Boolean
        get() = viewModel?.visibility?.value == true

    /**
     * Only mediaUri is used; the text, reply and options arguments are ignored, and a null data
     * adds nothing.
     */
    override fun onSubmit(data: AudioBottomSheetFragment.SubmitData?, initialInputText: String?, replyData: ReplyData?, showOptions: Int?) {
        if (data != null) {
            val tId = ticketId ?: return
            viewModel?.pager?.addFiles(tId, listOf(data.mediaUri))
        }
    }

    /**
     * Clears or sets one field's error text. The item must exist and have enabled exactly true,
     * otherwise nothing changes. An error is shown only for ChatInputData content that fails
     * isValid with isOptional exactly false. Example: mandatory and invalid but not empty,
     * errorText null: the mandatory message is used. If the content is valid, error is null and
     * the existing message is cleared.
     */
    fun showFieldError(id: String) {
        val input = viewModel?.pager?.findItemById(id) ?: return
        if (input.enabled != true) {
            return
        }
        val chatInput = input.content as? ChatInputData
        // A null isOptional counts as not mandatory here, so such fields never show an error.
        val isInputError = chatInput?.isValid()?.not() == true && input.isOptional == false
        var mandatoryError = input.mandatoryErrorText
        if (mandatoryError == null) {
            val contextReference: Reference<*>? = AppContextHolder.contextRef
            // A cleared reference falls back to the SDK app context; if both are null the message
            // becomes an empty string.
            val context = contextReference?.get() as Context? ?: ChatSdkInit.appContext
            mandatoryError = RichTextData(context?.resources?.getString(R.string.chat_field_mandatory) ?: "")
        }
        // an empty input always shows the mandatory-field message
        val error = if (isInputError) (if (chatInput?.isEmpty() == true) mandatoryError else (input.errorText ?: mandatoryError)) else null
        val itemId = input.getId() ?: return
        val form = formView ?: return
        val item = form.findItemById(itemId) ?: return
        // post defers the update to the RecyclerView's message queue rather than changing it
        // during a layout pass.
        form.recyclerView?.post { form.updateErrorText(item.second, error) }
    }

    /**
     * pendingRefresh guards against stacking dialogs. While it is true, the dialog already shown
     * under the tag is rebound with the new data, and if none is found the call does nothing. With
     * a null view model the flag cannot be set, so every call shows a new dialog.
     */
    fun showAlert(data: BubbleOptions) {
        val vM = viewModel
        if (vM?.pendingRefresh == true) {
            val fragment = supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment")
            val shownDialog = fragment as? ChatPopupDialogFragment
            if (shownDialog != null) {
                shownDialog.data = data
                shownDialog.bindContent()
            }
            return
        }
        vM?.pendingRefresh = true
        Analytics.logEventWithParams("TICKET_PAGE_SUBMIT_POPUP_SHOWN")
        val retryListener = RetryDialogListener(this)
        val dialog = ChatPopupDialogFragment()
        dialog.data = data
        dialog.listener = retryListener
        dialog.show(supportFragmentManager, "ChatSDKDialogFragment")
    }

    fun setBannerVisible(visible: Boolean) {
        // Tracking metadata from the banner is merged only when it is being shown; hiding logs
        // just the screen name.
        val data = hashMapOf(Pair("screen_name", "new_ticket_screen"))
        if (visible) {
            val banner = bannerView
            val tracking = banner?.getTrackingMetaData()
            if (tracking != null) {
                data.putAll(tracking)
            }
        }
        // The old flag is passed before it is overwritten below; swapping these two lines would
        // make the previous and new states always equal.
        updateVisibilityWithEvent(visible, bannerVisible, bannerView, "EXPANDABLE_BANNER_VISIBLE", "EXPANDABLE_BANNER_GONE", HashMap<String?, Any?>(data))
        bannerVisible = visible
    }

    fun setFormsVisible(visible: Boolean) {
        val data = hashMapOf(Pair("screen_name", "new_ticket_screen"))
        if (visible) {
            val form = formView
            // A null form or null tracking data gives the literal string "null" here, because
            // toString is called on a nullable value.
            data["var1"] = form?.getTrackingData()?.let { JsonUtils.toJson(it) }.toString()
        }
        updateVisibilityWithEvent(visible, formsVisible, formView, "NEW_TICKET_FORMS_VISIBLE", "NEW_TICKET_FORMS_GONE", HashMap<String?, Any?>(data))
        formsVisible = visible
    }

    override fun getPageId(): String = "new_ticket_screen"

    /**
     * Hides both footer buttons, the form and the banner in addition to the base no-content
     * handling; onCreate calls it before loading starts.
     */
    override fun showNoContent() {
        super.showNoContent()
        var view: View? = leftButton
        if (view != null) {
            view.visibility = View.GONE
        }
        view = rightButton
        if (view != null) {
            view.visibility = View.GONE
        }
        view = formView
        if (view != null) {
            view.visibility = View.GONE
        }
        view = bannerView
        if (view != null) {
            view.visibility = View.GONE
        }
    }

    /**
     * Kept as a field so onStop removes the same instance that onStart added.
     */
    val layoutListener = KeyboardVisibilityListener(this)

    override fun onBackPressed() {
        val activity = this
        ChatUiUtils.hideKeyboardForActivity(activity, activity)
        Analytics.logEventWithParams("NEW_TICKET_ON_BACK_PRESSED")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_ticket)
        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById(R.id.appbar_layout_tool_bar)
        noContentView = findViewById(R.id.retry_layout)
        bannerView = findViewById(R.id.top_expandable_banner)
        leftButton = findViewById(R.id.footer_left_button)
        rightButton = findViewById(R.id.footer_right_bottom)
        formView = findViewById(R.id.form_view)
        rootView = findViewById(R.id.root_view)
        val extra = intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS")
        // Set before the repository and its Retrofit services are created further down.
        ApiUrls.prefix = "ticketing"
        // An extra that is not a HashMap is treated as null. The unchecked cast assumes String
        // keys and values.
        val apiVariables = when (extra) {
            is HashMap<*, *> -> {
                JsonUtils.copyStringEntries(extra as HashMap<String, String>?)
            }

            else -> {
                JsonUtils.copyStringEntries(null)
            }
        }
        JsonUtils.handleTicketingFlow(apiVariables);
        // A second, separate copy is checked below, so whatever handleTicketingFlow does with its
        // argument does not affect the emptiness check.
        val finalApiVar = when (extra) {
            is HashMap<*, *> -> {
                JsonUtils.copyStringEntries(extra as HashMap<String, String>?)
            }

            else -> {
                JsonUtils.copyStringEntries(null)
            }
        }
        // Null or empty variables end the screen with result code 4. Execution continues, but
        // isFinishing is then true, so no view model is created and every later viewModel call is
        // skipped.
        if (finalApiVar.isNullOrEmpty() == true) {
            this.setResult(4, Intent())
            this.finish()
        } else {
            Analytics.logEventWithParams("OPENED_NEW_TICKET_SOURCE", null, extra.toString(), intent.getStringExtra("EXTRA_OPENED_SOURCE"))
        }
        if ((if (isFinishing or isDestroyed) null else this) != null) {
            val repository = SupportRepository(RetrofitHelper.createService(TicketApi::class.java, "CHAT") as TicketApi, RetrofitHelper.createBaseService(TicketApi::class.java) as TicketApi)
            // ViewModelProvider returns the existing instance from viewModelStore when there is
            // one, so the factory and this repository are used only when none exists yet.
            viewModel = ViewModelProvider(viewModelStore, ItemListViewModel.Factory(repository)).get(ItemListViewModel::class.java)
        }
        viewModel?.let { viewModel ->
            viewModel.loaderVisible?.let { LiveDataUtils.observe(it, this, FunctionObserver(TicketStateHandler(this, 5), 24)) }
            viewModel.visibility?.let { LiveDataUtils.observe(it, this, FunctionObserver(TicketStateHandler(this, 1), 25)) }
            viewModel.errorCode?.let { LiveDataUtils.observe(it, this, FunctionObserver(TicketStateHandler(this, 2), 26)) }
            viewModel.dataResult?.let { LiveDataUtils.observe(it, this, FunctionObserver(TicketStateHandler(this, 3), 27)) }
            viewModel.pager.uploadStatus.let { LiveDataUtils.observe(it, this, FunctionObserver(TicketStateHandler(this, 4), 28)) }
            viewModel.pageState?.let { LiveDataUtils.observe(it, this, FunctionObserver(TicketStateHandler(this, 6), 29)) }
            viewModel.emptyState?.let { LiveDataUtils.observe(it, this, FunctionObserver(TicketStateHandler(this, 7), 22)) }
            viewModel.pager.changedInputIds.let { LiveDataUtils.observe(it, this, FunctionObserver(TicketStateHandler(this, 0), 23)) }
        }
        noContentView?.setInteraction(NoContentRetryListener(this))
        showNoContent()
        leftButton?.setOnClickListener(TicketButtonListener(this, 0))
        rightButton?.setOnClickListener(TicketButtonListener(this, 1))
        // The form is wired to the view model before startLoading, so data emitted during loading
        // has a receiver.
        formView?.setupRvAndViewModel(this)
        formView?.setInteraction(TicketFormCallbacks(this))
        // The raw extra and bundle go to the first load; refreshContent reloads with both null.
        viewModel?.startLoading(extra, intent.getBundleExtra("EXTRA_PAYLOAD_BUNDLE"))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwarded only while the activity is alive, and always with cameraLauncher whatever the
        // request code.
        val activity = if (isFinishing or isDestroyed) null else this
        activity?.attachmentHandler?.attachmentHelper?.onPermissionResult(activity, cameraLauncher, requestCode, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        super.onStop()
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun refreshContent() {
        // Retry path from the no-content view; it passes no payload, unlike the first load in
        // onCreate.
        viewModel?.startLoading(null, null)
    }
}
