package app.chat2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import actions.HeaderViewHolder.HeaderListener
import app.analytics3.Analytics
import app.api.ChatApi
import app.chat.model3.ConversationResponse
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatMediaFragment
import app.chat.ui2.ChatScreenView
import app.chat.ui2.ChatSupport
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.MessageMapper
import app.chat.ui2.MessageSections
import app.chat4.ChatViewModel
import app.chatsdk.permissions.FcmTokenCache
import app.mqtt.MqttClientHolder
import app.mqtt2.ChatEventListener
import app.prefs.PrefsStore
import chat.ChatRepository
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.repositories.db.MessagesDB
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.commons.network.retrofit.RetrofitHelper
import livedata.LiveDataUtils

class ChatFragment : ChatMediaFragment(), ChatScreenView, ChatEventListener,
    HeaderListener {

    var viewModel:ChatViewModel? = null
    var attachmentHandler: ChatWindowBridge? = null
    var toolbar:androidx.appcompat.widget.Toolbar? = null
    var inputLayout:android.widget.FrameLayout? = null
    var chatInputSnippet:ChatInputSnippet? = null
    var retryLayout:ChatSDKNoContentView? = null
    var progressBar2 : ProgressBar? = null
    var errorStateBannerProgressBar : ProgressBar? = null
    var errorBanner:ErrorStateBannerView? = null
    val hostLazy: Lazy<ChatFragment> = lazy { this }

    interface Listener

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // When the host activity is finishing or destroyed, the block below is skipped and viewModel
    // stays null, so every viewModel call in this fragment does nothing.
    val activity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }

        activity?.let {

            val api = RetrofitHelper.b(ChatApi::class.java, "CHAT")
            val api2 = RetrofitHelper.c(ChatApi::class.java)

            // Builds the shared messages database once
            val applicationContext = it.applicationContext
            // The database is built only when none exists yet, so later fragments reuse the same
            // instance.
            if (MessagesDB.a == null) {
                // With fallbackToDestructiveMigration, Room drops and recreates the tables when no
                // migration path matches the stored schema version, so stored messages are lost.
                MessagesDB.a = Room.databaseBuilder(
                    applicationContext,
                    MessagesDB::class.java,
                    "messages.db"
                ).addMigrations(MessagesDB.b, MessagesDB.c, MessagesDB.d)
                    .fallbackToDestructiveMigration()
                    .build()
            }

            val repo = ChatRepository(
                json = MessageSections(),
                api = api,
                apiSecondary = api2,
                dao = MessagesDB.a?.d()
            )

            val mapper = MessageMapper(repo)

            // The as? cast yields null when the argument is missing or of another type, and the
            // view model then gets a null conversation.
            val conversation = arguments
                ?.getSerializable("ARG_CONVERSATION") as? ConversationResponse

            val factory = ChatViewModel.Factory(
                chatRepo = repo,
                mapper = mapper,
                owner = this,
                conversation = conversation
            )

            // The provider returns the existing ChatViewModel after a configuration change, so the
            // factory and this repository are used only on first creation.
            viewModel = ViewModelProvider(this, factory)
                .get(ChatViewModel::class.java)

        }

    // Pruning runs only on a fresh start, not when restoring state. For 24 hours the cutoff is now
    // minus 24*60*60*1000 = 86,400,000 ms. If historyWindowHours is an Int, the product is Int
    // arithmetic and exceeds Int range above 596 hours.
    if (savedInstanceState == null) {
        viewModel?.messageStore?.removeOlderThan(
            System.currentTimeMillis() - ChatConfig.historyWindowHours*60*60*1000
        )
    }



    // These observers use the fragment as lifecycle owner rather than the view, so they stay
    // registered until onDestroy. Each one only logs the value it receives.
    viewModel?.historyResponse?.let {
        LiveDataUtils.observe(it,this,Observer { resp ->
            Log.d("ChatFragment", "HISTORY RESPONSE:$resp ")

        })
    }

    viewModel?.chatList?.let {
        chatListData ->
        LiveDataUtils.observe(chatListData,this, Observer {
            Log.d("ChatFragment", "chatList=$it")

        })
    }

    viewModel?.chatDetails?.let {
        conversationData ->
        LiveDataUtils.observe(conversationData,this, Observer {
            Log.d("ChatFragment", "chatDetails=$it")
        })
    }

    viewModel?.showMqttStatus?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showMqttStatus=$it")
        })
    }

    viewModel?.showConnDialog?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showConnDialog=$it")
        })
    }
    viewModel?.resumeMqtt?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "resumeMqtt=$it")
        })
    }


    viewModel?.pauseConnection?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "pauseConnection=$it")
        })
    }


    viewModel?.conversationTypingState?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "conversationTypingState=$it")

        })
    }

    viewModel?.mqttConnectionStatus?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "mqttConnectionStatus=$it")
        })
    }

    viewModel?.mqttPublishResponse?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "mqttPublishResponse=$it")
        })
    }

    viewModel?.newMessagesEvent?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "newMessagesEvent=$it")
        })
    }

    viewModel?.publishError?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "publishError=$it")
        })
    }

    viewModel?.errorEvent?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "errorEvent=$it")
        })
    }

    viewModel?.showAdapter?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showAdapter=$it")
        })
    }

    viewModel?.qceHolder?.qceData?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "qceData=${it}")
        })
    }

    viewModel?.showError?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showError=${it}")
        })
    }

    viewModel?.retryShownCountUpdated?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "retryShownCountUpdated=${it}")
        })
    }

    viewModel?.errorStateBannerPane?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "errorStateBannerPane=${it}")
        })
    }

    viewModel?.handleNetworkRetry?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "handleNetworkRetry=${it}")

        })
    }

    viewModel?.loaderState?.loaderVisibilityActionEvent?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "loaderVisibilityActionEvent=${it}")

        })
    }

    viewModel?.hideTypingIndicator?.let {
        LiveDataUtils.observe(it,this,Observer {
            Log.d("ChatFragment", "hideTypingIndicator=${it}")

        })
    }

    viewModel?.pinEvent?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "pinEvent=${it}")
        })
    }


    viewModel?.addTimeGapStickyHeaderEvent?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "addTimeGapStickyHeaderEvent=${it}")
        })
    }

    viewModel?.stopChatApiNetwork?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "stopChatApiNetwork=${it}")
        })
    }

    viewModel?.showHideAmountBanner?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "showHideAmountBanner=${it}")
        })
    }

    viewModel?.forceBuyerResponse2CountResponse?.let {
        LiveDataUtils.observe(it,this, Observer {
            Log.d("ChatFragment", "forceBuyerResponse2CountResponse=${it}")
        })
    }


    // Set at the end of onCreate even when viewModel is null, and cleared in onDestroy, so the
    // flag spans the fragment's lifetime.
    FcmTokenCache.isReady = true
}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(com.elsator.android.R.layout.fragment_chat_main,container,false)
    }

override fun onDestroy() {
    // Listeners are cleared and the MQTT subscription is dropped before super.onDestroy, so no
    // callbacks reach this fragment afterwards.
    attachmentHandler?.listeners?.clear()
    MqttClientHolder.client?.unsubscribe(this)
    FcmTokenCache.isReady = false
    super.onDestroy()
}

override fun onResume() {
    super.onResume()

    Analytics.trackEvent("CHAT_WINDOW_RESUME")

    viewModel?.isPaused = false

    // A refresh runs only while MQTT is connected and no load is running. It is skipped when
    // ChatSupport and debug mode are both enabled.
    if (viewModel?.mqttConnectionStatus?.value==true){
        if (viewModel?.isLoading != true && (!ChatSupport.isEnabled() || !ChatConfig.debugEnabled)) {
            viewModel?.refreshConversation()
        }
    }

    // pendingTag holds the current conversation id only while the screen is resumed, and onStop
    // clears it.
    val savedTag = analytics5.ChatSdkState.chatCoreData?.conversationId
    app.zalvozo.ChatSdkInit.pendingTag = savedTag

    // Using viewLifecycleOwner here assumes the view exists, which holds after onCreateView.
    viewModel?.onScreenResumed("fromBackground", viewLifecycleOwner)

    // Opening the chat resets the stored unread count to zero on every resume.
    PrefsStore.putInt("chat_total_unread_messages",0);
}

override fun onStop() {
    super.onStop()


    Analytics.trackEvent("CHAT_WINDOW_EXIT")

    viewModel?.isPaused = true

    if (viewModel?.mqttConnectionStatus?.value==true){

    }
    app.zalvozo.ChatSdkInit.pendingTag = null

    // A detached fragment has no activity, which is reported as not finishing.
    viewModel?.onScreenStopped(activity?.isFinishing ?: false)

}


}
