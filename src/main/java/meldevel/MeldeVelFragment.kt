/*
 * Lists shows from an activity-scoped view model in a RecyclerView, with a toolbar for going back
 * and a search icon. onCreateView inflates the binding, which onViewCreated fills with the title,
 * adapter and click listeners before collecting the shows flow.
 */
package meldevel

import app.adapters.FeedTab
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elsator.android.views.commonAdapter.ShowsAdapter
import app.container.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.viewbinding.MeldeVelBinding

class MeldeVelFragment : BaseFragment() {

    private lateinit var binding: MeldeVelBinding

    private lateinit var adapter:ShowsAdapter
    /**
     * Scoped to the activity, so its state outlives this fragment and is shared with other
     * fragments of that activity.
     */
    val viewModel: MeldeVelViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MeldeVelBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = viewModel.title
        adapter = ShowsAdapter(emptyList(),FeedTab.SHOW_FOR_YOU.toString(),ShowAdapterListener(this))
        binding.recyclerView.setAdapter(adapter)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; collectLatest drops an
            // update still in progress when a newer list arrives.
            repeatOnLifecycle(state = Lifecycle.State.STARTED){
                viewModel.shows.collectLatest{
                    adapter.shows = it
                    adapter.notifyDataSetChanged()
                }
            }
        }

        binding.toolbar.setNavigationOnClickListener(MeldeVelClickListener(this,0))
        binding.searchIcon.setOnClickListener(MeldeVelClickListener(this,1))

    }

}
