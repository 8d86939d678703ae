/*
 * Shows a two-column grid of popular shows and opens a show's detail screen when one is tapped. In
 * onViewCreated it reads the optional source arguments, gets a ShowViewModel built from this
 * fragment, and asks for page 1. Results come back through the ShowModule.Listener methods, which
 * ShowViewModel relays here. A success builds the adapter and grid. A failure shows the
 * error-state widget, whose retry button hides itself and asks for page 1 again. The source fields
 * are attached to every analytics event this screen sends.
 */
package com.elsator.android.views.shows

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.databinding.FragmentPopularShowsBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.ExploreShowAdapter
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class PopularShowsFragment : BaseFragment(), ShowModule.Listener {
    private lateinit var binding: FragmentPopularShowsBinding
    var showsAdapter: ExploreShowAdapter? = null
    var viewModel: ShowViewModel? = null
    private var isFirstTimeVisible = false
    /**
     * Both stay null unless newInstance received a value, because onViewCreated reads a key only
     * when it is present.
     */
    private var sourceScreen: String? = null
    private var sourceSection: String? = null
    private var currentPosition = 0

    companion object {
        val TAG: String = "PopularShowsFragment"

        /**
         * Keys are written only for non-null values, so a missing argument and a null argument
         * look the same to onViewCreated.
         */
        fun newInstance(sourceScreen: String? = null, sourceSection: String? = null): PopularShowsFragment {
            val fragment = PopularShowsFragment()
            val args = Bundle()
            sourceScreen?.let { args.putString("source_screen", it) }
            sourceSection?.let { args.putString("source_section", it) }
            fragment.arguments = args
            return fragment
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPopularShowsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null && arguments.containsKey("source_screen")) {
            sourceScreen = arguments.getString("source_screen")
        }
        if (arguments != null && arguments.containsKey("source_section")) {
            sourceSection = arguments.getString("source_section")
        }
        // The provider is scoped to this fragment, and the factory is handed this fragment.
        // ShowViewModel casts it to ShowModule.Listener, so this class must keep implementing that
        // interface.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(ShowViewModel::class.java)
        // Only page 1 is ever requested from this screen.
        viewModel?.fetchAllShows(1)

        binding.toolbar.setNavigationIcon(R.drawable.icon_back)
        binding.toolbar.setNavigationOnClickListener { popBackStack() }

        EventsManager.setEventName("show")
            .addProperty("status", "popular_shows_screen_viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("source_section", sourceSection)
            .send()
        // Retry works only when the widget passes back a non-null status, which both setData calls
        // below supply.
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                status?.let {
                    binding.states?.visibility = View.GONE
                    viewModel?.fetchAllShows(page = 1)
                }
            }
        })
    }

    override fun onShowApiSuccess(response: ShowApiResponse) {
        // Callbacks arrive asynchronously on the main thread after the network call. If the
        // fragment is detached or the activity is finishing, using binding or requireContext here
        // would fail, so the result is dropped.
        if (!isAdded || activity == null || activity?.isFinishing() == true) return
        binding.progressBar.visibility = View.GONE
        binding.toolbar.title = response.title
        // A new adapter is built on every successful response. A tap logs the click, then adds a
        // ShowFragment carrying the same source fields and null as its last argument.
        showsAdapter = ExploreShowAdapter(requireContext(), response.shows!!) { show, flag ->
            EventsManager.setEventName("show")
                .addProperty("status", "popular_show_clicked")
                .addProperty("show_slug", show.slug)
                .addProperty("show_id", show.id)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            baseAddFragment(
                ShowFragment.newInstance(show, sourceScreen, sourceSection, null),
                ShowFragment.TAG
            )
        }
        // There are 2 columns, and the spacing decoration also uses 2 so its gaps match the layout
        // manager.
        binding.rcvAll.layoutManager = WrapContentGridLayoutManager(requireContext(), 2)
        binding.rcvAll.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimensionPixelSize(R.dimen._6sdp),
                true
            )
        )
        binding.rcvAll.adapter = showsAdapter
    }

    override fun onShowApiFailure(code: Int, message: String) {
        if (!isAdded || activity == null || activity?.isFinishing() == true) return
        binding.progressBar.visibility = View.GONE
        binding.states.visibility = View.VISIBLE
        // Only the connection-off code gets the localized no-network texts. Any other code shows
        // the server message with an empty title and is tagged NO_CONTENT.
        if (code == HTTPStatus.CONNECTION_OFF.code) {
            binding.states.setData(
                getString(R.string.no_network),
                getString(R.string.connection_off),
                getString(R.string.retry),
                HTTPStatus.CONNECTION_OFF
            )
        } else {
            binding.states.setData(
                "",
                message,
                getString(R.string.retry),
                HTTPStatus.NO_CONTENT
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is told to destroy itself only when the fragment itself goes, not when
        // just its view is torn down.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstTimeVisible = false
    }
}
