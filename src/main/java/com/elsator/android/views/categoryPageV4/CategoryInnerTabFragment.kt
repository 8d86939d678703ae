/*
 * Shows one category tab's items in a paged list. The first page loads the first time the fragment
 * resumes while visible, and later pages load when the adapter asks for them. Arguments written by
 * newInstance are read back in onViewCreated into fields that the adapter listener, the refresh
 * handler and the analytics events all use. Results come back through the
 * CategoryInnerTabModule.Listener callbacks, which either append items to the adapter or fill the
 * empty-state view. Each tap on a series, topic, category or feedback item sends an event first,
 * then opens the matching screen or dialog.
 */
package com.elsator.android.views.categoryPageV4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Topic
import com.elsator.android.databinding.FragmentCategoryHomeInnerLayoutBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragment
import com.elsator.android.views.commonAdapter.CategoryItemsInnerTabAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.referNEarn.CategoryFeedbackBottomSheetDialog
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment

/**
 * Used as the view model's listener, so the API result callbacks below arrive here.
 */
class CategoryInnerTabFragment : BaseRecyclerViewFragment(), CategoryInnerTabModule.Listener {
    private lateinit var binding: FragmentCategoryHomeInnerLayoutBinding
    private var viewModel: CategoryInnerTabViewModel? = null
    /**
     * Created in setAdapter on every onViewCreated, so a recreated view gets a fresh, empty
     * adapter.
     */
    var adapter: CategoryItemsInnerTabAdapter? = null
    var category: Category? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    /**
     * Read from the "position" argument but not used anywhere else in this class.
     */
    var tabPosition: Int = 0
    /**
     * Guards the first-page request in onResume so it runs once per view; onDestroyView resets it
     * so the next view loads again.
     */
    var isApiCalled = false

    companion object {
        val TAG: String = "CategoryInnerTabFragment"

        fun newInstance(
            categoryTab: Category,
            position: Int,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): CategoryInnerTabFragment {
            val fragment = CategoryInnerTabFragment()
            val bundle = Bundle()
            // The keys written here must match the ones onViewCreated reads back.
            bundle.apply {
                putParcelable("category", categoryTab)
                putString("source_screen", sourceScreen)
                putString("source_section", sourceSection)
                putInt("position", position)

            }
            // Passing values through arguments lets them be restored when the system recreates the
            // fragment.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoryHomeInnerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(CategoryInnerTabViewModel::class.java)
        // A view model kept across a configuration change was built with the old fragment.
        viewModel?.listener = this
        // Each key is checked first, so a missing one leaves the field at its default (null, or 0
        // for tabPosition).
        arguments?.run {
            if (containsKey("category")) category = getParcelable("category")
            if (containsKey("source_section")) sourceSection = getString("source_section")
            if (containsKey("source_screen")) sourceScreen = getString("source_screen")
            if (containsKey("position")) tabPosition = getInt("position", 0)
        }
        // Must run after the arguments are read, because the adapter gets sourceScreen and the
        // list gets the category slug here.
        setAdapter()

        binding.swipeToRefresh?.setOnRefreshListener {
            // The swipe spinner is turned off at once; the states view's progress shows while the
            // reload runs instead.
            binding.swipeToRefresh?.isRefreshing = false
            binding.states.showProgress()
            // The adapter is cleared before page 1 is fetched, so the refreshed items are not
            // appended after the old ones.
            adapter?.clearData()
            // Needs a category argument; a null category throws here.
            viewModel?.fetchCategoryItemsV4(category!!, 1)
        }
        EventsManager.setEventName("category_screen_viewed")
            .addProperty(Category::id.name, category?.id)
            .addProperty(Category::slug.name, category?.slug)
            .addProperty(Category::title.name, category?.title).send()
    }

    override fun onCategoryAPISuccess(response: CategoryItemsResponse) {
        // A response can arrive after the fragment is detached; returning early avoids touching
        // the binding or resources then.
        if (!isAdded) return
        binding.states.hideViewItself()
        if (!response.items.isNullOrEmpty()) {
            adapter?.run {
                // The size of this page is stored on the adapter before addData receives the items
                // and the hasMore flag.
                item_count_in_page = response.items.size
                response.run { addData(response.items, hasMore) }
            }
        } else {
            // Any empty or null page, including a later one, sets the empty-state title.
            binding.states.setEmptyStateTitleV2(getString(R.string.no_items_to_load1))
        }
    }

    override fun onCategoryAPIFailure(errorCode: Int, message: String) {
        if (!isAdded) return
        // If items are already showing, the error is a toast so the list stays visible; otherwise
        // the message becomes the empty-state title.
        if ((adapter?.itemCount ?: 0) != 0) {
            showToast(message, Toast.LENGTH_SHORT)
        } else {
            binding.states.setEmptyStateTitleV2(message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests page 1 only if the fragment is visible and no request has been made for this
        // view. Example: resuming again after leaving and returning to the same view skips the
        // call.
        if (isVisible && !isApiCalled) {
            isApiCalled = true
            binding.states.showProgress()
            viewModel?.fetchCategoryItemsV4(category!!, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to onDestroy rather than onDestroyView, so a view torn down and rebuilt keeps the
        // same view model.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag here makes the next onResume after the view is recreated fetch page 1
        // again.
        isApiCalled = false
    }

    fun setAdapter() {
        // The listener's callbacks read the category field when they run, not when the adapter is
        // built.
        adapter = CategoryItemsInnerTabAdapter(requireContext(), sourceScreen, object : CategoryItemsInnerTabAdapter.Listener {
            override fun onSeriesClick(item: Series, type: String, index: Int, sectionIndex: Int) {
                EventsManager.setEventName("series_open")
                    .addProperty("series_id", item.id)
                    .addProperty("series_title", item.title)
                    .addProperty("series_slug", item.slug)
                    .addProperty("source_screen", "category_${category?.slug}")
                    .addProperty("source_section", type)
                    .addProperty("tab", category?.slug)
                    .addProperty("index", index)
                    .addProperty("section_index", sectionIndex)
                    .send()

                if (!item.isLocked) {
                    // A null userConfig or a null hideSeriesBottomSheet counts as true here, so
                    // the player opens directly; only an explicit false shows the intro dialog.
                    if (userConfig?.hideSeriesBottomSheet != false) {
                        addSeriesPlayerFragment(
                            item, "category_${category?.slug}", type
                        )
                    } else {
                        val frag = SeriesIntroDialogFragment.newInstance(
                            item,
                            "category_${category?.slug}",
                            type
                        )
                        frag.show(
                            parentFragmentManager,
                            SeriesIntroDialogFragment.TAG
                        )

                    }
                } else {
                    // Locked series skip both the player and the intro dialog and open the paywall
                    // instead.
                    addPaywallFragment(item, "category_${category?.slug}", type, null, null)
                }

            }

            override fun onTopicClick(item: Topic, type: String, index: Int, sectionIndex: Int) {
                EventsManager.setEventName("topic_clicked")
                    .addProperty("topic_id", item.id)
                    .addProperty("topic_title", item.title)
                    .addProperty("topic_slug", item.slug)
                    .addProperty("source_screen", "category_${category?.slug}")
                    .addProperty("source_section", type)
                    .addProperty("tab", category?.slug)
                    .addProperty("index", index)
                    .addProperty("section_index", sectionIndex)
                    .send()
                baseAddFragment(
                    CategoryItemsFragment.newInstance(
                        item, "category_${category?.slug}",type
                    ), CategoryItemsFragment.TAG
                )
            }

            override fun onFeedbackClicked(dataItem: HomeDataItem) {
                EventsManager.setEventName("feedback")
                    .addProperty("source_screen", "category_${category?.slug}")
                    .addProperty("status", "clicked")
                    .addProperty("source_section", dataItem.type)
                    .send()
                val frag = CategoryFeedbackBottomSheetDialog.newInstance(
                    "category_${category?.slug}", dataItem.type!!
                )
                frag.show(parentFragmentManager, CategoryFeedbackBottomSheetDialog.TAG)
            }

            override fun onPagination(page: Int) {
                // The adapter decides the page number; the result arrives in onCategoryAPISuccess
                // and is appended to the list.
                viewModel?.fetchCategoryItemsV4(category!!, page)
            }

            override fun onCategoryClick(item: Category, type: String, index: Int, sectionIndex: Int) {
                EventsManager.setEventName("category_clicked")
                    .addProperty("category_id", item.id)
                    .addProperty("category_title", item.title)
                    .addProperty("category_slug", item.slug)
                    .addProperty("source_screen", "category_${category?.slug}")
                    .addProperty("source_section", type)
                    .addProperty("tab", category?.slug)
                    .addProperty("index", index)
                    .addProperty("section_index", sectionIndex)
                    .send()
                // Navigation happens only inside CategoryItemsFragmentV4; under any other parent,
                // the tap only logs the event.
                if (parentFragment is CategoryItemsFragmentV4){
                   (parentFragment as CategoryItemsFragmentV4).navigateToCategory(item)
                }
            }

            override fun showScrollBack(show: Boolean) {}
        })

        binding.rcvAll?.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        // Both dimension arguments use the _20sdp value; the remaining spacing values are 0.
        binding.rcvAll?.addItemDecoration(
            ItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen._20sdp), 0, 0,
                0,
                resources.getDimensionPixelSize(R.dimen._20sdp),
                true
            )
        )
        binding.rcvAll?.adapter = adapter
        binding.rcvAll.setSourceSection("categories")
        // The screen name uses the same "category_<slug>" form as the events above, so it is
        // null-based if no category was passed.
        binding.rcvAll?.setSourceScreen("category_${category?.slug}")
    }

}
