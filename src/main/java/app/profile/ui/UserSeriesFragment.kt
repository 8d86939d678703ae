/*
 * Shows a user's series either as a linear list backed by SelfSeriesAdapter, when dataLoaded or
 * admin is set, or otherwise as a two-column grid backed by SeriesGridAdapter. binding is created
 * in onCreateView, and onViewCreated then chooses the layout and wires the click, scroll, refresh
 * and error-state listeners, each of which holds this fragment. On the first resume after attach,
 * it asks a parent SelfProfileFragment's view model for page 1 of userId's series, and onDetach
 * clears the flag so a later attach asks again. addOrUpdateSeries merges a single series into the
 * linear adapter and scrolls back to the top.
 */
package app.profile.ui

import analytics4.ListenerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SpacingItemDecoration
import app.container.BaseFragment
import app.serverconfig.ErrorCode
import app.series2.ViewClickListener
import app.ui3.GridSpacingDecoration
import com.elsator.android.databinding.FragmentItemsBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.SelfSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesGridAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import kotlin.jvm.internal.Ref
import viewmodel2.AppViewModel

class UserSeriesFragment : BaseFragment() {

    /**
     * Set in onCreateView; touching it earlier, for example by calling addOrUpdateSeries before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentItemsBinding
    val items = ArrayList<Series>()
    var seriesAdapter: SelfSeriesAdapter? = null
    var gridAdapter: SeriesGridAdapter? = null
    var firstVisiblePosition: Int = 0
    var pageNumber = 0
    var userId: Int = 0
    /**
     * Guards the one-time page request in onResume and is reset only in onDetach.
     */
    var hasNotifiedParent: Boolean = false
    var loaded: Boolean = false


    /**
     * This merge works only in linear mode, because in grid mode seriesAdapter is null and only
     * the scroll happens. Example: with items [A id 3, B id 5], an item with id 5 replaces B at
     * index 1 and calls notifyItemChanged(1), while an item with id 7 yields [7, 3, 5] and calls
     * notifyItemInserted(0).
     */
    fun addOrUpdateSeries(item: Series) {

        seriesAdapter?.let { adapter ->

            var alreadyExists = false;

            for (index in adapter.items.indices) {
                val any = adapter.items[index]
                // Entries that are not Series are skipped, so mixed item lists are tolerated.
                if (any is Series) {
                    if (any.id == item.id) {

                        adapter.items[index] = item

                        adapter.notifyItemChanged(index)
                        alreadyExists = true
                        // Only the first entry with a matching id is replaced.
                        break
                    }
                }
            }

            if (!alreadyExists) {
                adapter.items.add(0, item)
                adapter.notifyItemInserted(0)
            }
        }

        // Scrolls to the top in every case, so a newly inserted item at index 0 comes into view.
        binding.rcvAll.scrollToPosition(0)

        // This can only hide the empty state; it never shows it.
        val size = seriesAdapter?.items?.size ?: 0
        if (size > 0) {
            binding.states.visibility = View.GONE
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {


        binding = FragmentItemsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        hasNotifiedParent = false
    }

    override fun onResume() {
        super.onResume()


        if (!hasNotifiedParent) {


            val fragment = parentFragment
            if (fragment is SelfProfileFragment) {


                // The flag below is set even when the parent is some other fragment, so no request
                // is retried until the fragment detaches.
                fragment.viewModel?.loadSeriesPage(userId, 1)
            }

            hasNotifiedParent = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        val viewModel: AppViewModel = ViewModelProvider(activity)[AppViewModel::class.java]

        val bundle = arguments

        // userId stays 0 when the argument is absent.
        if (bundle != null && bundle.containsKey(ARG_USER_ID)) {
            userId = bundle.getInt(ARG_USER_ID)
        }

        val fragment = parentFragment
        if (fragment is SelfProfileFragment) {
            // Copied from the parent before the layout choice below, which reads it.
            dataLoaded = fragment.dataLoaded
        }


        // Linear list with its own adapter here, two-column grid otherwise
        if (dataLoaded || admin) {


            // Starts with an empty list, so the size check further down finds 0 in this mode.
            seriesAdapter = SelfSeriesAdapter(requireActivity(), ArrayList(), SelfProfileSeriesItemListener(this))


            binding.rcvAll.layoutManager = LinearLayoutManager(requireActivity())

            val spaceTop = resources.getDimensionPixelSize(R.dimen.dp_24)
            val bottomSpace = resources.getDimensionPixelSize(R.dimen.dp_46)

            binding.rcvAll.addItemDecoration(
                SpacingItemDecoration(
                    0,
                    0,
                    0,
                    spaceTop,
                    bottomSpace, 0
                )
            )


            binding.rcvAll.adapter = seriesAdapter
        } else {

            gridAdapter = SeriesGridAdapter(
                requireActivity(),
                SelfProfileSeriesClickListener(this)
            ).also {
                it.doubleFooter = true
            }

            // Two columns, matching the span count given to GridSpacingDecoration.
            binding.rcvAll.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)

            binding.rcvAll.addItemDecoration(
                GridSpacingDecoration(
                    2,
                    activity.resources.getDimensionPixelSize(R.dimen._16sdp), true
                )
            )


            binding.rcvAll.adapter = gridAdapter


        }



        if (dataLoaded || admin) {
            if (seriesAdapter?.items?.size == 0) {
                binding.states.visibility = View.VISIBLE
                binding.states.updateContent(
                    "",
                    getString(R.string.you_havent_created_any_series), "",
                    ErrorCode.NO_CONTENT
                )
            } else {
                binding.states.visibility = View.GONE
            }
        } else {

            if (gridAdapter?.items?.size == 0) {
                binding.states.visibility = View.VISIBLE
                binding.states.updateContent(
                    "",
                    getString(R.string.no_series_to_load),
                    "",
                    ErrorCode.NO_CONTENT
                )
            } else {
                binding.states.visibility = View.GONE
            }

        }

        // Whatever the branch above chose, the state view ends up hidden; any text it set remains
        // for when the view is shown again.
        binding.states.visibility = View.GONE


        binding.states.setListener(SelfProfileErrorStateListener(this))


        binding.scrollBack.setOnClickListener(
            ViewClickListener(this, 10)
        )

        val firstVisiblePosition =
            (binding.rcvAll.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        this.firstVisiblePosition = firstVisiblePosition

        // This mutable flag is shared with the scroll listener and starts out true.
        val ref = Ref.BooleanRef()
        ref.element = true

        binding.rcvAll.addOnScrollListener(
            SelfProfileScrollListener(this, ref)
        )
        binding.swipeToRefresh.setOnRefreshListener(
            ListenerDispatcher(this, 22)
        )
    }


    companion object {
        /**
         * The bundle key for the user id read in onViewCreated.
         */
        private const val ARG_USER_ID = "user_id"

    }
}
