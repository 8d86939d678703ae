/*
 * Feeds a home screen RecyclerView with mixed sections held in commonItems, where HomeDataItem
 * rows sit beside the integer 6 used as a loading placeholder. getItemViewType maps each section's
 * type string to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder dispatches on the same string to a set… method that builds that row's nested
 * adapter, layout manager and tracking tags. Clicks and page requests go out through Listener, and
 * the caller answers onPagination by calling addData. Position fields filled during binding let
 * the update methods refresh one row later, and BannerViewHolder runs looping, lifecycle-bound
 * banner pagers.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.databinding.ItemProgressBinding
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Topic
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemContinueWatchingRowBinding
import com.elsator.android.databinding.ItemHomeSeriesV4LayoutBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemCategoryFeedbackBinding
import com.elsator.android.databinding.ItemCategorySeriesV2LayoutBinding
import com.elsator.android.databinding.ItemContinueLearningV2LayoutBinding
import com.elsator.android.databinding.ItemHomeCategoryV3LayoutBinding
import com.elsator.android.databinding.ItemHomeExploreCategoryBinding
import com.elsator.android.databinding.ItemHomeReferNEarnBinding
import com.elsator.android.databinding.ItemHomeRenewalBinding
import com.elsator.android.databinding.ItemHomeSearchBinding
import com.elsator.android.databinding.ItemPopularShowLayoutBinding
import com.elsator.android.databinding.ItemSerialisedContentLayoutBinding
import com.elsator.android.databinding.ItemSerialisedNewSeriesLayoutBinding
import com.elsator.android.databinding.ItemSeriesContainerLayoutBinding
import com.elsator.android.databinding.ItemSeriesV3LayoutBinding
import com.elsator.android.databinding.ItemSeriesV4LayoutBinding
import com.elsator.android.databinding.ItemShowSeriesV1LayoutBinding
import com.elsator.android.databinding.ItemShowsLayoutBinding
import com.elsator.android.databinding.ItemSubscribeAgainBinding
import com.elsator.android.databinding.ItemTodayPremiumBinding
import com.elsator.android.databinding.ItemTop10SeriesLayoutBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.VisibleStateListener
import kotlin.jvm.internal.Ref
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewpager2.widget.MarginPageTransformer
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.Show
import androidx.core.content.ContextCompat
import com.elsator.android.databinding.ItemShowSeriesLayoutBinding
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.elsator.android.data.model.Series as CourseSeries
import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.databinding.ItemHomeProfileFollowBinding

/**
 * Constructor arguments are copied into private fields by init. tab becomes elsatorTab, whose slug
 * is embedded as "home_<slug>" in every source screen tag set on nested lists and in tracking
 * events. viewLifecycleOwner is handed to each BannerViewHolder so its auto-scroll coroutine
 * follows the view's lifecycle, and hideCategoryTileIcon decides whether category headers show an
 * icon card.
 */
class HomeItemsAdapterV1(
    context: Context,
    tab: ElsatorTab? = null,
    user: User? = null,
    listener: Listener,
    hideCategoryTileIcon: Boolean,
    viewLifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {

    /**
     * The ITEM_TYPE values are the view type ids returned by getItemViewType. onCreateViewHolder
     * matches on the same numbers written as literals, so renumbering a constant also needs the
     * matching literal there changed, or the row falls through to the progress layout.
     */
    companion object {
        /**
         * Rows that are not HomeDataItem, including the placeholder integer 6 that addData
         * appends, get this view type and an ItemProgressBinding layout.
         */
        const val ITEM_TYPE_PROGRESS = 6
        const val ITEM_TYPE_BANNER = 7
        const val ITEM_TYPE_PREMIUM_PROMOTION = 8
        const val ITEM_TYPE_TRENDING_SERIES = 9
        const val ITEM_TYPE_MODULE_SERIES = 10
        const val ITEM_TYPE_MIXED_CATEGORY_ITEMS = 11
        const val ITEM_TYPE_CONTINUE_LEARNING_V2 = 13
        const val ITEM_TYPE_EXPLORE_CATEGORY = 14
        const val ITEM_TYPE_CATEGORY_SERIES_V2 = 15
        const val ITEM_TYPE_GROUP_SERIES_V2 = 16
        const val ITEM_TYPE_SUBSCRIPTION_RENEWAL = 17
        const val ITEM_TYPE_TOP_10_SERIES_V3 = 18
        const val ITEM_TYPE_SEARCH = 19
        const val ITEM_TYPE_RENEWAL_STRIP = 20
        const val ITEM_TYPE_REFER_AND_EARN = 21
        const val ITEM_TYPE_FREE_SERIES = 22
        const val ITEM_TYPE_NEW_SERIES = 23
        const val ITEM_TYPE_TOP_10_SERIES = 24
        const val ITEM_TYPE_CATEGORY_SERIES_V3 = 25
        const val ITEM_TYPE_GROUP_SERIES_V3 = 26
        const val ITEM_TYPE_TOP_10_SERIES_V4 = 27
        const val ITEM_TYPE_FEEDBACK = 28
        const val ITEM_TYPE_TOPIC_SERIES_V2 = 30
        const val ITEM_TYPE_COURSES = 31
        const val ITEM_TYPE_SINGLE_COURSE = 32
        const val ITEM_TYPE_ASK_GURU_BANNER = 33
        const val ITEM_TYPE_PROGRAMMED_SERIES = 34
        const val ITEM_TOP_10_SERIES_HORIZONTAL = 35
        const val ITEM_TYPE_SHOWS = 37
        const val ITEM_TYPE_TRENDING_SERIES_V2 = 38
        const val ITEM_TYPE_POPULAR_SHOWS = 39
        const val ITEM_TYPE_SHOW_SERIES_V1 = 40
        const val ITEM_TYPE_TOP_SERIES = 41
        const val ITEM_TYPE_CONTINUE_WATCHING = 42
        const val ITEM_TYPE_WATCHED_SERIES = 43
        const val ITEM_TYPE_PREVIOUSLY_WATCHED = 44

        /**
         * The TYPE values are compared with HomeDataItem.type. getItemViewType uses these
         * constants, while onBindViewHolder repeats the same strings as literals, so a new section
         * type has to be added in both places and in onCreateViewHolder.
         */
        const val TYPE_BANNER = "recommended"
        const val TYPE_BANNER_V2 = "banner_v2"
        const val TYPE_CONTINUE_LEARNING_V2 = "continue_learning_v2"
        const val TYPE_EXPLORE_CATEGORY = "explore_category"
        const val TYPE_PREMIUM_PROMOTION = "premium_promotion"
        const val TYPE_TRENDING_SERIES = "trending_series"
        const val TYPE_TRENDING_SERIES_V2 = "trending_series_v2"
        const val TYPE_MODULE_SERIES = "module_series"
        const val TYPE_RENEWAL_STRIP = "renewal_strip"
        const val TYPE_TOPIC_SERIES_V2 = "topic_series_v2"
        const val TYPE_REFER_AND_EARN = "refer_and_earn"
        const val TYPE_MIXED_CATEGORY_ITEMS = "mixed_items"
        const val TYPE_CATEGORY_SERIES_V2 = "category_series_v2"
        const val TYPE_GROUP_SERIES_V2 = "group_series_v2"
        const val TYPE_SUBSCRIPTION_RENEWAL = "subscription_renewal"
        const val TYPE_TOP_10_SERIES_V3 = "top_10_series"
        const val TYPE_SEARCH_ITEM = "search_item"
        const val TYPE_FREE_SERIES = "free_series"
        const val TYPE_NEW_SERIES = "new_series"
        const val TYPE_TOP_SERIES = "top_series"
        const val TYPE_TOPIC_SERIES = "topic_series"
        const val TYPE_CATEGORY_SERIES_V3 = "category_series_v3"
        const val TYPE_GROUP_SERIES_V3 = "group_series_v3"
        const val TYPE_TOP_10_SERIES_V4 = "top_10_series_v4"
        const val TYPE_FEEDBACK = "feedback"
        const val TYPE_TOP_10_SERIES_HORIZONTAL = "top_10_series_horizontal"
        const val TYPE_PROGRAMMED_SERIES = "programmed_series"
        const val TYPE_SHOWS = "shows"
        const val TYPE_POPULAR_SHOWS = "popular_shows"
        const val TYPE_FOLLOWED_SHOW_SERIES = "followed_show_series"
        const val TYPE_SHOW_SERIES_V1 = "show_series"
        const val TYPE_CONTINUE_WATCHING = "continue_watching"
        const val TYPE_WATCHED_SERIES = "watched_series"
        const val TYPE_PREVIOUSLY_WATCHED = "previously_watched"

        /**
         * Equals the literal 5 in onBindViewHolder: binding any row past index 5 asks the listener
         * to show the scroll-back control.
         */
        const val SCROLL_BACK_POSITION = 5

        /**
         * Moves the free series pager one page forward with animation. setFreeSeriesV2 wraps this
         * call in holder.runnable, and onViewRecycled removes that runnable from holder.handler.
         */
        private fun advanceBannerPage(binding: ItemHomeSeriesV4LayoutBinding) {
            binding.bannerViewPager.setCurrentItem(binding.bannerViewPager.currentItem + 1, true)
        }

        // Shifts neighbouring pages so that the free series banners overlap
        private fun transformFreeSeriesPage(binding: ItemHomeSeriesV4LayoutBinding, page: View, position: Float) {
            // Worked example at a density where one dp is one pixel: the margin is 70, so offset =
            // -(68 * 2 + 70) * position = -206 * position. A page at position 1 moves 206 px back
            // toward the centre, one at -1 moves 206 px forward, and the centre page at 0 stays
            // where it is.
            val pageMargin = CommonUtil.dpToPx(70)
            val offset = -(CommonUtil.dpToPx(68) * 2 + pageMargin) * position
            Log.d("transformerOffset", "$offset, $position")
            // Horizontal pagers translate on X, with the sign flipped for right-to-left layouts so
            // the shift still points toward the centre page; vertical pagers translate on Y.
            if (binding.bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(binding.bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                page.translationY = offset
            }
        }
        /**
         * Click id sent to Listener.onItemClick when a series card inside a row is tapped. Several
         * binders pass the literal -1010, which is the same value.
         */
        const val EXTRA_ACTION_SERIES_CARD = -1010
    }

    /**
     * Row indices remembered while binding, so later update calls can notify only that row. Each
     * holds the absoluteAdapterPosition the row had at its most recent bind.
     */
    private var SERIES_POSITION = 0
    /**
     * The row checked by updateCourse; init sets it to 0.
     */
    private var COURSE_POSITION = 0
    /**
     * Index of the course last replaced by updateCourse inside a row's coursesList; init sets it
     * to 1.
     */
    private var COURSE_SEEK_POS = 0
    private var TOP_10_POSITION = 0
    /**
     * After init this is -1, which findFreeSeriesV2 reads as "free series row not located yet".
     */
    private var FREE_SERIES_POSITION = 0
    private var QUIZ_POSITION = 0
    /**
     * Set to FREE_SERIES_POSITION when a save or unsave is tapped in the free series pager, then
     * read by updateSaveUnSave to choose which row to refresh.
     */
    private var SAVE_UNSAVE_CLICKED_POS = 0

    private val context: Context

    /**
     * Backing list for every row. It holds HomeDataItem sections, the boxed integer 6 as the
     * pagination placeholder, and any VideoContentUnit appended by addItem; only HomeDataItem rows
     * get a real layout.
     */
    private val commonItems: ArrayList<Any>

    /**
     * init overwrites this with false, so it starts false whatever user says and changes only when
     * a caller sets it.
     */
    var isPremiumUser = user?.isPremium == true
    private val user: User?
    private var userConfig: Config? = null
    val listener: Listener
    private val viewLifecycleOwner: LifecycleOwner?
    var elsatorTab: ElsatorTab? = null
    /**
     * Fixed at construction; the header binders and onViewRecycled read it to choose between the
     * hidden icon card with a 4sdp top padding and the visible card.
     */
    private val hideCategoryTileIcon: Boolean
    /**
     * Page number reported to Listener.onPagination. It starts at 1, is incremented by addData
     * whenever more pages remain, and is reset to 1 by clearData.
     */
    var pageNo: Int = 1
    /**
     * Used by onBindViewHolder to place the pagination trigger this many rows before the end of
     * the list when home load optimizations are off.
     */
    var item_count_in_page: Int = 0
    var playTrailer: Boolean = true

    /**
     * True while more pages can be fetched. onBindViewHolder and the popular shows scroll listener
     * request pages only while it is true; clearData sets it false and addData sets it from its
     * argument.
     */
    var hasMore: Boolean = true
    /**
     * Maps a show slug to the adapter position its show_series row had when last bound. updateShow
     * and the payload bind use it to find the row for a changed Show; the key type allows a null
     * slug.
     */
    private var showsMap = HashMap<String?, Int>()
    /**
     * One page change callback per shows pager, so setShows can unregister the callback from an
     * earlier bind before registering a new one on the same ViewPager2.
     */
    private val showsPageCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()

    // Saved scroll state of each horizontal row, keyed by its layout position
    private val scrollStates: MutableMap<Int, Parcelable?>

    private var freeSeries: HomeDataItem? = null
    var isFreeSeriesAdded: Boolean = false

    /**
     * Runs after the property initialisers above, so its assignments win: isPremiumUser ends
     * false, the position fields reset, and FREE_SERIES_POSITION starts at -1 as the not-found
     * marker.
     */
    init {
        this.context = context
        this.user = user
        this.listener = listener
        this.viewLifecycleOwner = viewLifecycleOwner
        this.elsatorTab = tab
        this.hideCategoryTileIcon = hideCategoryTileIcon
        commonItems = ArrayList()
        isPremiumUser = false
        SERIES_POSITION = 0
        COURSE_POSITION = 0
        COURSE_SEEK_POS = 1
        TOP_10_POSITION = 0
        FREE_SERIES_POSITION = -1
        scrollStates = mutableMapOf()
        this.item_count_in_page = 0
    }

    /**
     * Example: a row of type "topic_series" returns ITEM_TYPE_CATEGORY_SERIES_V2 (15), so it
     * shares the ItemCategorySeriesV2LayoutBinding layout and setCategorySeriesV2 with
     * category_series_v2 rows. Type strings without a branch, and a null type, return
     * ITEM_TYPE_PROGRESS.
     */
    override fun getItemViewType(position: Int): Int {
        // Anything that is not a HomeDataItem, such as the loading placeholder, maps to ITEM_TYPE_PROGRESS.
        val dataItem: HomeDataItem = commonItems[position] as? HomeDataItem ?: return ITEM_TYPE_PROGRESS
        val type = dataItem.type
        return when (type) {
            TYPE_SHOWS -> ITEM_TYPE_SHOWS
            TYPE_TRENDING_SERIES_V2 -> ITEM_TYPE_TRENDING_SERIES_V2
            TYPE_SHOW_SERIES_V1 -> ITEM_TYPE_SHOW_SERIES_V1
            TYPE_POPULAR_SHOWS -> ITEM_TYPE_POPULAR_SHOWS
            TYPE_TOPIC_SERIES -> ITEM_TYPE_CATEGORY_SERIES_V2
            TYPE_TOPIC_SERIES_V2 -> ITEM_TYPE_TOPIC_SERIES_V2
            TYPE_FREE_SERIES -> ITEM_TYPE_FREE_SERIES
            TYPE_NEW_SERIES -> ITEM_TYPE_NEW_SERIES
            TYPE_PREMIUM_PROMOTION -> ITEM_TYPE_PREMIUM_PROMOTION
            TYPE_TRENDING_SERIES -> ITEM_TYPE_TRENDING_SERIES
            TYPE_MODULE_SERIES -> ITEM_TYPE_MODULE_SERIES
            TYPE_MIXED_CATEGORY_ITEMS -> ITEM_TYPE_MIXED_CATEGORY_ITEMS
            TYPE_CONTINUE_LEARNING_V2 -> ITEM_TYPE_CONTINUE_LEARNING_V2
            TYPE_EXPLORE_CATEGORY -> ITEM_TYPE_EXPLORE_CATEGORY
            TYPE_REFER_AND_EARN -> ITEM_TYPE_REFER_AND_EARN
            TYPE_CATEGORY_SERIES_V2 -> ITEM_TYPE_CATEGORY_SERIES_V2
            TYPE_GROUP_SERIES_V2 -> ITEM_TYPE_GROUP_SERIES_V2
            TYPE_SUBSCRIPTION_RENEWAL -> ITEM_TYPE_SUBSCRIPTION_RENEWAL
            TYPE_TOP_10_SERIES_V3 -> ITEM_TYPE_TOP_10_SERIES_V3
            TYPE_SEARCH_ITEM -> ITEM_TYPE_SEARCH
            TYPE_CATEGORY_SERIES_V3 -> ITEM_TYPE_CATEGORY_SERIES_V3
            TYPE_GROUP_SERIES_V3 -> ITEM_TYPE_GROUP_SERIES_V3
            TYPE_TOP_10_SERIES_V4 -> ITEM_TYPE_TOP_10_SERIES_V4
            TYPE_FEEDBACK -> ITEM_TYPE_FEEDBACK
            TYPE_TOP_10_SERIES_HORIZONTAL -> ITEM_TOP_10_SERIES_HORIZONTAL
            TYPE_PROGRAMMED_SERIES -> ITEM_TYPE_PROGRAMMED_SERIES
            TYPE_TOP_SERIES -> ITEM_TYPE_TOP_SERIES
            TYPE_CONTINUE_WATCHING -> ITEM_TYPE_CONTINUE_WATCHING
            TYPE_WATCHED_SERIES -> ITEM_TYPE_WATCHED_SERIES
            TYPE_PREVIOUSLY_WATCHED -> ITEM_TYPE_PREVIOUSLY_WATCHED

            // Followed show series rows use the banner view type.
            TYPE_FOLLOWED_SHOW_SERIES -> ITEM_TYPE_BANNER
            // Both banner strings, plus followed_show_series above, share view type 7, which
            // onCreateViewHolder builds as a BannerViewHolder; onBindViewHolder relies on that
            // when it casts the holder for these types.
            TYPE_BANNER, TYPE_BANNER_V2 -> ITEM_TYPE_BANNER
            TYPE_RENEWAL_STRIP -> ITEM_TYPE_RENEWAL_STRIP
            else -> ITEM_TYPE_PROGRESS
        }
    }

    /**
     * Example: a row of type "topic_series" sends -1019, "category_series_v2" sends -1008, and a
     * group_series_v2 row falls through to -1011. The row's absoluteAdapterPosition is passed as
     * both position arguments.
     */
    private fun onCategorySeriesV2Click(item: HomeDataItem, holder: ViewHolder) {
        // The click id tells the listener which kind of row was tapped
        val clickId = when (item.type) {
            TYPE_CATEGORY_SERIES_V2 -> -1008
            TYPE_TOPIC_SERIES -> -1019
            else -> -1011
        }
        listener.onItemClick(item, holder.absoluteAdapterPosition, holder.absoluteAdapterPosition, clickId)
    }

    /**
     * Builds the continue watching row: a title that opens the row's library and a horizontal list
     * fed by a new ContinueWatchingItemAdapter on every bind. type is non-null here because
     * onBindViewHolder calls this only for "continue_watching". Taps on a Series card forward the
     * inner position and this row's position with click id -1010, while the inner adapter's paging
     * and scroll-back callbacks do nothing.
     */
    private fun setContinueWatching(holder: ViewHolder, dataItem: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemContinueWatchingRowBinding) {
            binding.tvShowTitle.text = dataItem.title
            binding.tvShowTitle.setOnClickListener { onContinueWatchingTitleClick(dataItem, holder) }
            // A recycled holder may still carry a decoration from an earlier use, so the one at
            // index 0 is dropped before the list is reused.
            if (binding.rcvContinueLearning.itemDecorationCount > 0) {
                binding.rcvContinueLearning.removeItemDecorationAt(0)
            }
            val adapter = ContinueWatchingItemAdapter(context, dataItem.type!!, object : ContinueWatchingItemAdapter.Listener {
                override fun onItemClick(position: Int, item: Any) {
                    if (item is Series) {
                        listener.onItemClick(dataItem, position, holder.absoluteAdapterPosition, -1010)
                    }
                }

                override fun onPagination(pageNo: Int, position: Int) {}

                override fun onScrollBack(scroll: Boolean) {}
            })
            @Suppress("UNCHECKED_CAST")
            val seriesList = dataItem.categorySeries as ArrayList<Any>
            adapter.addItems(seriesList, false, dataItem.categorySeries?.size ?: 0)
            binding.rcvContinueLearning.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rcvContinueLearning.adapter = adapter
            // Restores the horizontal offset saved under this row's layout position. If no state
            // is saved, or the saved state throws while being applied, the list starts at its
            // first item, so a reused view does not keep another row's offset.
            val savedState = scrollStates[holder.layoutPosition]
            if (savedState != null) {
                try {
                    binding.rcvContinueLearning.layoutManager?.onRestoreInstanceState(savedState)
                } catch (e: Exception) {
                    binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
            }
            // These tags identify the list as belonging to the current tab's home screen, to this
            // row's type and to its adapter position.
            binding.rcvContinueLearning.setSourceScreen("home_${elsatorTab?.slug}")
            binding.rcvContinueLearning.setSourceSection(dataItem.type.toString())
            binding.rcvContinueLearning.setSectionIndex(holder.absoluteAdapterPosition)
            binding.rcvContinueLearning.setItemViewedEvents()
        }
    }

    /**
     * The topic-click event and onViewLibrary fire only when the row has a type; the event records
     * the tab, the row type and the row's adapter position.
     */
    private fun onContinueWatchingTitleClick(dataItem: HomeDataItem, holder: ViewHolder) {
        if (dataItem.type != null) {
            EventsManager.setEventName("home_row_topic_clicked")
                .addProperty("source_screen", "home_${elsatorTab?.slug}")
                .addProperty("source_section", dataItem.type)
                .addProperty("section_index", holder.absoluteAdapterPosition)
                .send()
            listener.onViewLibrary(dataItem, holder.absoluteAdapterPosition)
        }
    }

    private fun onFeedbackClick(dataItem: HomeDataItem) {
        listener.onFeedbackClicked(dataItem)
    }

    /**
     * Passing a HomeDataItem makes the call bind to the openPaymentGateway(HomeDataItem, Int)
     * overload rather than the (Any?, Int) one with a default body.
     */
    private fun onFreeSeriesClick(item: HomeDataItem, holder: ViewHolder) {
        listener.openPaymentGateway(item, holder.absoluteAdapterPosition)
    }

    private fun onNewVariantSeriesClick(item: HomeDataItem, typeStr: String, holder: ViewHolder) {
        if (item.topic != null) {
            listener.onTopicClick(item.topic!!, typeStr, 0, holder.absoluteAdapterPosition)
        } else if (item.category != null) {
            listener.onCategoryClick(item.category!!, typeStr, 0, holder.absoluteAdapterPosition)
        }
    }

    /**
     * Base holder for every row. handler is bound to the main looper, so auto-advance runnables
     * posted on it touch views on the UI thread; runnable is the pending auto-advance step, set by
     * setFreeSeriesV2 and setShows and removed in onViewRecycled.
     */
    open class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var handler: Handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null

        /**
         * Called from the adapter's onViewDetachedFromWindow; BannerViewHolder overrides it to
         * cancel its auto-scroll job.
         */
        open fun onViewDetachedFromWindow() = Unit

    }

    /**
     * Every outgoing event passes through here. Methods with "= Unit" or an empty body are
     * optional for implementers, and the others must be implemented. Kotlin picks among overloads
     * by argument types: a HomeDataItem argument selects openPaymentGateway(HomeDataItem, Int) and
     * onFeedbackClicked(HomeDataItem), and four-argument onItemClick calls with an Int click id
     * select onItemClick(Any, Int, Int, Int), whose parameter types are more specific than those
     * of the version ending in Any?.
     */
    interface Listener {
        fun onDownloadClick(seriesId: Any?, view: View) = Unit
        fun onShareClick(seriesId: Any?, position: Int) = Unit
        fun onDetailClick(item: Any?, absoulutePosition: Int, videoPosition: Int) = Unit
        fun openPaymentGateway(item: Any?, adapterPosition: Int) = Unit
        fun onFeedbackClicked(item: Any?) = Unit
        fun onItemClick(item: Any, absoulutePosition: Int, adapterPosition: Int, clickId: Int) = Unit
        fun onTopicClick(category: Topic, type: String, position: Int, adapterPosition: Int) = Unit

        fun onCategoryClick(
            item: Category,
            categoryName: String,
            position: Int,
            sectionDataIndex: Int,
        )
        fun onTopicSeriesClick(
            position: Int,
            item: Series?,
            courseSeries: CourseSeries?,
            payloadSeries: Series?,
        ) = Unit
        fun onPdfCourseItemClick(
            position: Int,
            item: Course?,
            shareNotes: Boolean,
            payloadCourse: Course?
        ) = Unit

        fun onItemRemovedFromSave(
            item: Any?,
            position: Int,
            adapterPosition: Int,
            remove: Int
        ) = Unit

        fun onSeriesDetailClick(item: Series?, pos: Int, adapterPos: Int) = Unit
        fun onPlaylistDetailClick(item: Playlist) = Unit

        fun onPlaylistItemClick(series: PlaylistItem, playlist: Playlist, position: Int, modelPosition: Int) = Unit
        fun onCreatorCardClick(item: Any) = Unit
        fun onCreatorCardClick(item: Any, position: Int) = Unit

        fun onCreatorCtaClick(item: User, adapterPosition: Int)
        fun onCreatorFollowingCardClick(item: User, adapterPosition: Int) = Unit
        fun onCreatorCardClick(item: User, positon: Int) {}
        fun onPosterClick(position: Int, item: Any?) = Unit
        fun onAskGuruTabClick(dataItem: HomeDataItem, position: Int) = Unit
        fun onAskGuruBannerClick(url: String?, position: Int) = Unit
        fun onFollowClick(item: Any?, absoulutePosition: Int, adapterPosition: Int, isFollowed: Boolean, type: String, listener: FollowStatusListener)
        fun onAllClick(item: Any?, absoulutePosition: Int, clickId: Int) = Unit
        fun onSeriesClick(item: Any?, absoulutePosition: Int, second: Int, clickId: Int) = Unit
        fun onSeeAllClick(genericCategories: List<Any>, absoulutePosition: Int) = Unit
        fun onBannerClick(url: String?, position: Int) = Unit
        fun onFooterClick(item: CommonDataItem, adapterPosition: Int) = Unit
        fun onFollowBeingHandled(isHandling: Boolean) = Unit
        fun onPagination(pageNo: Int) = Unit
        fun onShowHandleClick(showItem: HomeDataItem, absoluteAdapterPosition: Int) = Unit
        fun onSearchBarClicked(dataItem: HomeDataItem, bindingAdapterPosition: Int) = Unit
        fun onRenewalClicked(link: String?) = Unit
        fun onReferAndEarnStripClicked() = Unit
        fun onCreatorFollow(creatorId: Int, isFollowing: Boolean, creatorTitle: String?, dataItem: HomeDataItem?, binding: ItemHomeProfileFollowBinding?)
        fun onScrollBack(scroll: Boolean) = Unit
        fun onViewLibrary(dataItem: HomeDataItem, bindingAdapterPosition: Int) = Unit
        fun refreshList()
        /**
         * The three-argument call in setMixedCategories resolves here, because Kotlin prefers the
         * overload that needs no default argument over the four-parameter onItemClick below.
         */
        fun onItemClick(`object`: Any?, position: Int, viewId: Int)
        fun onItemClick(`object`: Any?, position: Int, viewId: Int, title: String?)
        fun onSubscribeClick(p: Int)
        fun onItemClick(
            item: Any?,
            position: Int,
            sectionIndex: Int,
            itemType: Any? = null
        )

        fun onShowClicked(
            item: HomeDataItem,
            showData: Int,
        )

        fun onShowFollowClicked(
            show: Show,
            position: Int
        )

        fun openPaymentGateway(
            item: HomeDataItem,
            position: Int
        )

        fun onSaveUnSaveClicked(
            dataItem: Series,
            item: HomeDataItem
        )

        /**
         * onBindViewHolder calls this with pageNo as position and the trigger row's adapter index
         * as progress.
         */
        fun onPagination(
            position: Int,
            progress: Int
        )

        fun onReferNEarnClicked(item: HomeDataItem)

        fun onWhatsChatGroupClicked(item: HomeDataItem)

        fun onElsatorBiteClicked(series: Series)

        fun onElsatorSufferClicked(item: HomeDataItem)

        fun onSearchClicked(item: HomeDataItem)

        fun onFeedbackClicked(item: HomeDataItem)

        fun onPremiumClick()

        fun onSubscriptionRenewalClicked(item: HomeDataItem)

        fun onPageLoadErrorClick(position: Int)
        fun showScrollBack(flag: Boolean)

        fun onPlanClicked(item: HomeDataItem, plan: PremiumItemPlan)

        fun onViewMoreClick(item: HomeDataItem, sectionSource: String, position: Int)

        /**
         * Requested by the popular shows row whenever its last show is visible during a scroll;
         * receives that row's HomeDataItem.
         */
        fun onPagination(item: HomeDataItem)

        fun setVisibleStateListener(visibleState: VisibleStateListener)

    }

    /** TODAY PREMIUM **/
    private fun setPremiumPromotionCTA(holder: ViewHolder, data: HomeDataItem?) {
        // Fills the premium promotion card. With a discountPercentage above 0, say 20, the
        // original price is struck through and "20%" is shown beside the discounted price; with 0
        // or no plan, the original price and percent views are hidden. A null data item still
        // binds, with an empty title and description.
        if (holder.binding !is ItemTodayPremiumBinding) return
        val binding = holder.binding

        binding.tvPremiumTitle.text = data?.title ?: ""
        binding.tvPlanDesc.text = data?.description ?: ""
        if ((data?.plan?.discountPercentage ?: 0) > 0) {
            binding.tvOrigAmount.text =
                context.getString(R.string.amount1, data?.plan?.originalPrice?.toString())
            binding.tvOrigAmount.paintFlags =
                binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvPercent.text = "${data?.plan?.discountPercentage}%"
        } else {
            binding.tvOrigAmount.visibility = View.GONE
            binding.tvPercent.visibility = View.GONE
        }
        binding.tvDiscAmount.text =
            context.getString(R.string.amount1, data?.plan?.discountedPrice?.toString())

        // The tap carries no row data; onPremiumClick receives no arguments.
        binding.premiumCont.setOnClickListener {
            listener.onPremiumClick()
        }
    }

    private fun onReferAndEarnClick(data: HomeDataItem) {
        listener.onReferNEarnClicked(data)
    }

    private fun onRenewalStripClick(data: HomeDataItem) {
        listener.onSubscriptionRenewalClicked(data)
    }

    private fun onSearchItemClick(data: HomeDataItem) {
        listener.onSearchClicked(data)
    }

    private fun onShowSeriesV1Click(data: HomeDataItem, holder: ViewHolder) {
        listener.onShowClicked(data, holder.absoluteAdapterPosition)
    }

    private fun advanceShowsBanner(binding: ItemShowsLayoutBinding) {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    private fun onSubscriptionRenewalClick(data: HomeDataItem) {
        listener.onSubscriptionRenewalClicked(data)
    }

    private fun onSubscriptionRenewalClickAgain(data: HomeDataItem) {
        listener.onSubscriptionRenewalClicked(data)
    }

    /**
     * Appends a page of sections. The placeholder is taken out first so it can stay last, the new
     * items are appended, and when hasMore is true pageNo advances and the placeholder is added
     * back after them. Example: 10 rows (9 sections plus the placeholder) and 5 new items with
     * hasMore true end as 15 rows; row 9 is redrawn and rows 10 to 14 are reported inserted.
     */
    fun addData(items: List<HomeDataItem>, hasMore: Boolean) {
        val itemCount = this.itemCount
        // remove(6) on a list of Any removes the first element equal to the integer 6, not the
        // element at index 6.
        if (commonItems.contains(6)) {
            commonItems.remove(6)
        }
        commonItems.addAll(items)
        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(6)
        }
        // The old count includes any old placeholder. For example, 10 items plus a placeholder (11
        // rows) with one new item and hasMore false gives 11 rows, so the equal branch
        // redraws row 10, where the placeholder was.
        if (itemCount > this.itemCount) {
            // Reached only when the placeholder was present, items is empty and hasMore is false,
            // so the list shrinks by one; hasMore is set false and the placeholder's old index is
            // reported removed.
            this.hasMore = false
            notifyItemChanged(this.itemCount)
            notifyItemRemoved(itemCount.minus(1))
        } else if (itemCount == this.itemCount) {
            notifyItemChanged(itemCount.minus(1))
        } else {
            // The check against 0 skips the change notice on a first load, where nothing existed
            // before the inserted range.
            if (itemCount > 0) notifyItemChanged(itemCount.minus(1))
            notifyItemRangeInserted(itemCount, this.itemCount - itemCount)
        }
    }

    /**
     * Appended after any placeholder. Because it is not a HomeDataItem, it gets the progress view
     * type.
     */
    fun addItem(item: VideoContentUnit) {
        commonItems.add(item)
        notifyItemInserted(commonItems.size.minus(1))
    }

    /**
     * hasMore is set false, so no page is requested until the next addData call sets it again.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    /**
     * Returns the cached index once one is known. Otherwise it scans for the first HomeDataItem
     * whose type equals "free_series" exactly, caches that index and returns it; with no such row
     * it returns -1 and scans again on the next call. setFreeSeriesV2 also overwrites the cache
     * whenever that row binds.
     */
    fun findFreeSeriesV2(): Int {
        if (FREE_SERIES_POSITION > -1)
            return FREE_SERIES_POSITION
        for ((index, item) in commonItems.withIndex()) {
            if (item is HomeDataItem && item.type.equals(
                    "free_series", false
                )
            ) {
                FREE_SERIES_POSITION = index
                break
            }
        }
        return FREE_SERIES_POSITION
    }

    override fun getItemCount(): Int = commonItems.size

    /**
     * Every view type except the banner ones wraps its binding in a plain ViewHolder. The set…
     * binders check the binding class before touching views, so a row whose view type and type
     * string disagree is left unbound instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View types 7, 9 and 38 (banner, trending series and trending series v2) get a
        // BannerViewHolder. onBindViewHolder casts to that class for the matching type strings, so
        // the two lists have to stay in step.
        if (viewType == 7 || viewType == 9 || viewType == 38) {
            val binding = ItemSeriesV3LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BannerViewHolder(binding, listener, elsatorTab, viewLifecycleOwner)
        }
        val binding: ViewBinding = when (viewType) {
            14 -> ItemHomeExploreCategoryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            10 -> ItemSerialisedContentLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            // Top 10 series and its horizontal variant share one layout; setTop10SeriesV3Adapter
            // chooses a grid or a horizontal list inside it.
            18, 35 -> ItemTop10SeriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            23 -> ItemSerialisedNewSeriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            // Category v3, group v3, top 10 v4 and topic v2 rows share a container layout bound by
            // setNewVariantSeries.
            25, 26, 27, 30 -> ItemSeriesContainerLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            28 -> ItemCategoryFeedbackBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            22 -> ItemHomeSeriesV4LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            15, 16 -> ItemCategorySeriesV2LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            17 -> ItemSubscribeAgainBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            19 -> ItemHomeSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            20 -> ItemHomeRenewalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            21 -> ItemHomeReferNEarnBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            13 -> ItemContinueLearningV2LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            37 -> ItemShowsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            8 -> ItemTodayPremiumBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            39 -> ItemPopularShowLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            11 -> ItemHomeCategoryV3LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            40 -> ItemShowSeriesV1LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            42 -> ItemContinueWatchingRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            // Programmed series and top series share one layout; both binders build a three-column
            // grid inside it.
            34, 41 -> ItemSeriesV4LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            else -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    /**
     * Drops the trailing placeholder when no load is running but more pages exist. The notice uses
     * the new size as the index, which is where the placeholder sat while it was last: 15 rows
     * with the placeholder at 14 become 14 rows and row 14 is reported removed. hasMore and pageNo
     * are left unchanged.
     */
    fun removeProgress(isLoading: Boolean) {
        if (hasMore && !isLoading && commonItems.contains(6)) {
            commonItems.remove(6)
            notifyItemRemoved(commonItems.size)
        }
    }

    private var rewardsCount: String? = null
    private val isLiveNowViewed = false
    private var isInternational = false

    /**
     * Binds a category, topic or group row: a header with an optional icon and view-all arrow,
     * then a list of series that runs horizontally or vertically according to horizontalScroll.
     */
    fun setCategorySeriesV2(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding !is ItemCategorySeriesV2LayoutBinding) return

        val binding: ItemCategorySeriesV2LayoutBinding = holder.binding

        binding.tvCategoryV2Title.text = item.title

        // With hideCategoryTileIcon the icon card is hidden and the header gets a 4sdp top
        // padding. Otherwise the card is shown and loaded only when homeIcon is non-null, and
        // onViewRecycled puts the holder back to the visible card with a default drawable.
        if (hideCategoryTileIcon) {
            binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
            binding.mCard.visibility = View.GONE
        } else {
            item.homeIcon?.let {
                binding.headerCont.setPadding(0, 0, 0, 0)
                binding.mCard.visibility = View.VISIBLE
                ImageManager.loadImage(binding.ivCatIcon, it)
            }
        }

        // Rows with more content show a view-all arrow and make the title clickable; otherwise the
        // arrow is removed. onViewRecycled clears the title's click listener.
        if (item.hasMore == true) {
            binding.tvCategoryV2Title.setOnClickListener { onCategorySeriesV2Click(item, holder) }
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_view_all_v2,
                0
            )
        } else
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        val categoryAdapters = HomeCategorySeriesV2Adapter(
            context,
            item.type!!,
            item.horizontalScroll ?: false,
            object : HomeCategorySeriesV2Adapter.Listener {
                override fun onScrollBack(isBack: Boolean) {
                }

                override fun onPagination(pageNo: Int, type: Int) {
                }

                // Only Series cards are forwarded, with the card's index inside this row and the
                // row's adapter position.
                override fun onItemClick(extra: Int, item1: Any) {
                    when (item1) {
                        is Series -> {
                            listener.onItemClick(
                                item,
                                extra,
                                holder.absoluteAdapterPosition,
                                EXTRA_ACTION_SERIES_CARD
                            )
                        }
                    }
                }

            })

        categoryAdapters.addItems(
            item.categorySeries as ArrayList<Any>,
            false,
            itemCountInPage = item.categorySeries?.size ?: 0
        )

        binding.rcvCategorySeriesV2.sourceScreen =
            "home_${elsatorTab?.slug}"

        binding.rcvCategorySeriesV2.setSectionIndex(holder.absoluteAdapterPosition)
        // The section tag uses the category slug first, then the group slug, and otherwise the
        // title. Example: type "group_series_v2" with no category and group slug "g1" gives
        // "group_series_v2_g1".
        var sourceSection = "${item.type}_${item.title}"
        item.category?.slug?.let {
            sourceSection = "${item.type}_${item.category?.slug}"
        } ?: run {
            item.group?.slug?.let {
                sourceSection = "${item.type}_${item.group?.slug}"
            }
        }
        binding.rcvCategorySeriesV2.setSourceSection(sourceSection)


        // The orientation follows horizontalScroll, the same flag passed to the inner adapter, and
        // null counts as vertical.
        if (item.horizontalScroll == true) {
            binding.rcvCategorySeriesV2.layoutManager =
                WrapContentLinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

        } else {
            binding.rcvCategorySeriesV2.layoutManager =
                WrapContentLinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
        }

        binding.rcvCategorySeriesV2.adapter = categoryAdapters

        // Restore scroll state if exists
        val position = holder.layoutPosition
        val scrollState = scrollStates[position]
        (if (scrollState != null) {
            try {
                binding.rcvCategorySeriesV2.layoutManager?.onRestoreInstanceState(scrollState)
            } catch (e: Exception) {
                binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
            }
        } else {
            binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
        })

        binding.rcvCategorySeriesV2.setItemViewedEvents()
    }

    /**
     * Binds the continue learning row with a horizontal HomeSeriesAdapter over categorySeries.
     * Series taps are forwarded with click id EXTRA_ACTION_SERIES_CARD, and the inner paging and
     * scroll-back callbacks do nothing.
     */
    fun setContinueLearningV2(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding !is ItemContinueLearningV2LayoutBinding) return
        val binding: ItemContinueLearningV2LayoutBinding = holder.binding


        val categoryAdapters = HomeSeriesAdapter(
            context,
            item.type!!,
            object : HomeSeriesAdapter.Listener{
                override fun onItemClick(extra: Int, item1: Any) {
                    when (item1) {
                        is Series -> {
                            listener.onItemClick(
                                item,
                                extra,
                                holder.absoluteAdapterPosition,
                                EXTRA_ACTION_SERIES_CARD
                            )
                        }
                    }
                }

                override fun onPagination(pageNo: Int, type: Int) {
                }

                override fun onScrollBack(isBack: Boolean) {
                }

            })

        categoryAdapters.addItems(
            item.categorySeries as ArrayList<Any>,
            false,
            pageSize = item.categorySeries?.size ?: 0
        )

        binding.rcvContinueLearning?.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvContinueLearning?.adapter = categoryAdapters

        // Restore scroll state if exists
        val position = holder.layoutPosition
        val scrollState = scrollStates[position]
        (if (scrollState != null) {
            try {
                binding.rcvContinueLearning.layoutManager?.onRestoreInstanceState(scrollState)
            } catch (e: Exception) {
                binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
            }
        } else {
            binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
        })

        binding.rcvContinueLearning.sourceScreen =
            "home_${elsatorTab?.slug}"
        binding.rcvContinueLearning.setSourceSection(item.type.toString())
        binding.rcvContinueLearning.setSectionIndex(holder.absoluteAdapterPosition)

       // setOnScrollListener keeps a single listener slot, so each bind replaces the previous
       // HomeContinueLearningScrollListener instead of adding another.
       binding.rcvContinueLearning.setOnScrollListener(HomeContinueLearningScrollListener(binding))
    }

    /**
     * Shows only the title and image; no click handler is attached here.
     */
    fun setExploreCategory(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding !is ItemHomeExploreCategoryBinding) return
        val binding: ItemHomeExploreCategoryBinding = holder.binding

        binding.tvExploreTitle.text = item.title
        ImageManager.loadImage(binding.ivExplore, item.image)

    }

    /**
     * Tapping the input field, not the submit button, sends the row to
     * listener.onFeedbackClicked(HomeDataItem); the button only receives the cta text.
     */
    fun setFeedback(holder: ViewHolder, dataItem: HomeDataItem) {
        if (holder.binding !is ItemCategoryFeedbackBinding) return
        val binding: ItemCategoryFeedbackBinding = holder.binding

        binding.tvTitle.text = dataItem.title
        binding.tvDesc.text = dataItem.subTitle
        binding.btnSubmit.text = dataItem.cta
        binding.etInput.setOnClickListener { onFeedbackClick(dataItem) }
    }

    /**
     * Builds the free series banner: a ViewPager2 over freeItemsList padded at both ends for
     * looping, an optional payment call to action, and click forwarding. FREE_SERIES_POSITION is
     * recorded before the binding check, so it is updated even when the holder has another binding
     * class.
     */
    fun setFreeSeriesV2(holder: ViewHolder, item: HomeDataItem) {
        FREE_SERIES_POSITION = holder.absoluteAdapterPosition
        Log.d("freeSeriesPos","----------")
        if (holder.binding !is ItemHomeSeriesV4LayoutBinding) return
        val binding: ItemHomeSeriesV4LayoutBinding = holder.binding

        val pos = Ref.IntRef()

        val freeItemsList = ArrayList<FreeItem>()
        val actualList = ArrayList<FreeItem>()

        // Example: items [A, B, C] become [C, A, B, C, A]. Index 1 is the real first item and both
        // ends are copies, so the pager can wrap around.
        freeItemsList.addAll(item.freeItemsList!!)
        actualList.addAll(freeItemsList)

        // Prepend a copy of the last item
        actualList.add(0, freeItemsList[freeItemsList.size - 1])

        // Append a copy of the first item
        actualList.add(freeItemsList[0])
        // holder.runnable is the auto-advance step; onViewRecycled removes it from holder.handler.
        holder.runnable = Runnable { advanceBannerPage(binding) }
        val transformer = ViewPager2.PageTransformer { page, position -> transformFreeSeriesPage(binding, page, position) }

        binding.bannerViewPager.apply {
            // This row passes only free items to the adapter; seriesItems is an empty list here.
            adapter = BannerSeriesAdapterV2(context = context, freeItems = actualList, seriesItems = arrayListOf(), sourceScreen = "home_${elsatorTab?.slug}", sourceSection = item.type, listener = object : BannerSeriesAdapterV2.Listener{
                override fun playNextTrailer() {

                }

                override fun onPagination(pageNo: Int, type: Int) {
                }

                override fun setVisibleStateListener(callback: VisibleStateListener) {
                }

                override fun onScrollBack(isBack: Boolean) {
                }

                override fun onPlanClicked(position: Int, plan: PremiumItemPlan) {
                    listener.onPlanClicked(item, plan)
                }

                override fun onSaveUnSaveClicked(dataItem: Series) {
                    // Records this row as the target of the next updateSaveUnSave call, then
                    // forwards the series together with the row.
                    SAVE_UNSAVE_CLICKED_POS = FREE_SERIES_POSITION
                    listener.onSaveUnSaveClicked(dataItem = dataItem, item = item)
                }

                override fun onItemClick(extra: Int, item1: Any) {
                    when (item1) {
                        is Series -> {
                            // Pager pages include the end copies, so the tapped Series is matched
                            // back to its index in freeItemsList by slug or id. The first match is
                            // reported, and with no match nothing is sent.
                            for (i in item.freeItemsList!!.indices) {
                                if (item1.slug == item.freeItemsList?.get(i)?.series?.slug || item1.id == item.freeItemsList?.get(i)?.series?.id) {
                                    listener.onItemClick(
                                        item,
                                        i,
                                        holder.absoluteAdapterPosition,
                                        EXTRA_ACTION_SERIES_CARD
                                    )
                                    break
                                }
                            }
                        }
                    }
                }

            })
            // The pager's first child is its internal RecyclerView; turning overscroll off removes
            // the edge glow there.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }

        // For a non-empty freeItemsList the padded list always has at least three entries.
        // offscreenPageLimit is the size minus 3, so [C, A, B, C, A] keeps 2 extra pages laid out
        // on each side.
        if(actualList.size >= 3) {
            binding.bannerViewPager.apply {
                offscreenPageLimit = actualList.size - 3
                setPageTransformer(transformer)
                registerOnPageChangeCallback(
                    FreeSeriesV2PageChangeCallback(
                        holder,
                        5000,
                        pos, binding.bannerViewPager
                    )
                )
            }
        }

        // Starts on index 1, the first real item.
        binding.bannerViewPager.setCurrentItem(1, true)

        // With a plan, a payment_funnel viewed event is sent on every bind, the buy button opens
        // the payment gateway for this row, and the call-to-action texts come from plan.homeCta.
        if(item.plan!=null){

            EventsManager
                .setEventName("payment_funnel")
                .addProperty("status", "viewed")
                .addProperty("screen", "${"home_${elsatorTab?.slug}"}_cta")
                .addProperty("source_screen", "home_${elsatorTab?.slug}")
                .addProperty("source_section", item.type)
                .addProperty("coupon_code", item.plan?.appliedCouponCode)
                .addProperty("plan_id", item.plan?.id)
                .send()

            binding.buyNowBtn.setOnClickListener { onFreeSeriesClick(item, holder) }
            binding.buyNowBtn.visibility = View.VISIBLE
            binding.tvCtaTitle.text = item.plan?.homeCta?.title
            binding.tvCtaSubTitle.text = item.plan?.homeCta?.durationText
            binding.tvSubs.text = item.plan?.homeCta?.subscribeText
        }
    }

    /**
     * Binds a four-column grid of mixed category tiles. The spacing decoration is removed and then
     * added again, so repeated binds keep exactly one. Taps call the three-argument onItemClick
     * overload with the tile index and the row position.
     */
    fun setMixedCategories(holder: ViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemHomeCategoryV3LayoutBinding) {
            val adapter = HomeMixedCategoryAdapter(context, item.mixedItems!!, object : HomeMixedCategoryAdapter.Listener {
                override fun onItemClick(position: Int, i: Any) {
                    listener.onItemClick(item, position, holder.absoluteAdapterPosition)
                }
            })
            binding.rcvMixedCategories.layoutManager = WrapContentGridLayoutManager(context, 4)
            if (binding.rcvMixedCategories.itemDecorationCount > 0) {
                binding.rcvMixedCategories.removeItemDecorationAt(0)
            }
            val spacing = context.resources.getDimensionPixelSize(R.dimen._16sdp)
            binding.rcvMixedCategories.addItemDecoration(GridSpacingItemDecoration(4, spacing, false))
            binding.rcvMixedCategories.setSource("home_" + elsatorTab?.slug)
            binding.rcvMixedCategories.setSourceSection(item.type)
            binding.rcvMixedCategories.setSectionIndex(holder.absoluteAdapterPosition)
            binding.rcvMixedCategories.adapter = adapter
            val state = scrollStates[holder.layoutPosition]
            if (state != null) {
                try {
                    binding.rcvMixedCategories.layoutManager?.onRestoreInstanceState(state)
                } catch (e: Exception) {
                    binding.rcvMixedCategories.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvMixedCategories.layoutManager?.scrollToPosition(0)
            }
            binding.rcvMixedCategories.setItemViewedEvents()
        }
    }

    /**
     * Binds the new series row: a header showing newSeriesCount, a horizontal
     * HomeNewSeriesAdapter, and a fixed left-to-right gradient behind it.
     */
    fun setNewSeriesContent(holder: ViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemSerialisedNewSeriesLayoutBinding) {
            binding.headerRootContainer.tvSeriesCount.text = item.newSeriesCount.toString()
            val adapter = HomeNewSeriesAdapter(context, item.categorySeries!!, object : HomeNewSeriesAdapter.Listener {
                override fun onItemClick(position: Int, i: Any) {
                    if (i is Series) {
                        listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                    }
                }

                override fun onPagination(page: Int, itemCount: Int) {}

                override fun onScrollBack(scrolledBack: Boolean) {}
            })
            binding.rcvSerialized.layoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rcvSerialized.adapter = adapter
            val state = scrollStates[holder.layoutPosition]
            if (state != null) {
                try {
                    binding.rcvSerialized.layoutManager?.onRestoreInstanceState(state)
                } catch (e: Exception) {
                    binding.rcvSerialized.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvSerialized.layoutManager?.scrollToPosition(0)
            }
            try {
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#046272"), Color.parseColor("#0E191F"))
                )
                binding.gradientBackground.background = drawable
            } catch (e: Exception) {
            }
            // A non-empty endColor paints the root. Color.parseColor throws
            // IllegalArgumentException for an unknown color string, and the empty catch then
            // leaves the previous background in place.
            if (CommonUtil.textIsNotEmpty(item.endColor)) {
                try {
                    binding.rootLayout.setBackgroundColor(Color.parseColor(item.endColor))
                } catch (e: Exception) {
                }
            }
            binding.rcvSerialized.setSource("home_" + elsatorTab?.slug)
            binding.rcvSerialized.setSourceSection(item.type + "_" + item.slug)
            binding.rcvSerialized.setSectionIndex(holder.absoluteAdapterPosition)
            // setOnScrollListener replaces the previous listener on each bind. Fade example: with
            // a 300 px wide header scrolled 150 px, alpha is 1 - 150 / 300 = 0.5, and from 300 px
            // on it stays at 0. A header that has not been laid out yet (width 0) is left
            // unchanged.
            binding.rcvSerialized.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Fade the header out while the row scrolls sideways
                    val header = binding.headerRootContainer.root
                    val width = header.width
                    if (width > 0) {
                        val offset = recyclerView.computeHorizontalScrollOffset()
                        header.alpha = (1f - offset.toFloat() / width).coerceIn(0f, 1f)
                    }
                }
            })
        }
    }

    /**
     * Binds category v3, topic v2, group v3 and top 10 v4 rows into a shared container. The
     * section tag uses the topic slug first, then the category slug, and otherwise the bare type;
     * for example, type "topic_series_v2" with topic slug "t1" gives "topic_series_v2_t1".
     */
    fun setNewVariantSeries(holder: ViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemSeriesContainerLayoutBinding) {
            val sectionSource = if (item.topic != null) {
                item.type + '_' + item.topic?.slug
            } else if (item.category != null) {
                item.type + '_' + item.category?.slug
            } else {
                item.type.toString()
            }
            // Html.fromHtml with FROM_HTML_MODE_COMPACT renders markup in the title; this overload
            // needs API level 24 or higher.
            binding.tvTitle.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)
            // With more content, both the arrow and the title open the full section through
            // onViewMoreClick with the computed section tag.
            if (item.hasMore == true) {
                binding.ivViewMore.visibility = View.VISIBLE
                binding.ivViewMore.setOnClickListener {
                    listener.onViewMoreClick(item, sectionSource, holder.absoluteAdapterPosition)
                }
                binding.tvTitle.setOnClickListener {
                    listener.onViewMoreClick(item, sectionSource, holder.absoluteAdapterPosition)
                }
            } else {
                binding.ivViewMore.visibility = View.GONE
            }
            binding.tvTitle.tag = item.type
            // top_10_series_v4 rows use Top10SeriesV2Adapter with a 16sdp start padding and record
            // TOP_10_POSITION. Other types use HomeSeriesAdapter and restore any saved scroll
            // state.
            if (item.type == "top_10_series_v4") {
                TOP_10_POSITION = holder.absoluteAdapterPosition
                val adapter = Top10SeriesV2Adapter(context, object : Top10SeriesV2Adapter.Listener {
                    override fun onItemClick(position: Int, i: Any) {
                        if (i is Series) {
                            listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                        }
                    }

                    override fun onPagination(page: Int, itemCount: Int) {}

                    override fun onScrollBack(scrolledBack: Boolean) {}
                })
                adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                val manager = WrapContentLinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                binding.rcvItems.layoutManager = manager
                // Any decoration at index 0 from an earlier use is removed before the start
                // padding is set.
                if (binding.rcvItems.itemDecorationCount > 0) {
                    binding.rcvItems.removeItemDecorationAt(0)
                    binding.rcvItems.setPadding(0, 0, 0, 0)
                }
                binding.rcvItems.setPadding(context.resources.getDimensionPixelSize(R.dimen._16sdp), 0, 0, 0)
                binding.rcvItems.setSource("home_" + elsatorTab?.slug)
                binding.rcvItems.setSourceSection(sectionSource)
                binding.rcvItems.setSectionIndex(holder.absoluteAdapterPosition)
                binding.rcvItems.adapter = adapter
                binding.rcvItems.setItemViewedEvents()
            } else {
                val adapter = HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onItemClick(position: Int, i: Any) {
                        if (i is Series) {
                            listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                        }
                    }

                    override fun onPagination(page: Int, itemCount: Int) {}

                    override fun onScrollBack(scrolledBack: Boolean) {}
                })
                adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
                binding.rcvItems?.layoutManager =
                    WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.rcvItems?.adapter = adapter
                val state = scrollStates[holder.layoutPosition]
                if (state != null) {
                    try {
                        binding.rcvItems.layoutManager?.onRestoreInstanceState(state)
                    } catch (e: Exception) {
                        binding.rcvItems.layoutManager?.scrollToPosition(0)
                    }
                } else {
                    binding.rcvItems.layoutManager?.scrollToPosition(0)
                }
                binding.rcvItems.setSource("home_" + elsatorTab?.slug)
                binding.rcvItems.setSectionIndex(holder.absoluteAdapterPosition)
                binding.rcvItems.setSourceSection(sectionSource)
            }
        }
    }

    /**
     * Binds a horizontal list of popular shows. Tapping a show sends click id -1020 with the
     * show's index and the row position.
     */
    fun setPopularShows(holder: ViewHolder, item: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemPopularShowLayoutBinding) {
            binding.tvTitle.text = item.title
            val adapter = PopularShowsAdapter(context, item.showsList!!) { _, position ->
                listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1020)
            }
            val manager = WrapContentLinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            binding.rcvItems.layoutManager = manager
            binding.rcvItems.setSource("home_" + elsatorTab?.slug)
            binding.rcvItems.setSourceSection(item.type)
            binding.rcvItems.setSectionIndex(holder.absoluteAdapterPosition)
            binding.rcvItems.adapter = adapter
            binding.rcvItems.setItemViewedEvents()
            // All scroll listeners are cleared before one is added, so rebinding does not stack
            // them. The new listener checks the adapter-wide hasMore and calls
            // listener.onPagination(item) on every scroll callback while the last show is visible.
            binding.rcvItems.clearOnScrollListeners()
            binding.rcvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Ask for more shows once the last one is on screen
                    if (hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                        listener.onPagination(item)
                    }
                }
            })
        }
    }

    /**
     * Binds a three-column vertical grid of programmed series with nested scrolling turned off. A
     * 4sdp spacing decoration is added here, and onViewRecycled removes the decoration at index 0
     * for this layout.
     */
    fun setProgrammedSeries(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSeriesV4LayoutBinding) {
            val binding: ItemSeriesV4LayoutBinding = holder.binding
            binding.tvCategoryV2Title.text = item.title
            if (hideCategoryTileIcon) {
                binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
                binding.mCard.visibility = View.GONE
            } else {
                if (item.homeIcon != null) {
                    binding.headerCont.setPadding(0, 0, 0, 0)
                    binding.mCard.visibility = View.VISIBLE
                    ImageManager.loadImage(binding.ivCatIcon, item.homeIcon)
                }
            }
            binding.tvCategoryV2Title.text = item.title
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val adapter = ProgrammedSeriesAdapter(context, item.categorySeries!!, object : ProgrammedSeriesAdapter.Listener {
                    override fun onPagination(category: Int, offset: Int) {}

                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                        }
                    }

                    override fun onScrollBack(isScrolling: Boolean) {}
                })

            val manager = WrapContentGridLayoutManager(context, 3)
            manager.orientation = RecyclerView.VERTICAL
            binding.rcvSeries.layoutManager = manager
            binding.rcvSeries.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    context.resources.getDimensionPixelSize(R.dimen._4sdp),
                    false
                )
            )
            binding.rcvSeries.sourceScreen = "home_" + elsatorTab?.slug
            binding.rcvSeries.sourceSection = item.type.toString()
            binding.rcvSeries.sectionIndex = holder.absoluteAdapterPosition
            binding.rcvSeries.isNestedScrollingEnabled = false
            binding.rcvSeries.adapter = adapter

            val currentPosition = holder.layoutPosition
            val stateParcelable: Parcelable? = scrollStates[currentPosition]
            if (stateParcelable != null) {
                try {
                    binding.rcvSeries.layoutManager?.onRestoreInstanceState(stateParcelable)
                } catch (e: Exception) {
                    binding.rcvSeries.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvSeries.layoutManager?.scrollToPosition(0)
            }
            binding.rcvSeries.setItemViewedEvents()
        }
    }

    /**
     * Only the image card is clickable; it forwards the row to onReferNEarnClicked.
     */
    fun setReferAndEarn(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeReferNEarnBinding) {
            val binding: ItemHomeReferNEarnBinding = holder.binding as ItemHomeReferNEarnBinding
            binding.imageCard.setOnClickListener { onReferAndEarnClick(item) }
            ImageManager.loadImage(binding.ivImage, item.image)
        }
    }

    /**
     * Missing texts become empty strings, so a reused holder does not keep the previous row's
     * values.
     */
    fun setRenewalStrip(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeRenewalBinding) {
            val binding: ItemHomeRenewalBinding = holder.binding as ItemHomeRenewalBinding
            binding.tvTitle.text = item.title ?: ""
            binding.tvDays.text = item.subTitle?:""
            binding.tvTitle2.text = item.priceText ?: ""
            binding.tvAmount.text = item.amount ?: ""
            binding.rootContainer.setOnClickListener { onRenewalStripClick(item) }
        }
    }

    /**
     * Tapping anywhere on the row forwards it to onSearchClicked.
     */
    fun setSearchItem(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeSearchBinding) {
            val binding: ItemHomeSearchBinding = holder.binding
            binding.tvTitle.text = item.title ?: ""
            binding.tvSearch.text = item.subTitle ?: ""
            binding.rootContainer.setOnClickListener { onSearchItemClick(item) }
        }
    }

    /**
     * Binds module series: a header with title and description, a horizontal HomeSeriesAdapter,
     * and a gradient from startColor to endColor. parseColor throws for a null or unknown color,
     * and the catch then leaves the old background in place.
     */
    fun setSerializedContent(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSerialisedContentLayoutBinding) {
            val binding: ItemSerialisedContentLayoutBinding = holder.binding
            binding.headerRootContainer.tvSerializedTitle.text = item.title
            binding.headerRootContainer.tvSerializedDescription.text = item.description
            val adapter = HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onPagination(category: Int, offset: Int) {}

                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            listener.onItemClick(item, position, holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isScrolling: Boolean) {}
                })
            adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size?:0)
            binding.rcvSerialized.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rcvSerialized.adapter = adapter

            val currentPosition = holder.layoutPosition
            val stateParcelable: Parcelable? = scrollStates[currentPosition]
            if (stateParcelable != null) {
                try {
                    binding.rcvSerialized.layoutManager?.onRestoreInstanceState(stateParcelable)
                } catch (e: Exception) {
                    binding.rcvSerialized.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvSerialized.layoutManager?.scrollToPosition(0)
            }

            try {
                val gradient: GradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor(item.startColor), Color.parseColor(item.endColor))
                )
                binding.gradientBackground.background = gradient
            } catch (e: Exception) {
            }

            if(CommonUtil.textIsNotEmpty(item.endColor))
                try{
                    binding.rootLayout.setBackgroundColor(Color.parseColor(item.endColor))
                }catch (e: Exception){}

            binding.rcvSerialized?.sourceScreen = "home_" + elsatorTab?.slug

            binding.rcvSerialized.sourceSection = item.type + "_" + item.slug
            binding.rcvSerialized.sectionIndex = holder.absoluteAdapterPosition

            // As with the other single-slot setOnScrollListener calls, each bind replaces the
            // previous SerializedContentScrollListener.
            binding.rcvSerialized.setOnScrollListener(SerializedContentScrollListener(binding))
        }
    }

    /**
     * Binds a show's series row and records its position under the show slug for updateShow. The
     * title opens the show through onShowClicked, and series taps use click id -1010.
     */
    fun setShowSeriesV1(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemShowSeriesV1LayoutBinding) {

            showsMap[item.show?.slug] = holder.absoluteAdapterPosition

            val binding: ItemShowSeriesV1LayoutBinding = holder.binding
            binding.tvShowTitle.text = item.title
            binding.tvShowTitle.setOnClickListener { onShowSeriesV1Click(item, holder) }
            val adapter = HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onPagination(category: Int, offset: Int) {}

                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isScrolling: Boolean) {}
                })
            adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size?:0)
            binding.rcvShows.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // A decoration is added on every bind, and onViewRecycled removes the one at index 0
            // for this layout.
            binding.rcvShows?.addItemDecoration(
                ItemDecoration(
                    0,
                    0,
                    context.resources.getDimensionPixelSize(R.dimen._6sdp),
                    0,
                    0,
                    0
                )
            )

            binding.rcvShows.adapter = adapter

            val currentPosition = holder.layoutPosition
            val stateParcelable: Parcelable? = scrollStates[currentPosition]
            if (stateParcelable != null) {
                try {
                    binding.rcvShows.layoutManager?.onRestoreInstanceState(stateParcelable)
                } catch (e: Exception) {
                    binding.rcvShows.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvShows.layoutManager?.scrollToPosition(0)
            }

            binding.rcvShows?.sourceScreen = "home_" + elsatorTab?.slug

            binding.rcvShows.sourceSection = item.type + "_" + item.show?.slug
            binding.rcvShows.sectionIndex = holder.absoluteAdapterPosition
        }
    }

    /**
     * Builds the same grid as setProgrammedSeries, but with 10sdp spacing, and it removes any
     * existing decoration first so only one remains after rebinding.
     */
    fun setShowTopSeries(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSeriesV4LayoutBinding) {
            val binding: ItemSeriesV4LayoutBinding = holder.binding
            binding.tvCategoryV2Title.text = item.title
            if (hideCategoryTileIcon) {
                binding.headerCont.setPadding(0, context.resources.getDimensionPixelSize(R.dimen._4sdp), 0, 0)
                binding.mCard.visibility = View.GONE
            } else {
                if (item.homeIcon != null) {
                    binding.headerCont.setPadding(0, 0, 0, 0)
                    binding.mCard.visibility = View.VISIBLE
                    ImageManager.loadImage(binding.ivCatIcon, item.homeIcon)
                }
            }
            binding.tvCategoryV2Title.text = item.title
            binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val adapter = ProgrammedSeriesAdapter(context, item.categorySeries!!, object : ProgrammedSeriesAdapter.Listener {
                override fun onPagination(category: Int, offset: Int) {}

                override fun onItemClick(position: Int, obj: Any) {
                    if (obj is Series) {
                        listener.onItemClick(item, position, holder.absoluteAdapterPosition, -1010)
                    }
                }

                override fun onScrollBack(isScrolling: Boolean) {}
            })
            val manager = WrapContentGridLayoutManager(context, 3)
            manager.orientation = RecyclerView.VERTICAL
            binding.rcvSeries.layoutManager = manager
            if (binding.rcvSeries?.itemDecorationCount!! > 0){
                binding.rcvSeries?.removeItemDecorationAt(0)
            }
            binding.rcvSeries.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    context.resources.getDimensionPixelSize(R.dimen._10sdp),
                    false
                )
            )
            binding.rcvSeries.sourceScreen = "home_" + elsatorTab?.slug
            binding.rcvSeries.sourceSection = item.type
            binding.rcvSeries.sectionIndex = holder.absoluteAdapterPosition
            binding.rcvSeries.isNestedScrollingEnabled = false
            binding.rcvSeries.adapter = adapter

            val currentPosition = holder.layoutPosition
            val stateParcelable: Parcelable? = scrollStates[currentPosition]
            if (stateParcelable != null) {
                try {
                    binding.rcvSeries.layoutManager?.onRestoreInstanceState(stateParcelable)
                } catch (e: Exception) {
                    binding.rcvSeries.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvSeries.layoutManager?.scrollToPosition(0)
            }
            binding.rcvSeries.setItemViewedEvents()
        }
    }

    /**
     * Binds a looping show carousel. The list is padded at both ends, so [S1, S2] becomes [S2, S1,
     * S2, S1], and intRef tracks the selected page, starting at 1, the first real show.
     */
    fun setShows(holder: ViewHolder, item: HomeDataItem) {
        Log.d("freeSeriesPos", "----------")
        if (holder.binding is ItemShowsLayoutBinding) {
            val binding: ItemShowsLayoutBinding = holder.binding as ItemShowsLayoutBinding

            val intRef = Ref.IntRef()
            intRef.element = 1

            val showsList = ArrayList<Show>()
            val showsList2 = ArrayList<Show>()

            showsList.addAll(item.showsList!!)
            showsList2.addAll(showsList)

            // The last and first shows are copied to both ends so the pager can loop
            showsList2.add(0, showsList[showsList.size - 1])
            showsList2.add(showsList[0])

            if (!item.title.isNullOrBlank()) {
                binding.tvEndlessSectionTitle.text = item.title
                binding.tvEndlessSectionTitle.visibility = View.VISIBLE
            } else {
                binding.tvEndlessSectionTitle.visibility = View.GONE
            }

            // Moves the pager on to the next page
            holder.runnable = Runnable {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }

            // MarginPageTransformer leaves a 20 dp gap between neighbouring pages.
            val transformer = MarginPageTransformer(CommonUtil.dpToPx(20))

            binding.viewPager.setPageTransformer(transformer)
            val viewPager = binding.viewPager
            val autoScrollDelay = 5000
            // HomeShowAdapter gets the padded list, and the position it reports is forwarded
            // unchanged with click id -1010 and the row position.
            val pagerAdapter =
                HomeShowAdapter(
                    viewPager.context,
                    showsList2,
                    "home_" + elsatorTab?.slug,
                    item.type,
                    object : BaseRecyclerViewAdapter.BaseListener {
                        override fun onPagination(position: Int, pageNo: Int) {}
                        override fun onScrollBack(show: Boolean) {}
                        override fun onItemClick(position: Int, show: Any) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }
                )
            binding.viewPager.adapter = pagerAdapter

            if (showsList2.size > 1) {
                binding.viewPager.setCurrentItem(intRef.element, true)
                binding.viewPager.offscreenPageLimit = 2
                // Unregistering the earlier callback first keeps one callback per pager across
                // rebinds.
                showsPageCallbacks.remove(binding.viewPager)?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
                binding.viewPager.registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        // Loop example with 4 pages: settling on page 0 jumps without animation to
                        // page 2, the real S2, and settling on page 3 jumps to page 1, the real
                        // S1. The jumps wait for the idle state so they do not cut into a running
                        // scroll.
                        override fun onPageScrollStateChanged(state: Int) {
                            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                val itemCount = viewPager.adapter?.itemCount ?: 0
                                // Jumps from a copied end page to the matching real page
                                if (intRef.element == 0) {
                                    viewPager.setCurrentItem(itemCount - 2, false)
                                } else if (intRef.element == itemCount - 1) {
                                    viewPager.setCurrentItem(1, false)
                                }
                            }
                        }

                        // Each selection clears every pending message on the holder's handler and
                        // schedules the next advance 5000 ms later, so a manual swipe restarts the
                        // timer.
                        override fun onPageSelected(position: Int) {
                            intRef.element = position
                            holder.runnable?.let {
                                holder.handler.removeCallbacksAndMessages(null)
                                holder.handler.postDelayed(it, autoScrollDelay.toLong())
                            }
                        }
                    }.also { showsPageCallbacks[binding.viewPager] = it }
                )
            } else {
                binding.viewPager.setCurrentItem(0, true)
            }
        }
    }

    /**
     * Example: discountPercentage 30 and discountedPrice 99 show "30%" above "OFF" and 99 after a
     * rupee sign. Both clicks report the row's index in commonItems at tap time, found with
     * indexOf, which is -1 once the row is gone.
     */
    fun setSubscriptionRenewal(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSubscribeAgainBinding) {
            val binding: ItemSubscribeAgainBinding = holder.binding as ItemSubscribeAgainBinding

            binding.tvTitle.text = item.title ?: ""
            binding.tvOff.text = "${item.discountPercentage}%\nOFF"
            binding.tvOnly.text = "₹${item.discountedPrice}"

            ImageManager.loadImage(binding.ivBg, item.renewalBackgroundImage)
            ImageManager.loadImage(binding.ivRightImage, item.renewalOfferImage)

            binding.updateNowBtn.text = item.cta

            binding.parentMatCard.setOnClickListener {
                listener.onSubscribeClick(commonItems.indexOf(item))
            }

            binding.updateNowBtn.setOnClickListener {
                listener.onSubscribeClick(commonItems.indexOf(item))
            }
        }
    }

    /**
     * Records TOP_10_POSITION before the binding check. "top_10_series" rows get a two-column grid
     * of Top10SeriesAdapter built with the string "mini", and "top_10_series_horizontal" rows get
     * a horizontal Top10SeriesHorizontalAdapter. For any other type the list keeps its current
     * adapter, while the tags below are still set.
     */
    fun setTop10SeriesV3Adapter(holder: ViewHolder, item: HomeDataItem) {
        TOP_10_POSITION = holder.absoluteAdapterPosition
        if (holder.binding is ItemTop10SeriesLayoutBinding) {
            val binding: ItemTop10SeriesLayoutBinding =
                holder.binding as ItemTop10SeriesLayoutBinding
            binding.tvTop10SeriesTitle.text = item.title

            // With hideCategoryTileIcon the title loses its leading rank icon and padding;
            // otherwise the icon is drawn at the start with 8sdp padding.
            if (hideCategoryTileIcon) {
                binding.tvTop10SeriesTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
                binding.tvTop10SeriesTitle.compoundDrawablePadding = 0
            } else {
                binding.tvTop10SeriesTitle.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        context,
                        com.elsator.android.R.drawable.ic_top_rank_series
                    ),
                    null, null, null
                )
                binding.tvTop10SeriesTitle.compoundDrawablePadding =
                    context.resources.getDimensionPixelSize(com.elsator.android.R.dimen._8sdp)
            }

            when (item.type) {
                "top_10_series" -> {
                    val adapter =
                        Top10SeriesAdapter(context, "mini", object : Top10SeriesAdapter.Listener {
                            override fun onScrollBack(scrollToTop: Boolean) {
                            }

                            override fun onItemClick(position: Int, clickedItem: Any) {
                                if (clickedItem is Series) {
                                    listener.onItemClick(
                                        item,
                                        position,
                                        holder.absoluteAdapterPosition,
                                        -1010
                                    )
                                }
                            }

                            override fun onPagination(p: Int, value: Int) {
                            }
                        })
                    adapter.addItems(
                        item.categorySeries as ArrayList<Any>,
                        false,
                        item.categorySeries?.size ?: 0
                    )

                    val layoutManager =
                        WrapContentGridLayoutManager(context, 2)
                    layoutManager.orientation = RecyclerView.VERTICAL
                    binding.rcvTop10Series.layoutManager = layoutManager
                    binding.rcvTop10Series.adapter = adapter
                }

                "top_10_series_horizontal" -> {
                    val adapter = Top10SeriesHorizontalAdapter(
                        context,
                        object : Top10SeriesHorizontalAdapter.Listener {
                            override fun onScrollBack(scrollToTop: Boolean) {
                            }

                            override fun onItemClick(position: Int, clickedItem: Any) {
                                if (clickedItem is Series) {
                                    listener.onItemClick(
                                        item,
                                        position,
                                        holder.absoluteAdapterPosition,
                                        -1010
                                    )
                                }
                            }

                            override fun onPagination(p: Int, value: Int) {
                            }
                        })

                    adapter.addItems(
                        item.categorySeries as ArrayList<Any>,
                        false,
                        item.categorySeries?.size ?: 0
                    )

                    val layoutManager =
                        WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    binding.rcvTop10Series.layoutManager = layoutManager
                    binding.rcvTop10Series.adapter = adapter
                }
            }

            binding.rcvTop10Series.sourceScreen = "home_" + elsatorTab?.slug
            binding.rcvTop10Series.sourceSection = item.type
            binding.rcvTop10Series.sectionIndex = holder.absoluteAdapterPosition
            binding.rcvTop10Series.setItemViewedEvents()
        }
    }

    /**
     * Applies a watched series to the first continue_learning_v2 row only. If a series with the
     * same id is already there, its uri and unitIndex are copied and the row is redrawn; otherwise
     * the new series is inserted at the front of the row's list. The loop stops after that row.
     */
    fun updateContinueLearning(series: Series) {
        Log.d("updateHomeItems", "------")
        for (i in 0 until commonItems.size) {
            val `object` = commonItems[i]
            if (`object` is HomeDataItem) {
                val item: HomeDataItem = `object`

                if (item.type?.equals(TYPE_CONTINUE_LEARNING_V2) == true) {
                    var alreadyAdded = false
                    for (ser in item.categorySeries!!) {
                        if (ser.id == series.id) {
                            alreadyAdded = true
                            ser.uri = series.uri
                            ser.unitIndex = series.unitIndex
                            notifyItemChanged(i)
                            break
                        }
                    }

                    // Index 0 puts the new series first in the row after the redraw.
                    if (!alreadyAdded) {
                        (item.categorySeries as? MutableList<Series>)?.add(0, series)
                        notifyItemChanged(i)
                    }
                    break
                }
            }
        }
    }

    /**
     * Refreshes the row at COURSE_POSITION when that index lies inside the list. In a coursesList
     * row, the course with the same slug is replaced and its index stored in COURSE_SEEK_POS, and
     * the row is redrawn even without a match; in a single-course row the course is replaced and
     * redrawn only on a slug match.
     */
    fun updateCourse(course: Course) {
        if (COURSE_POSITION >= 0 && COURSE_POSITION < commonItems.size) {
            val `object` = commonItems[COURSE_POSITION]
            if (`object` is HomeDataItem) {
                val item: HomeDataItem = `object`
                if (item.coursesList?.isNotEmpty() == true) {
                    for (a in item.coursesList!!.indices) {
                        if (item.coursesList!![a].slug == course.slug) {
                            (item.coursesList as MutableList<Course>)[a] = course
                            COURSE_SEEK_POS = a
                            break
                        }
                    }
                    notifyItemChanged(COURSE_POSITION)
                } else if (item.course != null) {
                    if (item.course?.slug == course.slug) {
                        item.course = course
                        notifyItemChanged(COURSE_POSITION)
                    }
                }
            }
        }
    }

    /**
     * Moves the given series to the end of the banner row at SERIES_POSITION and marks it
     * completed. Example: bannerList [A, B, C] with B passed in becomes [A, C, B]; a series not in
     * the list is appended. Rows with an empty or null bannerList are left alone.
     */
    fun updatePremiumSeries(series: Series) {
        if (SERIES_POSITION >= 0 && SERIES_POSITION < commonItems.size) {
            val `object` = commonItems[SERIES_POSITION]
            if (`object` is HomeDataItem) {
                val homeItem: HomeDataItem = `object`
                if (homeItem.bannerList?.isNotEmpty() == true) {
                    val list = ArrayList<Series>()
                    for (bannerSeries in homeItem.bannerList!!) {
                        if (bannerSeries.id != series.id) {
                            list.add(bannerSeries)
                        }
                    }
                    series.completed = true
                    list.add(series)

                    homeItem.bannerList = list
                    notifyItemChanged(SERIES_POSITION)
                }
            }
        }
    }


    /**
     * Replaces the quiz banner of the row at QUIZ_POSITION, and redraws it, only when that row
     * already has a quiz banner.
     */
    fun updateQuiz(quizBanner: QuizBanner) {
        val `object` = commonItems[QUIZ_POSITION]
        var item: HomeDataItem = `object` as HomeDataItem
        if (item.quizBanner != null) {
            item.quizBanner = quizBanner
            notifyItemChanged(QUIZ_POSITION)
        }
    }

    /**
     * Copies isSaved to every entry with the same id in the row at SAVE_UNSAVE_CLICKED_POS. Only
     * the first non-empty list is used, in the order bannerList, categorySeries, freeItemsList,
     * and the row is redrawn whenever such a list exists.
     */
    fun updateSaveUnSave(series: Series) {
        if (SAVE_UNSAVE_CLICKED_POS >= 0 && SAVE_UNSAVE_CLICKED_POS < commonItems.size) {
            val `object` = commonItems[SAVE_UNSAVE_CLICKED_POS]
            if (`object` is HomeDataItem) {
                val item: HomeDataItem = `object`
                if (item.bannerList?.isNotEmpty() == true) {
                    for (a in item.bannerList!!.indices) {
                        if (item.bannerList!!.get(a).id == series.id) {
                            item.bannerList!!.get(a).isSaved = series.isSaved
                        }
                    }
                    notifyItemChanged(SAVE_UNSAVE_CLICKED_POS)
                } else if (item.categorySeries?.isNotEmpty() == true) {
                    for (a in item.categorySeries!!.indices) {
                        if (item.categorySeries!!.get(a).id == series.id) {
                            item.categorySeries!!.get(a).isSaved = series.isSaved
                        }
                    }
                    notifyItemChanged(SAVE_UNSAVE_CLICKED_POS)
                } else if (item.freeItemsList?.isNotEmpty() == true) {
                    for (a in item.freeItemsList!!.indices) {
                        if (item.freeItemsList!!.get(a).series?.id == series.id) {
                            item.freeItemsList!!.get(a).series?.isSaved = series.isSaved
                        }
                    }
                    notifyItemChanged(SAVE_UNSAVE_CLICKED_POS)
                }

            }
        }
    }

    /**
     * Passes the Show as a payload, so only the payload overload of onBindViewHolder runs for that
     * row; an unknown slug does nothing.
     */
    fun updateShow(show: Show) {
        if (showsMap.containsKey(show.slug)) {
            notifyItemChanged(showsMap[show.slug]!!, show)
        }
    }

    /**
     * Copies the follow flag to every creator with the user's id: the row's single unit when its
     * creator matches, otherwise each entry in units. The whole list is then rebound with
     * notifyDataSetChanged.
     */
    fun updateUserItems(item: User) {
        Log.d("updateHomeItems", "------")
        commonItems.forEach {
            if (it is HomeDataItem) {
                if (it.unit != null && it.unit?.creator?.id == item?.id) {
                    Log.d("updateHomeItems", "${it.unit?.creator?.name} ------")
                    it.unit?.creator?.isFollowed = item?.isFollowed
                } else if (it.units != null) {
                    it.units?.forEach { unit ->
                        if (unit?.creator?.id == item?.id) {
                            Log.d("updateHomeItems", "${unit?.creator?.name} ------")
                            unit?.creator?.isFollowed = item?.isFollowed
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Forwards the detach to the holder, so a BannerViewHolder can cancel its auto-scroll job
     * while off screen.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    /**
     * Only the first matching branch runs. A holder with a pending runnable (free series and shows
     * rows) just has it removed from its handler. Otherwise the reset depends on the binding
     * class: category rows get their default header and icon back, lose the title click and their
     * inner adapter; banner rows hide the buy button; grid and show series v1 rows lose the
     * decoration at index 0; show series rows return to the unfollowed look.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        if (holder.handler != null && holder.runnable != null) {
            holder.handler.removeCallbacks(holder.runnable!!)
            holder.runnable = null
        }  else if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
            val binding = (holder.binding as ItemCategorySeriesV2LayoutBinding)
            if (hideCategoryTileIcon) {
                binding.headerCont.setPadding(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen._4sdp),
                    0,
                    0
                )
                binding.mCard.visibility = View.GONE
            } else {
                binding.headerCont.setPadding(0, 0, 0, 0)
                binding.mCard.visibility = View.VISIBLE
                binding.ivCatIcon.setImageResource(R.drawable.ic_top_rank_series)
            }
            binding.tvCategoryV2Title.setOnClickListener(null)
            binding.rcvCategorySeriesV2.adapter = null
        } else
            if (holder.binding is ItemSeriesV3LayoutBinding) {
                val binding = (holder.binding as ItemSeriesV3LayoutBinding)
                binding.buyNowBtn.visibility = View.GONE
            } else
                if(holder.binding is ItemSeriesV4LayoutBinding) {
                    val binding = (holder.binding as ItemSeriesV4LayoutBinding)
                    if (binding.rcvSeries.itemDecorationCount > 0) {
                        binding.rcvSeries.removeItemDecorationAt(0)
                    }
                } else if(holder.binding is ItemShowSeriesV1LayoutBinding) {
            val binding = (holder.binding as ItemShowSeriesV1LayoutBinding)
            if (binding.rcvShows.itemDecorationCount > 0) {
                binding.rcvShows.removeItemDecorationAt(0)
            }
        } else if(holder.binding is ItemShowSeriesLayoutBinding) {
            val binding = (holder.binding as ItemShowSeriesLayoutBinding)
            binding.topCont.setPadding(0, 0, 0,0)
            binding.topCont.background = null
            binding.tvFollowing.text = "Follow"
            binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.tvFollowing.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            binding.ivTick.setImageResource(R.drawable.ic_follow_plus)
        }
    }

    /**
     * Handles partial updates from updateShow. For a Show payload whose slug is in showsMap, the
     * row is updated only when the recorded position equals this position and the holder uses
     * ItemShowSeriesLayoutBinding: the stored item takes the new Show, and the follower count and
     * follow button are redrawn. A non-empty payload list never leads to a full bind, while an
     * empty one reaches the normal onBindViewHolder through super.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // Partial update: refresh only the follow state of the show row at this position
            for (payload in payloads) {
                if (payload is Show && showsMap.containsKey(payload.slug)) {
                    val showPosition = showsMap[payload.slug]
                    if (showPosition == null || showPosition != position
                        || holder.binding !is ItemShowSeriesLayoutBinding
                        || commonItems[showPosition] !is HomeDataItem
                    ) {
                        return
                    }
                    val item = commonItems[showPosition] as HomeDataItem
                    item.show = payload
                    commonItems[showPosition] = item
                    val binding = (holder.binding as ItemShowSeriesLayoutBinding)
                    binding.tvNFollowing.text =
                        "${CommonUtil.coolFormat((item.show?.nFollowers ?: 0).toDouble(), 0)} following"
                    if (item.show?.isFollowed == true) {
                        binding.tvFollowing.text = "Following"
                        binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                        binding.tvFollowing.setTextColor(ContextCompat.getColor(context, R.color.white))
                        binding.ivTick.setImageResource(R.drawable.ic_follow_checked)
                    } else {
                        binding.tvFollowing.text = "Follow"
                        binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        binding.tvFollowing.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                        binding.ivTick.setImageResource(R.drawable.ic_follow_plus)
                    }
                    binding.btnFollow.isEnabled = true
                    return
                }
            }
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Full bind: dispatches by type string to one binder, then, for every row including the
     * placeholder, checks for the pagination trigger and updates the scroll-back control.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = commonItems[position]
        if (item is HomeDataItem) {
            when (item.type) {
                "premium_promotion" -> setPremiumPromotionCTA(holder, item)
                "popular_shows" -> setPopularShows(holder, item)
                "banner_v2", "trending_series", "followed_show_series", "recommended", "trending_series_v2" -> {
                    // The cast relies on onCreateViewHolder having built a BannerViewHolder for
                    // view types 7, 9 and 38, which getItemViewType returns for these five
                    // strings. SERIES_POSITION is recorded for updatePremiumSeries.
                    val bannerHolder = holder as BannerViewHolder
                    SERIES_POSITION = bannerHolder.absoluteAdapterPosition
                    bannerHolder.onBindViewHolder(item)
                }
                "explore_category" -> setExploreCategory(holder, item)
                "programmed_series" -> setProgrammedSeries(holder, item)
                "module_series" -> setSerializedContent(holder, item)
                "continue_watching" -> setContinueWatching(holder, item)
                "top_10_series_horizontal", "top_10_series" -> setTop10SeriesV3Adapter(holder, item)
                "subscription_renewal" -> setSubscriptionRenewal(holder, item)
                "top_series" -> setShowTopSeries(holder, item)
                "category_series_v2", "topic_series", "group_series_v2" -> setCategorySeriesV2(holder, item)
                "category_series_v3", "topic_series_v2", "group_series_v3", "top_10_series_v4" -> setNewVariantSeries(holder, item)
                "renewal_strip" -> setRenewalStrip(holder, item)
                "search_item" -> setSearchItem(holder, item)
                "feedback" -> setFeedback(holder, item)
                "free_series" -> setFreeSeriesV2(holder, item)
                "shows" -> setShows(holder, item)
                "refer_and_earn" -> setReferAndEarn(holder, item)
                "show_series" -> setShowSeriesV1(holder, item)
                "continue_learning_v2" -> setContinueLearningV2(holder, item)
                "new_series" -> setNewSeriesContent(holder, item)
                "mixed_items" -> setMixedCategories(holder, item)
            }
        }

        // Request the next page when the bound row reaches the pagination trigger position
        val isPaginationPosition = if (userConfig?.enableHomeLoadOptimizations == true) {
            holder.absoluteAdapterPosition == itemCount - 1
        } else {
            (if (itemCount - item_count_in_page < 0) itemCount - 1 else itemCount - item_count_in_page) == holder.absoluteAdapterPosition
        }
        // Example with optimizations off: 25 rows and item_count_in_page 10 make row 15 the
        // trigger, so binding it calls onPagination(pageNo, 15). With 5 rows and a page size of 10
        // the difference is negative, so the last row, 4, triggers instead. With optimizations on,
        // only the last row triggers.
        if (hasMore && isPaginationPosition) {
            listener.onPagination(pageNo, holder.absoluteAdapterPosition)
        }
        // Rows after index 5 show the scroll-back control, and binding any of the first six hides
        // it again.
        if (position > 5) {
            listener.showScrollBack(true)
        } else {
            listener.showScrollBack(false)
        }
    }

    /**
     * Holder for banner and trending rows. It owns a looping ViewPager2 with user input turned
     * off, so pages change only through code: the page callback's wrap-around jumps,
     * playNextTrailer and the auto-scroll job. pageChangeCallback keeps the current callback so
     * that a rebind can unregister it.
     */
    class BannerViewHolder(
        private val bannerBinding: ItemSeriesV3LayoutBinding,
        private val listener: Listener,
        private val elsatorTab: ElsatorTab?,
        private val viewLifecycleOwner: LifecycleOwner?
    ) : HomeItemsAdapterV1.ViewHolder(bannerBinding) {
        private var infiniteScrollJob: Job? = null
        /**
         * 5000 ms between automatic page advances.
         */
        private val interval = TimeUnit.SECONDS.toMillis(5)
        /**
         * Last selected page, including the padded copies at both ends; NO_POSITION until the
         * first selection.
         */
        private var currentPosition = RecyclerView.NO_POSITION
        private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        init {

            with(bannerBinding.bannerViewPager) {
                setUserInputEnabled(false)
            }
        }

        // Page transformer for the banner pager: shrinks side pages vertically and shifts them toward the current page
        private fun transformPage(
            holder: BannerViewHolder,
            page: View,
            position: Float
        ) {
            val sidePadding = CommonUtil.dpToPx(70) + CommonUtil.dpToPx(68) * 2
            val offsetPosition = -sidePadding * position

            val scaleFactor = 0.85f + (1 - abs(position)) * 0.14f
            page.scaleY = scaleFactor

            if (holder.bannerBinding.bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (holder.bannerBinding.bannerViewPager.let { ViewCompat.getLayoutDirection(it) } == ViewCompat.LAYOUT_DIRECTION_RTL) page.translationX =
                    -offsetPosition else page.translationX = offsetPosition
            } else {
                page.translationY = offsetPosition
            }
        }

        // Advances the banner every interval; at either end it jumps to the opposite real page.
        suspend fun startInfiniteScroll() {
            delay(interval)
            while (true) {
                val replay =
                    currentPosition == (bannerBinding.bannerViewPager.adapter?.itemCount ?: 0) - 1
                val start = currentPosition == 0
                if (replay) {
                    bannerBinding.bannerViewPager.setCurrentItem(1, true)
                } else if (start) {
                    bannerBinding.bannerViewPager.setCurrentItem(
                        (bannerBinding.bannerViewPager.adapter?.itemCount ?: 0) - 2,
                        true
                    )
                } else {
                    bannerBinding.bannerViewPager.setCurrentItem(
                        bannerBinding.bannerViewPager.currentItem + 1,
                        true
                    )
                }

                delay(interval)
            }
        }
        /**
         * Builds the pager for one row. Banner-style types (recommended, banner_v2,
         * followed_show_series) fill seriesListItemWithoutClones from categorySeries, or from
         * bannerList when categorySeries is null or empty; other types fill seriesList from
         * freeItemsList. Either list is padded, so [A, B, C] becomes [C, A, B, C, A] and
         * actualItemSize is the item count plus 2, while the unused list goes to the adapter
         * empty.
         */
        fun onBindViewHolder(item: HomeDataItem) {
            if (item.title.isNullOrBlank()) {
                bannerBinding.tvEndlessSectionTitle.visibility = View.GONE
            } else {
                bannerBinding.tvEndlessSectionTitle.text = item.title
                bannerBinding.tvEndlessSectionTitle.visibility = View.VISIBLE
            }
            val seriesListItemWithoutClones: MutableList<Series> = mutableListOf()
            val seriesList: MutableList<FreeItem> = mutableListOf()
            val actualItemSize: Int
            if (item.type == "recommended" || item.type == "banner_v2" || item.type == "followed_show_series") {
                val mSeriesList = mutableListOf<Series>()
                if (item.categorySeries.isNullOrEmpty()) {
                    mSeriesList.addAll(item.bannerList!!)
                } else {
                    mSeriesList.addAll(item.categorySeries!!)
                }
                seriesListItemWithoutClones.addAll(mSeriesList)
                seriesListItemWithoutClones.add(0, mSeriesList[mSeriesList.size - 1]) //bcz first item is padding
                seriesListItemWithoutClones.add(mSeriesList[0]) // bcz last item is first
                actualItemSize = seriesListItemWithoutClones.size
            } else {
                val mFreeItems = mutableListOf<FreeItem>()
                mFreeItems.addAll(item.freeItemsList!!)
                seriesList.addAll(mFreeItems)
                seriesList.add(0, mFreeItems[mFreeItems.size - 1]) //bcz first item is padding
                seriesList.add(mFreeItems[0]) // bcz last item is first
                actualItemSize = seriesList.size
            }
            // neighbouring banners are shrunk towards the centre page
            val bannerPageTransformer = ViewPager2.PageTransformer { page, position ->
                page.scaleY = 1 - 0.1f * abs(position)
            }
            bannerBinding.bannerViewPager.apply {
                // A new adapter is built on every bind, and the filled list supplies the pages.
                val bannerViewAdapter = BannerSeriesAdapterV2(
                    context, seriesList, seriesListItemWithoutClones, "home_${elsatorTab?.slug}",
                    sourceSection = item.type,
                    object : BannerSeriesAdapterV2.Listener {
                        override fun onItemClick(
                            position: Int,
                            selected: Any
                        ) {
                            if (selected is Series) {
                                Log.d("onClick", "-----2")

                                // Banner-style rows forward the pager position as given. Free item
                                // rows map the tapped Series back to its index in freeItemsList by
                                // slug or id, and send nothing when no entry matches.
                                if (item.type == "recommended" || item.type == "banner_v2" || item.type == "followed_show_series") {
                                    listener.onItemClick(
                                        item,
                                        position,
                                        absoluteAdapterPosition,
                                        -1010
                                    )
                                } else {
                                    val actualPosition = item.freeItemsList?.indices!!.find { index ->
                                        (selected.slug == item.freeItemsList?.get(index)?.series?.slug
                                            || selected.id == item.freeItemsList?.get(index)?.series?.id)
                                    } ?: return
                                    listener.onItemClick(
                                        item,
                                        actualPosition,
                                        absoluteAdapterPosition,
                                        -1010
                                    )
                                }
                            }
                        }

                        override fun onPagination(
                            position: Int,
                            progress: Int
                        ) {

                        }

                        override fun onScrollBack(flag: Boolean) {

                        }

                        override fun onSaveUnSaveClicked(dataItem: Series) {
                            listener.onSaveUnSaveClicked(dataItem, item)
                        }

                        override fun onPlanClicked(position: Int, plan: PremiumItemPlan) {
                            listener.onPlanClicked(item, plan)
                        }

                        // Advances after a trailer. If the next page would be the trailing copy,
                        // the pager goes to page 1 instead; with 5 pages, from page 3 the next
                        // would be 4, the last, so page 1 is shown.
                        override fun playNextTrailer() {
                            val onboardingNextItem = bannerBinding.bannerViewPager.currentItem + 1
                            if (onboardingNextItem == (adapter?.itemCount ?: 0) - 1) { // if current is LastExtraView
                                setCurrentItem(1, true)
                            } else {
                                setCurrentItem(onboardingNextItem, true)
                            }
                        }

                        // The visibility callback is handed straight to the outer listener.
                        override fun setVisibleStateListener(callback: VisibleStateListener) {
                            Log.d("VisibleStateCall", "is set ----1")
                            listener.setVisibleStateListener(callback)
                        }
                    }
                )
                adapter = bannerViewAdapter
                (getChildAt(0)).overScrollMode = View.OVER_SCROLL_NEVER
            }

            // The callback from a previous bind is removed first, so a reused holder keeps at most
            // one callback of its own.
            pageChangeCallback?.let { bannerBinding.bannerViewPager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = null
            if (actualItemSize >= 3) {
                // With 5 pages this keeps 2 extra pages laid out on each side of the current one.
                bannerBinding.bannerViewPager.offscreenPageLimit = actualItemSize - 3
                // Example with the transformer above: a neighbour at position 1 or -1 is scaled to
                // 1 - 0.1 = 0.9 of its height, and the centre page at 0 stays at full height.
                bannerBinding.bannerViewPager.setPageTransformer(bannerPageTransformer)
                bannerBinding.bannerViewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    // Once a scroll settles on a copy, the pager jumps without animation to the
                    // real page: the last index goes to 1, and index 0 goes to the count minus 2.
                    // With 5 pages, settling on 4 jumps to 1 and settling on 0 jumps to 3.
                    override fun onPageScrollStateChanged(state: Int) {
                        if (state == ViewPager2.SCROLL_STATE_IDLE) {
                            if (currentPosition == (bannerBinding.bannerViewPager.adapter?.itemCount
                                    ?: 0) - 1
                            ) { //last index, a duplicate of the first real item
                                //move to first one
                                bannerBinding.bannerViewPager.setCurrentItem(1, false)
                            } else if (currentPosition == 0) {//first index, a duplicate of the last real item
                                //move to last one i.e index= -2
                                bannerBinding.bannerViewPager.setCurrentItem(
                                    (bannerBinding.bannerViewPager.adapter?.itemCount ?: 0) - 2,
                                    false
                                )
                            }
                        }
                    }

                    // Sends an item_viewed event for each selected page, read from whichever list
                    // this row filled. The index property is the pager position, which counts the
                    // leading copy.
                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        if (currentPosition < actualItemSize) {
                            var seriesId: Int? = null
                            var seriesName: String? = null
                            var seriesSlug: String? = null
                            var isCurated: Boolean? = null
                            if (item.type == "recommended" || item.type == "banner_v2" || item.type == "followed_show_series") {
                                seriesId = seriesListItemWithoutClones[currentPosition].id
                                seriesName = seriesListItemWithoutClones[currentPosition].slug
                                seriesSlug = seriesListItemWithoutClones[currentPosition].title
                                isCurated =
                                    seriesListItemWithoutClones[currentPosition].isCuratedSeries
                            } else {
                                seriesId = seriesList[currentPosition].series?.id
                                seriesName = seriesList[currentPosition].series?.slug
                                seriesSlug = seriesList[currentPosition].series?.title
                                isCurated = seriesList[currentPosition].series?.isCuratedSeries
                            }
                            EventsManager.setEventName("item_viewed")
                                .addProperty("series_id", seriesId)
                                .addProperty("series_slug", seriesName)
                                .addProperty("series_title", seriesSlug)
                                .addProperty(
                                    "is_curated_series",
                                    isCurated ?: false
                                )
                                .addProperty(
                                    "source_screen",
                                    "home_${elsatorTab?.slug}"
                                )
                                .addProperty(
                                    "source_section",
                                    item.type
                                )
                                .addProperty(
                                    "index",
                                    currentPosition
                                )
                                .addProperty(
                                    "section_index",
                                    absoluteAdapterPosition
                                )
                                .addProperty(
                                    "type",
                                    "series"
                                )
                                .send()
                        }
                    }
                }.also { pageChangeCallback = it })
            }

            bannerBinding.apply {
                if (actualItemSize >= 3) {
                    // Starts on page 1, the first real item, without animation.
                    bannerViewPager.setCurrentItem(1, false)
                }
                bannerViewPager.visibility = View.VISIBLE
                // For rows with a plan, a payment_funnel viewed event is sent on every bind and
                // the buy button opens the payment gateway for this row; onViewRecycled hides the
                // button again.
                if (item.plan != null) {
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "viewed")
                        .addProperty("screen", "home_${elsatorTab?.slug}_cta")
                        .addProperty("source_screen", "home_${elsatorTab?.slug}")
                        .addProperty("source_section", item.type)
                        .addProperty(
                            "coupon_code",
                            item.plan?.appliedCouponCode
                        ).addProperty("plan_id", item.plan?.id).send()
                    buyNowBtn.setOnClickListener {
                        listener.openPaymentGateway(item, absoluteAdapterPosition)
                    }
                    buyNowBtn.visibility = View.VISIBLE
                    tvCtaTitle.text = item.plan?.homeCta?.title
                    tvCtaSubTitle.text = item.plan?.homeCta?.durationText
                    tvSubs.text = item.plan?.homeCta?.subscribeText

                }
                // Without a lifecycle owner, no auto-scroll runs. Otherwise repeatOnLifecycle
                // starts the loop each time the view reaches RESUMED and cancels it when the view
                // drops below RESUMED. Each pass waits 5 seconds and moves one page forward, and
                // the idle callback wraps from the trailing copy back to page 1.
                val scope = viewLifecycleOwner?.lifecycleScope
                infiniteScrollJob = if (viewLifecycleOwner != null && scope != null) {
                    scope.launch {
                        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            // advances the banner once per interval while the view is resumed
                            while (true) {
                                delay(interval)
                                val current: Int = bannerBinding.bannerViewPager.currentItem + 1
                                bannerBinding.bannerViewPager.setCurrentItem(current, true)
                            }
                        }
                    }
                } else {
                    null
                }
            }
        }
        /**
         * Cancelling the job here stops auto-scrolling while the row is off screen.
         */
        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            infiniteScrollJob?.cancel()
        }
    }
}
