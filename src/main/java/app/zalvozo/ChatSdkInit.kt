/*
 * Sets up the chat SDK inside the host app. init saves the Application and config, then fills many
 * static holders that other chat code reads: communicator, preferences, the network tag config,
 * loggers, analytics, config provider and image loader. The network part builds a TagConfig for
 * the CHAT tag, adds it only if no CHAT config is present yet, turns off pinning for that tag and
 * then calls RetrofitHelper.initialize. A repeated init replaces most holders, but it keeps an
 * existing preferences instance, communicator, CHAT config and logger block. clearSessionData
 * removes the stored session keys and resets the MQTT client, and createIntent builds the Intent
 * that opens ChatSDKMainActivity.
 */
package app.zalvozo

import app.theme.AppHelper
import app.cert.CertPinning
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.tracking.AnalyticsBridge
import app.tracking.SnippetTypeResolver
import com.google.gson.Gson
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatcorekit.network.deserializers.ChatActionJsonDeserializer
import com.zomato.chatsdk.chatcorekit.network.deserializers.ChatSnippetJsonDeserializer
import com.zomato.commons.network.AppContext
import com.zomato.commons.network.AppInfo
import com.zomato.commons.network.ClientManager
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.TagConfig
import com.zomato.commons.network.TagRegistry
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.BucketDataDeserializer
import com.zomato.ui.atomiclib.data.ColorDataDeserializer
import com.zomato.ui.atomiclib.data.action.ActionItemJsonDeserializer
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutDeserializer
import com.zomato.ui.lib.utils.FooterJsonDeserializer
import com.zomato.ui.lib.utils.HeaderJsonDeserializer
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import app.jumbo.JumboAppCommunicator
import app.snippet.model.BGLayoutModel
import app.snippet.model.SnippetFooterResponseData
import app.snippet.model.SnippetHeaderResponseData
import app.chat.sdk.ChatSdkIdentity
import app.chat.sdk.ChatSdkInitConfig
import app.mqtt.MqttClientHolder
import `in`.SnippetItem
import app.log.LoggerHolder
import app.log.MapCache
import app.log.ScrLogger
import app.network4.HeaderInterceptor
import app.network4.UserAgentProvider
import communicator.CommunicatorHolder
import app.resources.AppGlobals
import app.resources.GsonRegistry
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatSnippetData
import app.chat.model3.ConversationResponse
import app.imageloader.ImageLoader
import analytics5.ChatSdkState
import analytics5.DeviceInfo
import app.network.model.MqttAuthData
import app.network.model.MqttTopicConfig
import app.alert.data.BucketData
import app.alert.data.ColorData
import app.actions.ActionItem
import app.config2.ConfigHolder
import app.chat.ui2.ChatConfig
import com.bumptech.glide.request.target.ViewTarget
import app.prefs.AppHolder
import app.prefs.PrefsStore

/**
 * All state lives in object-level vars, so it lasts for the whole process and every caller shares
 * it.
 */
object ChatSdkInit {
    /**
     * Set at the start of init; ImageLoader.application is later copied from it.
     */
    @JvmField
    var appContext: Application? = null
    /**
     * Set from the non-null config argument, so the let block in step 4 always runs during init.
     */
    var initConfig: ChatSdkInitConfig? = null
    var pendingTag: String? = null
    /**
     * Uses the default synchronized lazy, so concurrent first reads still build one Gson; this
     * instance has none of the type adapters registered on the CHAT tag.
     */
    val gsonLazy = lazy { Gson() }

    val gson: Gson get() = gsonLazy.value

    /**
     * Each init call replaces it with a new ChatErrorResources.
     */
    @JvmField
    var chatSession: ChatErrorResources? = null

    /** The chat error texts and images; the same object as chatSession once init has run. */
    @JvmField
    var errorResources: ChatErrorResources? = null

    /**
     * The order of steps matters: AppContext.application is set before the package lookups below,
     * which dereference it with !!, and the CHAT config is stored before RetrofitHelper.initialize
     * runs.
     */
    fun init(application: Application, config: ChatSdkInitConfig) {
        appContext = application
        initConfig = config

        chatSession = ChatErrorResources()
        errorResources = chatSession
        JumboAppCommunicator.clientInfo = ChatSdkIdentity
        // If reading the holder throws, or returns null, ChatDefaultConfig is installed; an
        // existing communicator is kept.
        runCatching { CommunicatorHolder.communicator }.getOrNull() ?: run {
            CommunicatorHolder.communicator = ChatDefaultConfig
        }
        ChatSdkState.chatCore = ChatStringFetcher()
        // Opens application_settings only when no instance is set, so preferences supplied by the
        // host are not replaced.
        if (PrefsStore.preferences == null) {
            PrefsStore.preferences = application.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        }

        val networkPreferences = UserAgentProvider()
        val CHAT_TAG_CONFIG = TagConfig()
        // name and userAgent are filled only when ChatSdkState.chatSdk is non-null; otherwise both
        // stay null.
        CHAT_TAG_CONFIG.name = if (ChatSdkState.chatSdk != null) "" else null
        CHAT_TAG_CONFIG.userAgent = if (ChatSdkState.chatSdk != null) networkPreferences.buildUserAgent() else null
        // The elsator.api.baseUrl setting (as data.api.APIService reads it) points the chat at
        // another server, such as the local stand-in; the support host stays the default.
        val chatHost = System.getProperty("elsator.api.baseUrl")?.trimEnd('/')?.plus("/unified-support/")
            ?: "https://api.support.example/unified-support/"
        // trimEnd drops any trailing slashes before /unified-support/ is appended, so a base with
        // or without a final slash gives the same host. baseUrl then adds api/v1/ to that host.
        CHAT_TAG_CONFIG.baseUrl = chatHost + "api/v1/"
        CHAT_TAG_CONFIG.host = chatHost
        CHAT_TAG_CONFIG.loggingEnabled = false
        // The interceptor uses the same UserAgentProvider that built userAgent above.
        CHAT_TAG_CONFIG.interceptors = arrayListOf(HeaderInterceptor(networkPreferences, 0))
        // The three maps are joined with +, where the right-hand map wins when a key repeats; here
        // every key is a different class, so no adapter replaces another.
        CHAT_TAG_CONFIG.typeAdapters = mapOf<Class<*>, Any>(
            ChatSnippetData::class.java to ChatSnippetJsonDeserializer(),
            ChatBaseAction::class.java to ChatActionJsonDeserializer()
        ) + (mapOf<Class<*>, Any>(
            SnippetItem::class.java to SnippetJsonDeserializer(),
            SnippetHeaderResponseData::class.java to HeaderJsonDeserializer(),
            SnippetFooterResponseData::class.java to FooterJsonDeserializer(),
            BGLayoutModel::class.java to BGLayoutDeserializer()
        ) + mapOf<Class<*>, Any>(
            ActionItem::class.java to ActionItemJsonDeserializer(),
            ColorData::class.java to ColorDataDeserializer(),
            BucketData::class.java to BucketDataDeserializer()
        ))
        CHAT_TAG_CONFIG.headers = HashMap()
        // Connect, read, write and whole-call limits all get the same value.
        CHAT_TAG_CONFIG.connectTimeout = 30L
        CHAT_TAG_CONFIG.readTimeout = 30L
        CHAT_TAG_CONFIG.writeTimeout = 30L
        CHAT_TAG_CONFIG.callTimeout = 30L
        CHAT_TAG_CONFIG.enabled = true

        // Must come before the block below, which reads AppContext.application with !!.
        AppContext.application = application
        // Skipped whenever a logger is already registered, so repeated init calls leave these
        // loggers and versionCode as they were first set.
        if (TagRegistry.logger == null) {
            AppHolder.appInstance = application
            TagRegistry.logger = ChatScreenResolver
            NetworkConfig.logger = ChatScreenResolver
            AppInfo.logger = ChatScreenResolver
            try {
                val context = AppContext.application!!
                val packageName = context.packageName
                if (packageName != null) {
                    context.packageManager?.getInstallerPackageName(packageName)
                }
            } catch (e: Exception) {
                TagRegistry.logger?.logException(e)
            }
            // versionCode keeps its earlier value when the package name, package manager or
            // package info is null. A NameNotFoundException is logged through ChatScreenResolver;
            // any other exception is not caught here.
            try {
                val context = AppContext.application!!
                val packageName = context.packageName
                AppInfo.versionCode = if (packageName != null) {
                    context.packageManager
                        ?.getPackageInfo(packageName, 0)?.versionCode ?: AppInfo.versionCode
                } else {
                    AppInfo.versionCode
                }
            } catch (e: PackageManager.NameNotFoundException) {
                TagRegistry.logger?.logException(e)
            }
        }

        // Register tag
        if (!TagRegistry.tagLookup.hasConfig("CHAT")) {
            // The config is stored only when neither the lookup nor the raw map has CHAT. In that
            // case the host and timeouts built above are dropped.
            if (!TagRegistry.tagConfigs.containsKey("CHAT")) {
                TagRegistry.tagConfigs["CHAT"] = CHAT_TAG_CONFIG
            }
        }
        // Runs on every init, even when an earlier CHAT config was kept.
        CertPinning.setTagEnabled("CHAT", false)
        RetrofitHelper.initialize()

        // ────────────────────────────────────────────────────────────────────────────
        // Step 1: Analytics bridge and atomic kit config
        // ────────────────────────────────────────────────────────────────────────────
        val snippetTracker = AnalyticsBridge
        // One SnippetTypeResolver is registered under CHAT in both GsonRegistry and MapCache,
        // while one AnalyticsBridge serves as crash reporter, ScrLogger and LoggerHolder.
        val responseInterpreter = SnippetTypeResolver
        AppHelper.appContext = application
        // A new ChatAnalytics is created on each init call.
        AppHelper.analyticsTracker = ChatAnalytics()
        AppGlobals.appContext = application
        AppGlobals.crashReporter = snippetTracker
        GsonRegistry.setSharedInstance("CHAT", responseInterpreter)
        ScrLogger.logger = snippetTracker
        MapCache.setSharedInstance("CHAT", responseInterpreter)
        LoggerHolder.logger = snippetTracker

        // ────────────────────────────────────────────────────────────────────────────
        // Step 2: Config provider
        // ────────────────────────────────────────────────────────────────────────────
        ConfigHolder.instance = ChatConfig

        // ────────────────────────────────────────────────────────────────────────────
        // Step 3: Glide / image loader for the chat UI
        // ────────────────────────────────────────────────────────────────────────────
        val errorReporter = snippetTracker
        // Any Exception is caught here, so init still goes on to configure the image loader.
        try {
            ViewTarget.setTagId(R.id.glide_tag)
        } catch (e: Exception) {
            // The tag id can only be set once; a later attempt is ignored
        }
        // appContext was set at the start of init, so this is the application argument.
        ImageLoader.application = appContext
        ImageLoader.errorReporter = errorReporter
        ImageLoader.crossFadeEnabled = false
        ImageLoader.defaultSize = 100

        // Step 4: Store static chat SDK keys via PrefsStore
        initConfig?.let { sdkConfig ->
            PrefsStore.putString2(
                "chat_sdk_tenant_name",
                "YOUR_TENANT_NAME"
            )
            PrefsStore.putBoolean2(
                "handle_deeplink_inside_app",
                true
            )
            // Copies the light-mode and dark-mode accent colors into ChatSdkState, replacing any
            // values from an earlier init.
            ChatSdkState.sessionStore = sdkConfig.lightModeAccentColorData
            ChatSdkState.userStore = sdkConfig.darkModeAccentColorData
        }
    }

    /**
     * Removes the six listed session keys one by one, then resets the MQTT client. Keys that are
     * not in the list, such as the tenant name and deeplink flag written by init, are kept.
     */
    fun clearSessionData() {
        listOf(
            "chat_sdk_access_token",
            "chat_sdk_client_id",
            "chat_sdk_user_id",
            "chat_sdk_user_name",
            "chat_sdk_user_profile_url",
            "chat_sdk_access_token_expiry_time",
        ).forEach(PrefsStore::remove2)

        MqttClientHolder.reset()
    }

    /**
     * A member extension on Context, so it can be called only with ChatSdkInit in scope. Every
     * extra is put even when its argument is null, so the activity finds the key with a null
     * value.
     */
    fun Context.createIntent(
        conversationId: String? = null,
        conversationContext: String? = null,
        conversation: ConversationResponse? = null,
        mqttTopicConfig: MqttTopicConfig? = null,
        mqttAuthData: MqttAuthData? = null,
        payloadApiVars: HashMap<String, String>? = null,
        openedSource: String? = null,
        prefillText: String? = null,
        inputHint: String? = null
    ): Intent {
        return Intent(this, ChatSDKMainActivity::class.java).apply {
            putExtra("EXTRA_CONVERSATION_ID",        conversationId)
            putExtra("EXTRA_CONVERSATION_CONTEXT",   conversationContext)
            putExtra("EXTRA_CONVERSATION",           conversation)
            putExtra("EXTRA_USER_MQTT_CONFIG",       mqttTopicConfig)
            putExtra("EXTRA_MQTT_AUTH_DATA",         mqttAuthData)
            putExtra("EXTRA_PAYLOAD_API_VARS",       payloadApiVars)
            putExtra("EXTRA_OPENED_SOURCE",          openedSource)
            putExtra("EXTRA_SEND_MESSAGE_TEXT",      prefillText)
            putExtra("EXTRA_INPUT_MESSAGE_TEXT",     inputHint)
        }
    }
}
