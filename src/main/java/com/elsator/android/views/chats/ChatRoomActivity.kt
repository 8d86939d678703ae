/*
 * Shows one chat room. The room and two analytics source strings are read from the launching
 * intent, and the first page of messages is requested through ChatsViewModel. Results come back
 * through the ChatsModule.Listener callbacks overridden here. Fetched messages are grouped by day
 * with date headers and passed to ChatAdapter, which sits in a reversed RecyclerView where
 * position 0 is the newest message. Messages the user sends are added locally before the send
 * request, and incoming messages arrive as RxBus CHAT_RECEIVED events. Back, join, subscribe, view
 * and send outcomes each log a "chat" event through EventsManager with the same room and source
 * properties.
 */
package com.elsator.android.views.chats

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.Chat
import com.elsator.android.data.model.ChatRoom
import com.elsator.android.data.model.ChatsApiResponse
import com.elsator.android.data.model.WebViewData
import com.elsator.android.databinding.ActivityChatRoomBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.ChatAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog

class ChatRoomActivity : BaseActivity(), ChatsModule.Listener {

    private lateinit var binding: ActivityChatRoomBinding

    /**
     * Starts as the intent's room and is replaced by the server copy in
     * onChatRoomMessagesApiSuccess and by the joined room in onChatRoomJoinSuccess. It is null
     * when the intent carried none, and the first fetch then uses an empty id.
     */
    private var chatRoom: ChatRoom? = null
    var viewModel: ChatsViewModel? = null
    var chatAdapter: ChatAdapter? = null

    /**
     * Maps each day string already seen on any fetched page to the createdOn of the first message
     * seen for that day. A day found here never opens a new group again, even on a later page.
     */
    var dateHashMap: HashMap<String, String> = HashMap()
    /**
     * Day string of the group currently being built in onChatRoomMessagesApiSuccess. It starts
     * empty and carries over from one page to the next, so a day that spans two pages continues as
     * the same group.
     */
    var savedDate: String = ""
    /**
     * Flat list for one page: each day's messages followed by that day's date string, rebuilt on
     * every successful fetch.
     */
    var tItems = ArrayList<Any?>()
    /**
     * Messages of the current day group, held until a new day or the end of the page moves them
     * into tItems.
     */
    var cItems = ArrayList<Any?>()
    /**
     * Lets only the first loaded page jump to the newest message; later pagination pages keep the
     * user's scroll position.
     */
    private var firstScroll = false
    private var sourceScreen:String?=null
    private var sourceSection:String?=null
    /**
     * True while the keyboard is judged open, so the layout listener scrolls only once per
     * opening.
     */
    var keyBoardTriggered = false
    companion object {
        val TAG: String = "ChatRoomActivity"
        /**
         * Both source strings are always put into the intent, but the room extra is added only
         * when one is given. onCreate checks for each extra before reading it.
         */
        fun newInstance(context: Context, chatRoom: ChatRoom? = null,sourceScreen:String,sourceSection:String): Intent {
            val intent = Intent(context, ChatRoomActivity::class.java)
            intent.putExtra("source_screen",sourceScreen)
            intent.putExtra("source_section",sourceSection)
            if (chatRoom != null) {
                intent.putExtra("chat_room", chatRoom)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(ChatsViewModel::class.java)
        binding = ActivityChatRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent))
        // The two source strings are used only as properties on the EventsManager calls in this
        // class.
        if(intent!=null&&intent.hasExtra("source_section")){
            sourceSection=intent.getStringExtra("source_section")!!
        }
        if(intent!=null&&intent.hasExtra("source_screen")){
            sourceScreen=intent.getStringExtra("source_screen")!!
        }

        if (intent != null && intent.hasExtra("chat_room")) {
            chatRoom = intent.getParcelableExtra("chat_room")
        }

        val viewBinding = binding
        // Shows the intent's room at once; onChatRoomMessagesApiSuccess redraws the header from
        // the server copy.
        ImageManager.loadCircularImageFallBack(viewBinding.ivImage, chatRoom?.icon, "")
        viewBinding.tvTitle.text = chatRoom?.title

        viewBinding.tvSubtitle.text =chatRoom?.admin?.name
        // Records the open room's id; onDestroy sets it back to null.
        CommonUtil.setChatRoomId(chatRoom?.chatId)

        viewBinding.ivBack.setOnClickListener{
            onBackClick()
        }


        val activity = this

        val rootView = activity.window.decorView.rootView
        // Scrolls to the latest message once when the keyboard covers more than a third of the screen
        rootView.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = rootView.height
            // Example: root height 1800 and a visible frame from 0 to 1000 give keypadHeight 800,
            // which is above 1800 / 3 = 600. The first such layout scrolls, and later layouts do
            // nothing until the height drops to 600 or less and resets the flag.
            val keypadHeight = screenHeight - (r.bottom - r.top)
            if (keypadHeight > screenHeight / 3) {
                if (!keyBoardTriggered) {
                    keyBoardTriggered = true
                    binding.rcvAll.scrollToPosition(0)
                }
            } else {
                keyBoardTriggered = false
            }
        }


        // Send starts disabled at half alpha; the watcher enables it only while the trimmed input
        // has text.
        viewBinding.ivSend.alpha = 0.5f
        viewBinding.ivSend.isEnabled =false
        viewBinding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(binding.inputEt.text.toString().trim().isBlank()){
                    viewBinding.ivSend.alpha = 0.5f
                    viewBinding.ivSend.isEnabled =false
                }else{
                    viewBinding.ivSend.alpha = 1f
                    viewBinding.ivSend.isEnabled =true
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        viewBinding.subscribeCont.setOnClickListener {
            onSubscribeClick()
        }
        viewBinding.ivSend.setOnClickListener {
            onSendMessageClick()
        }
        viewBinding.joinGroup.setOnClickListener {
            onJoinGroupClick()
        }
        // The adapter is attached before the fetch, because the success callback adds items
        // through chatAdapter?.addItems and would add nothing while it is null.
        setChatRoomAdapter()
        viewBinding.states.showProgress()
        // The first request passes page 1 and -1 as the last chat id, while pagination passes the
        // adapter's last item id.
        viewModel?.fetchChats(chatRoom?.chatId ?: "", 1, -1)

        // Events are moved to the UI thread because the handler changes the adapter and views; the
        // subscription is kept in rxDisposable.
        rxDisposable.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe { action ->
                runOnUiThread {
                    onActionOnUiThread(action)
                }
            })
    }

    /**
     * Undoes the room id recorded in onCreate and destroys the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonUtil.setChatRoomId(null)
        viewModel?.destroy()
    }

    fun setChatRoomAdapter() {
        val activity = this
        chatAdapter = ChatAdapter(activity, object : ChatAdapter.Listener {
            override fun onJoinClicked(position: Int, chatRoom: ChatRoom) {

            }


            // Requests the given page, passing the id of the adapter's last item. It requires
            // chatRoom and that id to be non-null.
            override fun onPagination(position: Int, page: Int) {
                viewModel?.fetchChats(chatRoom?.chatId!!,page,chatAdapter?.getLastItemChatId()!!)
            }


            override fun onItemClick(position: Int, item: Any) {

            }

            override fun onScrollBack(scrollBack: Boolean) {

            }

            // Links whose host contains elsator.page.link are published as OPEN_URI, and this
            // screen closes. Any other non-empty URL opens in WebViewActivity.
            override fun onTextViewUrlClick(pos: Int, chat: Chat, url: String) {
                if (url.isEmpty()) return
                val uri = Uri.parse(url)
                val host = uri.host
                if (host.toString().contains("elsator.page.link")) {
                    RxBus.publish(RxEvent.Action(RxEventType.OPEN_URI, url))
                    this@ChatRoomActivity.finish()
                    return
                }
                activity.startActivity(
                    WebViewActivity.newInstance(
                        activity, WebViewData(
                        url, ""
                    ))
                )
            }

            // Copies the message text as plain text with the label "link"; an empty message copies
            // nothing and shows no toast.
            override fun onTextLongClicked(pos: Int, chat: Chat) {
                val clipboard: ClipboardManager? =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

                if (CommonUtil.textIsNotEmpty(chat.message)) {
                    val copiedMsg = ClipData.newPlainText("link", chat.message)
                    clipboard?.setPrimaryClip(copiedMsg)
                    showToast("Message Copied", Toast.LENGTH_SHORT)
                }
            }

            override fun onChatRoomClicked(chatRoom: ChatRoom) {

            }

            // A long press on a message leads to the delete confirmation below.
            override fun onLongClicked(index: Int, chat: Chat) {
                showDeleteDialog(index,chat)
            }


        })
        // reverseLayout puts adapter position 0 at the bottom, which is why every
        // scrollToPosition(0) in this class brings the latest message into view.
        val layoutManager = WrapContentLinearLayoutManager(this)
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true

        binding.rcvAll.layoutManager = layoutManager
        binding.rcvAll.adapter = chatAdapter
    }

    /**
     * Does nothing once the activity is finishing. On confirm, the item is removed from the
     * adapter first and then deletion is requested for the room, using -1 when the chat has no id.
     */
    fun showDeleteDialog(index:Int,chat: Chat){
        if (isFinishing) return
        val context = this
        val inflater: LayoutInflater = layoutInflater
        val bottomSheetDialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert, "Delete ${chat.sender?.name}'s message", "", true, inflater,
            context, true,true,
            context.getString(R.string.yes),
            context.getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(view: CustomBottomSheetDialog) {
                    chatAdapter?.removeItem(index)
                    viewModel?.deleteMessage(chatRoom?.chatId ?: "", chat.id ?: -1)
                    view.dismiss()
                }

                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }
            })
        bottomSheetDialog.show()
    }

    /**
     * Logs the click and then joins with index 0. The result arrives in onChatRoomJoinSuccess or
     * onChatRoomJoinFailure.
     */
    private fun onJoinGroupClick() {
        EventsManager
            .setEventName("chat")
            .addProperty("status", "group_screen_join_clicked")
            .addProperty("chat_room_id", chatRoom?.chatId)
            .addProperty("chat_room_title", chatRoom?.title)
            .addProperty("chat_room_joined", chatRoom?.isJoined)
            .addProperty("chat_room_locked", chatRoom?.isLocked)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()


        // Requires a non-null chatRoom.
        viewModel?.joinChatRoom(0, chatRoom?.chatId!!)
    }

    /**
     * Only logs the click and closes the screen.
     */
    private fun onSubscribeClick() {
        EventsManager
            .setEventName("chat")
            .addProperty("status", "group_screen_subscribe_clicked")
            .addProperty("chat_room_id", chatRoom?.chatId)
            .addProperty("chat_room_title", chatRoom?.title)
            .addProperty("chat_room_joined", chatRoom?.isJoined)
            .addProperty("chat_room_locked", chatRoom?.isLocked)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()
        this.finish()
    }

    /**
     * Sends the trimmed input. Blank input returns before any event is logged or any item is
     * added.
     */
    private fun onSendMessageClick() {
        val binding = binding
        val text = binding.inputEt.text.toString().trim()
        if (text.isBlank()) {
            return
        }
        EventsManager
            .setEventName("chat")
            .addProperty("status", "group_screen_message_submit_clicked")
            .addProperty("query", text)
            .addProperty("chat_room_id", chatRoom?.chatId)
            .addProperty("chat_room_title", chatRoom?.title)
            .addProperty("chat_room_joined", chatRoom?.isJoined)
            .addProperty("chat_room_locked", chatRoom?.isLocked)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen).send()

        // Clearing the input makes the watcher disable the send button again.
        binding.inputEt.setText("")

        val temp =  Chat()
        // The local id counts ten-second units of the clock, so two messages sent within the same
        // ten seconds get the same id. Example: 123456789 ms / 10000 gives 12345.
        temp.id = (System.currentTimeMillis() / 10000).toInt()
        temp.isSelf = true
        temp.message = text
        temp.createdOn = TimeUtils.getServerFormatFromMillis(System.currentTimeMillis())

        val msgDate: String = TimeUtils.getCustomDateStr(temp.createdOn)

        // Today's header is added only when the adapter lacks it; this path uses addDate1, while
        // the page path uses addDate.
        if(chatAdapter!=null&&!chatAdapter?.hasDate(msgDate)!!) {
            chatAdapter?.addDate1(msgDate, "some value")
        }

        chatAdapter?.addChatItem(temp)
        binding.rcvAll.scrollToPosition(0)
        // The local item is shown before the request; onChatMessageSentApiFailure only logs and
        // shows a toast, so the item stays.
        viewModel?.sendMessage(chatRoom?.chatId!!, text)
    }

    /**
     * Returns early if finishing. Otherwise it hides the loading state, adopts any server room,
     * sets the bottom controls from the lock and join flags, and adds the page's messages grouped
     * by day.
     */
    override fun onChatRoomMessagesApiSuccess(response: ChatsApiResponse) {
        if (isFinishing) return
        val binding = binding
        binding.states.hideViewItself()


        if (response.chatRoom != null) {
            chatRoom = response.chatRoom
            binding.headerCont.visibility = View.VISIBLE

            ImageManager.loadCircularImageFallBack(binding.ivImage, chatRoom?.icon, "")
            binding.tvTitle.text = chatRoom?.title
            binding.tvSubtitle.text = chatRoom?.admin?.name
            // Marks the adapter as admin when the room admin's id equals the signed-in user's id.
            chatAdapter?.isAdmin = chatRoom?.admin?.id==getSelfUser()?.id
            if (chatRoom?.verifiedIcon != null) ImageManager.loadImage(binding.ivVerified, chatRoom?.verifiedIcon)

            EventsManager
                .setEventName("chat")
                .addProperty("status", "group_screen_viewed")
                .addProperty("chat_room_id", chatRoom?.chatId)
                .addProperty("chat_room_title", chatRoom?.title)
                .addProperty("chat_room_joined", chatRoom?.isJoined)
                .addProperty("chat_room_locked", chatRoom?.isLocked)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
        }
        // A locked room shows the lock overlay and stops nested scrolling. An unlocked room hides
        // the top gradient and shows the join button when not joined; otherwise it shows the
        // input.
        if (chatRoom?.isLocked == true) {
            binding.lockCont.visibility = View.VISIBLE
            binding.rcvAll.isNestedScrollingEnabled = false
        } else {
            binding.topGradient.visibility = View.GONE
            if (chatRoom?.isJoined == false) {
                binding.bottomCtaCont.visibility = View.VISIBLE
                binding.joinGroup.visibility = View.VISIBLE
                binding.inputCard.visibility = View.GONE
            } else {
                // For a joined room, the unread count is set to 0 and the room is published as
                // CHAT_ROOM_UPDATE.
                chatRoom?.nUnreadChat=0
                chatRoom?.let { RxBus.publish(RxEvent.Action(RxEventType.CHAT_ROOM_UPDATE, it)) }
                binding.bottomCtaCont.visibility = View.VISIBLE
                binding.inputCard.visibility = View.VISIBLE
            }
        }

        if(response.messages!=null&&response.messages?.isNotEmpty()!!) {
            tItems = ArrayList()
            cItems = ArrayList()
            // Groups messages by day; each group is followed by its date header
            for (chat: Chat in response.messages!!) {
                // Example for one page with days A, A, B: the first A opens a group, since cItems
                // is still empty and nothing is moved. The second A is in the map and joins the
                // group. B moves A1, A2 and then "A" into tItems. The tail step adds B1 and "B",
                // giving A1, A2, A, B1, B.
                val stringDate = TimeUtils.getCustomDateStr(chat.createdOn)
                if (!dateHashMap.containsKey(stringDate)) {
                    if (cItems.size > 0) {
                        tItems.addAll(cItems)
                        if (savedDate!!.isNotEmpty()) {
                            // A day new to the adapter is registered with addDate. A day it
                            // already has, from a group continued across pages, is passed to
                            // removeDate, and its header string is appended again after this
                            // page's messages.
                            if (chatAdapter?.hasDate(savedDate!!) == false) {
                                chatAdapter?.addDate(savedDate, "someValue")
                                tItems.add(savedDate)
                            } else {
                                chatAdapter?.removeDate(savedDate)
                                tItems.add(savedDate)
                            }
                        } else {
                            chatAdapter?.removeDate(savedDate)
                            tItems.add(savedDate)
                        }
                    }
                    savedDate = stringDate
                    cItems = ArrayList()
                    dateHashMap!![stringDate!!] = chat.createdOn!!
                }
                cItems!!.add(chat)
            }

            // Moves the last group, which no new day has closed, together with its header.
            if (cItems!!.size > 0) {
                tItems.addAll(cItems!!)
                if (savedDate!!.isNotEmpty()) {
                    if (chatAdapter?.hasDate(savedDate!!) == false) {
                        chatAdapter?.addDate(savedDate, "someValue")
                        tItems.add(savedDate)
                    } else {
                        chatAdapter?.removeDate(savedDate)
                        tItems.add(savedDate)
                    }
                } else {
                    chatAdapter?.removeDate(savedDate)
                    tItems.add(savedDate)
                }
            }

            // Null entries are dropped before the items are handed over with hasMore and the list
            // size.
            chatAdapter?.addItems(tItems.filterNotNull(), response.hasMore, tItems.size)

            if (!firstScroll) {
                firstScroll = true
                binding.rcvAll.scrollToPosition(0)
            }

            // In a locked room the list is given a layout manager that refuses vertical scrolling,
            // keeping the same reverse settings. This runs only when the page had messages.
            if (binding.lockCont.visibility == View.VISIBLE) {
                val layoutManager = object : LinearLayoutManager(this) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }

                layoutManager.stackFromEnd = true
                layoutManager.reverseLayout = true

                binding.rcvAll.layoutManager = layoutManager
            }
        }

    }

    /**
     * The room-list callbacks are not used on this screen and defer to the inherited
     * implementation.
     */
    override fun onChatRoomsApiSuccess(response: ChatsApiResponse) {
        super.onChatRoomsApiSuccess(response)
    }

    override fun onChatRoomsApiFailure(page: Int, msg: String) {
        super.onChatRoomsApiFailure(page, msg)
    }

    override fun onChatRoomMessagesApiFailure(page: Int, msg: String) {
        if (isFinishing) return
        // Replaces the progress state shown in onCreate with the server's message.
        binding.states.setEmptyStateTitleV2(msg)
    }

    /**
     * Adopts the returned room, publishes it as CHAT_ROOM_UPDATE, and swaps the join button for
     * the message input. The lock overlay is left as it was.
     */
    override fun onChatRoomJoinSuccess(index: Int, obj: ChatRoom) {
        if (isFinishing) return
        chatRoom = obj
        val sMsg = getString(R.string.aapne_group_join_kar_liya_hai)
        showToast(sMsg, Toast.LENGTH_SHORT)
        RxBus.publish(RxEvent.Action(RxEventType.CHAT_ROOM_UPDATE, obj))
        binding.bottomCtaCont.visibility = View.VISIBLE
        binding.inputCard.visibility = View.VISIBLE
        binding.joinGroup.visibility = View.GONE

        EventsManager
            .setEventName("chat")
            .addProperty("status", "group_screen_join_success")
            .addProperty("chat_room_id", chatRoom?.chatId)
            .addProperty("chat_room_title", chatRoom?.title)
            .addProperty("chat_room_joined", chatRoom?.isJoined)
            .addProperty("chat_room_locked", chatRoom?.isLocked)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()
    }

    override fun onChatRoomJoinFailure(index: Int, msg: String, errorCode: Int) {
        if (isFinishing) return
        EventsManager
            .setEventName("chat")
            .addProperty("status", "group_screen_join_failed")
            .addProperty("chat_room_id", chatRoom?.chatId)
            .addProperty("chat_room_title", chatRoom?.title)
            .addProperty("chat_room_joined", chatRoom?.isJoined)
            .addProperty("chat_room_locked", chatRoom?.isLocked)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()

        showToast(msg, Toast.LENGTH_SHORT)
    }

    override fun onChatMessageSentApiSuccess() {
        if (isFinishing) return
        // Publishes the room with an extra true flag, and requires chatRoom to be non-null.
        RxBus.publish(RxEvent.Action(RxEventType.CHAT_ROOM_UPDATE, chatRoom!!, true))
        EventsManager
            .setEventName("chat")
            .addProperty("status", "group_screen_message_submit_success")
            .addProperty("chat_room_id", chatRoom?.chatId)
            .addProperty("chat_room_title", chatRoom?.title)
            .addProperty("chat_room_joined", chatRoom?.isJoined)
            .addProperty("chat_room_locked", chatRoom?.isLocked)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()
    }

    override fun onChatMessageSentApiFailure(backButton: Int, msg: String) {
        if (isFinishing) return
        EventsManager
            .setEventName("chat")
            .addProperty("chat_room_id", chatRoom?.chatId)
            .addProperty("status", "group_screen_message_submit_failed")
            .addProperty("chat_room_title", chatRoom?.title)
            .addProperty("chat_room_joined", chatRoom?.isJoined)
            .addProperty("chat_room_locked", chatRoom?.isLocked)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()

        showToast(msg, Toast.LENGTH_SHORT)
    }


    /**
     * Only CHAT_RECEIVED is handled. Its first item is cast to Chat and added only when it belongs
     * to this room, using the same day-header check as a sent message.
     */
    private fun onActionOnUiThread(action: RxEvent.Action) {
        when (action.eventType) {

            RxEventType.CHAT_RECEIVED -> {
                if (action.items.isNotEmpty()) {
                    val chat = action.items[0] as Chat
                    if (chatRoom?.chatId == chat.chatRoomId) {
                        val msgDate: String = TimeUtils.getCustomDateStr(chat.createdOn)

                        if(chatAdapter!=null&&!chatAdapter?.hasDate(msgDate)!!) {
                            chatAdapter?.addDate1(msgDate, "some value")
                        }

                        chatAdapter?.addChatItem(chat)
                        binding.rcvAll.scrollToPosition(0)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Logs the back click before closing the screen.
     */
    private fun onBackClick() {
        EventsManager
            .setEventName("chat")
            .addProperty("status", "group_screen_back_clicked")
            .addProperty("chat_room_id", chatRoom?.chatId)
            .addProperty("chat_room_title", chatRoom?.title)
            .addProperty("chat_room_joined", chatRoom?.isJoined)
            .addProperty("chat_room_locked", chatRoom?.isLocked)
            .addProperty("source_section", sourceSection)
            .addProperty("source_screen", sourceScreen)
            .send()

        finish()
    }

}
