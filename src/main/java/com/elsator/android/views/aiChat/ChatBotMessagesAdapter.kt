/*
 * Shows a chat conversation in a RecyclerView, choosing a row layout for each entry of a shared
 * mixed list that holds ChatBotMessage objects and Int markers for a typing row and a page loader.
 * New outgoing and incoming messages are inserted at index 0, while older pages from addItems are
 * appended at the end, followed by the loader marker. Sending a user message adds a typing row
 * above it and records the message's index, so that updatelastUserItem can later switch it to the
 * double tick. Each typing row runs its own coroutine animation, which the attach, detach, recycle
 * and bind callbacks start and cancel.
 */
package com.elsator.android.views.aiChat

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics4.ImageLoader
import app.adapters.ChatMessageAdapter
import app.analytics2.DateUtils3
import bindings.ChatBotMessageBinding
import app.viewbinding.ChatUserItemBinding
import app.viewbinding.ProgressItemBinding
import app.viewbinding.ProgressItemBinding2
import markdown.ImageDecoderFactory
import com.elsator.android.R
import com.elsator.android.data.model.ChatBotMessage
import com.elsator.android.utils.WrapContentLinearLayoutManager
import io.noties.markwon.Markwon
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatBotMessagesAdapter : RecyclerView.Adapter<ChatBotMessagesAdapter.ViewHolder> {
    /**
     * Built once in ensureMarkwon, called from the constructor, and shared by every bot row's
     * nested adapter; setBotMessage relies on it being non-null.
     */
    private var markwon: Markwon? = null
    val context: Context
    // Holds chat messages plus Int markers for the typing and loader rows
    private val items: ArrayList<Any>
    val bot : ChatBot
    /**
     * Receives the bot message text and the position reported by the nested adapter's callback;
     * the suggestion argument from that callback is not passed on.
     */
    val onLongClick: ((String, Int) -> Unit)
    private var isTyping: Boolean = false
    /**
     * Index of the user message waiting for the read mark, or -1 when none is pending.
     */
    private var lastUserItemIndex: Int = -1;

    /**
     * Int markers stored in items double as their own view types, while 1 and 2 come only from
     * messages.
     */
    companion object {
        private const val VIEW_TYPE_USER = 1
        private const val VIEW_TYPE_BOT = 2
        private const val VIEW_TYPE_TYPING = 3
        private const val VIEW_TYPE_LOADER = 4
    }

    constructor(
        context : Context,
        bot : ChatBot,
        items : ArrayList<Any>,
        onLongClick : ((String, Int) -> Unit)
    ) {
        this.bot = bot;
        this.context = context;
        this.items = items;
        this.onLongClick = onLongClick;
        ensureMarkwon();
    }

    override fun getItemCount(): Int  = items.size;

    override fun getItemViewType(position: Int): Int {
        // Any sender other than bot, ignoring case, is treated as the user. An Int marker is
        // returned as is, so a loader marker gives 4, and any other object gives 0, which
        // onCreateViewHolder handles with the loader layout.
        return when (val item = items[position]) {
            is ChatBotMessage -> {
                if(item.sender.equals("bot",true)) VIEW_TYPE_BOT else VIEW_TYPE_USER
            }

            is Int -> {
                item
            }

            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Unknown types, including 0 and the loader type, fall through to ProgressItemBinding.
        val binding = when (viewType) {
            VIEW_TYPE_BOT -> {
                ChatBotMessageBinding.bind(
                    inflater.inflate(
                        R.layout.item_chatbot_message_layout,
                        parent,
                        false
                    )
                )
            }

            VIEW_TYPE_USER -> {
                ChatUserItemBinding.inflate(inflater , parent, false);
            }
            VIEW_TYPE_TYPING -> {
                ProgressItemBinding2.inflate(inflater, parent,false)
            }
            else -> {
                ProgressItemBinding.inflate(inflater, parent, false)
            }
        };
        val viewHolder = ViewHolder(binding)
        return viewHolder
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // The typing loop only ends once its view leaves the window, so without this cancel it
        // could keep writing "typing..." into whatever row reuses this view.
        holder.typingAnimationJob?.cancel()
        holder.typingAnimationJob = null
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restarts the animation when a typing row comes back into view, since detaching cancels
        // it; the isActive check avoids a second loop when bind has already started one.
        if (holder.binding is ProgressItemBinding2 && holder.typingAnimationJob?.isActive != true) {
            holder.typingAnimationJob = startTypingAnimation(holder.binding.tvMessage)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the loop at once rather than waiting for its next attachment check.
        holder.typingAnimationJob?.cancel()
        holder.typingAnimationJob = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (item is ChatBotMessage) {
            if(item.sender.equals("bot",true)) {
                setBotMessage(holder,item);
            } else {
                setUserMessage(holder,item)
            }
        } else if (item is Int && item == VIEW_TYPE_TYPING) {
            if(holder.binding is ProgressItemBinding2 ) {
                // Binding restarts the animation from the first frame and cancels any loop left on
                // this holder, so two loops never write to the same view.
                holder.typingAnimationJob?.cancel()
                holder.typingAnimationJob = startTypingAnimation(holder.binding.tvMessage)
            }
        }
    }

    // Cycles "typing" followed by 0 to 4 dots until the job is cancelled or the view leaves the window
    private fun startTypingAnimation(textView: TextView) : Job   {
        // The scope is not tied to any lifecycle, so only cancelling the returned Job or the
        // detachment check ends the loop.
        return CoroutineScope(Dispatchers.Main).launch {
            val frames = arrayOf("", ".", "..", "...", "....")
            val baseText = "typing"
            var index = 0
            while (true) {
                textView.text = baseText + frames[index]
                delay(200)
                if (!textView.isAttachedToWindow) break
                // Wraps around the five frames: after index 4, which shows four dots, it goes back
                // to 0 and shows plain typing.
                index = (index + 1) % frames.size
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addIncomingItem(message: ChatBotMessage) {
        // The reply replaces the typing row, so it lands at index 0 where that row was.
        removeTypingItem();
        items.add(0,message);
        notifyItemRangeInserted(0,1);
    }

    fun addItem(message: ChatBotMessage) {
        if(message.sender.equals("user",true)) {
            // User messages start unread, so setUserMessage shows the single tick until
            // updatelastUserItem runs.
            message.isRead = false;
            addOutgoingItem(message);
        } else {
            addIncomingItem(message)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(messages: List<ChatBotMessage>, hasMore: Boolean) {
        if (messages.isEmpty()) {
            removeLoaderItem()
            return
        }
        // Item count is read after the loader is removed. New messages go to the old end of the
        // list, and the loader is re-added last only when more pages exist.
        removeLoaderItem()
        // For example, with 9 messages plus the loader and 5 new messages, the loader is removed,
        // positionStart is 9, rows 9 to 13 are inserted and the loader comes back at 14.
        var positionStart = itemCount
        items.addAll(messages)
        notifyItemRangeInserted(positionStart, messages.size)
        if (hasMore)
            addLoaderItem();
    }

    fun addLoaderItem() {
        // Any typing row is dropped before the loader is appended at the end.
        removeTypingItem();
        items.add(VIEW_TYPE_LOADER)
        notifyItemInserted(items.size - 1)
    }

    fun addOutgoingItem(message: ChatBotMessage) {
        items.add(0,message);
        notifyItemRangeInserted(0,1);
        // The typing row goes above this message, which moves the message to index 1.
        addTypingItem();
    }

    fun addTypingItem() {
        removeTypingItem();
        items.add(0,VIEW_TYPE_TYPING);
        notifyItemRangeInserted(0,1);
        // The message just added at 0 has been pushed to 1 by the typing row, so that is the index
        // updatelastUserItem marks as read.
        lastUserItemIndex = 1;
    }

    fun ensureMarkwon() {
        if (markwon == null) {
            markwon = Markwon.builder(context)
                .usePlugin(ImageDecoderFactory())
                .build()
        }
    }

    fun removeLoaderItem() {
        try {
            // Walks a snapshot so that removing from items does not disturb the loop; the return
            // leaves the whole function after the first loader is removed, and any exception is
            // ignored.
            items.toList().forEachIndexed { index, item ->
                if(item is Int && item == VIEW_TYPE_LOADER) {
                    items.removeAt(index);
                    notifyItemRemoved(index);
                    return;
                }
            }
        } catch (ignore : Exception) {

        }
    }

    fun removeTypingItem() {
        try {
            // Same snapshot walk as removeLoaderItem, removing only the first typing marker found.
            items.toList().forEachIndexed { index, item ->
                if (item is Int && item == VIEW_TYPE_TYPING) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                    return
                }
            }
        } catch (ignore: java.lang.Exception) {
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun setBotMessage(holder: ViewHolder, chatMessage: ChatBotMessage) {
        if(holder.binding is ChatBotMessageBinding) {
            holder.binding.apply {
                ImageLoader.loadWithDefaultOptions(ivImage,bot.avatar);
                rcvItems.apply {
                    layoutManager = WrapContentLinearLayoutManager(this@ChatBotMessagesAdapter.context, RecyclerView.VERTICAL, false)
                    // A new layout manager and nested adapter are set on every bind; this needs
                    // markwon and a non-null messages list.
                    adapter = ChatMessageAdapter(this@ChatBotMessagesAdapter.context,markwon!!,chatMessage.messages!!) { suggestion, position ->
                        onLongClick.invoke(chatMessage.message!!,position);
                    };
                }
                // The time reads like 3:05 PM, Jan 7, with English names; a null createdOn leaves
                // it empty.
                tvTime.text = if ((chatMessage.createdOn != null)) {
                    SimpleDateFormat("h:mm a, MMM d", Locale("en")).format(DateUtils3.toCalendar(chatMessage.createdOn).time)
                } else {
                    "";
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    fun setUserMessage(holder: ViewHolder, chatMessage: ChatBotMessage) {
        if(holder.binding is ChatUserItemBinding) {
            holder.binding.apply {
                // Both branches set both icons, because a reused row may still show the other
                // state.
                if(chatMessage.isRead) {
                    tickIcon.visibility = View.GONE;
                    doubleTickIcon.visibility = View.VISIBLE;
                } else {
                    tickIcon.visibility = View.VISIBLE;
                    doubleTickIcon.visibility = View.GONE;
                }
                titleText.text = chatMessage.message;
                timeText.text = if ((chatMessage.createdOn != null)) {
                    SimpleDateFormat("h:mm a, MMM d", Locale("en")).format(DateUtils3.toCalendar(chatMessage.createdOn!!).time)
                } else {
                    "";
                }
            };
        }
    }

    fun updatelastUserItem () {
        try {
            if(lastUserItemIndex > -1) {
                // The stored index may no longer point at the same message if rows were inserted
                // or removed since; the sender check skips other items, and an out-of-range index
                // is swallowed by the catch.
                val item = items[lastUserItemIndex];
                if(item is ChatBotMessage && item.sender.equals("user",true)) {
                    item.isRead = true;
                    notifyItemChanged(lastUserItemIndex);
                }
            }
        } catch (ignore : Exception) {

        }
        // Reset even when nothing was updated, so each send is marked at most once.
        lastUserItemIndex = -1;
    }

    /**
     * Keeps the binding, whose concrete type the bind methods check before use, and the typing job
     * owned by this row.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        val binding : ViewBinding;
        var typingAnimationJob: Job? = null;
        constructor(binding: ViewBinding) : super((binding.root)) {
            this.binding = binding;
        }
    }
}
