/*
 * Shows the chat as a full-screen dialog whose screen is driven entirely by the view model's
 * state. On view creation it reads metadata from the arguments, logs a viewed event and builds the
 * message list. While the state is still Idle it writes a first state from the metadata. Typed
 * text goes through sendMessage to viewModel.sendQuery, and each state the view model emits sets
 * the adapter's data, the scroll position and whether input is enabled. On dismissal the dismiss
 * listener is told once and then cleared.
 */
package galleza

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import analytics4.AnalyticsLogger
import androidx.core.view.ViewCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.EventDispatcher
import app.adapters.SpacingItemDecoration
import app.player2.GalleZaDismisser
import app.ui3.ListenerAdapter
import app.viewbinding.FragmentGalleZaBinding
import markdown.ImageDecoderFactory
import com.elsator.android.R
import com.elsator.android.creatorgpt.GalleZaMetaData
import com.elsator.android.creatorgpt.adapter.ChatMessage
import com.elsator.android.creatorgpt.adapter.GalleZaAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import io.noties.markwon.Markwon

class GalleZaDialog : DialogFragment() {

    /**
     * Set in onCreateView; reading it before that throws, so every use comes after view creation.
     */
    lateinit var binding: FragmentGalleZaBinding
    val viewModel: GalleZaViewModel by viewModels<GalleZaViewModel>()
    /**
     * Stays null if no context was available in onViewCreated, which is why every use goes through
     * a safe call.
     */
    var adapter: GalleZaAdapter? = null
    var metadata: GalleZaMetaData? = null
    /**
     * Cleared on dismiss and when the view is destroyed, so the dialog does not keep the listener
     * past its view.
     */
    var dismissListener: GalleZaDismisser? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fills the screen with a transparent window, so the root's own background colour is what
        // dims the screen behind. The resize input mode shrinks the layout above the keyboard.
        dialog?.window?.let { window ->
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout inflated here must match FragmentGalleZaBinding, because bind looks up that
        // binding's views in it.
        val rootView = inflater.inflate(R.layout.fragment_creator_chat, container, false)
        binding = FragmentGalleZaBinding.bind(rootView)
        binding.root.setBackgroundColor(requireContext().getColor(R.color.black_30))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is nulled after the call, so a repeated onDismiss does not notify it twice.
        dismissListener?.dismissChat()
        dismissListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, metadata is null: the event below gets null properties and the chat
        // is not seeded.
        metadata = arguments?.getParcelable("creator_chat_metadata")
        val viewedEvent = AnalyticsLogger.event("creator_chat_viewed")
        viewedEvent.addProperty("source_screen", metadata?.sourceScreen)
        viewedEvent.addProperty("source_section", metadata?.sourceSection)
        viewedEvent.addProperty("series_slug", metadata?.seriesSlug)
        viewedEvent.send()

        context?.let {
            val imageLoader = Markwon.builder(it).apply {
                usePlugin(ImageDecoderFactory())
            }.build()

            // Each item click hands its prompt and index to a new EventDispatcher built from this
            // dialog.
            adapter = GalleZaAdapter(imageLoader) { prompt, i -> EventDispatcher(this, 13)(prompt, i) }
        }
        binding.messagesRv.layoutManager =
            LinearLayoutManager(binding.messagesRv.context, RecyclerView.VERTICAL, false)
        // GalleZaAdapter exposes the actual RecyclerView adapter through its adapter property;
        // with no adapter, the list gets null.
        binding.messagesRv.adapter = adapter?.adapter

        val bottomPadding = resources.getDimensionPixelSize(R.dimen.space_16)
        val spaceBetweenMessages = resources.getDimensionPixelSize(R.dimen.space_6)

        binding.messagesRv.addItemDecoration(
            SpacingItemDecoration(
                bottomPadding,
                0,
                bottomPadding,
                spaceBetweenMessages,
                bottomPadding,
                0
            )
        )

        with(viewModel) {
            // Seeding happens only while the state is Idle. The view model outlives a recreated
            // view, so an existing chat is not overwritten.
            metadata?.takeIf { viewModel.state.value is ChatState.Idle }?.let { metaData ->
                val chatUiState = metaData.galleZaUiState
                val selectedPrompt = metaData.selectedPrompt

                // Ids follow list positions: the creator message is 0, and since messages.size is
                // 1 while prompts are mapped, two prompts get ids 1 and 2.
                if (selectedPrompt.isNullOrEmpty()) {
                    // start with the creator's message followed by its suggested prompts
                    val messages = mutableListOf<ChatMessage>()
                    messages.add(
                        ChatMessage.CreatorMessage(
                            id = messages.size,
                            message = chatUiState.message
                        )
                    )

                    val selectablePrompts = chatUiState.prompts.mapIndexed { i, s ->
                        ChatMessage.PromptMessage(
                            id = messages.size + i,
                            message = s,
                            isClickable = true
                        )
                    }
                    messages.addAll(selectablePrompts)

                    // Writing the state is enough to show it, because the collector below renders
                    // every Messages state.
                    mutableState.value = ChatState.Messages(metaData, messages)
                } else {
                    // a prompt was already chosen: show an empty chat and send it right away
                    val loadingState = ChatState.Messages(metaData, emptyList())
                    mutableState.value = loadingState
                    // The empty Messages state is written before the query, so the chat has
                    // already left Idle and a recreated view does not seed it again.
                    viewModel.sendQuery(selectedPrompt)
                }
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view, ListenerAdapter(this, 20))

        binding.closeIv.setOnClickListener {
            dismiss()
        }

        binding.chatEt.addTextChangedListener {
            // While a request is loading, typing must not re-enable the send button that the
            // Loading branch turned off.
            if (viewModel.mutableState.value !is ChatState.Loading) enableDisableSendButton()
        }
        binding.chatEt.imeOptions = EditorInfo.IME_ACTION_DONE
        // A Done action with a plain-text raw input type lets the keyboard's action key reach the
        // listener below instead of adding a line.
        binding.chatEt.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.chatEt.setOnEditorActionListener { textView, actionId, _ ->
            when (actionId) {
                // Done is always reported as handled, but while loading nothing is sent and the
                // text stays in the field.
                EditorInfo.IME_ACTION_DONE -> {
                    if (viewModel.mutableState.value !is ChatState.Loading) {
                        sendMessage(textView.text.toString())
                    }


                    true
                }

                else -> false
            }
        }

        binding.sendIv.setOnClickListener {
            // The enabled check repeats the rule kept by the text watcher and the state collector,
            // so a disabled button sends nothing.
            if (it.isEnabled) {
                sendMessage(binding.chatEt.text.toString())
            }
        }


        // Back presses and taps outside close the dialog, which runs through onDismiss like the
        // close button.
        this.setCancelable(true)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least started. It is cancelled on stop and
            // started again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    launch {
                        // collectLatest cancels handling of a state as soon as a newer one
                        // arrives.
                        state.collectLatest { state ->
                            when (state) {
                                is ChatState.Messages -> {
                                    adapter?.setData(state.messages)
                                    // Passing true forces the button on whatever the field holds.
                                    enableDisableSendButton(true)
                                    binding.messagesRv.scrollToPosition(state.messages.size - 1)
                                }

                                is ChatState.Error -> {
                                    // An error replaces the whole list with one creator message
                                    // whose id is the state's code, e.g. message "Timeout" shows
                                    // "Timeout" followed by the error string.
                                    val text = "${state.message} ${getString(R.string.error)}"
                                    val messages =
                                        listOf(
                                            ChatMessage.CreatorMessage(state.code, text)
                                        )
                                    adapter?.setData(messages)
                                    enableDisableSendButton(true)
                                    binding.messagesRv.scrollToPosition(messages.size - 1)
                                }

                                is ChatState.Loading -> {
                                    // Only the button is disabled here; the field stays editable,
                                    // and the text watcher leaves the button off.
                                    binding.sendIv.isEnabled = false
                                    // The user's message and the typing entry show while waiting.
                                    adapter?.setData(state.prevState.messages)
                                    binding.messagesRv.scrollToPosition(state.prevState.messages.size - 1)
                                }

                                is ChatState.Offline -> {
                                    // The chat ends with its EndMessage: input and send stay off.
                                    adapter?.setData(state.messages)
                                    // Unlike Error or Messages, this branch also turns off the
                                    // text field, so nothing more can be typed.
                                    binding.chatEt.isEnabled = false
                                    binding.sendIv.isEnabled = false
                                    binding.messagesRv.scrollToPosition(state.messages.size - 1)
                                }

                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    fun sendMessage(message: String) {
        // only messages longer than three characters (ignoring surrounding whitespace) are sent
        if (message.trim().length > 3) {
            viewModel.sendQuery(message)
            binding.chatEt.setText("")
        }
    }

    private fun enableDisableSendButton(enable: Boolean = false) {
        // The button is on when forced or when the text has at least one non-whitespace character,
        // so "   " leaves it off.
        binding.sendIv.isEnabled = enable || binding.chatEt.text.toString().trim().length >= 1
    }
}
