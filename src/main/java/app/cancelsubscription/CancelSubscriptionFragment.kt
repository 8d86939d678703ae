/*
 * Shows the cancel-subscription screen: it loads cancellation info, renders the view model's
 * states, lets the user pick a reason and type feedback, and submits the cancellation. The view
 * model is scoped to the hosting activity, so states and events come from there, while this
 * fragment only binds views and forwards clicks. onCreateView creates the binding. onViewCreated
 * wires listeners, starts the state and event collectors, and then triggers the load.
 * onDestroyView unregisters the layout listener and clears the binding. The renewal subscription
 * ID comes from the fragment arguments and is sent with each analytics event and with the cancel
 * request.
 */
package app.cancelsubscription

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewbinding.CancelSubscriptionBinding
import analytics4.AnalyticsLogger
import com.elsator.android.R
import app.cancelreason.CancelReasonAdapter
import kotlinx.coroutines.launch

class CancelSubscriptionFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every `!!` below relies on running
     * inside that window.
     */
    var binding: CancelSubscriptionBinding? = null

    // Shared with the hosting activity
    val viewModel: CancelSubscriptionViewModel by createViewModelLazy(
        CancelSubscriptionViewModel::class,
        { requireActivity().viewModelStore },
        { CancelSubscriptionViewModel.Factory }
    )
    /**
     * Assigned in onViewCreated; the Success branch of the collector passes reasons and the
     * selection to it.
     */
    lateinit var adapter: CancelReasonAdapter
    /**
     * The listener and the observer it was added to are both kept, so onDestroyView removes
     * exactly that pair.
     */
    private var layoutListener: KeyboardVisibilityListener? = null
    private var viewTreeObserver: android.view.ViewTreeObserver? = null

    /**
     * Scrolls so the feedback card's top sits 200 px below the scroll view's top, clamped to the
     * scrollable range. Example: card top 900, content height 1500, view height 800 gives max 700,
     * and 900 − 200 = 700 is kept. A card top of 150 clamps to 0.
     */
    fun scrollToFeedback() {
        try {
            val scrollViewBounds = binding!!.scrollView
            val targetY = binding!!.cardFeedback.top

            val scrollViewHeight = scrollViewBounds.height
            val totalContentHeight = scrollViewBounds.getChildAt(0).height
            val maxScrollY = totalContentHeight - scrollViewHeight
            // coerceIn throws when maxScrollY is negative, which happens when the content is
            // shorter than the view. A missing child throws too. Both cases land in the catch.
            val scrollPosition = (targetY - 200).coerceIn(0, maxScrollY)

            scrollViewBounds.smoothScrollTo(0, scrollPosition)
        } catch (e: Exception) {
            // The fallback uses a 100 px offset with no clamping.
            binding!!.scrollView.smoothScrollTo(0, binding!!.cardFeedback.top - 100)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to the container, as onCreateView requires.
        // The fragment manager adds the returned root.
        binding = CancelSubscriptionBinding.bind(inflater.inflate(R.layout.fragment_cancel_subscription, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutListener?.let { listener ->
            viewTreeObserver?.let {
                try {
                    // The listener is removed only from a still-alive observer. Any exception is
                    // swallowed.
                    if (it.isAlive) it.removeOnGlobalLayoutListener(listener)
                } catch (e: Exception) {
                    // The observer may no longer be usable; nothing to remove then
                }
            }
        }
        layoutListener = null
        viewTreeObserver = null
        viewModel.onViewDestroyed()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Falls back to "" when the argument is absent. This event fires on every resume, while
        // the "viewed" event below fires once per view creation.
        val renewalSubscriptionId = arguments?.getString("renewal_subscription_id") ?: ""
        AnalyticsLogger.createEvent("cancel_subscription_screen_resumed").putParam("renewal_subscription_id", renewalSubscriptionId).send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the top of the root by the system-bar inset. The insets are returned unconsumed, so
        // the scroll view's listener also receives them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = systemBars.top)
            insets
        }

        // Pads the bottom of the scroll view by the keyboard height, so the feedback field can
        // scroll above the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.scrollView) { view, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.updatePadding(bottom = imeInsets.bottom)
            insets
        }

        binding!!.etFeedback.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Waits 100 ms after focus so the scroll uses the layout measured after the focus
                // change. The coroutine runs in the fragment's scope, not the view's.
                lifecycleScope.launch {
                    kotlinx.coroutines.delay(100)
                    scrollToFeedback()
                }
            }
        }

        // The listener is registered on the root's observer, and that observer is saved for
        // removal in onDestroyView.
        layoutListener = KeyboardVisibilityListener(this)
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        viewTreeObserver = binding!!.root.viewTreeObserver

        // Starts empty; reasons arrive with each Success state. A tap goes to CancelReasonHandler,
        // which puts a new state carrying the selection in the view model.
        adapter = CancelReasonAdapter(emptyList(), CancelReasonHandler(this))

        binding!!.rvReasons.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@CancelSubscriptionFragment.adapter
        }

        binding!!.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // No-op
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // No-op
            }

            // The character count updates only while the state is Success; in any other state the
            // label keeps its last value.
            override fun afterTextChanged(s: Editable?) {
                val currentState = viewModel.uiState.value
                if (currentState is CancelSubscriptionState.Success) {
                    val currentLength = s?.length ?: 0
                    binding!!.tvCharacterCount.text = currentLength.toString()
                }
            }
        })

        binding!!.etFeedback.apply {
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
        }

        binding!!.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The tap is ignored unless the state is Success with a selected reason. A missing
        // argument sends "" as the ID, which is non-null and so passes the checks in
        // cancelSubscription.
        binding!!.btnCancelSubscription.setOnClickListener {
            val currentState = viewModel.uiState.value
            if (currentState is CancelSubscriptionState.Success) {
                val selectedReason = currentState.selectedReason
                if (selectedReason == null) return@setOnClickListener

                val feedbackText = binding!!.etFeedback.text?.toString()?.trim() ?: ""
                // The reason's code is what is sent. The trimmed feedback may be empty.
                val reasonId = selectedReason.reason
                val renewalSubscriptionId = arguments?.getString("renewal_subscription_id") ?: ""

                // The coroutine is launched in the fragment's scope, so the result is written to
                // the view model's state even if the view is recreated meanwhile.
                lifecycleScope.launch {
                    viewModel.cancelSubscription(reasonId, feedbackText, renewalSubscriptionId)
                }
            }
        }

        binding!!.btnDontCancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // This collector runs in the view lifecycle scope and is cancelled in onDestroyView, which
        // keeps its binding accesses inside the binding's lifetime. Each new Success state,
        // including one that only changes the selection, re-renders every field below.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is CancelSubscriptionState.Loading -> {
                        binding!!.states.showLoading()
                    }

                    is CancelSubscriptionState.Initial -> {
                        binding!!.states.hide()
                    }

                    is CancelSubscriptionState.Idle -> {
                        binding!!.states.hide()
                    }

                    is CancelSubscriptionState.Error -> {
                        // The error view's retry action reloads the subscription info, which
                        // replaces the Error state with a fresh Success.
                        binding!!.states.showError(state.message) {
                            lifecycleScope.launch {
                                viewModel.loadSubscriptionInfo()
                            }
                        }
                    }

                    is CancelSubscriptionState.Success -> {
                        binding!!.states.hide()
                        binding!!.tvTitle.text = state.title
                        binding!!.tvSubtitle.text = state.subTitle
                        // Null reasons render as an empty list. The selection is passed along so
                        // the adapter can mark it.
                        adapter.updateReasons(state.reasons ?: emptyList(), state.selectedReason)
                        binding!!.btnCancelSubscription.isEnabled = state.isButtonEnabled
                        binding!!.btnCancelSubscription.text = state.cancelButtonText
                        binding!!.btnDontCancel.text = state.dontCancelButtonText
                        binding!!.cardFeedback.isVisible = state.showFeedbackField
                    }

                    is CancelSubscriptionState.CancelSuccess -> {
                        // If the fragment is detached and activity is null, nothing happens.
                        activity?.runOnUiThread {
                            // Only a "success" status closes the screen; otherwise the feedback
                            // field is made editable again.
                            if (state.response.status == "success") {
                                parentFragmentManager.popBackStack()
                            } else {
                                // UI Rollback / Error State
                                binding!!.etFeedback.isCursorVisible = true
                                binding!!.etFeedback.isFocusable = true
                                binding!!.etFeedback.isFocusableInTouchMode = true
                                binding!!.parentLayout.requestLayout()
                            }
                        }
                    }
                }
            }
        }

        // Renders the states into the screen's views too; it shows the cancel-success sheet.
        viewLifecycleOwner.lifecycleScope.launch {
            CancelStateCollector(this@CancelSubscriptionFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each CloseScreen event pops the back stack. The loop ends when the view's scope is
            // cancelled.
            for (event in viewModel.event) {
                when (event) {
                    is CancelSubscriptionEvent.CloseScreen -> {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }
        // The load is launched in the view model's scope, so leaving the screen does not cancel
        // it. It runs on every view creation, and each load resets the selection to none.
        viewModel.viewModelScope.launch {
            viewModel.loadSubscriptionInfo()
        }
        val renewalSubscriptionId = arguments?.getString("renewal_subscription_id") ?: ""
        AnalyticsLogger.createEvent("cancel_subscription_screen_viewed").putParam("renewal_subscription_id", renewalSubscriptionId).send()
    }
}
