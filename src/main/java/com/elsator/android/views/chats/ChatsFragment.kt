/*
 * Shows a paged list of chat rooms and keeps its rows in step with server results and bus events.
 * The view model is built in onViewCreated with this fragment passed to its factory, and the
 * fragment implements ChatsModule.Listener, whose callbacks handle fetch and join results. Page 1
 * is requested on the first resume and on pull-to-refresh, and later pages when the adapter asks.
 * Join taps mark their position in hashMap before the view model call, and the join callbacks
 * clear that mark. RxBus Action events are moved onto the UI thread and patch single adapter rows.
 */
package com.elsator.android.views.chats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.data.model.Chat
import com.elsator.android.data.model.ChatRoom
import com.elsator.android.data.model.ChatsApiResponse
import com.elsator.android.databinding.FragmentChatRoomsBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.askGuruji.AskGurujiActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.ChatRoomAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.selfProfile.SelfProfileFragment

class ChatsFragment : BaseFragment(), ChatsModule.Listener {

    /**
     * Set in onCreateView, so every method that reads it must run after that.
     */
    private lateinit var binding: FragmentChatRoomsBinding

    /**
     * Becomes true after the first onResume, so later resumes neither refetch nor log the
     * tab-viewed event again.
     */
    private var isFirstTimeVisible = false

    var viewModel: ChatsViewModel? = null
    var chatRoomAdapter: ChatRoomAdapter? = null

    // Positions of chat rooms with a join request in flight
    val hashMap: HashMap<Int, ChatRoom?> = HashMap()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentChatRoomsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so viewModel and the adapter already exist when page 1
        // is requested here.
        if (!isFirstTimeVisible) {
            binding.states.showProgress()
            viewModel?.fetchChatRooms(1)
            isFirstTimeVisible = true
            EventsManager
                .setEventName("chat")
                .addProperty("status", "chat_tab_viewed")
                .send()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactory(this))
            .get(ChatsViewModel::class.java)

        binding.swipeToRefresh.setOnRefreshListener {
            refreshChatRooms()
        }

        // The subscription joins the fragment's other subscriptions in rxDisposable, and each
        // received Action goes through dispatchRxAction.
        rxDisposable.add(RxBus.listen(RxEvent.Action::class.java).subscribe {
            dispatchRxAction(it)
        })

        setChatRoomAdapter()
    }

    /**
     * The swipe spinner is stopped at once and the states progress view shown instead. Clearing
     * the adapter first means page 1 replaces the old rows rather than being appended to them.
     */
    private fun refreshChatRooms() {
        binding.swipeToRefresh.isRefreshing = false
        binding.states.showProgress()
        chatRoomAdapter?.clearData()
        viewModel?.fetchChatRooms(1)
    }

    private fun dispatchRxAction(action: RxEvent.Action) {
        // handleRxAction changes adapter rows, so it runs on the UI thread. With no attached
        // activity, the event is dropped.
        activity?.runOnUiThread {
            handleRxAction(action)
        }
    }

    fun setChatRoomAdapter() {
        chatRoomAdapter = ChatRoomAdapter(requireContext(), object : ChatRoomAdapter.Listener {
            override fun onChatRoomClicked(chatRoom: ChatRoom) {
                EventsManager
                    .setEventName("chat")
                    .addProperty("status", "group_clicked")
                    .addProperty("chat_room_id", chatRoom.chatId)
                    .addProperty("chat_room_title", chatRoom.title)
                    .send()

                // A type containing "guruji", such as "guruji_chat", opens AskGurujiActivity
                // without passing the room. Any other type, or a null type, opens ChatRoomActivity
                // with the room.
                if (chatRoom.type?.contains("guruji") == true) {
                    val intent = AskGurujiActivity.newInstance(
                        context = requireContext(),
                        sourceScreen = "chat_tab",
                        sourceSection = ""
                    )
                    startActivity(intent)
                } else {
                    val intent = ChatRoomActivity.newInstance(
                        context = requireContext(),
                        chatRoom = chatRoom,
                        sourceScreen = "chat_tab",
                        sourceSection = ""
                    )
                    startActivity(intent)
                }

            }

            override fun onJoinClicked(position: Int, chatRoom: ChatRoom) {

                // The click is logged even when the join below is skipped.
                EventsManager
                    .setEventName("chat")
                    .addProperty("status", "group_join_clicked")
                    .addProperty("chat_room_id", chatRoom.chatId)
                    .addProperty("chat_room_title", chatRoom.title)
                    .send()

                // A double tap on position 3 sends only one request, because key 3 stays in
                // hashMap until onChatRoomJoinSuccess or onChatRoomJoinFailure removes it. Locked
                // rooms never send a request.
                if (chatRoom.isLocked == true || hashMap.containsKey(position)) {
                    return
                }

                hashMap[position] = chatRoom
                // chatId!! throws if the room has no id.
                viewModel?.joinChatRoom(position, chatRoom.chatId!!)
            }

            override fun onItemClick(position: Int, data: Any) {
            }

            override fun onPagination(position: Int, page: Int) {
                // The adapter supplies the page number, and onChatRoomsApiSuccess hands the result
                // back to the adapter.
                viewModel?.fetchChatRooms(page)
            }

            override fun onScrollBack(back: Boolean) {
            }

            override fun onProfileClicked(position: Int, chatRoom: ChatRoom) {
                // The admin profile opens only when the host is MainActivity and the room has an
                // admin; otherwise the tap does nothing.
                if (activity is MainActivity && chatRoom.admin != null) {
                    (activity as MainActivity).addFragment(
                        fragment = SelfProfileFragment.newInstance(chatRoom.admin, "chat_tab"),
                        tag = SelfProfileFragment.TAG
                    )
                }
            }

        })
        binding.rcvChatRooms.layoutManager =
            WrapContentLinearLayoutManager(requireActivity())
        binding.rcvChatRooms.adapter = chatRoomAdapter
    }

    private fun handleRxAction(action: RxEvent.Action) {
        // items[0] is the payload. Any second item, whatever its value, selects the updateItem
        // overload that is passed true.
        when (action.eventType) {

            RxEventType.CHAT_RECEIVED -> {
                if (action.items.isNotEmpty()) {
                    val chat = action.items[0] as Chat
                    EventsManager
                        .setEventName("chat")
                        .addProperty("status", "message_received")
                        .addProperty("message", chat.message)
                        .addProperty("chat_room_id", chat.chatRoomId)
                        .send()

                    if (action.items.size > 1) {
                        action.items[1] as Boolean
                        chatRoomAdapter?.updateItem(chat, true)
                    } else {
                        chatRoomAdapter?.updateItem(chat)

                    }
                }
            }

            RxEventType.CHAT_ROOM_UPDATE -> {
                if (action.items.isNotEmpty()) {
                    val chatRoom = action.items[0] as ChatRoom
                    if (action.items.size > 1) {
                        chatRoomAdapter?.updateItem(chatRoom, true)
                    } else {
                        chatRoomAdapter?.updateItem(chatRoom)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        val TAG = "ChatsFragment"
        fun newInstance(): ChatsFragment {
            return ChatsFragment()
        }
    }

    fun canScrollVertically(): Boolean {
        // Direction -1 checks whether the list can scroll toward the top. If it can, the list
        // jumps to position 0 and true is returned; if it is already at the top, false is
        // returned.
        return if (binding.rcvChatRooms.canScrollVertically(-1)) {
            binding.rcvChatRooms.scrollToPosition(0)
            true
        } else {
            false
        }
    }

    override fun onChatRoomsApiFailure(code: Int, message: String) {
        // The finishing and isAdded checks keep a late result from touching views after the
        // fragment has gone.
        if (activity?.isFinishing == false && isAdded) {
            // With rows already shown, the states view is hidden and the error appears as a toast;
            // an empty list shows the message as the empty-state title instead.
            if (chatRoomAdapter?.itemCount!! > 0) {
                binding.states.hideViewItself()
                showToast(message, Toast.LENGTH_SHORT)
            } else {
                binding.states.setEmptyStateTitleV2(message)
            }
        }
    }

    override fun onChatRoomsApiSuccess(response: ChatsApiResponse) {
        if (activity?.isFinishing == false && isAdded) {
            binding.states.hideViewItself()
            // The page's rooms, the hasMore flag and the page size go to the adapter, which holds
            // the paging state.
            chatRoomAdapter?.addItems(
                response.chatRooms as ArrayList<Any>,
                response.hasMore,
                response.chatRooms?.size!!
            )
        }
    }

    override fun onChatRoomJoinSuccess(position: Int, chatRoom: ChatRoom) {
        if (activity?.isFinishing == false && isAdded) {
            // Clearing the mark lets this position be joined again. The row is then replaced with
            // the returned room before that room opens.
            if (hashMap.containsKey(position)) {
                hashMap.remove(position)
            }
            chatRoomAdapter?.updateItem(position, chatRoom)
            val intent = ChatRoomActivity.newInstance(
                context = requireContext(),
                chatRoom = chatRoom,
                sourceScreen = "chat_tab",
                sourceSection = ""
            )
            startActivity(intent)
        }
    }

    override fun onChatRoomJoinFailure(code: Int, message: String, position: Int) {
        if (activity?.isFinishing == false && isAdded) {
            // Clearing the mark on failure lets the user tap join on this row again.
            if (hashMap.containsKey(position)) {
                hashMap.remove(position)
            }
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

}
