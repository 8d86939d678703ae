/*
 * Shows the explore tab. It has a vertical list of category and show sections, filled from a paged
 * explore request, and a search box whose hint rotates through "Search <category>" strings. The
 * first onResume shows the progress bar and asks the view model for a page. Results come back
 * through the ExploreModule.Listener callbacks this fragment implements, which either hand items
 * to ExploreItemsAdapter or show the error-state view with a retry button. Clicks on categories,
 * shows and view-all rows log an event and push a new fragment. A self-restarting CountDownTimer
 * cycles the search hint and is cancelled in onDestroy.
 */
package com.elsator.android.views.explore

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.animation.ViewAnimator
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.FragmentExploreV3Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5
import com.elsator.android.views.commonAdapter.ExploreItemsAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.newAndHot.NewAndHotFragment
import com.elsator.android.views.searchFragment.SearchFragment
import com.elsator.android.views.shows.PopularShowsFragment
import com.elsator.android.views.shows.ShowFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

class ExploreFragmentV3 : BaseFragment(), ExploreModule.Listener {
    private lateinit var binding: FragmentExploreV3Binding
    var viewModel: ExploreViewModel? = null
    var adapter: ExploreItemsAdapter? = null
    /**
     * Page asked for on the first load; the retry button always asks for page 1 instead of this
     * value.
     */
    var pageNo: Int = 1
    var countDownTimer: CountDownTimer? = null
    /**
     * Index into searchTextItems of the hint now shown; it wraps back to 0 after the last entry.
     */
    var searchTextCounter: Int = 0
    /**
     * Set on the first onResume, so the fetch and the viewed event happen once per fragment
     * instance, not on every return to the screen.
     */
    var isApiCalled = false

    /**
     * Hint strings built from the all_categories section; each successful response appends to this
     * list.
     */
    var searchTextItems: ArrayList<String> = ArrayList()


    companion object {
        val TAG: String = "ExploreFragmentV3"
        fun newInstance() = ExploreFragmentV3()
    }

    //setup category items wise adapter from here
    private fun setCategoryItemsAdapter() {
        val listener = object : ExploreItemsAdapter.Listener {
            override fun onCategoryClick(item: Category, position: Int) {
                EventsManager.setEventName("explore_tab")
                    .addProperty("status", "category_clicked")
                    .addProperty("category_slug", item.slug)
                    .addProperty("category_id", item.id)
                    .send()
                // The new-series slug opens NewAndHotFragment. Every other category opens
                // CategoryItemsFragmentV5 with a section name built from the slug, e.g. slug drama
                // gives category_drama.
                when (item.slug == "new-series") {
                    true -> {
                        val fragment =
                            NewAndHotFragment.newInstance("explore_tab", "category")
                        baseAddFragment(fragment, NewAndHotFragment.TAG)
                    }
                    else -> {
                        baseAddFragment(
                            CategoryItemsFragmentV5.newInstance(
                                item,
                                sourceScreen = "explore_tab",
                                sourceSection = "category_${item.slug}"
                            ), CategoryItemsFragmentV5.TAG
                        )
                    }
                }

            }

            override fun onShowClick(item: Show, sourceSection: String, position: Int) {
                EventsManager.setEventName("show")
                    .addProperty("status", "show_clicked")
                    .addProperty("show_slug", item.slug)
                    .addProperty("show_id", item.id)
                    .addProperty("source_screen", "explore_tab")
                    .addProperty("source_section", sourceSection)
                    .send()
                baseAddFragment(
                    ShowFragment.newInstance(
                        show = item,
                        sourceScreen = "explore_tab",
                        sourceSection = sourceSection
                    ), ShowFragment.TAG
                )
            }

            override fun onShowViewAllClick(sourceSection: String) {
                EventsManager.setEventName("show")
                    .addProperty("status", "view_all_clicked")
                    .addProperty("source_screen", "explore_tab")
                    .addProperty("source_section", sourceSection)
                    .send()
                // The view-all screen gets the clicked section with _view_all appended, e.g.
                // trending becomes trending_view_all.
                baseAddFragment(
                    PopularShowsFragment.newInstance(
                        sourceScreen = "explore_tab",
                        sourceSection = "${sourceSection}_view_all"
                    ), PopularShowsFragment.TAG
                )
            }
        }

        adapter = ExploreItemsAdapter(requireActivity(), "explore_tab", listener)
        binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        binding.rcvAll.adapter = adapter
        // Adds one ItemDecoration that gets the _20sdp size as its second argument and zero for
        // every other argument.
        binding.rcvAll.addItemDecoration(
            ItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen._20sdp),
                0, 0, 0, 0
            )
        )
    }

    //manage recyclerview scroll states
    fun canScrollVertically(): Boolean {
        // If the list is scrolled away from the top, it jumps back to the first item and returns
        // true. It returns false when the list is already at the top, so the caller can tell
        // whether anything moved.
        return if (binding.rcvAll.canScrollVertically(-1)) {
            binding.rcvAll.scrollToPosition(0)
            true
        } else {
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentExploreV3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the hint rotation, so no later onFinish updates tvSearch or starts another timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onExploreAPIFailure(code: Int, message: String) {
        // The callback can arrive after the user has left, so views are touched only while the
        // fragment is attached and its activity is not finishing.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            binding.progressBar.visibility = View.GONE
            binding.states.visibility = View.VISIBLE
            when (code) {
                // Offline shows the no-network texts. Any other code shows the returned message,
                // with NO_CONTENT as the status the retry button later receives.
                HTTPStatus.CONNECTION_OFF.code -> {
                    binding.states.setData(
                        getString(R.string.no_network), getString(R.string.connection_off), getString(
                            R.string.retry
                        ), HTTPStatus.CONNECTION_OFF
                    )
                }
                else -> {
                    binding.states.setData("", message, getString(R.string.retry), HTTPStatus.NO_CONTENT)
                }
            }

        }
    }

    override fun onExploreAPISuccess(response: ExploreApiResponse) {
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            binding.progressBar.visibility = View.GONE
            binding.states.visibility = View.GONE

            // A null or empty item list leaves the screen blank and starts no hint rotation; after
            // this check the !! below holds.
            if (response.items.isNullOrEmpty()) return

            adapter?.addData(response.items!!, response.hasMore)

            // Looks for the first all_categories item. return@forEach skips such an item when its
            // category list is empty and moves on, while return@breaking ends the search after the
            // first usable one. With categories Drama and Comedy, the list gains "Search Drama"
            // and "Search Comedy", and the box shows the entry at searchTextCounter.
            run breaking@{
                response.items?.forEach { item ->
                    if (item.type == "all_categories") {
                        if (item.categoryList.isNullOrEmpty()) return@forEach
                        item.categoryList?.forEach { category ->
                            searchTextItems.add("Search ${category.title}")
                        }
                        if (searchTextItems.isNotEmpty()) {
                            binding.tvSearch.text = searchTextItems[searchTextCounter]
                        }
                        return@breaking
                    }
                }
            }
            setSearchString()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isApiCalled) {
            isApiCalled = true
            binding.progressBar.visibility = View.VISIBLE
            viewModel?.fetchExploreTabV1(pageNo)
            EventsManager.setEventName("explore_tab")
                .addProperty("status", "viewed")
                .send()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel stays null until this line runs; the ?. calls elsewhere skip the fetch while
        // it is null.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(ExploreViewModel::class.java)

        (binding.states as UIComponentErrorStates).setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                // A null status does nothing; otherwise the error view is hidden, the spinner is
                // shown and page 1 is requested again.
                status?.let {
                    binding.states.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    viewModel?.fetchExploreTabV1(1)
                }
            }
        })

        binding.searchCont.setOnClickListener {
            baseAddFragment(SearchFragment.newInstance("", "explore"), SearchFragment.TAG)
        }

        setCategoryItemsAdapter()
    }

    /**
     * Starts a 3-second timer only when hints exist. Its onFinish advances the index, swaps the
     * text and calls this method again, so the hint changes every 3 seconds until the timer is
     * cancelled. The 1-second ticks are ignored.
     */
    fun setSearchString() {
        if (searchTextItems.isNotEmpty()) {
            countDownTimer = object : CountDownTimer(3000, 1000) {
                override fun onTick(l: Long) {}
                override fun onFinish() {
                    /* when search text gets changed it will finish then this method will
                    call again this will bring the search text changing continuously */
                    searchTextCounter += 1

                    // Wraps around: with 3 hints, index 2 becomes 3 and is reset to 0.
                    if (searchTextCounter >= searchTextItems.size) {
                        searchTextCounter = 0
                    }

                    ViewAnimator.fade(binding.tvSearch, "FADE_IN", 500)
                    binding.tvSearch.text = searchTextItems[searchTextCounter]

                    // Drops the finished timer before the recursive call stores a new one in
                    // countDownTimer.
                    countDownTimer?.cancel()
                    countDownTimer = null

                    setSearchString()
                }
            }
            countDownTimer!!.start()
        }
    }
}
