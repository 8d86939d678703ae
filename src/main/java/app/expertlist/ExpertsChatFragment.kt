/*
 * Shows chat experts in a RecyclerView that is fed by the view model's uiState flow. onCreateView
 * inflates and binds the layout. onViewCreated then sets up back navigation, logs a screen-view
 * event, collects uiState into the adapter and adds spacing. onResume asks the view model to fetch
 * experts every time the screen returns to the foreground.
 */
package app.expertlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.SpacingItemDecoration
import app.container.BaseFragment
import com.elsator.android.databinding.FragmentExpertsChatBinding
import app.adapters.EventDispatcher
import analytics4.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.expertschat.ui.ExpertsChatAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ExpertsChatFragment : BaseFragment() {
    companion object {
        const val INDEX_ZERO = 0
    }
    private val viewModel: ExpertListViewModel by viewModels()
    private lateinit var binding: FragmentExpertsChatBinding
    /**
     * Lazy, so the adapter is built on first use in onViewCreated and stays with this fragment
     * instance across view recreation; item clicks pass the index and expert on to
     * EventDispatcher.
     */
    private val adapter = lazy { ExpertsChatAdapter { index, expert -> EventDispatcher(this, 19)(index, expert) } }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_experts_chat, container, false)
        // The binding is lateinit, so any use of it before this assignment throws.
        binding = FragmentExpertsChatBinding.bind(view)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once means the list reloads after each pause, such as
        // returning from a chat.
        viewModel.fetchExperts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        AnalyticsLogger.createEvent("live_chat").putParam("status", "expert_list_screen_viewed").send()
        viewModel.uiState
            .onEach {
                adapter.value.setData(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.rcvAll.adapter = adapter.value.getAdapter()
        val offsetSmall =
            resources.getDimension(R.dimen._8sdp).toInt()
        // The last two offsets are doubled; for example, an offsetSmall of 10 px gives 10, 10, 10,
        // 10, 20, 20.
        binding.rcvAll.addItemDecoration(
            SpacingItemDecoration(
                offsetSmall,
                offsetSmall,
                offsetSmall,
                offsetSmall,
                offsetSmall * 2,
                offsetSmall * 2
            )
        )
    }

}
