/*
 * Turns a list of home-feed sections into rows. The type string of each HomeDataItem picks a view
 * type, and onCreateViewHolder turns that into a layout binding wrapped in an
 * AutoScrollViewHolder. onBindViewHolder then fills the binding: it attaches nested adapters, grid
 * decorations, looping banner pagers and autoscroll tasks. The full bind, the payload bind and
 * appendItems share adapter-level state. That state is the items list with its integer loader
 * marker, saved nested scroll states, one page callback per pager, show-section positions and the
 * paging fields of the all_series section. Detach and recycle stop or cancel the autoscroll task
 * that bind put on the holder.
 */
package com.elsator.android.views.commonAdapter

import app.analytics2.AppUtils
import layouts.ViewBindingInflater
import app.adapters.AutoScrollPageCallback
import app.adapters.AutoScrollViewHolder
import app.adapters.ItemClickListener2
import app.adapters.LoopPageChangeCallback
import app.adapters.LoopPageChangeCallback2
import app.adapters.PageOffsetTransformer
import app.adapters.PagerAutoScroller
import app.adapters.PagerTransformer
import app.adapters.ParallaxScrollListener
import app.adapters.ShowAdapter
import app.adapters.ShowClickAction
import app.adapters.ShowsAdapter
import app.adapters.SwitchRunnable
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import home.CategorySeriesViewHolder
import app.preferences.AppPrefs
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import app.ui3.GridSpacingItemDecoration
import app.home.sections.Top10SeriesViewHolder
import app.analytics2.AppUtils2
import ui.ViewVisibility
import kotlin.jvm.internal.Ref
import analytics4.ImageLoader
import app.chat4.ViewUtils
import app.category.CategoryItemClickListener
import app.viewbinding.AllSeriesBinding
import app.viewbinding.ChipsBinding
import app.viewbinding.HomeSeriesBannerBinding
import app.viewbinding.SerialisedSeriesBinding
import app.viewbinding.SeriesContainerBinding
import app.viewbinding.SeriesItemBinding5
import app.viewbinding.SeriesV3Binding
import app.viewbinding.ShowCardCarouselBinding
import app.viewbinding.ShowSeriesBinding3
import app.viewbinding.ShowsBinding
import app.viewbinding.Top10SeriesBinding

/**
 * The context supplies resources and is the context of the nested adapters and layout managers.
 * sourceScreen tags the nested lists and falls back to "category_page" for Top10 holders. listener
 * serves as seriesListener for Top10 holders and receives the next-page request at the end of a
 * bind. showNewSeriesBadge goes only to NewSeriesAdapter.
 */
class HomeSectionAdapter(
    val context: FragmentActivity,
    private val sourceScreen: String?,
    val listener: CategoryItemClickListener,
    private val showNewSeriesBadge: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The section clicks this adapter reports (CategoryItemClickListener implements it).
     */
    interface HomeSectionAdapterInterface {
        fun onSeriesClicked(item: Series, sectionPosition: Int, itemPosition: Int, sourceSection: String?, sectionItem: Show?)
        fun onShowCarouselClicked(item: Show, sectionPosition: Int, itemPosition: Int, type: String)
        fun onShowClicked(item: Show, sectionPosition: Int, itemPosition: Int, type: String)
        fun onCategoryChipClicked(item: HomeDataItem, sectionPosition: Int)
    }

    /**
     * Holds HomeDataItem sections, plus the Int 1 that appendItems keeps as a loader marker at the
     * end. Any entry that is not a HomeDataItem gets view type 1 and binds no content.
     */
    val items = ArrayList<Any>()
    /**
     * Overwritten whenever an all_series section is bound or receives a HomeDataItem payload, and
     * falls back to 1 when the item has no nextPage.
     */
    var nextPage = 1
    var sectionType: String? = null
    /**
     * True while appendItems keeps the loader marker at the end of items. Bind reads it, together
     * with hasMore, to decide whether to request another page.
     */
    private var showLoader = false
    /**
     * Starts at 1 and goes up by one on each appendItems call with showLoader set, so after two
     * such calls it is 3. Bind passes it to fetchCategoryItem.
     */
    private var pageNumber = 1
    /**
     * Copied from the all_series item or payload, false when absent. A true value blocks the fetch
     * at the end of onBindViewHolder even when the loader row is bound.
     */
    var hasMore = false
    /**
     * Adapter position at which an all_series section was last bound. The payload bind applies
     * HomeDataItem payloads only at this position.
     */
    var allSeriesPosition = 0
    /**
     * Passed as viewUtils to every Top10SeriesViewHolder this adapter creates.
     */
    private val recycledViewPool = ViewVisibility

    /**
     * Maps a show slug, which may be null, to the adapter position of its show_series section. A
     * later bind with the same slug overwrites the earlier position.
     */
    val showPositions = HashMap<String?, Int>()

    /**
     * Layout-manager states of nested lists, keyed by the section's layout position.
     * restoreLayoutState looks them up by holder.layoutPosition, so a state must be stored under
     * the position the section holds when it is bound again.
     */
    val savedLayoutStates = mutableMapOf<Int, Parcelable>()

    // The page change callback currently registered on each pager bound by this adapter
    private val pageCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()

    init {
        val user: User? = AppPrefs.getUser()
        user?.isPremium
    }

    /**
     * The defaults let callers leave out sourceSection and show when a series click has no section
     * or show to report.
     */
    interface ItemClickListener {
        fun onItemClick(
            series: Series,
            position: Int,
            sectionIndex: Int,
            sourceSection: String? = null,
            show: Show? = null
        )
    }

    // Restores the saved scroll state of a nested list, or scrolls it back to the start
    private fun restoreLayoutState(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) {
        // Keyed by layoutPosition, not by absoluteAdapterPosition, which the nested lists get as
        // their section index.
        val state = savedLayoutStates[holder.layoutPosition]
        if (state != null) {
            // If the current layout manager throws on the saved state, the list falls back to its
            // first item instead of failing the bind.
            try {
                recyclerView.layoutManager?.onRestoreInstanceState(state)
            } catch (e: Exception) {
                recyclerView.layoutManager?.scrollToPosition(0)
            }
        } else {
            // A recycled row would otherwise keep the scroll offset of whatever section it showed
            // before.
            recyclerView.layoutManager?.scrollToPosition(0)
        }
    }

    // Registers the callback on the pager in place of the one set by an earlier bind
    private fun replacePageCallback(pager: ViewPager2, callback: ViewPager2.OnPageChangeCallback) {
        // put returns the callback stored for this pager instance, if any, and that one is
        // unregistered. A rebound pager therefore never holds two callbacks from this adapter.
        pageCallbacks.put(pager, callback)?.let { pager.unregisterOnPageChangeCallback(it) }
        pager.registerOnPageChangeCallback(callback)
    }

    /**
     * Looks up the section by position and binds it according to its type string. Each branch
     * checks the binding class with `is`, so a binding of another class leaves the row untouched.
     * The step after the `when` runs for every position, loader marker included.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any holder that is not an AutoScrollViewHolder.
        val holder: AutoScrollViewHolder = holder as AutoScrollViewHolder

        // The integer loader marker and any other non-section entry skip straight to the
        // page-request check below.
        if (items[position] is HomeDataItem) {
            val item = items[position] as HomeDataItem
            // A type with no branch here, such as an unknown string, leaves the row exactly as
            // created.
            when (item.type) {

                "show_card_carousel" -> {
                    val binding = holder.binding
                    if (binding is ShowCardCarouselBinding) {
                        binding.tvTitle.text = item.title

                        // The list is empty when showsList is null. The ShowClickAction mode is 0
                        // here and 1 in the chips branch, and ShowClickAction routes the click by
                        // it.
                        val adapter = ShowAdapter(
                            item.showsList ?: emptyList(),
                            context.resources.getDimensionPixelSize(R.dimen.space_4),
                            ShowClickAction(0, holder, item, this)
                        )

                        // A new ShowAdapter replaces any adapter left on the row from an earlier
                        // bind.
                        binding.rcvShows.adapter = adapter

                        // SnapHelper.attachToRecyclerView throws IllegalStateException when the
                        // list already has an OnFlingListener. Clearing it first lets a rebound
                        // row get a fresh LinearSnapHelper.
                        binding.rcvShows.onFlingListener = null
                        LinearSnapHelper()
                            .attachToRecyclerView(binding.rcvShows)
                    }
                }

                "trending_series", "trending_series_v2" -> {
                    val binding = holder.binding
                    if (binding is SeriesV3Binding) {
                        val isTrailerEnabled = item.isTrailerAllowed
                        val title = item.title
                        if (title.isNullOrBlank()) {
                            binding.endlessSectionTitle.visibility = View.GONE
                        } else {
                            binding.endlessSectionTitle.text = item.title
                            binding.endlessSectionTitle.visibility = View.VISIBLE
                        }


                        // Shared with AutoScrollPageCallback, which updates it as pages change; -1
                        // means no page has been selected yet.
                        val currentPosition = Ref.IntRef().apply { element = -1 }

                        // categorySeries must be non-null and non-empty: `!!` throws on null, and
                        // seriesList[size - 1] throws on an empty list.
                        val seriesList = ArrayList(item.categorySeries!!)
                        // The loop list copies the series with padding at both ends: for [A, B, C]
                        // it becomes [C, A, B, C, A]. Its size is always the series count plus
                        // two.
                        val extendedList = ArrayList<Series>().apply {
                            addAll(seriesList)
                        }

// Add last series at the beginning (for smooth transition)
                        extendedList.add(0, seriesList[seriesList.size - 1])

// Add first series at the end (for smooth transition)
                        extendedList.add(seriesList[0])

                        // Clears any background left on the recycled row by an earlier bind.
                        val bgContainer = binding.rootContainer
                        val autoSliderViewPager = binding.bannerViewPager
                        bgContainer.background = null

                        // Stored on the holder so onViewRecycled can remove it from the holder's
                        // handler. Its index argument is 0 here and 1 in the shows branch.
                        val switchRun = SwitchRunnable(binding, 0)
                        holder.autoScrollTask = switchRun
                        val viewPagerTransformer = PagerTransformer(binding, 0)

                        // Each element of extendedList becomes one page, so the padding copies are
                        // real pages the page callback can land on.
                        autoSliderViewPager.adapter = SeriesListAdapter(
                            autoSliderViewPager.context, ArrayList<Any>(extendedList),
                            SeriesItemClickListener2(holder, item, this)
                        )
                        // Child 0 of a ViewPager2 is its internal RecyclerView. Turning its
                        // overscroll glow off stops the edge effect at the padding pages.
                        autoSliderViewPager.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

                        if (extendedList.size < 3) {
                            // Do nothing as its items are few to autoscroll.
                        } else {
                            // Keeps all but three pages alive offscreen. With 5 series,
                            // extendedList has 7 pages and the limit is 4; with exactly 3 pages
                            // the default limit applies.
                            autoSliderViewPager.offscreenPageLimit = if (extendedList.size > 3) extendedList.size - 3 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                            autoSliderViewPager.setPageTransformer(viewPagerTransformer)
                            // The page callback is swapped in through replacePageCallback so
                            // rebinding this row does not stack another callback on the same
                            // pager.
                            replacePageCallback(
                                autoSliderViewPager,
                                AutoScrollPageCallback(holder, currentPosition, autoSliderViewPager)
                            )
                        }

                        if (extendedList.size >= 3) {
                            // Opens on index 1, the first real series, without animation, leaving
                            // the padding copy at index 0 just off-screen to the left.
                            autoSliderViewPager.setCurrentItem(1, false)
                        }
                        autoSliderViewPager.visibility = View.VISIBLE
                    }
                }

                "programmed_series" -> {
                    // programmed_series (view type 7) and top_series (14) share SeriesItemBinding5
                    // but bind with different click handlers, spacing and margins.
                    val binding = holder.binding
                    if (binding is SeriesItemBinding5) {
                        val categoryLogo = binding.categoryIcon
                        val titleView = binding.titleView
                        val seriesRecyclerView = binding.seriesList

                        titleView.text = item.title

                        // The header padding is cleared and the logo shown only when the section
                        // has a homeIcon.
                        item.homeIcon?.let {
                            binding.headerContainer.setPadding(0, 0, 0, 0)
                            categoryLogo.visibility = View.VISIBLE
                            ImageLoader.loadWithPlaceholder(categoryLogo, item.homeIcon)
                        }

                        titleView.text = item.title
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                        // The slug handler gets the holder and the item so a click can be reported
                        // with its section.
                        val seriesAdapter = SeriesAdapter5(
                            context,
                            item.categorySeries!!,
                            SeriesSlugClickHandler(holder, item, this)
                        )

                        // A 3-column vertical grid. With nested scrolling off further down, the
                        // outer list scrolls the whole grid as one block.
                        val layoutManager = WrapContentGridLayoutManager(context, 3)
                        layoutManager.orientation = LinearLayoutManager.VERTICAL

                        seriesRecyclerView.layoutManager = layoutManager

                        // Remove the old decoration if there is one
                        if (seriesRecyclerView.itemDecorationCount > 0) {
                            // Only decoration 0 is removed. Without this, each rebind would add
                            // one more spacing decoration on top of the last. The removal assumes
                            // earlier binds added a single decoration.
                            seriesRecyclerView.removeItemDecorationAt(0)
                        }

                        // visibleThreshold holds the gap passed to GridSpacingItemDecorationV2:
                        // space_16 here and space_10 in top_series.
                        val visibleThreshold = context.resources.getDimensionPixelSize(R.dimen.space_16)
                        seriesRecyclerView.addItemDecoration(
                            GridSpacingItemDecorationV2(3, visibleThreshold, false)
                        )

                        // The screen, section type and this section's adapter position are set on
                        // the nested list before its adapter, for the list's own use.
                        seriesRecyclerView.setSourceScreen(sourceScreen)
                        seriesRecyclerView.setSourceSection(item.type)
                        seriesRecyclerView.setSectionIndex(holder.absoluteAdapterPosition)
                        seriesRecyclerView.isNestedScrollingEnabled = false
                        seriesRecyclerView.adapter = seriesAdapter

                        // Runs after the layout manager is replaced above. A state restored into
                        // the old manager would be dropped with it.
                        restoreLayoutState(seriesRecyclerView, holder)
                        seriesRecyclerView.trackVisibleItems()
                    }
                }

                "top_series" -> {
                    val binding = holder.binding
                    if (binding is SeriesItemBinding5) {
                        val root = binding.root
                        val categoryLogo = binding.categoryIcon
                        val titleView = binding.titleView
                        val seriesRecyclerView = binding.seriesList

                        // Drop the top margin of the section
                        val layoutParams = root.layoutParams as RecyclerView.LayoutParams
                        // The root is the row's item view, so its params are
                        // RecyclerView.LayoutParams. Setting them back again makes the zero top
                        // margin take effect.
                        layoutParams.topMargin = 0
                        root.layoutParams = layoutParams

                        titleView.text = item.title

                        item.homeIcon?.let {
                            categoryLogo.visibility = View.VISIBLE
                            ImageLoader.loadWithPlaceholder(categoryLogo, item.homeIcon)
                        }

                        titleView.text = item.title
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                        // Unlike programmed_series, this click handler gets the adapter and the
                        // holder but not the item.
                        val seriesAdapter = SeriesAdapter5(
                            context,
                            item.categorySeries!!,
                            SeriesPlainClickHandler(this, holder)
                        )

                        val layoutManager = WrapContentGridLayoutManager(context, 3)
                        layoutManager.orientation = LinearLayoutManager.VERTICAL

                        seriesRecyclerView.layoutManager = layoutManager

                        // Remove the old decoration if there is one
                        if (seriesRecyclerView.itemDecorationCount > 0) {
                            seriesRecyclerView.removeItemDecorationAt(0)
                        }

                        // A smaller gap than programmed_series uses, space_10 against space_16.
                        val visibleThreshold = context.resources.getDimensionPixelSize(R.dimen.space_10)
                        seriesRecyclerView.addItemDecoration(
                            GridSpacingItemDecorationV2(3, visibleThreshold, false)
                        )

                        seriesRecyclerView.setSourceScreen(sourceScreen)
                        seriesRecyclerView.setSourceSection(item.type)
                        seriesRecyclerView.setSectionIndex(holder.absoluteAdapterPosition)
                        seriesRecyclerView.isNestedScrollingEnabled = false
                        seriesRecyclerView.adapter = seriesAdapter

                        restoreLayoutState(seriesRecyclerView, holder)
                        seriesRecyclerView.trackVisibleItems()
                    }
                }

                "free_series" -> {
                    Log.d("freeSeriesPos", "----------")
                    val binding = holder.binding
                    if (binding is HomeSeriesBannerBinding) {
                        val viewPager = binding.bannerViewPager
                        // Starts at 0 and is shared with LoopPageChangeCallback.
                        val currentPosition = Ref.IntRef()
                        val seriesList = ArrayList<Series>()
                        val extendedList = ArrayList<Series>()
                        seriesList.addAll(item.categorySeries!!)
                        extendedList.addAll(seriesList)
                        // Same wrap-around padding as trending_series: [A, B] becomes [B, A, B,
                        // A]. An empty categorySeries throws here.
                        extendedList.add(0, seriesList[seriesList.size - 1])  // This at front is our fake previous
                        extendedList.add(seriesList[0])  // this at end is our fake next


                        // The scroller and transformer are built with the Int value of
                        // currentPosition, 0 at this point, not with the IntRef the page callback
                        // later updates.
                        val switchRun = PagerAutoScroller(binding, currentPosition.element)
                        holder.autoScrollTask = switchRun
                        val viewPagerTransformer = PageOffsetTransformer(binding, currentPosition.element)

                        // The first list argument is a new empty list; the pages come from
                        // extendedList.
                        viewPager.adapter = BannerSeriesAdapterV2(
                            viewPager.context, ArrayList(), extendedList,
                            listener = FreeSeriesClickListener(holder, item, this)
                        )
                        viewPager.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                        if (extendedList.size < 3) {
                            // Do nothing as its items are few to autoscroll.
                        } else {
                            // Same rule as trending_series: a 6-page list keeps 3 pages offscreen,
                            // and a 3-page list uses the default limit.
                            viewPager.offscreenPageLimit = if (extendedList.size > 3) extendedList.size - 3 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                            viewPager.setPageTransformer(viewPagerTransformer)
                            replacePageCallback(
                                viewPager,
                                LoopPageChangeCallback(
                                    holder,
                                    currentPosition,
                                    viewPager
                                )
                            )
                        }
                        // Unlike trending_series, this moves to the first real page with animation
                        // and does so whatever the list size.
                        viewPager.setCurrentItem(1, true)
                    }
                }

                "chips" -> {
                    // Every bind starts by hiding the background, the count, the view-more
                    // controls and the title. That resets a recycled row before the layout is
                    // chosen below.
                    val binding = holder.binding
                    if (binding is ChipsBinding) {
                        val cl = binding.background
                        val showCount = binding.showCount
                        val viewAll = binding.viewAll
                        val viewMore = binding.tvTitle
                        val tags = binding.rcvTags

                        cl.visibility = View.GONE
                        showCount.visibility = View.GONE
                        binding.viewMore.visibility = View.GONE

                        // binding.tvTitle is held as viewMore, and binding.viewMore is a separate
                        // view that stays hidden in this branch.
                        viewMore.setText(item.title)
                        viewMore.visibility = View.GONE

                        // Adapter and layout manager are cleared because one of three layout
                        // managers is fitted below, each depending on the item's flags.
                        tags.adapter = null
                        tags.layoutManager = null

                        // showsList must be non-null here; `!!` throws otherwise.
                        val shows = item.showsList!!
                        val enableNewSeriesTag = item.enableNewSeriesTag ?: false
                        val showViewAll = item.showViewAll

                        // enableNewSeriesTag falls back to false when absent, while showViewAll is
                        // passed as it stands.
                        val adapter = ShowsAdapter(
                            context,
                            enableNewSeriesTag,
                            showViewAll,
                            ShowClickAction(1, holder, item, this)
                        )

                        // The adapter gets its data and is refreshed before any list sees it.
                        adapter.setShows(shows)
                        adapter.notifyDataSetChanged()

                        // Clears drawables and padding a previous bind may have set. Only the
                        // showViewAll path puts them back.
                        viewMore.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        viewMore.compoundDrawablePadding = 0

                        // Three layouts: showViewAll gives a horizontal staggered grid; otherwise
                        // enableNewSeriesTag gives a two-column grid; otherwise a flexbox.
                        if (item.showViewAll == true) {
                            viewMore.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_cinema, 0, 0, 0
                            )
                            viewMore.compoundDrawablePadding =
                                context.resources.getDimensionPixelSize(R.dimen.space_8)

                            viewMore.visibility = View.VISIBLE

                            // With one show a single row is used, so the lone chip does not leave
                            // an empty second row. Any other count uses two rows.
                            val column = if (shows.size == 1) 1 else 2

                            // For a horizontal StaggeredGridLayoutManager the span count is the
                            // number of rows.
                            tags.layoutManager =
                                StaggeredGridLayoutManager(column, RecyclerView.HORIZONTAL)


// remove old decoration safely
                            if (tags.itemDecorationCount > 0) {
                                // Only one spacing decoration is kept, so spacing does not build
                                // up over rebinds.
                                tags.removeItemDecorationAt(0)
                            }

// add new decoration
                            val space = context.resources.getDimensionPixelSize(R.dimen.space_6)
                            // The decoration gets the same span count as the layout manager, so
                            // its gaps match the 1 or 2 rows.
                            tags.addItemDecoration(GridSpacingItemDecoration(column, space))

// set adapter
                            tags.adapter = adapter


                            // With 5 or more shows viewAll is hidden; with up to 4 it is shown.
                            if (shows.size > 4) {
                                ViewUtils.hide(viewAll)
                            } else {
                                ViewUtils.setVisible(viewAll, true)
                            }

                            // The codes 3, 4 and 5 tell ItemClickListener2 which of the three
                            // views was tapped. news_series uses codes 0 and 1, and show_series
                            // uses 2.
                            viewMore.setOnClickListener(
                                ItemClickListener2(
                                    3,
                                    holder,
                                    item,
                                    this
                                )
                            )
                            showCount.setOnClickListener(
                                ItemClickListener2(
                                    4,
                                    holder,
                                    item,
                                    this
                                )
                            )
                            viewAll.setOnClickListener(
                                ItemClickListener2(
                                    5,
                                    holder,
                                    item,
                                    this
                                )
                            )

                        } else if (item.enableNewSeriesTag == true) {
                            val gridLayoutManager: GridLayoutManager

                            // A two-column grid that wraps its content; the decoration below uses
                            // the same span count of 2.
                            gridLayoutManager = WrapContentGridLayoutManager(context, 2)

                            tags.layoutManager = gridLayoutManager


                            if (tags.itemDecorationCount > 0) {
                                tags.removeItemDecorationAt(0)
                            }
                            val visibleThreshold = context.resources.getDimensionPixelSize(R.dimen.space_6)
                            // The third argument is true here, while every other use in this file
                            // passes false.
                            tags.addItemDecoration(
                                GridSpacingItemDecorationV2(2, visibleThreshold, true)
                            )

                            tags.adapter = adapter
                        } else {
                            // Flexbox lays chips in wrapping lines. The view-more-center view is
                            // hidden only on this path.
                            tags.layoutManager = FlexboxLayoutManager(tags.context)
                            tags.setHasFixedSize(false)
                            tags.adapter = adapter
                            binding.viewMoreCenter.visibility = View.GONE
                        }
                    }
                }

                "shows" -> {
                    val binding = holder.binding
                    if (binding is ShowsBinding) {
                        val endlessViewPager = binding.endlessSectionTitle
                        // Starts on index 1, the first real show after the padding copy.
                        val currentPosition = Ref.IntRef().apply { element = 1 }
                        val seriesList = ArrayList<Show>().apply {
                            addAll(item.showsList!!)
                        }
                        val extendedList = ArrayList<Show>().apply {
                            addAll(seriesList)
                        }

                        // Padding at both ends as in the other looping pagers: [A, B] becomes [B,
                        // A, B, A]. A null showsList throws at addAll, and an empty one throws
                        // here.
                        extendedList.add(0, seriesList[seriesList.size - 1])  // Fake previous
                        extendedList.add(seriesList[0])                       // Fake next

                        if (item.title.isNullOrBlank()) {
                            endlessViewPager.visibility = View.GONE
                        } else {
                            endlessViewPager.text = item.title
                            endlessViewPager.visibility = View.VISIBLE
                        }

                        val switchRun = SwitchRunnable(binding, 1)
                        holder.autoScrollTask = switchRun

                        val marginPer = 20
                        // 20 dp converted to pixels. MarginPageTransformer puts that gap between
                        // adjacent pages.
                        val margin = AppUtils2.dpToPx(marginPer)
                        val viewPagerTransformer = MarginPageTransformer(margin)

                        binding.viewPager.setPageTransformer(viewPagerTransformer)
                        binding.viewPager.adapter = ShowListAdapter(
                            binding.viewPager.context, ArrayList<Any>(extendedList),
                            ShowItemClickListener(holder, item, this)
                        )
                        // Child 0 is the pager's internal RecyclerView; overscroll is turned off
                        // there.
                        binding.viewPager.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

                        // With the padding copies, two shows become four pages. The pager opens on
                        // page 1, keeps two neighbours on each side alive and loops through
                        // LoopPageChangeCallback2.
                        if (extendedList.size > 1) {
                            binding.viewPager.setCurrentItem(currentPosition.element, true)
                            binding.viewPager.offscreenPageLimit = 2
                            replacePageCallback(
                                binding.viewPager,
                                LoopPageChangeCallback2(
                                    holder,
                                    currentPosition,
                                    binding.viewPager
                                )
                            )
                        } else {
                            binding.viewPager.setCurrentItem(0, true)
                        }
                    }
                }

                "show_series" -> {
                    val binding = holder.binding
                    if (binding is ShowSeriesBinding3) {
                        // Remember where each show's section sits, for payload updates
                        showPositions[item.show?.slug] = holder.absoluteAdapterPosition

                        val tittleView = binding.tvShowTitle
                        val showsList = binding.rcvShows

                        // A playlist icon at the start of the title and a view-all icon at its
                        // end, separated by the padding set next.
                        tittleView.setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(context, R.drawable.baseline_playlist_play_24),
                            null,
                            AppCompatResources.getDrawable(context, R.drawable.ic_view_all_v2),
                            null
                        )
                        tittleView.compoundDrawablePadding =
                            context.resources.getDimensionPixelSize(R.dimen.space_8)

                        // The cast requires the title's parent to be a ConstraintLayout.
                        val params = tittleView.layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = 0
                        tittleView.layoutParams = params

                        tittleView.text = item.show?.title

                        // Code 2 tells ItemClickListener2 that this click came from the show
                        // title.
                        tittleView.setOnClickListener(
                            ItemClickListener2(2, holder, item, this)
                        )

                        // item.type cannot be null here, since the `when` matched "show_series".
                        val adapter = SeriesAdapter3(
                            context,
                            item.type!!,
                            SeriesAnalyticsClickHandler(holder, item, this)
                        )

                        // categorySeries must be a non-null ArrayList at runtime for this cast.
                        // The last argument is the list size, or 0 when absent.
                        adapter.addItems(
                            item.categorySeries as ArrayList<Any>,
                            false,
                            item.categorySeries?.size ?: 0
                        )

                        showsList.layoutManager =
                            WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL)

                        showsList.adapter = adapter

                        // Uses the state saved under this row's layout position, or returns to the
                        // start.
                        restoreLayoutState(showsList, holder)

                        showsList.setSourceScreen(sourceScreen)
                        // Type and slug are joined with an underscore, so type "show_series" with
                        // slug "x" gives "show_series_x". A null show gives "show_series_null".
                        showsList.setSourceSection(item.type + "_" + item.show?.slug)
                        showsList.setSectionIndex(holder.absoluteAdapterPosition)
                    }
                }

                "new_series" -> {
                    val binding = holder.binding
                    if (binding is SerialisedSeriesBinding) {
                        val header = binding.headerRootContainer
                        val seriesRecyclerView = binding.rcvSerialized
                        // The header shows the item's newSeriesCount as text.
                        header.tvSeriesCount.text = item.newSeriesCount.toString()

                        val seriesAdapter = NewSeriesAdapter(
                            context,
                            item.categorySeries!!,
                            SeriesSecondaryClickHandler(holder, item, this),
                            showNewSeriesBadge
                        )

                        seriesRecyclerView.layoutManager =
                            WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL)

                        // Horizontal list. The adapter is set before the layout state is restored.
                        seriesRecyclerView.adapter = seriesAdapter

                        restoreLayoutState(seriesRecyclerView, holder)

                        // Fixed left-to-right gradient behind the list
                        try {
                            val orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            val gradientColors = intArrayOf(
                                Color.parseColor("#046272"),
                                Color.parseColor("#0E191F")
                            )

                            val gradientDrawable = GradientDrawable(orientation, gradientColors)
                            binding.gradientBackground.background = gradientDrawable
                        } catch (e: Exception) {
                            // Keep default gradient from XML if color parsing fails
                        }

                        // endColor is applied only when non-blank. A string Color.parseColor
                        // cannot read throws IllegalArgumentException, which is caught and leaves
                        // the root background unchanged.
                        if (AppUtils.isNotBlank(item.endColor)) {
                            try {
                                binding.rootLayout.setBackgroundColor(
                                    Color.parseColor(
                                        item.endColor
                                    )
                                )
                            } catch (e: java.lang.Exception) {
                            }
                        }

                        seriesRecyclerView.setSourceScreen(sourceScreen)
                        seriesRecyclerView.setSourceSection(item.type)
                        seriesRecyclerView.setSectionIndex(holder.absoluteAdapterPosition)
                        // setOnScrollListener holds a single listener that each call replaces, so
                        // rebinding does not stack ParallaxScrollListener instances.
                        seriesRecyclerView.setOnScrollListener(ParallaxScrollListener(binding))
                    }
                }

                "top_10_series_horizontal", "top_10_series" -> {
                    (holder as Top10SeriesViewHolder).bind(item)
                }

                "news_series" -> {
                    val binding = holder.binding
                    if (binding is SeriesContainerBinding) {
                        val titleTv = binding.tvTitle
                        val viewMore = binding.ivViewMore
                        val itemsList = binding.rcvItems

                        // FROM_HTML_MODE_COMPACT needs API 24, so the title's markup is rendered
                        // with that mode.
                        titleTv.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)


                        // The view-more icon and the title get click listeners only when hasMore
                        // is true, with codes 0 and 1. Otherwise only the icon is hidden.
                        if (item.hasMore == true) {
                            viewMore.visibility = View.VISIBLE
                            viewMore.setOnClickListener(
                                ItemClickListener2(
                                    0,
                                    holder,
                                    item,
                                    this
                                )
                            )
                            titleTv.setOnClickListener(
                                ItemClickListener2(
                                    1,
                                    holder,
                                    item,
                                    this
                                )
                            )
                        } else {
                            viewMore.visibility = View.GONE
                        }

                        // The title view carries the section type as its tag.
                        titleTv.tag = item.type
                        val showsAdapter = SeriesAdapter3(
                            context, item.type!!,
                            SeriesClickHandler2(holder, item, this)
                        )

                        // As in show_series, categorySeries must be an ArrayList at runtime. The
                        // count argument is the list size.
                        showsAdapter.addItems(
                            item.categorySeries as ArrayList<Any>,
                            false,
                            item.categorySeries?.size ?: 0
                        )
                        itemsList.layoutManager =
                            WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL)
                        itemsList.adapter = showsAdapter
                        restoreLayoutState(itemsList, holder)
                        // Same tagging as the other nested lists, with sourceScreen assigned
                        // through its property.
                        itemsList.sourceScreen = sourceScreen
                        itemsList.setSectionIndex(holder.absoluteAdapterPosition)
                        itemsList.setSourceSection(item.type)
                    }
                }

                "category_series_horizontal" -> {
                    // The cast throws unless onCreateViewHolder produced a
                    // CategorySeriesViewHolder for this row.
                    val categorySeriesViewHolder = holder as CategorySeriesViewHolder
                    categorySeriesViewHolder.bindData(item)
                }

                "all_series" -> {
                    // Recorded before the binding check. The payload bind uses it to find this row
                    // when the next page arrives.
                    allSeriesPosition = holder.absoluteAdapterPosition
                    val binding = holder.binding
                    if (binding is AllSeriesBinding) {
                        val titleView = binding.titleText
                        val categoryLogo = binding.categoryIcon
                        val seriesRecyclerView = binding.seriesList

                        titleView.text = item.title
                        item.homeIcon?.let {
                            binding.headerLayout.setPadding(0, 0, 0, 0)
                            ImageLoader.loadWithPlaceholder(categoryLogo, item.homeIcon)
                        }
                        // Without a homeIcon a built-in icon is shown, scaled to 1.5 in both
                        // directions.
                        if (item.homeIcon == null) {
                            categoryLogo.setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_top_rank_series)
                            )
                            categoryLogo.scaleY = 1.5f
                            categoryLogo.scaleX = 1.5f
                        }
                        binding.divider.visibility = View.GONE

                        titleView.text = item.title
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                        // The paging state lives on the adapter, so when several all_series
                        // sections are bound, the last one bound decides nextPage, hasMore and
                        // sectionType.
                        nextPage = item.nextPage ?: 1
                        hasMore = item.hasMore ?: false
                        sectionType = item.type ?: ""

                        val seriesAdapter = HomeCategorySeriesV2Adapter(
                            context, item.type!!, false,
                            AllSeriesClickListener(holder, item, this)
                        )


                        // The hasMore flag goes to the nested adapter along with the first batch;
                        // the third argument is fixed at 10 here.
                        seriesAdapter.addItems(
                            item.categorySeries as ArrayList<Any>,
                            item.hasMore ?: false,
                            10
                        )

                        seriesRecyclerView.setSourceScreen(sourceScreen)
                        seriesRecyclerView.setSourceSection(item.type)
                        seriesRecyclerView.setSectionIndex(holder.absoluteAdapterPosition)
                        // A vertical list inside the outer vertical list; with nested scrolling
                        // off, the outer list does the scrolling.
                        seriesRecyclerView.isNestedScrollingEnabled = false
                        seriesRecyclerView.layoutManager =
                            WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL)
                        seriesRecyclerView.adapter = seriesAdapter
                        restoreLayoutState(seriesRecyclerView, holder)
                        seriesRecyclerView.trackVisibleItems()
                    }
                }
            }
        }

        // Request the next page once the last item is bound
        if (items.size - holder.absoluteAdapterPosition == 1 && showLoader && !hasMore) listener.fetchCategoryItem(
            "", pageNumber)
    }

    /**
     * Payloads avoid a full rebind. A HomeDataItem payload at allSeriesPosition appends its series
     * to the nested all_series adapter. A Show payload stores the new show on its show_series
     * item. Unmatched payloads are ignored, and only an empty payload list falls back to the full
     * bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = holder as AutoScrollViewHolder
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // Both the payload type and the recorded all_series position must match. The same
                // payload at any other position skips this branch.
                if (payload is HomeDataItem && allSeriesPosition == position) {
                    val binding = holder.binding
                    if (binding is AllSeriesBinding) {
                        // Reuses the adapter set on the row by the full bind, so the cast fails if
                        // the nested list holds another adapter.
                        val seriesAdapter =
                            binding.seriesList.adapter as HomeCategorySeriesV2Adapter

                        // The paging fields are updated from the new page just as the full bind
                        // sets them from the first page.
                        nextPage = payload.nextPage ?: 1
                        hasMore = payload.hasMore ?: false
                        sectionType = payload.type ?: ""
                        seriesAdapter.addItems(
                            payload.categorySeries as ArrayList<Any>,
                            payload.hasMore ?: false,
                            10
                        )
                        // Returns after the first page is appended, so any later payloads in the
                        // list are not processed.
                        return
                    }
                    // Stops the loop when the binding at allSeriesPosition is not an
                    // AllSeriesBinding.
                    break
                } else if (payload is Show) {
                    val show = payload
                    // Acts only on slugs a show_series bind has recorded. Payloads for unknown
                    // slugs are skipped and the loop moves on.
                    if (showPositions.containsKey(show.slug)) {

                        val pos = showPositions[show.slug]

                        // Checks that the recorded position is this row and that the row is a
                        // show_series binding.
                        if (pos != null && pos == position && holder.binding is ShowSeriesBinding3) {

                            // Update the show stored in the section item
                            val item = items[pos]

                            if (item is HomeDataItem) {

                                // Mutates the section in place. Views are not rebound here, so the
                                // new show appears on the next full bind.
                                item.show = show
                                items[pos] = item

                            }
                        }
                        // Stops after the first payload whose slug is known, whether or not it
                        // matched this row.
                        break
                    }
                }
            }
        } else {
            // With no payloads, the base class calls the full onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Aliases share a view type: both trending types map to 2 and both top-10 types to 3. Every
     * other entry, the loader marker and unmapped section types among them, gets 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is HomeDataItem) {
            val item = items[position] as HomeDataItem
            when (item.type) {
                "trending_series" -> return 2
                "top_10_series_horizontal" -> return 3
                "news_series" -> return 4
                "new_series" -> return 5
                "all_series" -> return 6
                "top_series" -> return 14
                "programmed_series" -> return 7
                "show_series" -> return 9
                "shows" -> return 10
                "chips" -> return 11
                "free_series" -> return 12
                "top_10_series" -> return 3
                "trending_series_v2" -> return 2
                "show_card_carousel" -> return 15
            }
        }
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 3 and 8 bypass AutoScrollViewHolder. When sourceScreen is null, the Top10
        // holder gets "category_page".
        if (viewType == 3 || viewType == 8) {
            return Top10SeriesViewHolder(
                context,
                Top10SeriesBinding.inflate(LayoutInflater.from(parent.context), parent),
                sourceScreen ?: "category_page",
                listener = null,
                seriesListener = listener,
                viewUtils = recycledViewPool
            )
        }

        // Each view type has its own binding class, and the bind branches check for that class.
        val binding: ViewBinding = when (viewType) {
            2 -> SeriesV3Binding.inflate(LayoutInflater.from(parent.context), parent)

            4 -> SeriesContainerBinding.inflate(LayoutInflater.from(parent.context), parent)

            14, 7 -> SeriesItemBinding5.inflate(LayoutInflater.from(parent.context), parent)

            9 -> ShowSeriesBinding3.inflate(LayoutInflater.from(parent.context), parent)

            12 -> HomeSeriesBannerBinding.inflate(LayoutInflater.from(parent.context), parent)

            5 -> SerialisedSeriesBinding.inflate(LayoutInflater.from(parent.context), parent)

            6 -> AllSeriesBinding.inflate(LayoutInflater.from(parent.context), parent)

            // The shows layout is bound by hand: each required child is looked up, and the first
            // one missing aborts creation.
            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shows_layout, parent, false)
                val topFreeCont = ViewBindings.findChildViewById<LinearLayout>(view, R.id.topFreeCont)
                val tvEndlessSectionTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvEndlessSectionTitle)
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                if (topFreeCont == null || tvEndlessSectionTitle == null || viewPager == null) {
                    // Checked in order, so the message names the first missing view: if both
                    // topFreeCont and viewPager are absent, topFreeCont is named.
                    val missingId = when {
                        topFreeCont == null -> R.id.topFreeCont
                        tvEndlessSectionTitle == null -> R.id.tvEndlessSectionTitle
                        else -> R.id.viewPager
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            missingId
                        )
                    ))
                }
                // The layout root must be a ConstraintLayout for this cast.
                ShowsBinding(view as ConstraintLayout, tvEndlessSectionTitle, viewPager)
            }

            11 -> {
                // Same pattern for the chips layout, which has seven required views, checked in
                // declaration order.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_show_tags_layout, parent, false)
                val background = ViewBindings.findChildViewById<View>(view, R.id.background)
                val rcvTags = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvTags)
                val showCount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.show_count)
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                val viewAll = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.view_all)
                val viewMore = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.view_more)
                val viewMoreCenter = ViewBindings.findChildViewById<View>(view, R.id.view_more_center)
                if (background == null || rcvTags == null || showCount == null || tvTitle == null || viewAll == null || viewMore == null || viewMoreCenter == null) {
                    val missingId = when {
                        background == null -> R.id.background
                        rcvTags == null -> R.id.rcvTags
                        showCount == null -> R.id.show_count
                        tvTitle == null -> R.id.tvTitle
                        viewAll == null -> R.id.view_all
                        viewMore == null -> R.id.view_more
                        else -> R.id.view_more_center
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            missingId
                        )
                    ))
                }
                // The root must be a ConstraintLayout. The views are passed in the order
                // ChipsBinding's constructor takes them.
                ChipsBinding(
                    view as ConstraintLayout, background, rcvTags, showCount, tvTitle, viewAll,
                    viewMore, viewMoreCenter
                )
            }

            15 -> {
                // Same pattern for the show card carousel layout, which has three required views.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_show_tags_card, parent, false)
                val headerCont = ViewBindings.findChildViewById<LinearLayout>(view, R.id.headerCont)
                val rcvShows = ViewBindings.findChildViewById<CustomRecyclerView>(view, R.id.rcv_shows)
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)

                if (headerCont == null || rcvShows == null || tvTitle == null) {
                    val missingId = when {
                        headerCont == null -> R.id.headerCont
                        rcvShows == null -> R.id.rcv_shows
                        else -> R.id.tv_title
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            missingId
                        )
                    ))
                }

                // headerCont is required to exist but is not stored in the binding.
                ShowCardCarouselBinding(
                    view as ConstraintLayout,
                    rcvShows,
                    tvTitle
                )
            }


            else -> ViewBindingInflater.inflate(parent, parent, "inflate(...)")
        }

        // Wraps the binding so the bind branches can reach it and attach an autoscroll task.
        return AutoScrollViewHolder(binding)
    }

    /**
     * Runs after the framework's own detach handling, so a row scrolled off-screen stops its
     * autoscroll.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as AutoScrollViewHolder
        super.onViewDetachedFromWindow(viewHolder)

        // Stop autoscroll once the view is detached
        viewHolder.stopAutoScroll()
    }

    /**
     * When both a handler and a pending autoscroll task exist, the task is removed, cleared and
     * the method returns. The AllSeriesBinding cleanup below runs only when that pair was not set.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as AutoScrollViewHolder
        super.onViewRecycled(viewHolder)
        if (viewHolder.handler != null && viewHolder.autoScrollTask != null) {
            viewHolder.handler!!.removeCallbacks(viewHolder.autoScrollTask!!)
            viewHolder.autoScrollTask = null
            return
        }
        val binding = viewHolder.binding
        if (binding is AllSeriesBinding) {
            val titleText = binding.titleText
            // Drops the title's click listener from this recycled row.
            titleText.setOnClickListener(null)
            // Detaching the nested adapter leaves a reused all_series row with no adapter until
            // the next bind sets a new one.
            binding.seriesList.adapter = null
        }
    }

    /**
     * Appends a page of sections and keeps at most one loader marker, the Int 1, at the end, then
     * posts the matching change notices. It works from the size before the old marker is removed
     * and compares it with the new size.
     */
    fun appendItems(
        newItems: List<Any>,
        showLoader: Boolean,
        sectionType: String? = null
    ) {
        items.apply {
            // Captured before the old marker is removed, so the notifications below compare
            // against the list the RecyclerView last saw.
            val oldSize = size
            // On a list of Any, remove(1) removes the first element equal to the Int 1, not the
            // element at index 1.
            if (items.contains(1)) remove(1)
            addAll(newItems)

            this@HomeSectionAdapter.showLoader = showLoader

            // the loader is represented by the item 1 at the end of the list
            if (showLoader) {
                // pageNumber is bumped when the marker is added, so the next fetch asks for the
                // following page.
                pageNumber++
                add(1)
            }

            // Shrinks only when the old marker was dropped and nothing replaced it. For example,
            // [A, B, 1] plus an empty page without loader gives [A, B], and position 2 is reported
            // removed.
            if (oldSize > size) {
                // the loader has to be removed
                this@HomeSectionAdapter.showLoader = false
                notifyItemRemoved(oldSize - 1)
            } else {
                // Same size means the old last slot now holds something else. [A, B, 1] plus [C]
                // without loader gives [A, B, C], so position 2 is reported changed.
                if (oldSize == items.size) {
                    // no new item is added
                    notifyItemChanged(oldSize - 1)
                } else {
                    // For example, [A, B, 1] plus [C, D] with loader gives [A, B, C, D, 1]:
                    // position 2 changed and two items inserted from 3. On an empty list, nothing
                    // is marked changed.
                    if (oldSize > 0) notifyItemChanged(oldSize - 1)
                    notifyItemRangeInserted(oldSize, items.size - oldSize)
                }
            }
        }
    }


}
