/*
 * Shows the participants of a group conversation in a list and keeps each row's online state and
 * last-seen label current. On view creation it obtains an activity-scoped ChatViewModel backed by
 * GroupParticipantsViewModel. It then observes that model's result LiveData to replace the
 * adapter's items, and asks the repository to load participants for the conversation id taken from
 * the arguments. updateParticipantItem takes a raw MQTT message for one topic and pushes a partial
 * update to the matching row. Most ChatScreenView callbacks do nothing here, and retry and loader
 * changes go through ChatScreenView.ScreenStateHelper.
 */
package app.chat.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import chat.adapters.ParticipantInfoDelegate
import app.mqtt.MqttClientHolder
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import app.api.ChatApi
import chat.GroupParticipantsViewModel
import analytics5.JsonUtils
import livedata.LiveDataUtils
import app.mqtt2.ChatEventListener
import app.snippet2.bindLabel
import app.snippet2.setIconLabel
import app.chat.model5.NoContentViewData
import app.chat.model5.ParticipantInfoItemData
import chatadapter.MainRendererAdapter
import app.chat.model3.ChatHeaderData
import app.chat.model3.ConversationResponse
import app.chat.model3.MqttLastSeenEvent
import app.chat.model3.MqttMessageData

class ParticipantInfoFragment : LifecycleLoggingFragment2(), ChatScreenView, ChatEventListener {

    private lateinit var pageTitle: ZTextView
    private lateinit var title: ZTextView
    private lateinit var backArrow: ZIconFontTextView
    lateinit var recyclerView: RecyclerView
    lateinit var numberOfParticipants: ZTextView
    var progressBar: ProgressBar? = null
    private var viewModel: ChatViewModel? = null
    /**
     * Created together with the fragment; its item list is replaced each time the view model
     * publishes a new list.
     */
    val adapter = MainRendererAdapter(mutableListOf(ParticipantInfoDelegate()))
    /**
     * Set in onAttach only when the host context implements ParticipantInfoListener; otherwise it
     * stays null.
     */
    var listener: ParticipantInfoListener? = null
    private val screenName = "ParticipantInfoFragment"

    override fun onTopicsUpdated(topic: kotlin.Array<String>) {}

    override fun setRetryVisible(showRetry: Boolean, isFullScreen: Boolean) {
        ChatScreenView.ScreenStateHelper.updateRetryScreen(this, showRetry, isFullScreen)
    }

    override fun getAppBar(): AppBarLayout? = null

    /**
     * Makes the same helper call as setRetryVisible(true, false), showing the retry screen in its
     * non-full-screen form.
     */
    override fun updateUi() = ChatScreenView.ScreenStateHelper.updateRetryScreen(this, true, false)

    override fun setLoaderVisible(showLoader: Boolean) {}
    override fun clearContent() {}

    fun updateParticipantItem(
        messageData: String?,
        topic: String?
    ) {
        // The parsed object is kept only if it is an MqttMessageData. The method then returns
        // early unless its data is a last-seen event, so other event types leave the list
        // untouched.
        val mqttMessageData: MqttMessageData? = messageData.let {
            JsonUtils.fromJson(
                MqttMessageData::class.java,
                it
            ) as? MqttMessageData
        }

        val mqttLastSeenEvent = mqttMessageData?.data as? MqttLastSeenEvent ?: return

        // Only status 1 counts as online. The last-seen text is computed only when lastSeenTime is
        // present and the view model exists, and is null otherwise.
        val isOnline = mqttLastSeenEvent.status == 1
        val lastSeenText =
            mqttLastSeenEvent.lastSeenTime?.toLong()
                ?.let { time -> viewModel?.let { formatLastSeen(time) } }

        // A null topic becomes an empty string, so it matches only rows whose userTopic is empty.
        // When no row matches, nothing is updated.
        val relevantTopic = topic ?: ""

        val index = adapter.items.indexOfFirst { item ->
            item is ParticipantInfoItemData && item.userTopic == relevantTopic
        }
        if (index == -1) return

        // RecyclerView passes this payload to the row's bind, so the delegate can change just the
        // indicator and label. For example, status 1 with a lastSeenTime gives visible = true plus
        // the formatted label.
        adapter.notifyItemChanged(
            index,
            ParticipantInfoDelegate.Payload.ParticipantPayload(
                visible = isOnline,
                label = lastSeenText
            )
        )
    }

    override fun showNoContent(retryLayoutData: NoContentViewData) {}

    override fun getNoContentView(): ChatSDKNoContentView? = null
    override fun isLoaderVisible(): Boolean = false
    override fun getErrorCount(): Int = 0
    override fun onErrorShown() {
        ChatScreenView.ScreenStateHelper.updateLoader(this, false)
    }
    override fun resetState() {}
    override fun showBanner(headerData: ChatHeaderData) {}
    override fun onMqttEvent(message: String) {}

    override fun getJourneyId(): String? = "ParticipantInfoFragment"
    override fun getPageId(): String? = screenName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ParticipantInfoListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_participant_info, container, false)
    }

    override fun onDestroy() {
        // Unsubscribes this fragment from the shared MQTT client, when one exists, before the
        // fragment is destroyed.
        MqttClientHolder.client?.unsubscribe(this)
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progress_bar)

        numberOfParticipants = view.findViewById(R.id.number_of_participants)
        recyclerView = view.findViewById(R.id.recyclerView)
        backArrow = view.findViewById(R.id.back_arrow)
        title = view.findViewById(com.razorpay.R.id.title)
        pageTitle = view.findViewById(R.id.page_title)

        // The view model is created only while the activity is alive; if the activity is finishing
        // or destroyed, viewModel stays null and the observation and participant load below are
        // skipped. Because it is scoped to the activity, fragments of the same activity share one
        // instance, and the factory is used only when none exists yet.
        activity?.takeUnless { it.isFinishing or it.isDestroyed }
            ?.let { activity ->
                viewModel = ViewModelProvider(
                    activity,
                    ChatViewModel
                        .ViewModelFactory(
                        GroupParticipantsViewModel(RetrofitHelper.createService(ChatApi::class.java, "CHAT"))
                    )
                ).get(ChatViewModel::class.java)
            }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; values that
        // are not lists are ignored.
        viewModel?.resultLiveData?.let { liveData ->
            LiveDataUtils.observe(liveData, viewLifecycleOwner) { items ->
                (items as? List<*>)?.let { adapter.replaceItems(it) }
            }
        }

        backArrow.setOnClickListener {
            activity?.onBackPressed()
        }
        backArrow.setIconLabel(TextLabel.FACTORY.create(text = ResourceUtils.getString(R.string.icon_font_back_thick),
            colorResId = R.color.sushi_black))

        val conversationResponse =
            arguments?.getSerializable("ARG_CONVERSATION") as? ConversationResponse

        // The title falls back to the generic participants string when the argument is missing or
        // is not a ConversationResponse.
        val titleText = conversationResponse?.name ?: ResourceUtils.getString(R.string.chat_sdk_participants)
        title.bindLabel(LabelSpec.factory.fromSource(
            type = 25,
            textData = titleText,
            defColorRes = R.color.sushi_grey_900))

        pageTitle.bindLabel(
            LabelSpec.factory.fromSource(
                type = 36,
                textData = ResourceUtils.getString(R.string.chat_sdk_group_info),
                defColorAttr = R.attr.color_text_default
            )
        )


        numberOfParticipants.visibility = View.GONE
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Without a conversation id no load is requested, so the list stays empty.
        val conversationId = arguments?.getString("ARG_CONVERSATION_ID")
        conversationId?.let { viewModel?.repository?.loadParticipants(it) }
    }

    public interface ParticipantInfoListener {
    }
}
