/*
 * Holds the chat module's settings as mutable fields in one singleton. Each field starts from an
 * in-code literal or a string resource and can then be overwritten by applyRemoteConfig from an
 * AppConfigs instance. Most fields keep their current value when the matching remote entry is
 * null, but several nullable config objects and three flags are replaced outright on every call.
 * The read-only properties at the end are computed getters over those fields, so readers always
 * see what the latest merge or direct assignment left behind.
 */
package app.chat.ui2

import app.chat.model3.AppConfigs
import app.chat.model3.AttachmentIconConfig
import app.chat.model3.AudioAttachmentConfig
import app.chat.model3.ChatWindowConfig
import app.chat.model3.ColorConfig
import app.chat.model3.DocAttachmentConfig
import app.chat.model3.LocationAttachmentConfig
import app.chat.model3.MessageConfig
import app.chat.model3.MessageInfoConfig
import app.chat.model3.MessageInputSnippetConfig
import app.chat.model3.PdfAttachmentConfig
import app.chat.model3.RateLimitingConfig
import app.chat.model3.VoiceToTextAttachmentConfig
import app.chat.model3.WatermarkBottomViewData
import app.network4.ThrottledCall
import app.resources.AppGlobals
import app.ui.label.RichTextData
import com.elsator.android.R

/**
 * Centralised, process-wide chat configuration.
 *
 * This object holds remote config values as well as in-code defaults used by
 * the chat UI. [applyRemoteConfig] merges server-provided values over the
 * defaults so the rest of the chat module can read a consistent settings snapshot.
 */
object ChatConfig {

    // region — runtime remote values

    var mediaItems: List<*>? = null
    /**
     * Along with mediaItems above, replaced on every merge without a fallback, so it becomes null
     * when the server omits the entry.
     */
    var sessionInfo: VoiceToTextAttachmentConfig? = null
    /**
     * Backs both themeConfig and colorConfig and is assigned straight from configs.colorConfig, so
     * a config without colours clears it.
     */
    var sdkOptions: ColorConfig? = null
    /**
     * Fed from message.enableGetMessageApiPolling; logLevel below is fed from
     * message.defaultPollingRetryCount.
     */
    var debugEnabled: Boolean = false
    var logLevel: Int = 0
    /**
     * Fed from messageInfo.isEnabled.
     */
    var allowAttachments: Boolean = false
    var showTypingIndicator: Boolean = true
    /**
     * Along with typingEnabled, locationEnabled and contactsEnabled, takes an autoDownloadEnabled
     * flag: from the image, audio, pdf and document attachment configs respectively.
     */
    var readReceiptsEnabled: Boolean = true
    var typingEnabled: Boolean = false
    /**
     * Read once when audioOption is built below, so that option's shouldEnableOneTapRecord starts
     * as this false default.
     */
    var voiceNotesEnabled: Boolean = false
    var locationEnabled: Boolean = false
    var contactsEnabled: Boolean = false
    /**
     * Fed from attachment.image.compressionRatio.
     */
    var messagePageSize: Int = 50
    /**
     * Together with retryDelayMs, fed from readReceipt.maxEventBufferSize and
     * readReceipt.maxEventBufferResetTime.
     */
    var retryCount: Int = 5
    var retryDelayMs: Long = 2_000L
    /**
     * Set to configs.chatWindow with no fallback and exposed as chatConfig and chatWindowConfig.
     */
    var currentUser: ChatWindowConfig? = null
    /**
     * Fed from attachment.imageVideoMaxSelectable and also returned by DEFAULT_MAX_UPLOAD_COUNT,
     * so that value follows the remote config.
     */
    var maxUploadCount: Int = 5
    var uploadConfig: MessageConfig? = null
    /**
     * Fed from chatWindow.retryScreenRetriesCount; threadCount below is fed from
     * mqtt.retriesCount.
     */
    var maxRetries: Int = 3
    var notificationConfig: MessageInfoConfig? = null
    var threadCount: Int = 3
    /**
     * Assigned with == true, so a missing entry resets it to false even after an earlier merge set
     * it true.
     */
    var historyLoaded: Boolean = false
    var historyWindowHours: Int = 48
    var liveUpdatesEnabled: Boolean = false
    /**
     * Fed from mqtt.disconnectedBannerTimeout; reconnectDelayMs is fed from
     * mqtt.connectedBannerTimeout.
     */
    var connectTimeoutMs: Long = 10_000L
    /**
     * Defaults to true, but any non-null merge sets it to mqtt.updateChatWindowOnDisconnect ==
     * true, so a config without an mqtt block turns it off.
     */
    var autoScrollEnabled: Boolean = true
    var reconnectDelayMs: Long = 3_000L
    /**
     * Holds configs.rateLimitingConfig, which supplies the arguments for retryPolicy.
     */
    var videoSettings: RateLimitingConfig? = null
    /**
     * 5 * 1024 * 1024 = 5,242,880; replaced by attachment.fileUploadChunkSize when present.
     */
    var maxFileSizeBytes: Int = 5 * 1024 * 1024

    /**
     * Stays null until applyRemoteConfig runs with non-null configs, and is rebuilt on every such
     * call.
     */
    var retryPolicy: ThrottledCall? = null

    /**
     * Fed from attachment.image.maxDimen.
     */
    var typingDebounceMs: Int = 1500
    var offlineQueueEnabled: Boolean = false
    /**
     * Holds the whole messageInputSnippet block, which also feeds mediaItems and inputBoxHint.
     */
    var pushConfig: MessageInputSnippetConfig? = null
    var transcriptConfig: WatermarkBottomViewData? = null

    /**
     * Exposed to Java as a plain field with no accessors; its default comes from a string resource
     * resolved when the object initialises.
     */
    @JvmField
    var inputBoxHint: String = AppGlobals.getStringRes(R.string.chat_sdk_input_box_hint)

    var typingTimeoutMs: Long = 5_000L
    /**
     * Along with heartbeatMs and typingIndicatorDelayMs, fed from typingIndicator.enabled,
     * subscriptionThrottle and publishingThrottle.
     */
    var pollingEnabled: Boolean = false
    var heartbeatMs: Long = 2_000L

    var typingIndicatorDelayMs: Long = 1_200L
    // endregion

    // region — remote config merge

    fun applyRemoteConfig(configs: AppConfigs?) {
        // A null config returns before any assignment, so every field, including a still-null
        // retryPolicy, keeps its value.
        configs ?: return
        // Each "remote ?: current" line writes back the existing value when the block or the entry
        // is null; for example, with mqtt null, threadCount stays 3 and connectTimeoutMs stays
        // 10_000.
        allowAttachments = configs.messageInfo?.isEnabled ?: allowAttachments
        showTypingIndicator = configs.messageReply?.isEnabled ?: showTypingIndicator
        readReceiptsEnabled = configs.attachment?.image?.autoDownloadEnabled ?: readReceiptsEnabled
        typingEnabled = configs.attachment?.audio?.autoDownloadEnabled ?: typingEnabled
        voiceNotesEnabled = configs.attachment?.audio?.shouldEnableOneTapRecord ?: voiceNotesEnabled
        locationEnabled = configs.attachment?.pdf?.autoDownloadEnabled ?: locationEnabled
        contactsEnabled = configs.attachment?.document?.autoDownloadEnabled ?: contactsEnabled
        retryCount = configs.readReceipt?.maxEventBufferSize ?: retryCount
        retryDelayMs = configs.readReceipt?.maxEventBufferResetTime ?: retryDelayMs
        maxUploadCount = configs.attachment?.imageVideoMaxSelectable ?: maxUploadCount
        maxRetries = configs.chatWindow?.retryScreenRetriesCount ?: maxRetries
        threadCount = configs.mqtt?.retriesCount ?: threadCount
        historyWindowHours = configs.message?.messageKeepTime ?: historyWindowHours
        connectTimeoutMs = configs.mqtt?.disconnectedBannerTimeout ?: connectTimeoutMs
        reconnectDelayMs = configs.mqtt?.connectedBannerTimeout ?: reconnectDelayMs
        maxFileSizeBytes = configs.attachment?.fileUploadChunkSize ?: maxFileSizeBytes
        typingDebounceMs = configs.attachment?.image?.maxDimen ?: typingDebounceMs
        typingTimeoutMs = configs.mqtt?.mqttConnectionWaitingTime ?: typingTimeoutMs
        pollingEnabled = configs.typingIndicator?.enabled ?: pollingEnabled
        heartbeatMs = configs.typingIndicator?.subscriptionThrottle ?: heartbeatMs
        typingIndicatorDelayMs = configs.typingIndicator?.publishingThrottle ?: typingIndicatorDelayMs

        // These option objects are replaced whole rather than merged field by field, so anything a
        // remote object leaves out does not fall back to the in-code label.
        cameraOption = configs.attachment?.camera ?: cameraOption
        libraryOption = configs.attachment?.library ?: libraryOption
        audioOption = configs.attachment?.audio ?: audioOption
        locationOption = configs.attachment?.location ?: locationOption
        contactOption = configs.attachment?.contact ?: contactOption
        // The pdf config lands in permissionConfig and the document config in customizations.
        permissionConfig = configs.attachment?.pdf ?: permissionConfig
        customizations = configs.attachment?.document ?: customizations

        // mediaItems, sessionInfo and pushConfig have no fallback and become null when absent,
        // while messagePageSize and inputBoxHint keep their current values.
        mediaItems = configs.messageInputSnippet?.previewIconConfigs
        sessionInfo = configs.attachment?.voiceToText
        messagePageSize = configs.attachment?.image?.compressionRatio ?: messagePageSize
        pushConfig = configs.messageInputSnippet
        // A null at any step of messageInputSnippet.placeholderText.text keeps the current hint.
        inputBoxHint = configs.messageInputSnippet?.placeholderText?.text
            ?: inputBoxHint

        // Each permission string keeps its resource default when permissionStrings or that single
        // entry is null.
        mediaDeniedMessage = configs.permissionStrings?.mediaNotGivenMessage ?: mediaDeniedMessage
        cameraDeniedMessage = configs.permissionStrings?.cameraNotGivenMessage ?: cameraDeniedMessage
        locationDeniedMessage = configs.permissionStrings?.locationNotGivenMessage ?: locationDeniedMessage
        audioDeniedMessage = configs.permissionStrings?.audioNotGivenMessage ?: audioDeniedMessage
        audioVideoDeniedMessage = configs.permissionStrings?.audioForVideoNotGivenMessage ?: audioVideoDeniedMessage
        cameraAudioDeniedMessage = configs.permissionStrings?.cameraAudioNotGivenMessage ?: cameraAudioDeniedMessage
        mediaDeniedPermanentMessage = configs.permissionStrings?.mediaNotGivenMessageIsDenied ?: mediaDeniedPermanentMessage
        cameraDeniedPermanentMessage = configs.permissionStrings?.cameraNotGivenMessageIsDenied ?: cameraDeniedPermanentMessage
        locationDeniedPermanentMessage = configs.permissionStrings?.locationNotGivenMessageIsDenied ?: locationDeniedPermanentMessage
        audioDeniedPermanentMessage = configs.permissionStrings?.audioNotGivenMessageIsDenied ?: audioDeniedPermanentMessage
        cameraPermissionMessage = configs.permissionStrings?.cameraMessage ?: cameraPermissionMessage
        storagePermissionMessage = configs.permissionStrings?.storageMessage ?: storagePermissionMessage
        cameraRationale = configs.permissionStrings?.cameraRationale ?: cameraRationale
        storageRationale = configs.permissionStrings?.storageRationale ?: storageRationale
        neverAgainMessage = configs.permissionStrings?.dialogNeverAgainMessage ?: neverAgainMessage

        sdkOptions = configs.colorConfig

        debugEnabled = configs.message?.enableGetMessageApiPolling ?: debugEnabled
        logLevel = configs.message?.defaultPollingRetryCount ?: logLevel
        // The message block's polling interval and its fixed and random polling delays land in
        // these three timeouts.
        uploadTimeoutMs = configs.message?.defaultPollingTimeInterval ?: uploadTimeoutMs
        shortTimeoutMs = configs.message?.defaultFixedDelayPollingInitiationTime ?: shortTimeoutMs
        mediaTimeoutMs = configs.message?.defaultRandomDelayInPollingInitiationTime ?: mediaTimeoutMs
        // The video max and min durations end up behind DEFAULT_MAX_DURATION and
        // DEFAULT_MIN_DURATION.
        callTimeoutMs = configs.attachment?.video?.maxDuration ?: callTimeoutMs
        pollIntervalMs = configs.attachment?.video?.minDuration ?: pollIntervalMs
        thumbnailWidth = configs.attachment?.video?.compressionMaxWidth ?: thumbnailWidth
        imageMaxDimension = configs.message?.initialSendMessageDelay ?: imageMaxDimension
        currentUser = configs.chatWindow
        // A remote tag list replaces the default list entirely; it is not appended to it.
        blockedTags = configs.htmlConfig?.tagsToExclude ?: blockedTags
        historyDays = configs.htmlConfig?.maxLines ?: historyDays
        uploadConfig = configs.message
        notificationConfig = configs.messageInfo
        // Must run before the ThrottledCall construction, which reads videoSettings.
        videoSettings = configs.rateLimitingConfig
        // With no rateLimitingConfig, it is built from 1, 1_000L, 1_000L and false, the last
        // because a null allowRateLimiting is not == true.
        retryPolicy = ThrottledCall(
            videoSettings?.maxRequests ?: 1,
            videoSettings?.timeFrame ?: 1_000L,
            videoSettings?.delay ?: 1_000L,
            videoSettings?.allowRateLimiting == true
        )
        // Unlike the elvis lines, these three overwrite earlier values: a config with
        // shouldAllowContentUpdation = true followed by one without it leaves historyLoaded false.
        historyLoaded = configs.shouldAllowContentUpdation == true
        liveUpdatesEnabled = configs.shouldHidePreviousMessages == true
        autoScrollEnabled = configs.mqtt?.updateChatWindowOnDisconnect == true
        // No fallback, so a config without chatWindow clears it.
        transcriptConfig = configs.chatWindow?.watermarkBottomView
    }
    // endregion

    // region — in-code default options (camera / library / audio / location / contact / pdf / doc)

    // These defaults are constructed eagerly at class-load time from
    // ResourceUtils/AppGlobals strings; the remote config can override any field they feed into.
    var cameraOption: AttachmentIconConfig = AttachmentIconConfig(
        emptyList(),
        true,
        RichTextData(ResourceUtils.getString(R.string.chat_sdk_camera))
    )

    /**
     * Same shape as cameraOption; replaced by attachment.library.
     */
    var libraryOption: AttachmentIconConfig = AttachmentIconConfig(
        emptyList(),
        true,
        RichTextData(ResourceUtils.getString(R.string.chat_sdk_library))
    )

    /**
     * shouldEnableOneTapRecord is copied from voiceNotesEnabled at construction, so later changes
     * to that flag do not reach this object; only replacing audioOption does.
     */
    var audioOption: AudioAttachmentConfig = AudioAttachmentConfig(
        iconName = RichTextData(ResourceUtils.getString(R.string.chat_sdk_audio)),
        shouldEnableOneTapRecord = voiceNotesEnabled
    )

    var locationOption: LocationAttachmentConfig = LocationAttachmentConfig(
        icon_name = RichTextData(ResourceUtils.getString(R.string.chat_sdk_location)),
    )

    /**
     * Passes false as the second argument, whereas cameraOption and libraryOption pass true.
     */
    var contactOption: AttachmentIconConfig = AttachmentIconConfig(
        emptyList(),
        false,
        RichTextData(ResourceUtils.getString(R.string.chat_sdk_contact))
    )

    /**
     * Replaced by attachment.pdf and read back as pdfOption.
     */
    var permissionConfig: PdfAttachmentConfig = PdfAttachmentConfig()

    /**
     * Replaced by attachment.document.
     */
    var customizations: DocAttachmentConfig = DocAttachmentConfig()
    // endregion

    // region — permission dialog strings
    var mediaDeniedMessage: String = AppGlobals.getStringRes(R.string.chat_sdk_permission_media_not_given_message)

    var cameraDeniedMessage: String = AppGlobals.getStringRes(R.string.chat_sdk_permission_camera_not_given_message)

    var locationDeniedMessage: String = AppGlobals.getStringRes(R.string.chat_sdk_permission_location_not_given_message)

    /**
     * As with inputBoxHint, Java callers reach this as a bare field.
     */
    @JvmField
    var audioDeniedMessage: String = AppGlobals.getStringRes(R.string.chat_sdk_permission_audio_not_given_message)

    var audioVideoDeniedMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_audio_for_video_not_given_message)

    var cameraAudioDeniedMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_camera_audio_not_given_message)

    /**
     * The "IsDenied" permission entries override this and the next three strings.
     */
    var mediaDeniedPermanentMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_media_not_given_message_is_denied)

    var cameraDeniedPermanentMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_camera_not_given_message_is_denied)

    var locationDeniedPermanentMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_location_not_given_message_is_denied)

    @JvmField
    var audioDeniedPermanentMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_audio_not_given_message_is_denied)

    /**
     * The camera and storage messages and rationales below are fed from the same-named
     * permissionStrings entries.
     */
    var cameraPermissionMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_camera_message)

    var storagePermissionMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_storage_message)

    var cameraRationale: String = AppGlobals.getStringRes(R.string.chat_sdk_permission_camera_rationale)

    var storageRationale: String = AppGlobals.getStringRes(R.string.chat_sdk_permission_storage_rationale)

    var neverAgainMessage: String =
        AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_neveragain_message)
    // endregion

    // region — additional defaults

    var uploadTimeoutMs: Long = 30_000L

    /**
     * Fed from message.defaultFixedDelayPollingInitiationTime.
     */
    var shortTimeoutMs: Long = 15_000L

    var mediaTimeoutMs: Long = 30_000L

    var callTimeoutMs: Long = 30_000L

    var pollIntervalMs: Long = 1_000L

    /**
     * Fed from video.compressionMaxWidth and read back as maxVideoWidth.
     */
    var thumbnailWidth: Int = 640

    /** 10 MB. */
    val maxVideoSizeBytes = 10 * 1024 * 1024L

    /**
     * Fed from message.initialSendMessageDelay.
     */
    var imageMaxDimension: Long = 400L

    var blockedTags: List<String> = listOf("html", "body")

    /**
     * Fed from htmlConfig.maxLines.
     */
    var historyDays: Int = 7
    // endregion

    // region — names the chat screens read these settings under (AppConfig is this object)

    val themeConfig: ColorConfig? get() = sdkOptions
    /**
     * themeConfig and colorConfig are two names for the same sdkOptions value.
     */
    val colorConfig: ColorConfig? get() = sdkOptions
    /**
     * chatConfig and chatWindowConfig both read currentUser, so both are null until a merge
     * supplies chatWindow.
     */
    val chatConfig: ChatWindowConfig? get() = currentUser
    val chatWindowConfig: ChatWindowConfig? get() = currentUser
    val audioConfig: AudioAttachmentConfig get() = audioOption
    val pdfOption: PdfAttachmentConfig get() = permissionConfig
    val maxVideoWidth: Int get() = thumbnailWidth

    /** The in-code limits used when an attachment config leaves a value out. */
    val DEFAULT_MIN_DURATION: Long get() = pollIntervalMs
    /**
     * These are getters rather than constants, so they follow whatever the last merge wrote.
     */
    val DEFAULT_MAX_DURATION: Long get() = callTimeoutMs
    /**
     * The only DEFAULT_ value fixed by a val: 10 * 1024 * 1024L = 10,485,760.
     */
    val DEFAULT_MAX_FILE_SIZE_BYTES: Long get() = maxVideoSizeBytes
    val DEFAULT_MAX_UPLOAD_COUNT: Int get() = maxUploadCount
    // endregion
}
