/*
 * Hosts the chat screen and routes the chat fragment's requests to the right sheets, pickers,
 * child activities and permission prompts. onCreate checks the launch extras, sets the API prefix
 * from the flow type and logs storage permission state. onResume adds the main ChatFragment under
 * a fixed tag, and getChatMainFragment finds it again by that tag. Results from the share-location
 * activity, voice recognition, location permission and location settings come back through
 * onActivityResult and onRequestPermissionsResult, which hand them to the fragment's view model.
 * pendingPillId carries a quick-reply pill id across the location permission or settings round
 * trip.
 */
package com.zomato.chatsdk.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.chat.model3.BottomSheetDataTypeV1
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatMultiItemSelectionSnippetContent
import app.chat.model3.ConversationResponse
import app.chat.model3.ItemSelectionV2ChatAction
import app.chat.model3.SessionInfo
import app.chat.model4.ActionType
import app.chat.model4.SendLocationData
import app.chat.model4.ShareLocationFragmentData
import app.chat.model5.ChatBubbleData
import app.chat.model5.ReplyData as SDKReplyData
import `in`.SnippetItem
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatBaseActivity
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatFormFragment
import app.chat.ui2.ChatUiDefaults
import app.chat.ui2.ItemSelectionFragment
import app.chat.ui2.LocationRetryCallback
import app.chat.ui2.LocationUtils
import app.chat.ui2.ParticipantInfoFragment
import app.chat.ui2.ReadReceiptsFragment
import app.chat.ui2.VideoPreviewDialog
import app.chat.ui3.ChatUiUtils
import app.chat2.AddAttachmentFragment
import app.chat2.ChatFragment
import app.chat2.ChatFragment2
import app.chat2.MessageFeedbackFragment
import app.data.snippet.IdentifiableData
import app.log.LoggerHolder
import app.media3.MediaType
import app.network.model.MqttAuthData
import app.network.model.MqttTopicConfig
import app.permission.PermissionState as StoragePermissionState
import app.prefs.PrefsStore
import app.analytics3.Analytics
import app.snippet2.ListUtils
import app.theme.AppHelper
import app.ui.label.RichTextData
import app.voice.VoiceToTextSheet
import analytics5.ChatSdkState
import analytics5.JsonUtils
import app.chat.model.AttachmentType
import symelix.TextData
import app.actions.ActionItem
import app.api.ApiUrls
import com.google.android.gms.location.LocationServices
import com.elsator.android.R
import media.MediaChooseType
import app.chatsdk.permissions.PermissionUtils
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale

class ChatSDKMainActivity : ChatBaseActivity(),
    ChatFragment.Listener, AddAttachmentFragment.AttachmentHost, ChatFragment2.Callback,
    ChatFormFragment.ChatHostCallback,
    ParticipantInfoFragment.ParticipantInfoListener,
    AudioBottomSheetFragment.Listener, ActionInputBottomSheet.ActionInputListener,
    ItemSelectionFragment.ItemSelectionListener, ChatGenericBottomSheet.GenericBottomSheetListener,
    ReadReceiptsFragment.ReadReceiptsHost, VoiceToTextSheet.ChatHost,
    MessageFeedbackFragment.FeedbackListener {

    /**
     * Takes what the audio sheet submits and sends it through the main chat fragment's view model,
     * hiding the actionable banner first. A null payload or a missing chat fragment makes the call
     * do nothing.
     */
    override fun onSubmit(
        data: AudioBottomSheetFragment.SubmitData?,
        initialInputText: String?,
        replyData: SDKReplyData?,
        pillId: Int?
    ) {
        if (data == null) return
        val chatFrag = getChatMainFragment() ?: return
        chatFrag.setActionableBannerVisible(false, true)
        // The typed text and reply data travel with the submit, so the input is cleared only when
        // it held something and the active input snippet is the main chat input.
        if (chatFrag.activeInputSnippet == chatFrag.chatInputSnippet && (!initialInputText.isNullOrEmpty() || replyData != null)) {
            chatFrag.activeInputSnippet?.clearInput()
        }
        // A null initial text is sent as an empty string.
        chatFrag.viewModel?.sendSubmitData(
            data,
            initialInputText.orEmpty(),
            replyData,
            pillId = pillId
        )
    }

    /**
     * Builds the share-location sheet data and starts ChatSdkShareLocationActivity for a result.
     * Each label comes from ChatConfig.locationOption when set, otherwise from a string resource,
     * which becomes an empty string when no app context is held.
     */
    fun startLocationShareActivity(
        initialInputText: String,
        replyData: SDKReplyData?,
        pillId: Int?
    ) {
        // The fallback button keeps any type, size or background color TextData already carries
        // and otherwise uses "solid", "large" and the chat theme color.
        val buttonTextData = ChatConfig.locationOption.shareLocationData?.button ?: run {
            TextData().apply {
                text = AppContextHolder.get()?.resources?.getString(R.string.chat_sdk_share_location_button_text) ?: ""
                type = type ?: "solid"
                size = size ?: "large"
                bgColor = bgColor ?: AppHelper.chatSdkTheme
            }
        }

        val titleData = ChatConfig.locationOption.shareLocationData?.title ?: run {
            RichTextData(AppContextHolder.get()?.resources?.getString(R.string.chat_sdk_share_location_bottomsheet_title) ?: "")
        }

        val placeHolderData = ChatConfig.locationOption.shareLocationData?.placeholderText ?: run {
            RichTextData(AppContextHolder.get()?.resources?.getString(R.string.chat_sdk_share_location_placeholder_text) ?: "")
        }

        val data = ShareLocationFragmentData(
            shareLocationButton = buttonTextData,
            bottomTitle = titleData,
            placeholderText = placeHolderData
        )
        val mainFrag = getChatMainFragment()
        // The conversation-id extra gets the fragment's chat session id, and the session-id extra
        // gets initData.conversationId.
        val conversationId = mainFrag?.getChatSessionId()
        val sessionId = mainFrag?.viewModel?.initData?.conversationId
        val intent =
            Intent(this, ChatSdkShareLocationActivity::class.java).apply {
                putExtra("DATA", data)
                putExtra("REPLY_DATA", replyData)
                putExtra("INITIAL_INPUT_TEXT", initialInputText)
                putExtra("EXTRA_CONVERSATION_ID", conversationId)
                putExtra("EXTRA_SESSION_ID", sessionId)
                putExtra("QUICK_REPLY_PILL_ID", pillId)
            }
        // Request code 698 is matched by the first branch of onActivityResult, which reads back
        // the same extra keys.
        startActivityForResult(intent, 698)
    }

    /**
     * Opens the item-selection question screen. It is added over the container with a back-stack
     * entry, so the chat fragment stays underneath and back returns to it.
     */
    fun openQuestionFragment(
        inputData: ItemSelectionV2ChatAction,
        questionId: String?,
        conversationId: String?,
    ) {
        val fragment = ItemSelectionFragment()
        val bundle = Bundle()
        bundle.putSerializable("ARG_INPUT_DATA", inputData)
        bundle.putString("ARG_QUESTION_ID", questionId)
        bundle.putString("ARG_CONVERSATION_ID", conversationId)
        fragment.arguments = bundle

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens the media picker fragment with its limits, the pending text and reply, and the typing
     * topic taken from the fragment's MQTT config, which is null when any link in that chain is
     * missing.
     */
    fun openImagePicker(
        source: ChatFragment2.ImageSource,
        maxImages: Int,
        minImages: Int,
        imageList: ArrayList<String>,
        initialInputText: String,
        replyData: SDKReplyData?,
        pillId: Int?,
        allowedMediaType: MediaChooseType,
        allowedVideoMaxDurationSeconds: Long,
        minVideoLengthSeconds: Long,
    ) {
        val topic =
            getChatMainFragment()?.viewModel?.initData?.typingMqttConfig?.topic
        val fragment = ChatFragment2()
        val args = Bundle().apply {
            // The source is stored by enum ordinal, so reordering ImageSource constants changes
            // what the picker reads.
            putInt("image_source", source.ordinal)
            putInt("max_images", maxImages)
            putInt("min_images", minImages)
            putStringArrayList("initial_image_list", imageList)
            putString("initial_text", initialInputText)
            putSerializable("initial_reply_data", replyData)
            putString("ARG_TYPING_TOPIC", topic)

            // The pill id is put only when present, so the picker can tell an absent id from any
            // int value.
            if (pillId != null) {
                putInt("QUICK_REPLY_PILL_ID", pillId)
            }
            putSerializable("allowed_media_type", allowedMediaType)
            putLong("allowed_video_max_duration", allowedVideoMaxDurationSeconds)
            putLong("allowed_video_min_duration", minVideoLengthSeconds)
        }
        fragment.arguments = args
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Shows a video preview for the URL; an empty URL opens nothing, and a null pill id is passed
     * as 0.
     */
    fun openUrlFragment(pillId : Int?, url: String, mediaId: String?) {
        val fragment = if(url.isNotEmpty())  VideoPreviewDialog.VideoPreviewFactory.newInstance(pillId ?: 0, url, mediaId) else null
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Handles a closed actionable bottom sheet. The close event is logged every time, with
     * isActionPerformed true only when an action came back; only then does the chat fragment get
     * involved.
     */
    fun onBottomSheetClosed(
        action: Any?,
        bubbleData: ChatBubbleData?,
        itemData: Serializable?,
    ) {
        val isActionPerformed = action != null
        Analytics.Instance.logEvent("ACTIONABLE_BOTTOM_SHEET_CLOSED", hashMapOf<String?, Any?>(
            "isActionPerformed" to isActionPerformed.toString()
        ))
        if (action == null) return
        val chatFrag = getChatMainFragment() ?: return
        // A non-ChatBaseAction action is cast to null here, so its click event is built from null
        // params.
        Analytics.Instance.logEvent("BOTTOM_SHEET_OPTION_CLICKED", HashMap<String?, Any?>(JsonUtils.buildActionParams(action as? ChatBaseAction)))
        chatFrag.setActionableBannerVisible(false, false)
        // Only ChatBaseAction actions are acted on. SnippetItem data goes through
        // processActionResponse; anything else runs the action as a bottom-sheet action.
        if (action is ChatBaseAction) {
            if (itemData is SnippetItem) {
                chatFrag.processActionResponse(bubbleData, itemData)
            } else {
                chatFrag.performActions(listOf(action), ActionType.BOTTOM_SHEET_TYPE_1)
            }
        }
    }

    /**
     * Pill id held while a location permission request or settings prompt is open. It is read and
     * then reset to null in onRequestPermissionsResult for code 1 and in onActivityResult for code
     * 2.
     */
    var pendingPillId: Int? = null

    /**
     * Starts location sharing. With permission granted it fetches the last location through the
     * fused provider, and the retry callback keeps the text, reply and pill. Without permission
     * only the pill id is kept, so after a grant the share screen opens with empty text and no
     * reply.
     */
    fun requestLocationShare(
        initialInputText: String,
        replyData: SDKReplyData?,
        pillId: Int?
    ) {
        if (!PermissionUtils.hasLocationPermission()) {
            pendingPillId = pillId
            with(PermissionUtils) { requestLocationPermission(null) }
        } else {
            LocationUtils
                .fetchLastLocation(
                    this,
                    LocationRetryCallback(this, initialInputText, replyData, pillId),
                    LocationServices.getFusedLocationProviderClient(this)
                )
        }
    }

    /**
     * Applies the result of an actionable flow: a loading result opens the form sheet, new session
     * info replaces the view model's, and returned actions run as generic actionable actions.
     */
    fun onActionableResult(
        newSessionInfo: SessionInfo?,
        actionItems: List<Any?>?,
        isLoading: Boolean?,
    ) {
        if (isLoading == true) {
            getChatMainFragment()?.chatFormConfig?.toggleSheet(true)
        }
        newSessionInfo?.let { sessionInfo ->
            getChatMainFragment()?.viewModel?.updateSessionInfo(sessionInfo)
        }
        // filterIsInstance drops nulls and any item that is not a ChatBaseAction, so an empty or
        // mixed list runs only the matching actions.
        actionItems?.let { items ->
            getChatMainFragment()?.performActions(items.filterIsInstance<ChatBaseAction>(), ActionType.GENERIC_ACTIONABLE)
        }
    }

    /**
     * Walks the message store from the bubble's message id down to one pill: bottom-sheet node,
     * multi-select snippet, section with the quick-reply type, item with the item id. A missing
     * link at any step ends the call with no change.
     */
    fun setQuickReplyPillId(
        bubbleData: ChatBubbleData?,
        itemData: Serializable?,
        itemId: String?,
        quickReplyType: String?,
        snippetId: String?,
        pillId: Int?,
    ) {
        val chatFrag = getChatMainFragment() ?: return
        val viewModel = chatFrag.viewModel ?: return
        val messageId = bubbleData?.internalMessageId ?: return
        val dynamicNode = viewModel.repository.messageStore.sectionsByKey[messageId] ?: return
        val bubbles = dynamicNode.items ?: return

        // When itemData is not IdentifiableData its id reads as null, which equals any node whose
        // id is also null.
        val targetBubble = bubbles.firstOrNull { node ->
            node.data is BottomSheetDataTypeV1 && (node.data as? IdentifiableData)?.id == (itemData as? IdentifiableData)?.id
        } ?: return

        val snippetNodes = (targetBubble.data as? BottomSheetDataTypeV1)
            ?.listData ?: return

        val snippetNode = snippetNodes.firstOrNull { node ->
            node.data is ChatMultiItemSelectionSnippetContent && (node.data as? IdentifiableData)?.id == snippetId
        } ?: return

        val sections = (snippetNode.data as? ChatMultiItemSelectionSnippetContent)?.sections ?: return
        val section = sections.firstOrNull { it.id == quickReplyType } ?: return
        val items = section.items ?: return
        val pillNode = items.firstOrNull { it.id == itemId } ?: return

        // The pill id is written into the item's updatedCount field.
        pillNode.updatedCount = pillId
    }

    /**
     * Handles permission results by request code: 7 for the microphone before voice input, 1 for
     * location, and every other code goes to the chat fragment. super is called after each branch.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        if (requestCode == 7) {
            // An empty grantResults array, as Android returns for an interrupted request, counts
            // as not granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceRecognition()
            }
        } else if (requestCode == 1) {
            // Location permission
            val granted = grantResults.size == 1 && PermissionUtils.hasLocationPermission()
            if (granted) {
                startLocationShareActivity("", null, pendingPillId)
                Analytics.Instance.logScreenEvent("LOCATION_PERMISSION_GRANTED", mScreenName = "ChatSDKMainActivity")
            } else {
                // On denial the permission is recorded as requested before the denial event is
                // logged.
                PermissionUtils.markPermissionRequested(this, Manifest.permission.ACCESS_FINE_LOCATION)
                Analytics.Instance.logScreenEvent("LOCATION_PERMISSION_DENIED", mScreenName = "ChatSDKMainActivity")
            }
            pendingPillId = null
        }
        else{
            // The String array is copied into an Array<String?> to match the fragment's signature.
            getChatMainFragment()?.onRequestPermissionsResult(requestCode, arrayOf<String?>(*permissions), grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Reads the launch extras, sets the API prefix, logs how the chat was opened and records the
     * storage permission state. The chat fragment itself is added later in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        val payloadVars = intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS") as? HashMap<String, String>

        // Set prefix on ApiUrls based on flowType
        val immutableMap: HashMap<String, String> = JsonUtils.copyStringEntries(payloadVars)
        // A flow type that isSupportOrEmpty accepts becomes an empty prefix. ApiUrls.prefix is
        // shared state, so it is set before any fragment can make requests.
        val flowType = if (JsonUtils.isSupportOrEmpty(immutableMap["flowType"])) "" else immutableMap["flowType"] ?: ""
        ApiUrls.prefix = flowType

        JsonUtils.handleTicketingFlow(immutableMap)

        // With neither a conversation id nor payload vars there is nothing to open, so the
        // activity finishes with result 4 before any logging; a finish from onCreate goes straight
        // to onDestroy, so onResume never adds the fragment.
        if (conversationId.isNullOrEmpty() && immutableMap.isEmpty()) {
            finishWithResult(4)
            return
        }

        // A missing source extra becomes the text "null" through toString.
        val openedSource: String = (intent.getStringExtra("EXTRA_OPENED_SOURCE") as String?).toString()
        val payloadVarsText: String = immutableMap.toString()


        val attributes = hashMapOf<String?, Any?>(
            "var1" to openedSource,
            "flowType" to flowType
        )
        Analytics.Instance.logEvent("OPENED_CHAT_SOURCE", attributes)

        val contextAttributes = hashMapOf<String?, Any?>(
            "var1" to payloadVarsText.toString(),
            "flowType" to flowType
        )
        Analytics.Instance.logEvent("OPENED_CHAT_CONTEXT", contextAttributes)


        // Check mediaType and storage access
        val mediaType: MediaType = MediaType.IMAGES
        // Assigned exactly once in the branches below: FULL, PARTIAL or DENIED.
        val storageStatus: StoragePermissionState

        val readPermissions = android.Manifest.permission.READ_EXTERNAL_STORAGE
        val writePermissions = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        val sdkVersion = Build.VERSION.SDK_INT

        val requiredPermissions = mutableListOf<String>()
        // Read and write storage are checked only up to API 32. From API 33 the image media
        // permission is checked instead.
        if(sdkVersion <= 32){
            requiredPermissions.add(readPermissions)
            requiredPermissions.add(writePermissions)
        } else {
            requiredPermissions.add(android.Manifest.permission.READ_MEDIA_IMAGES)
        }
        // The list starts as one zero per permission and each slot is overwritten with that
        // permission's check result, in the same order.
        val grantedPermissions = requiredPermissions.map { 0 }.toMutableList()
        for ((index, permission) in requiredPermissions.withIndex()) {
            grantedPermissions[index] = ContextCompat.checkSelfPermission(this, permission)
        }
        val grantedCount = grantedPermissions.filter { it == PackageManager.PERMISSION_GRANTED }.size

        // FULL needs every required permission. Example: on API 30 with read granted and write
        // denied, 1 of 2 are granted, and since API 30 is below 34 the state is DENIED. On API 34
        // with images denied but user-selected visual media granted, it is PARTIAL.
        if( grantedCount == requiredPermissions.size){
            storageStatus = StoragePermissionState.FULL
        }else{
            var shouldShowRationale = false
            for (permission in requiredPermissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    shouldShowRationale = true
                    break
                }
            }
            if(sdkVersion >= 34 && ContextCompat.checkSelfPermission(this,  android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED){
                storageStatus = StoragePermissionState.PARTIAL
            }
            else{
                storageStatus = StoragePermissionState.DENIED
            }
        }

        // var1 is true for FULL and PARTIAL and false only for DENIED, and var2 carries the state
        // name.
        Analytics.Instance.logEventWithParams(
            "STORAGE_READ_PERMISSION_GRANTED",
            var1 = (storageStatus != StoragePermissionState.DENIED).toString(),
            var2 = storageStatus.name
        )
    }

    /**
     * Adds the main chat fragment the first time the activity resumes. Later resumes find it
     * already added and return, so the fragment is not duplicated and the reconnect below is not
     * repeated.
     */
    override fun onResume() {
        super.onResume()
        val chatMainFrag: ChatFragment? = getChatMainFragment()
        if (chatMainFrag?.isAdded() == true) {
            return
        }
        val conversationId: String? = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        val conversationCtx: String? = intent.getStringExtra("EXTRA_CONVERSATION_CONTEXT")
        // Each launch extra is copied to the matching ARG_ key; absent extras are put as null.
        val developerConfig: ConversationResponse? = intent.getSerializableExtra("EXTRA_CONVERSATION") as? ConversationResponse
        val mqttConfig: MqttTopicConfig? = intent.getSerializableExtra("EXTRA_USER_MQTT_CONFIG") as? MqttTopicConfig
        val mqttAuth: MqttAuthData? = intent.getSerializableExtra("EXTRA_MQTT_AUTH_DATA") as? MqttAuthData
        val payloadApiVars = intent.getSerializableExtra("EXTRA_PAYLOAD_API_VARS")
        val sendMessage: String? = intent.getStringExtra("EXTRA_SEND_MESSAGE_TEXT")
        val inputMessageText: String? = intent.getStringExtra("EXTRA_INPUT_MESSAGE_TEXT")
        val chatFragment = ChatFragment()
        val args = Bundle()
        args.putString("ARG_CONVERSATION_ID", conversationId)
        args.putString("ARG_CONVERSATION_CONTEXT", conversationCtx)
        args.putSerializable("ARG_CONVERSATION", developerConfig)
        args.putSerializable("ARG_USER_MQTT_CONFIG", mqttConfig)
        args.putSerializable("ARG_MQTT_AUTH_DATA", mqttAuth)
        args.putSerializable("ARG_PAYLOAD_API_VARS", payloadApiVars)
        args.putString("ARG_SEND_MESSAGE_TEXT", sendMessage)
        args.putString("ARG_INPUT_MESSAGE_TEXT", inputMessageText)
        chatFragment.arguments = args
        // The tag equals TAG, which getChatMainFragment uses for its lookup.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, chatFragment, "ChatMainWindowFragment").commit()
        ChatSdkState.reconnectIfNeeded()
    }

    /**
     * Unless the chat was opened from "callback", asks the SDK state to reconnect, then stores the
     * close time. Any exception is swallowed so super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            if (intent.getStringExtra("EXTRA_OPENED_SOURCE") != "callback") {
                ChatSdkState.reconnectIfNeeded()
            }
            val nowMillis = System.currentTimeMillis()
            // The preference write is done while holding the PrefsStore class lock, and a null
            // preferences object skips it.
            synchronized(PrefsStore::class.java) {
                val prefs = PrefsStore.preferences
                prefs?.edit()?.putLong("chat_last_session_timestamp", nowMillis)?.apply()
            }

        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Looks up the fragment by TAG and returns null when none is added or the tag holds another
     * type. Callers treat null as nothing to do.
     */
    override fun getChatMainFragment(): ChatFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(TAG)
        return if (fragment is ChatFragment) fragment else null
    }

    fun finishWithResult(resultCode: Int) {
        // Ends the chat session: its per-session data (conversation id, payload token, session ids) is dropped.
        ChatSdkState.chatCoreData = null
        // The result carries an empty Intent with no extras.
        setResult(resultCode, Intent())
        finish()
    }

    /**
     * Starts voice input. When on-device recognition is available it shows the voice-to-text
     * sheet, otherwise it launches the system speech recognizer with request code 7, whose text is
     * handled in onActivityResult.
     */
    fun startVoiceRecognition() {
        val voiceLabel: String? = ChatConfig.sessionInfo?.suggestionText?.text

        val modalArgs = VoiceToTextSheet.ModalArgs(voiceLabel)
        val modal = VoiceToTextSheet(modalArgs)

        // source is set on the VoiceToTextSheet class, so it holds for the next sheet that reads
        // it.
        VoiceToTextSheet.source = "chat_screen"
        modal.activityRef = WeakReference(this)

        val activityRef = WeakReference<FragmentActivity?>(this)
        val PROMPT_TEXT: String = AppHelper.getString(R.string.chat_voice_listening)
        val recognitionAvailable =
            activityRef.get()?.baseContext?.let { SpeechRecognizer.isRecognitionAvailable(it) } ?: false
        if (recognitionAvailable) {
            // True when the activity is gone, finishing or destroyed; the sheet is shown only when
            // it is false.
            val activity =
                activityRef.get() == null || activityRef.get()!!.isFinishing() == true || activityRef.get()!!.isDestroyed() == true
            if (!activity) {
                activityRef.get()?.supportFragmentManager
                    ?.let { modal.show(it, "VoiceListeningBottomSheet") }
            }
        } else {
            // Free-form recognition in the device's default locale, with the listening prompt as
            // the recognizer's prompt text.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, PROMPT_TEXT)
            try {
                activityRef.get()?.startActivityForResult(
                    intent,
                    7
                )
            } catch (e: ActivityNotFoundException) {
                // When no app handles speech recognition, the error is reported and nothing is
                // shown.
                LoggerHolder.logger
                    ?.reportError(e)
            }
        }
    }

    /**
     * Handles child results by request code: 698 from the share-location activity, 7 from the
     * speech recognizer, 2 for a location-settings result. Other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val analytics = Analytics.Instance
        when (requestCode) {
            698 -> {
                when (resultCode) {
                    // Result code 1 shows the retry toast and finishes the chat; 11 sends the
                    // location; any other code logs that the sheet closed without sharing.
                    1 -> showRetryToast()
                    11 -> {
                        val inputText = data?.getStringExtra("INITIAL_INPUT_TEXT") ?: ""
                        val replyData = data?.getSerializableExtra("REPLY_DATA") as? SDKReplyData
                        // -1 is the default for a missing pill id and is turned into null.
                        val pillId = data?.getIntExtra("QUICK_REPLY_PILL_ID", -1)?.takeIf { it != -1 }
                        val locationData = data?.getSerializableExtra("DATA") as? SendLocationData

                        if (locationData != null) {
                            val chatFrag = getChatMainFragment()
                            if (chatFrag != null) {
                                // The input is cleared only when text or reply data is being sent
                                // with the location.
                                if (inputText.isNotEmpty() || replyData != null) {
                                    chatFrag.activeInputSnippet?.clearInput()
                                }
                                chatFrag.viewModel?.sendLocationMessage(locationData, inputText, replyData, pillId)
                            }
                        }
                    }
                    else -> analytics.logUiEvent("CLOSED_SHARE_LOCATION_WITHOUT_SHARING")
                }
            }
            7 -> {
                if (data == null || resultCode != RESULT_OK) return
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                val mainFragment = getChatMainFragment()
                if (mainFragment != null) {
                    // The first recognized phrase is sent, or an empty string when no results list
                    // is returned.
                    val recognizedText = result?.let { ListUtils.getItemAt(0, it) } ?: ""
                    mainFragment.sendCustomMessage(recognizedText, null, null, null)
                }
            }
            // With an OK result the share-location screen opens with empty text, no reply and the
            // held pill id, which is reset whether or not the result was OK.
            2 -> {
                if (resultCode == RESULT_OK) {
                    startLocationShareActivity("", null, pendingPillId)
                }
                else {
                    analytics.logScreenEvent(
                        "LOCATION_SETTING_DENIED",
                        mScreenName = "ChatSDKMainActivity"
                    )
                }
                pendingPillId = null
            }
            else -> return
        }
    }

    /**
     * Logs the logged-out event, shows the retry message (empty when no app context is held) and
     * finishes the chat with result 1.
     */
    fun showRetryToast() {
        Analytics.Instance.logUiEvent("USER_LOGGED_OUT")
        val msg = AppContextHolder.get()?.resources?.getString(R.string.chat_sdk_retry_toast) ?: ""
        ChatUiUtils.showToast(this, msg)
        finishWithResult(1)
    }

    override fun onBackPressed() {
        // An open attachment fragment gets the back press first and calls back when done.
        val container = supportFragmentManager.findFragmentById(R.id.fragment_container)
        (container as? AddAttachmentFragment)?.let { f ->
            f.revealThen { super.onBackPressed() }
        } ?: super.onBackPressed()
        // Hiding the keyboard and logging run on every back press, after the back handling above.
        ChatUiUtils.hideKeyboardForActivity(this, this)
        Analytics.Instance.logUiEvent("CHAT_WINDOW_ON_BACK_PRESSED")
    }

    /**
     * Shows the audio input sheet with the pending text, reply and pill. Its SubmitData comes back
     * through onSubmit, which sends it.
     */
    fun showAudioInputSheet(
        inputData: AudioBottomSheetFragment.FragmentData,
        initialInputText: String,
        replyData: SDKReplyData?,
        pillId: Int?
    ) {
        AudioBottomSheetFragment.newInstance(
            inputData,
            initialInputText,
            replyData,
            pillId
        ).show(supportFragmentManager, "AudioInputBottomSheetFragment")
    }

    /**
     * The document attachment: the chat's file picker for PDFs; the picked file goes through the
     * chat fragment's picker result like the other attachments.
     */
    fun clickEventForFile(initialInputText: String, replyData: SDKReplyData?, pillId: Int?) {
        val chatFrag = getChatMainFragment() ?: return
        app.chat.ui2.MediaPicker.launchFilePicker(chatFrag.activityLauncher, listOf("application/pdf"))
    }

    /**
     * Opens the input for an attachment icon. Only AUDIO and LOCATION do anything, both with no
     * pill id; every other type is ignored.
     */
    fun openInputForIcon(
        icon: AttachmentType,
        initialInputText: String,
        replyData: SDKReplyData?
    ) {
        when (icon) {
            AttachmentType.AUDIO -> {
                // The audio sheet uses the SDK's default chat UI config here, not input data from
                // a message.
                showAudioInputSheet(
                    inputData = ChatUiDefaults.defaultChatUiConfig(),
                    initialInputText = initialInputText,
                    replyData = replyData,
                    pillId = null
                )
            }
            AttachmentType.LOCATION -> {
                requestLocationShare(
                    initialInputText = initialInputText,
                    replyData = replyData,
                    pillId = null
                )
            }

            else -> {
            }
        }
    }

    companion object {
        /**
         * Fragment tag shared by the add in onResume and the lookup in getChatMainFragment; both
         * must change together.
         */
        private const val TAG = "ChatMainWindowFragment"
    }
}
