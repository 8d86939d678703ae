/*
 * Shows a list of chat experts in a RecyclerView and sends live_chat analytics events for screen
 * views, back taps and item taps. The view model's viewState flow feeds the lazily built adapter;
 * it is collected from onViewCreated, and onResume asks the view model to refresh. Tapping an item
 * branches on showPrice: priced experts open the payment screen with the expert's details, and
 * others open a Freshchat conversation when they have a bot tag. binding is assigned in
 * onCreateView, so it must run before onViewCreated or initializeExpertsListUi touch it.
 */
package com.elsator.android.expertschat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.databinding.FragmentExpertsChatBinding
import com.elsator.android.expertschat.ui.ExpertsChatAdapter
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.payments.PaymentActivityV3
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ExpertsChatFragment : BaseFragment() {
    private lateinit var binding: FragmentExpertsChatBinding

    val viewmodel: ExpertsChatViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The final false leaves attaching the root to the container to the fragment framework.
        binding = FragmentExpertsChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Built on first access. The click lambda calls requireActivity only when an item is tapped,
     * not when the adapter is created.
     */
    private val expertsAdapter by lazy {
        ExpertsChatAdapter(
            onItemClick = { _, item ->
                if (item.showPrice) {
                    EventsManager.setEventName("live_chat")
                        .addProperty("status", "expert_list_screen_item_clicked")
                        .addProperty("expert_id", item.id)
                        .addProperty("expert_name", item.name)
                        .addProperty("payment_required", true)
                        .addProperty("plan_id", item.premiumPlan?.id)
                        .send()

                    // Gives the payment screen the expert's name, id and bot tag together with the
                    // chosen plan.
                    val expertInfo = ExpertInfo(
                        name = item.name,
                        id = item.id,
                        freshChatBotTag = item.freshChatBotTag
                    )
                    PaymentActivityV3.start(
                        context = requireActivity(),
                        plan = item.premiumPlan,
                        sourceScreen = "experts_chat",
                        sourceSection = "experts_chat",
                        expertInfo = expertInfo
                    )
                } else {
                    EventsManager.setEventName("live_chat")
                        .addProperty("status", "expert_list_screen_item_clicked")
                        .addProperty("expert_id", item.id)
                        .addProperty("expert_name", item.name)
                        .addProperty("payment_required", false)
                        .addProperty("bot_type", item.freshChatBotTag)
                        .send()

                    // Without a bot tag, a free expert's tap only logs the event and opens
                    // nothing.
                    if (item.freshChatBotTag != null) {
                        Freshchat.showConversations(
                            requireActivity(),
                            (requireActivity() as BaseActivity).getFreshChatBotTags(item.freshChatBotTag)
                        )
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation, so the list reloads when
        // the user comes back, for example from the payment activity.
        viewmodel.refreshChats()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.setNavigationOnClickListener {
                EventsManager.setEventName("live_chat")
                    .addProperty("status", "expert_list_screen_back_clicked")
                    .send()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        EventsManager.setEventName("live_chat")
            .addProperty("status", "expert_list_screen_viewed")
            .send()

        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed
        // and starts again with the next view. Each emission replaces the adapter's data.
        viewmodel
            .viewState
            .onEach {
                expertsAdapter.setData(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        initializeExpertsListUi()
    }

    private fun initializeExpertsListUi() {
        with(binding) {
            rcvAll.adapter = expertsAdapter.adapter
            // toInt truncates the pixel size, so 12.7 becomes 12. The last two decoration
            // arguments are twice spacingBig, so 12 gives 24.
            val spacing = resources.getDimension(2131165860).toInt()
            val spacingBig = resources.getDimension(2131165860).toInt()
            rcvAll.addItemDecoration(
                ItemDecoration(spacing, spacingBig, spacing, spacingBig, spacingBig.times(2), spacingBig.times(2))
            )
        }
    }

    companion object {
        val TAG: String = ExpertsChatFragment::class.java.simpleName
        /**
         * Only non-null arguments are stored, so a null source leaves its key absent from the
         * bundle rather than holding a null value.
         */
        fun newInstance(
            sourceScreen: String? = null,
            sourceSection: String? = null,
        ) = ExpertsChatFragment().apply {
            arguments = Bundle().apply {
                sourceScreen?.let {
                    putString("source_screen", sourceScreen)
                }
                sourceSection?.let {
                    putString("source_section", sourceSection)
                }
            }
        }
    }
}
