/*
 * Renders a chat transcript where each row pairs a user question with an AI answer, a looping
 * "loading" phrase while the answer is pending, a typewriter reveal of the answer rendered as
 * Markwon markdown, and follow-up prompts once the reveal ends. addItem appends a row whose id is
 * null and records its index, so that updateItem or removeItem can later replace or drop that same
 * row. Binding a null-id row starts the loading phrases. Binding the answered row whose id equals
 * lastAnimatedAiMessageId starts the reveal, which saves its progress on the message so a rebind
 * resumes it. Each row keeps its own coroutine jobs, which are cancelled on recycle and by
 * cancelTextRender. loadingTextItemsIndex, isTyping and the measured heights are shared by all
 * rows.
 */
package com.elsator.android.views.aiChat

import app.adapters.PromptV3Adapter
import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import markdown.ImageDecoderFactory
import com.elsator.android.R
import com.elsator.android.data.model.ChatBotMessage
import com.elsator.android.utils.WrapContentLinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.viewbinding.ItemPerplexityMessageLayoutBinding
import io.noties.markwon.Markwon

/**
 * The adapter mutates items in place with add, set and removeAt, so the caller's list sees every
 * change; onClick receives the prompt text and index reported by PromptV3Adapter.
 */
class ChatBotPerplexityAdapter(
    val context: Context,
    private val items: ArrayList<ChatBotMessage>,
    val onClick: (String, index: Int) -> Unit
) :
    RecyclerView.Adapter<ChatBotPerplexityAdapter.ViewHolder>() {

    /**
     * These heights are filled in asynchronously by setLayoutHeights; zero means not yet measured,
     * and spacer sizing is skipped until all three are positive.
     */
    private var appBarHeight = 0
    private var inputContainerHeight = 0
    private var parentHeight = 0
    /**
     * Holds the index of the row added by addItem, or -1 when none is pending; updateItem and
     * removeItem consume it and reset it to -1, so there is only one pending slot at a time.
     */
    private var lastUserItemIndex = -1
    private var markwon: Markwon? = null
    private var typingLoadingIndex = 0
    /**
     * The phrases are cycled by animateLoadingText through loadingTextItemsIndex, which every
     * pending row shares, so two pending rows advance the same counter.
     */
    val loadingTextItems = arrayOf(
        "Looking up sources....",
        "Finding best match....",
        "Getting answer ready...."
    )

    /**
     * Set to true when loading or typing starts, and back to false when a reveal finishes or
     * stopTextAnimation runs.
     */
    var isTyping = false

    // Track keyboard visibility
    private var isKeyboardVisible = false
    private var keyboardHeight = 0
    /**
     * When positive, this value overrides the computed height in setDynamicSpacerHeight.
     */
    private var cachedSpacerHeight = 0

    /**
     * Holds the id of the single answer that should type out; it is cleared to null when that
     * reveal ends or is stopped, so later binds render the text as markdown at once.
     */
    var lastAnimatedAiMessageId: Int? = null

    /**
     * Invoked after a reveal finishes, with the list entry already marked complete.
     */
    var onAiTextAnimationEnd: ((ChatBotMessage) -> Unit)? = null
    var onCopyClicked: ((ChatBotMessage, String) -> Unit)? = null
    var onAudioClicked: ((ChatBotMessage, String) -> Unit)? = null
    var onLongClick: ((ChatBotMessage) -> Unit)? = null
    var loadingTextItemsIndex = 0

    /**
     * Builds the markdown renderer once. Until it exists, markwon?.setMarkdown calls leave tvAnswer as it
     * was.
     */
    init {
        ensureMarkwon()
    }

    /**
     * The jobs live on the holder so that recycling or cancelTextRender can stop the coroutines
     * writing into this row's views; binding is typed as ViewBinding, so each use first checks it
     * is an ItemPerplexityMessageLayoutBinding.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        // Add animation jobs to ViewHolder for cleanup
        var animationJob: Job? = null
        var loadingTextJob: Job? = null
    }

    /**
     * viewType is ignored, and every row inflates the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return run {
            val binding = ItemPerplexityMessageLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = items[position]
        if (holder.binding is ItemPerplexityMessageLayoutBinding) {
            val viewPerplexityChat: ItemPerplexityMessageLayoutBinding =
                holder.binding as ItemPerplexityMessageLayoutBinding
            with(viewPerplexityChat) {
                //userQuestion
                tvQuestion.text = message.query
                // The separator is hidden only on the first row.
                if (holder.absoluteAdapterPosition == 0) {
                    seperator.visibility = View.GONE
                } else {
                    seperator.visibility = View.VISIBLE
                }
                // Calculate and set spacer height
                setDynamicSpacerHeight(spacer)
                // addItem clears showSpacer on the row before the newest one, so only rows whose
                // flag is still set keep the sized spacer visible.
                if (message.showSpacer) {
                    spacer.visibility = View.VISIBLE
                } else {
                    spacer.visibility = View.GONE
                }
                //aiResponse
                if (message.id == null) {
                    holder.binding.tvTyping.isVisible = true
                    setLoadingText(holder)
                } else if (message.id != null) {
                    // A holder may previously have been bound to a pending message, so its loading
                    // job is stopped before the answer is shown.
                    holder.loadingTextJob?.cancel()
                    holder.loadingTextJob = null
                    holder.binding.tvTyping.isVisible = false
                    // Plain text is set first; each branch below then replaces it with animated or
                    // markdown output.
                    tvAnswer.text = message.message

                    // Determine the rendering path
                    if (message.id == lastAnimatedAiMessageId && !message.isAnimationComplete) {
                        // Case 1: This is the message that needs animation
                        val messageText = message.message!!
                        // The reveal resumes from the stored progress: if 40 characters were shown
                        // before the row scrolled away, the rebind starts at character 40 instead
                        // of 0.
                        animateText(holder, messageText, message.animationProgress)
                    } else if (message.isAnimationComplete) {
                        // Case 2: Animation is complete, render markdown and prompts
                        markwon?.setMarkdown(tvAnswer, message.message!!)
                        setPrompts(holder, message)
                        tvAnswer.movementMethod = LinkMovementMethod.getInstance()
                        likeDislikeContainer.isVisible = true
                    } else {
                        // Case 3: Not the animating message, and animation is not complete. This is a static message that needs markdown.
                        markwon?.setMarkdown(tvAnswer, message.message!!)
                        tvAnswer.movementMethod = LinkMovementMethod.getInstance()
                    }
                    // Returning true consumes the long press whether or not a listener is set.
                    tvAnswer.setOnLongClickListener {
                        if (onLongClick != null) {
                            onLongClick?.invoke(message)
                        }
                        return@setOnLongClickListener true
                    }
                    ivVolume.setOnClickListener {
                        if (onAudioClicked != null) {
                            // The text passed on is the rendered view text, not the raw markdown.
                            onAudioClicked?.invoke(message, tvAnswer.text.toString())
                        }
                    }
                    buttonCopy.setOnClickListener {
                        if (onCopyClicked != null) {
                            onCopyClicked?.invoke(message, tvAnswer.text.toString())
                        }
                    }
                    // The speaker icon is dimmed and disabled while audio has been requested but
                    // no URL has arrived; updateAudioItem delivers the new message that re-enables
                    // it.
                    if (message.isAudioRequested && message.audioUrl == null) {
                        viewPerplexityChat.ivVolume.alpha = .3f
                        viewPerplexityChat.ivVolume.isEnabled = false
                    }else{
                        viewPerplexityChat.ivVolume.alpha = 1.0f
                        viewPerplexityChat.ivVolume.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Both jobs are cancelled so that a coroutine cannot keep writing into a view that is rebound
     * to another message. The prompts and like/dislike views are hidden because onBindViewHolder
     * shows them only on some paths.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Cancel any active animation jobs when the view is recycled
        holder.loadingTextJob?.cancel()
        holder.loadingTextJob = null
        holder.animationJob?.cancel()
        holder.animationJob = null

        // Reset the view to a clean state
        if (holder.binding is ItemPerplexityMessageLayoutBinding) {
            holder.binding.likeDislikeContainer.isVisible = false
            holder.binding.rcvPrompts.isVisible = false
            holder.binding.tvTyping.isVisible = false
            holder.binding.tvQuestion.text = ""
            holder.binding.tvAnswer.text = ""
        }
    }

    /**
     * animateLoadingText stops chaining phrases once the row is detached, so a pending row that
     * comes back on screen restarts here unless its job is still active.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION && items[position].id == null &&
            holder.loadingTextJob?.isActive != true
        ) {
            animateLoadingText(holder, loadingTextItems[loadingTextItemsIndex], 0)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Types fullText one character every 80 ms. For example, "Finding best match...." has 22
     * characters and takes about 1.76 s. The shared index then advances and wraps to 0 after the
     * third phrase.
     */
    private fun animateLoadingText(holder: ViewHolder, fullText: String, startProgress: Int = 0) {
        if (holder.binding is ItemPerplexityMessageLayoutBinding) {
            val viewPerplexityChat: ItemPerplexityMessageLayoutBinding =
                holder.binding as ItemPerplexityMessageLayoutBinding
            viewPerplexityChat.tvTyping.text = if (startProgress > 0) {
                fullText.substring(0, startProgress)
            } else {
                ""
            }

            // The new scope is not tied to any lifecycle, so only cancelling the holder's job
            // field stops this coroutine.
            holder.loadingTextJob = CoroutineScope(Dispatchers.Main).launch {
                // If startProgress is already at or past the length, the range is empty and the
                // coroutine goes straight to advancing the phrase.
                for (i in startProgress + 1..fullText.length) {
                    val partialText = fullText.substring(0, i)

                    viewPerplexityChat.tvTyping.text = partialText

                    delay(80) // Delay between characters for animation speed
                }
                loadingTextItemsIndex++;

                if (loadingTextItemsIndex > loadingTextItems.size - 1) {
                    loadingTextItemsIndex = 0
                }

                // Each phrase launches the next one while the row is attached to a window. The new
                // job replaces holder.loadingTextJob, which means cancelling that field always
                // stops the phrase currently running.
                if (viewPerplexityChat.root.isAttachedToWindow) {
                    animateLoadingText(holder, loadingTextItems[loadingTextItemsIndex], 0)
                }
            }
        }
    }

    /**
     * Each step renders the growing prefix as markdown, with a 1 ms pause between characters. The
     * step count is written onto the list entry so that a rebind can resume from it.
     */
    private fun animateText(holder: ViewHolder, fullText: String, startProgress: Int = 0) {
        if (holder.binding is ItemPerplexityMessageLayoutBinding) {
            val viewPerplexityChat: ItemPerplexityMessageLayoutBinding =
                holder.binding as ItemPerplexityMessageLayoutBinding
            isTyping = true
            holder.binding.likeDislikeContainer.isVisible = false

            // Set the initial text for the new animation segment
            viewPerplexityChat.tvAnswer.text = if (startProgress > 0) {
                fullText.substring(0, startProgress)
            } else {
                ""
            }

            holder.animationJob = CoroutineScope(Dispatchers.Main).launch {
                for (i in startProgress + 1..fullText.length) {
                    val partialText = fullText.substring(0, i)

                    markwon?.setMarkdown(viewPerplexityChat.tvAnswer, partialText)
                    viewPerplexityChat.tvAnswer.movementMethod = LinkMovementMethod.getInstance()

                    // Look up the current message for this position
                    val currentPosition = holder.bindingAdapterPosition
                    val currentMessage =
                        if (currentPosition != RecyclerView.NO_POSITION) items[currentPosition] else null
                    currentMessage?.animationProgress = i
                    delay(1) // Delay between characters for animation speed
                }

                // Animation complete - check if this item still exists (hasn't been deleted/recycled)
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val messageToUpdate: ChatBotMessage? = items[adapterPosition]
                    if (messageToUpdate != null) {
                        // Marking the message complete makes later binds take the branch that
                        // renders full markdown with prompts and the like container.
                        messageToUpdate.isAnimationComplete = true
                        messageToUpdate.animationProgress = fullText.length

                        // Now that the animation is complete, set the full prompts
                        setPrompts(holder, messageToUpdate)
                        onAiTextAnimationEnd?.invoke(messageToUpdate)
                        holder.binding.likeDislikeContainer.isVisible = true
                        lastAnimatedAiMessageId = null
                        isTyping = false
                    }
                }
            }
        }
    }

    /**
     * Any running loading job is cancelled first so that two coroutines never write to tvTyping;
     * the new run starts from the phrase at the shared index.
     */
    private fun setLoadingText(holder: ViewHolder) {
        if (holder.binding is ItemPerplexityMessageLayoutBinding) {
            isTyping = true
            holder.loadingTextJob?.cancel()
            holder.loadingTextJob = null
            animateLoadingText(holder, loadingTextItems[loadingTextItemsIndex], 0)
        }
    }

    /**
     * Calculates and sets the dynamic spacer height
     */
    private fun setDynamicSpacerHeight(spacerView: View) {
        // If we have cached height, use it immediately

        if (cachedSpacerHeight > 0) {
            // The spacer's existing layout params object is edited and reassigned, because
            // reassigning it is what triggers a new layout.
            val layoutParams = spacerView.layoutParams
            layoutParams.height = cachedSpacerHeight
            spacerView.layoutParams = layoutParams
            return
        }

        // Otherwise, calculate if dimensions are available
        if (appBarHeight > 0 && inputContainerHeight > 0 && parentHeight > 0) {
            // If any height is still zero, the spacer keeps whatever height the layout gives it.
            val dynamicHeight = calculateSpacerHeight()

            // Set the dynamic height immediately
            val layoutParams = spacerView.layoutParams
            layoutParams.height = dynamicHeight
            spacerView.layoutParams = layoutParams
        }
    }

    /**
     * Calculates the dynamic spacer height considering AppBar, InputContainer, and keyboard visibility
     */
    private fun calculateSpacerHeight(): Int {
        // Example: with parent 2000, app bar 150 and input 200, the spacer is 1650; if a visible
        // keyboard reports 800, it becomes 850. Negative results are clamped to 0.
        val availableHeight = parentHeight - appBarHeight - inputContainerHeight

        // If keyboard is visible, use available height without keyboard
        return if (isKeyboardVisible && keyboardHeight > 0) {
            availableHeight - keyboardHeight
        } else {
            availableHeight
        }.coerceAtLeast(0) // Ensure non-negative value
    }

    /**
     * Records the heights of the app bar, input container and parent once they are laid out
     */
    fun setLayoutHeights(appBarView: View, inputContainerView: View, parentView: View) {
        // AppBar height
        appBarView.post {
            // The reads are posted so they run after layout, when height is no longer 0; rows
            // bound before these run are not resized until they are bound again.
            appBarHeight = appBarView.height
        }

        // InputContainer height
        inputContainerView.post {
            inputContainerHeight = inputContainerView.height
        }

        // Parent dimensions
        parentView.post {
            parentHeight = parentView.height
        }
    }

    fun setPrompts(holder: ViewHolder, chatMessage: ChatBotMessage) {
        // With no prompts the method returns early and leaves rcvPrompts as it was; onViewRecycled
        // is what hides it on reuse.
        if (chatMessage.prompts.isNullOrEmpty()) return
        if (holder.binding is ItemPerplexityMessageLayoutBinding) {
            val viewPerplexityChat: ItemPerplexityMessageLayoutBinding =
                holder.binding as ItemPerplexityMessageLayoutBinding
            viewPerplexityChat.rcvPrompts.isVisible = true
            // The old adapter and layout manager are detached before new ones are built, so a
            // reused row does not show the previous message's prompts.
            viewPerplexityChat.rcvPrompts.adapter = null
            viewPerplexityChat.rcvPrompts.layoutManager = null

            val promptAdapter =
                PromptV3Adapter(context, chatMessage.prompts!!) { prompt, index ->
                    this.onClick(prompt, index)
                }
            viewPerplexityChat.rcvPrompts.layoutManager =
                WrapContentLinearLayoutManager(context)
            viewPerplexityChat.rcvPrompts.adapter = promptAdapter
        }
    }

    /**
     * Example: with 3 rows, the new row gets index 3, becomes the pending slot, and row 2 loses
     * its spacer and is rebound.
     */
    fun addItem(message: ChatBotMessage) {
        items.add(message)
        lastUserItemIndex = items.size - 1
        notifyItemInserted(lastUserItemIndex)
        var previousItemIndex = lastUserItemIndex - 1
        if (previousItemIndex > -1) {
            items[previousItemIndex].showSpacer = false
            notifyItemChanged(previousItemIndex)
        }
    }

    /**
     * The renderer is built only once, with an ImageDecoderFactory plugin; later calls keep the
     * existing instance.
     */
    fun ensureMarkwon() {
        if (markwon == null) {
            val imageLoader = Markwon.builder(context)
            imageLoader.usePlugin(ImageDecoderFactory())
            markwon = imageLoader.build()
        }
    }

    /**
     * Removes only the row recorded by addItem, and returns false when no row is pending or it was
     * already consumed.
     */
    fun removeItem(): Boolean {
        return if (lastUserItemIndex > -1) {
            items.removeAt(lastUserItemIndex)
            notifyItemRemoved(lastUserItemIndex)
            lastUserItemIndex = -1
            true
        } else {
            false
        }
    }

    /**
     * Does nothing when no row is pending; otherwise it replaces that row and clears the slot, so
     * a second call has no effect.
     */
    fun updateItem(message: ChatBotMessage) {
        if (lastUserItemIndex > -1) {
            items[lastUserItemIndex] = message
            notifyItemChanged(lastUserItemIndex)
            lastUserItemIndex = -1
        }
    }
    fun updateAudioItem(message: ChatBotMessage) {
        // Only the first message with a matching id is replaced; ids are compared with ==, so a
        // null id matches the first pending row.
        val index = items.indexOfFirst { it.id == message.id }
        if (index != -1) {
            items[index] = message
            notifyItemChanged(index)
        }
    }


    fun cancelTextRender() {
        // Iterate over all items, and if one is still animating, force it to complete.
        (0 until itemCount).forEach { i ->
            val recyclerView = (context as? Activity)?.findViewById<RecyclerView>(R.id.rcvItems)
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i)
            if (viewHolder is ViewHolder) {
                viewHolder.animationJob?.cancel()
                viewHolder.animationJob = null
                viewHolder.loadingTextJob?.cancel()
                viewHolder.loadingTextJob = null
            }
        }
        stopTextAnimation()

    }


    /**
     * Marks the revealing message complete at full length and rebinds it with a payload. The
     * two-argument onBindViewHolder ignores payloads, so the row re-renders through the completed
     * branch.
     */
    fun stopTextAnimation() {
        items.forEachIndexed { index, message ->
            if (lastAnimatedAiMessageId != null && message.id == lastAnimatedAiMessageId) {
                message.isAnimationComplete = true
                message.animationProgress = message.message?.length ?: 0
                notifyItemChanged(index, message)
            }
        }
        isTyping = false
        lastAnimatedAiMessageId = null
    }

    private fun startTypingAnimation(textView: TextView): Job {
        // Shows each of three phrases for 2 s, cycling with a modulo index, and loops until the
        // returned job is cancelled.
        return CoroutineScope(Dispatchers.Main).launch {
            val loadingText = arrayOf(
                "Looking up sources",
                "Finding best match",
                "Getting answer ready"
            )
            val dots = ""
            var i = 0

            while (true) {
                val currentText = dots + loadingText[i]
                textView.text = currentText
                delay(2000) // Adjust the delay to speed up/slow down the typing animation
                i = (i + 1) % loadingText.size
            }
        }
    }


}
