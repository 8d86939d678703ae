/*
 * Drives a chat list that mixes user questions, AI text replies shown with a typewriter effect,
 * suggestion chips and an animated "typing" loader row. The backing list holds AiChatMessage
 * objects plus a bare Int (VIEW_TYPE_PROGRESS) that marks the loader; getItemViewType maps both to
 * view types, and onBindViewHolder hands each row to a setter for its type. Adding a user message
 * appends a loader, and the next AI message removes it and takes its place. The AI text whose id
 * equals lastAnimatedAiMessageId is revealed character by character in a coroutine kept on its
 * ViewHolder, and its progress is written back into the message so that a rebind resumes instead
 * of restarting. stopTextAnimation and the payload bind path end that reveal early, and callers
 * receive user actions through the callback fields.
 */
package com.elsator.android.views.aiChat

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapters.PromptAdapter
import app.viewbinding.ChatUserItemBinding
import app.viewbinding.ItemChatAiImageBinding
import app.viewbinding.ItemChatAiSuggestionsBinding
import app.viewbinding.ItemChatAiTextBinding
import app.viewbinding.ProgressItemBinding2
import analytics4.AnalyticsLogger
import markdown.ImageDecoderFactory
import com.google.gson.Gson
import com.elsator.android.R
import com.elsator.android.utils.WrapContentLinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every add or remove here edits items in place and then sends the notify call for the same index,
 * so the list and the RecyclerView stay in step.
 */
class AiChatAdapter(
    val context: Context,
    private val items: ArrayList<Any>
) : RecyclerView.Adapter<AiChatAdapter.ViewHolder>() {

    /**
     * Called on long-press, and on a dislike tap when the message is not already disliked; in that
     * case the adapter leaves isDisliked unchanged itself.
     */
    var onLikeDislike: ((AiChatMessage) -> Unit)? = null
    /**
     * Receives the chosen prompt text and the adapter position of the suggestions row, before that
     * row is removed.
     */
    var onPromptClicked: ((String, Int) -> Unit)? = null
    /**
     * Only the message with this id animates; it is cleared when its animation completes or
     * stopTextAnimation runs. While it is non-null, long-presses are not passed on.
     */
    var lastAnimatedAiMessageId: String? = null

    /** Called when an AI text animation on a list item ends naturally (not cancelled). */
    var onAiTextAnimationEnd: ((AiChatMessage) -> Unit)? = null
    /**
     * Receives the user message's text when its edit button is tapped.
     */
    var onQueryEdit: ((String) -> Unit)? = null

    private var markwon: io.noties.markwon.Markwon? = null
    /**
     * True from the start of animateText until the animation completes, stopTextAnimation runs or
     * clearItems runs; exposed through isTypingActive.
     */
    private var isTyping = false

    /**
     * VIEW_TYPE_PROGRESS is public because the same Int is stored in items as the loader row and
     * is returned directly as its view type.
     */
    companion object {
        private const val VIEW_TYPE_USER = 1
        private const val VIEW_TYPE_AI_TEXT = 2
        const val VIEW_TYPE_PROGRESS = 3
        private const val VIEW_TYPE_AI_IMAGE = 4
        private const val VIEW_TYPE_AI_PROMPTS = 5
    }

    /**
     * AI_IMAGE messages are dropped here and never reach the list.
     */
    fun addItem(message: AiChatMessage) {
        when (message.type) {
            MessageType.USER -> {
                addOutgoingItem(message)
            }

            MessageType.AI_TEXT, MessageType.AI_PROMPTS -> {
                addIncomingItem(message)
            }

            MessageType.AI_IMAGE -> {
            }
        }
    }

    /**
     * A question is followed by a loader, e.g. [A] becomes [A, Q, 3].
     */
    fun addOutgoingItem(message: AiChatMessage) {
        items.add(message)
        notifyItemInserted(items.size - 1)
        addLoaderItem()
    }

    /**
     * Removing the loader first lets the reply take its slot, e.g. [A, Q, 3] becomes [A, Q, R].
     */
    fun addIncomingItem(message: AiChatMessage) {
        removeLoader()
        items.add(message)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Removing any existing loader first keeps at most one loader added through this path.
     */
    fun addLoaderItem() {
        removeLoader()
        items.add(VIEW_TYPE_PROGRESS)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Iterates a snapshot copy so the removal does not disturb iteration, and returns after the
     * first match, so only one loader is removed per call; any exception is swallowed.
     */
    fun removeLoader() {
        try {
            items.toList().forEachIndexed { index, any ->
                if (any is Int && any == VIEW_TYPE_PROGRESS) {
                    items.removeAt(index)
                    notifyItemRemoved(index)
                    return
                }
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Unknown view types, including 0 from getItemViewType, fall back to the image layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            VIEW_TYPE_USER -> ChatUserItemBinding.inflate(inflater, parent, false)
            VIEW_TYPE_AI_TEXT -> ItemChatAiTextBinding.inflate(inflater, parent, false)
            VIEW_TYPE_AI_IMAGE -> ItemChatAiImageBinding.inflate(inflater, parent, false)
            VIEW_TYPE_PROGRESS -> ProgressItemBinding2.inflate(inflater, parent, false)
            VIEW_TYPE_AI_PROMPTS -> ItemChatAiSuggestionsBinding.inflate(inflater, parent, false)
            else -> ItemChatAiImageBinding.inflate(inflater, parent, false)
        }
        return ViewHolder(binding)
    }

    /**
     * Both jobs are cancelled so a running coroutine does not keep writing into a view that is
     * about to show another item.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.animationJob?.cancel()
        holder.animationJob = null
        holder.typingAnimationJob?.cancel()
        holder.typingAnimationJob = null
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The typing loop stops on detach, so a reattached loader row restarts it, unless a job is
        // still active.
        if (holder.binding is ProgressItemBinding2 && holder.typingAnimationJob?.isActive != true) {
            holder.typingAnimationJob = startTypingAnimation(holder.binding.tvMessage)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.typingAnimationJob?.cancel()
        holder.typingAnimationJob = null
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // An Int item is its own view type, so the loader's Int must match VIEW_TYPE_PROGRESS; any
        // other kind of object maps to 0.
        return when (val item = items[position]) {
            is AiChatMessage -> {
                when (item.type) {
                    MessageType.USER -> VIEW_TYPE_USER
                    MessageType.AI_TEXT -> VIEW_TYPE_AI_TEXT
                    MessageType.AI_IMAGE -> VIEW_TYPE_AI_IMAGE
                    MessageType.AI_PROMPTS -> VIEW_TYPE_AI_PROMPTS
                }
            }

            is Int -> item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An Int other than VIEW_TYPE_PROGRESS binds nothing.
        when (val item = items[position]) {
            is AiChatMessage -> {
                when (item.type) {
                    MessageType.USER -> setUserMessage(holder, item)
                    MessageType.AI_TEXT -> setAiResponse(holder, item)
                    MessageType.AI_IMAGE -> setImage(holder)
                    MessageType.AI_PROMPTS -> setPrompts(holder, item)

                }
            }

            is Int -> {
                when (item) {
                    VIEW_TYPE_PROGRESS -> setProgressView(holder)
                }
            }
        }
    }

    /**
     * stopTextAnimation notifies with the message as payload, which lands here: the running reveal
     * job is cancelled and the separator and like/dislike controls are shown without re-rendering
     * the text.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload is AiChatMessage && holder.binding is ItemChatAiTextBinding) {
                    holder.animationJob?.cancel()
                    holder.animationJob = null
                    val binding = holder.binding
                    binding.seperator.visibility = View.VISIBLE
                    binding.likeDislikeContainer.visibility = View.VISIBLE
                    break
                }
            }
        } else {
            // Empty payloads mean a full rebind through the two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun setProgressView(holder: ViewHolder) {
        if (holder.binding is ProgressItemBinding2) {
            val binding = holder.binding
            // Cancels any earlier loop before starting a new one, so one holder never runs two
            // loops on the same TextView.
            holder.typingAnimationJob?.cancel()
            holder.typingAnimationJob = startTypingAnimation(binding.tvMessage)
        }
    }

    /**
     * Loops until the returned job is cancelled or the view leaves the window. Five frames at
     * 50 ms each give a 250 ms cycle.
     */
    private fun startTypingAnimation(textView: TextView): Job {
        // The scope is created on the spot and is not tied to any lifecycle, so the job only ends
        // when it is cancelled or the loop breaks.
        return CoroutineScope(Dispatchers.Main).launch {
            val frames = arrayOf("", ".", "..", "...", "....")
            var frameIndex = 0

            while (true) {
                textView.text = "typing${frames[frameIndex]}"
                // The index wraps around, e.g. (4 + 1) % 5 = 0 goes back to plain "typing".
                frameIndex = (frameIndex + 1) % frames.size
                delay(50) // Adjust speed of animation
                if (!textView.isAttachedToWindow) break
            }
        }
    }

    /**
     * Holders are looked up through the Activity's RecyclerView by id, so only rows that currently
     * have a holder are reached; if context is not an Activity, only stopTextAnimation takes
     * effect.
     */
    private fun stopAllAnimations() {
        stopTextAnimation()
        for (position in 0 until itemCount) {
            val viewHolder =
                (context as? Activity)?.findViewById<RecyclerView>(com.elsator.android.R.id.recyclerViewChat)
                    ?.findViewHolderForAdapterPosition(position)
            if (viewHolder is ViewHolder) {
                viewHolder.typingAnimationJob?.cancel()
                viewHolder.animationJob?.cancel()
                viewHolder.typingAnimationJob = null
                viewHolder.animationJob = null
            }
        }
    }

    /**
     * Listeners are set again on every bind so that they capture the message now bound to this
     * reused holder.
     */
    fun setUserMessage(holder: ViewHolder, chatMessage: AiChatMessage) {
        if (holder.binding is ChatUserItemBinding) {
            val binding = holder.binding
            binding.titleText.text = chatMessage.text
            binding.copyButton.setOnClickListener {
                copyQuestion(chatMessage)
            }
            binding.editButton.setOnClickListener {
                editQuery(chatMessage)
            }
        }
    }


    fun setAiResponse(holder: ViewHolder, chatMessage: AiChatMessage) {
        if (holder.binding is ItemChatAiTextBinding) {
            // The holder may have been animating a different message before it was recycled, so
            // its old job is cancelled first.
            holder.animationJob?.cancel()
            ensureMarkwon()
            val binding = holder.binding
            updateLikeDislikeUI(holder, chatMessage)

            // Visibility logic based on whether item is currently animating
            if (chatMessage.id != lastAnimatedAiMessageId || chatMessage.isAnimationComplete) {
                binding.seperator.visibility = View.VISIBLE
                binding.likeDislikeContainer.visibility = View.VISIBLE
            }

            val buttonLike = binding.buttonLike
            val buttonDislike = binding.buttonDislike
            val buttonCopy = binding.buttonCopy
            val textViewAiMessage = binding.textViewAiMessage

            buttonLike.setOnClickListener {
                handleLikeClick(chatMessage, holder)
            }
            buttonDislike.setOnClickListener {
                handleDislikeClick(chatMessage, holder)
            }
            buttonCopy.setOnClickListener {
                copyResponse(binding)
            }
            textViewAiMessage.setOnLongClickListener {
                handleLongClick(chatMessage)
            }

            // Resumes the reveal from the saved animationProgress; otherwise the full text is
            // rendered as markdown, and the last two branches do the same thing.
            if (chatMessage.id == lastAnimatedAiMessageId && !chatMessage.isAnimationComplete) {
                animateText(holder, chatMessage.text, startProgress = chatMessage.animationProgress)
            } else if (chatMessage.isAnimationComplete) {
                markwon?.setMarkdown(textViewAiMessage, chatMessage.text)
                textViewAiMessage.movementMethod = LinkMovementMethod.getInstance()

            } else {
                markwon?.setMarkdown(textViewAiMessage, chatMessage.text)
                textViewAiMessage.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Forwards only when the message is not disliked and no animation is pending; it always
     * returns true, which consumes the long-press.
     */
    fun handleLongClick(chatMessage: AiChatMessage): Boolean {
        if (!chatMessage.isDisliked && lastAnimatedAiMessageId == null)
            onLikeDislike?.invoke(chatMessage)
        return true
    }


    /**
     * Example: "Hello world" (11 chars) with startProgress 5 shows "Hello" at once, then renders
     * prefixes 6 to 11 as markdown 8 ms apart, about 48 ms in total. startProgress must not exceed
     * fullText.length, or substring throws.
     */
    private fun animateText(holder: ViewHolder, fullText: String, startProgress: Int = 0) {
        if (holder.binding is ItemChatAiTextBinding) {
            val binding = holder.binding
            isTyping = true
            binding.seperator.visibility = View.GONE
            binding.likeDislikeContainer.visibility = View.GONE
            val initialText =
                if (startProgress > 0) fullText.substring(0, startProgress) else ""
            binding.textViewAiMessage.text = initialText
            holder.animationJob = CoroutineScope(Dispatchers.Main).launch {
                // If startProgress is at least the text length, the range is empty and the code
                // goes straight to completion.
                for (i in (startProgress + 1)..fullText.length) {
                    val partialText = fullText.substring(0, i)
                    markwon?.setMarkdown(binding.textViewAiMessage, partialText)
                    binding.textViewAiMessage.movementMethod = LinkMovementMethod.getInstance()

                    // lock in progress so recycle/rebind resumes rather than restarts
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION)
                        (items[pos] as? AiChatMessage)?.animationProgress = i

                    delay(8)
                }
                // save completion state and show the like/dislike controls again
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    (items[pos] as? AiChatMessage)?.let { msg ->
                        msg.isAnimationComplete = true
                        msg.animationProgress = fullText.length
                        onAiTextAnimationEnd?.invoke(msg)
                        binding.seperator.visibility = View.VISIBLE
                        binding.likeDislikeContainer.visibility = View.VISIBLE
                        lastAnimatedAiMessageId = null
                        isTyping = false
                    }
                }
            }
        }
    }

    fun setImage(holder: ViewHolder) {
        if (holder.binding is ItemChatAiImageBinding) {
            val binding = holder.binding
        }
    }

    /**
     * chatMessage.prompts must be non-null, or the !! throws. The adapter and layout manager are
     * cleared first because the holder may be reused from another suggestions row.
     */
    fun setPrompts(holder: ViewHolder, chatMessage: AiChatMessage) {
        if (holder.binding is ItemChatAiSuggestionsBinding) {
            val binding = holder.binding
            var textTitle = binding.textTitle
            var rcvTags = binding.rcvTags
            textTitle.text = chatMessage.text
            rcvTags.adapter = null
            rcvTags.layoutManager = null
            val adapter = PromptAdapter(context, chatMessage.prompts!!) { adapterData, adapterItem ->
                val pos = holder.absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onPromptClicked?.invoke(adapterData, pos)
                    items.removeAt(pos)
                    notifyItemRemoved(pos)
                }
            }
            // Removes at most one item decoration before the new layout manager is set.
            if (rcvTags.itemDecorationCount > 0)
                rcvTags.removeItemDecorationAt(0)
            rcvTags.layoutManager = WrapContentLinearLayoutManager(
                context
            )
            rcvTags.adapter = adapter
        }
    }

    /**
     * Drops the loader and finishes the current reveal at full length.
     */
    fun cancelTextRender() {
        removeLoader()
        stopTextAnimation()
    }

    fun clearItems() {
        // Cancels running jobs before the list is cleared, while their holders can still be found
        // by position.
        isTyping = false; stopAllAnimations()
        items.forEach {c->
            (c as? AiChatMessage)?.apply {
            // Each message's animation state is reset before the list drops it.
            animationProgress = 0; isAnimationComplete = false; cancelJob = true
        } }
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Marks the animating message complete at full length, e.g. progress 12 of a 40-char text
     * becomes 40, then notifies with the message as payload so the payload bind cancels its job.
     */
    fun stopTextAnimation() {
        for (i in 0 until items.size) {
            val item = items[i]
            if (item is AiChatMessage && item.id == lastAnimatedAiMessageId) {
                item.cancelJob = true
                item.isAnimationComplete = true
                item.animationProgress = item.text.length
                notifyItemChanged(i, item)
            }
        }
        isTyping = false
        lastAnimatedAiMessageId = null
    }


    fun isTypingActive(): Boolean = isTyping

    /**
     * Copies what the TextView shows, which is only a prefix while the reveal is running; a
     * "Response Copied" toast is shown.
     */
    fun copyResponse(binding: ItemChatAiTextBinding) {
        AnalyticsLogger.createEvent("elsator_ai").putParam("status", "response_copy_clicked").send()
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData
            .newPlainText("message", binding.textViewAiMessage.text.toString())
        Toast.makeText(context, "Response Copied", Toast.LENGTH_SHORT).show()
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Copies the stored message text, not the view's text, and shows a "Question Copied" toast.
     */
    private fun copyQuestion(chatMessage: AiChatMessage) {
        AnalyticsLogger.createEvent("elsator_ai").putParam("status", "question_copy_clicked").send()
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData
            .newPlainText("message", chatMessage.text)
        Toast.makeText(context, "Question Copied", Toast.LENGTH_SHORT).show()
        clipboard.setPrimaryClip(clip)
    }

    private fun editQuery(chatMessage: AiChatMessage) {
        AnalyticsLogger.createEvent("elsator_ai").putParam("status", "query_edit_clicked").send()
        onQueryEdit?.invoke(chatMessage.text)
    }

    /**
     * A like toggles isLiked; liking also clears isDisliked, but unliking leaves isDisliked as it
     * is. The event records the new isLiked value.
     */
    private fun handleLikeClick(
        chatMessage: AiChatMessage,
        holder: ViewHolder
    ) {
        if (chatMessage.isLiked.not()) {
            chatMessage.isLiked = true
            chatMessage.isDisliked = false
        } else {
            chatMessage.isLiked = false
        }
        val event = AnalyticsLogger.createEvent("elsator_ai")
        event.putParam("status", "like_clicked")
        event.putParam("is_liked", chatMessage.isLiked)
        event.putParam("query", chatMessage.query)
        event.send()
        updateLikeDislikeUI(holder, chatMessage)
    }

    /**
     * The dislike check runs last, so if both flags were true the dislike icon would win, e.g.
     * liked + disliked shows like unselected and dislike selected.
     */
    private fun updateLikeDislikeUI(
        holder: ViewHolder,
        chatMessage: AiChatMessage
    ) {
        if (holder.binding is ItemChatAiTextBinding) {
            val binding = holder.binding
            if (chatMessage.isLiked) {
                binding.buttonLike.setImageResource(R.drawable.like_selected)
                binding.buttonDislike.setImageResource(R.drawable.dislike_unselected)
            } else {
                binding.buttonLike.setImageResource(R.drawable.like_unselected)
            }
            if (chatMessage.isDisliked) {
                binding.buttonLike.setImageResource(R.drawable.like_unselected)
                binding.buttonDislike.setImageResource(R.drawable.dislike_selected)
            } else {
                binding.buttonDislike.setImageResource(R.drawable.dislike_unselected)
            }
        }
    }

    private fun handleDislikeClick(
        chatMessage: AiChatMessage,
        holder: ViewHolder
    ) {
        // The first dislike tap changes no flags here and only calls onLikeDislike; a tap on an
        // already disliked message clears it, logs the event and refreshes the icons.
        if (chatMessage.isDisliked.not()) {
            onLikeDislike?.invoke(chatMessage)
        } else {
            chatMessage.isDisliked = false
            val event = AnalyticsLogger.createEvent("elsator_ai")
            event.putParam("status", "dislike_clicked")
            event.putParam("is_liked", chatMessage.isDisliked)
            event.putParam("query", chatMessage.query)
            event.send()
            updateLikeDislikeUI(holder, chatMessage)
        }
    }

    /**
     * Replaces every item with a matching id by the given instance and does a full rebind without
     * a payload, so setAiResponse decides whether to animate from the new object's flags.
     */
    fun updateChatMessage(chatMessage: AiChatMessage) {
        Log.d("updateChatMessage", "------------1")
        for (i in 0 until items.size) {
            val item = items[i]
            if (item is AiChatMessage && item.id == chatMessage.id) {
                Log.d("updateChatMessage", Gson().toJson(chatMessage))
                items[i] = chatMessage
                notifyItemChanged(i)
            }
        }
    }

    /** Lazily creates the markdown renderer used for AI responses. */
    fun ensureMarkwon() {
        // Built once per adapter. Until this runs, markwon is null and the markwon?.setMarkdown calls render
        // nothing.
        if (markwon == null) {
            markwon =
                io.noties.markwon.Markwon.builder(context).usePlugin(ImageDecoderFactory()).build()
        }
    }

    /**
     * Each holder carries its own reveal and typing jobs so that the recycle and detach callbacks
     * can cancel exactly the work tied to that view.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var animationJob: Job? = null
        var typingAnimationJob: Job? = null
        var isDisliked = false
        var isLiked = false
    }
}
