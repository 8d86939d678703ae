package com.elsator.android.views.commonAdapter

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

/**
 * Adapter for home feed rows. Each row is a HomeDataItem whose type string picks the view type in
 * getItemViewType.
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
     * View-type ints must stay distinct, because RecyclerView uses them to choose which holders
     * can be reused for a row.
     */
    companion object {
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

        const val SCROLL_BACK_POSITION = 5

        private fun advanceBannerPage(binding: ItemHomeSeriesV4LayoutBinding) {
            // Moves to the next page with smooth scrolling.
            binding.bannerViewPager.setCurrentItem(binding.bannerViewPager.currentItem + 1, true)
        }

        // Shifts neighbouring pages so that the free series banners overlap
        private fun transformFreeSeriesPage(binding: ItemHomeSeriesV4LayoutBinding, page: View, position: Float) {
            // dpToPx returns pixels, so the offset below is in pixels.
            val pageMargin = CommonUtil.dpToPx(70)
            // In dp terms the shift is -(68 * 2 + 70) * position = -206dp per page, so position 0
            // stays put, position 1 moves 206dp back toward the centre, position -1 moves 206dp
            // forward, and position 0.5 moves 103dp.
            val offset = -(CommonUtil.dpToPx(68) * 2 + pageMargin) * position
            Log.d("transformerOffset", "$offset, $position")
            if (binding.bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                // In RTL the pager lays pages out right to left, so the sign is flipped to keep
                // pulling neighbours toward the current page.
                if (ViewCompat.getLayoutDirection(binding.bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                // A vertical pager shifts along Y with the same offset and no mirroring.
                page.translationY = offset
            }
        }
    }

    private var SERIES_POSITION = 0
    private var COURSE_POSITION = 0
    private var COURSE_SEEK_POS = 0
    private var TOP_10_POSITION = 0
    private var FREE_SERIES_POSITION = 0
    private var QUIZ_POSITION = 0
    private var SAVE_UNSAVE_CLICKED_POS = 0

    private val context: Context
    private val commonItems: ArrayList<Any>
    private var isPremiumUser: Boolean = false
    private val user: User?
    private var userConfig: Config? = null
    val listener: Listener
    private val viewLifecycleOwner: LifecycleOwner?
    private var elsatorTab: ElsatorTab? = null
    private val hideCategoryTileIcon: Boolean
    var pageNo: Int = 1
    var item_count_in_page: Int = 0
    var playTrailer: Boolean = true

    var hasMore: Boolean = true
    private var showsMap = HashMap<String, Int>()

    private val scrollStates: MutableMap<Int, Parcelable?>

    private var freeSeries: HomeDataItem? = null
    private var isFreeSeriesAdded = false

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
        // COURSE_SEEK_POS starts at 1, not the 0 given where it is declared.
        COURSE_SEEK_POS = 1
        TOP_10_POSITION = 0
        FREE_SERIES_POSITION = 0
        scrollStates = mutableMapOf()
        this.item_count_in_page = 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every entry must be a HomeDataItem; anything else throws ClassCastException here.
        val dataItem: HomeDataItem = commonItems[position] as HomeDataItem
        val type = dataItem.type
        // Any type string not listed below, including null, gets ITEM_TYPE_PROGRESS.
        return when (type) {
            TYPE_SHOWS -> ITEM_TYPE_SHOWS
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

            // Followed show series rows use the ITEM_TYPE_SHOW_SERIES_V1 view type.
            TYPE_FOLLOWED_SHOW_SERIES -> ITEM_TYPE_SHOW_SERIES_V1
            // Both banner type strings share one view type and one layout.
            TYPE_BANNER, TYPE_BANNER_V2 -> ITEM_TYPE_BANNER
            TYPE_RENEWAL_STRIP -> ITEM_TYPE_RENEWAL_STRIP
            else -> ITEM_TYPE_PROGRESS
        }
    }

    private fun onCategorySeriesV2Click(item: HomeDataItem, holder: ViewHolder) {
        // The click id tells the listener which kind of row was tapped
        val clickId = when (item.type) {
            TYPE_CATEGORY_SERIES_V2 -> -1008
            TYPE_TOPIC_SERIES -> -1019
            else -> -1011
        }
        // The same absolute position is passed for both position arguments.
        listener.onItemClick(item, holder.absoluteAdapterPosition, holder.absoluteAdapterPosition, clickId)
    }

    private fun setContinueWatching(holder: ViewHolder, dataItem: HomeDataItem) {
        val binding = holder.binding
        if (binding is ItemContinueWatchingRowBinding) {
            binding.tvShowTitle.text = dataItem.title
            binding.tvShowTitle.setOnClickListener { onContinueWatchingTitleClick(dataItem, holder) }
            // A recycled holder may still carry a decoration from an earlier bind; only the one at
            // index 0 is removed.
            if (binding.rcvContinueLearning.itemDecorationCount > 0) {
                binding.rcvContinueLearning.removeItemDecorationAt(0)
            }
            // type is force-unwrapped, so a continue-watching item with a null type throws. A new
            // inner adapter is built on every bind, and its pagination and scroll-back callbacks
            // do nothing.
            val adapter = ContinueWatchingItemAdapter(context, dataItem.type!!, object : ContinueWatchingItemAdapter.Listener {
                override fun onItemClick(position: Int, item: Any) {
                    // Only Series taps are forwarded; taps on other item kinds are dropped.
                    if (item is Series) {
                        listener.onItemClick(dataItem, position, holder.absoluteAdapterPosition, -1010)
                    }
                }

                override fun onPagination(pageNo: Int, position: Int) {}

                override fun onScrollBack(scroll: Boolean) {}
            })
            // Unchecked cast: element types are not checked until the inner adapter reads them.
            @Suppress("UNCHECKED_CAST")
            val seriesList = dataItem.categorySeries as ArrayList<Any>
            adapter.addItems(seriesList, false, dataItem.categorySeries?.size ?: 0)
            binding.rcvContinueLearning.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.rcvContinueLearning.adapter = adapter
            // Saved scroll states are keyed by layout position, not by item, so they follow the
            // row's slot in the list.
            val savedState = scrollStates[holder.layoutPosition]
            if (savedState != null) {
                // If the saved state cannot be restored, the row falls back to its first item
                // instead of failing the bind.
                try {
                    binding.rcvContinueLearning.layoutManager?.onRestoreInstanceState(savedState)
                } catch (e: Exception) {
                    binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
                }
            } else {
                binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
            }
            // With no tab the string template yields "home_null".
            binding.rcvContinueLearning.setSourceScreen("home_${elsatorTab?.slug}")
            binding.rcvContinueLearning.setSourceSection(dataItem.type.toString())
            binding.rcvContinueLearning.setSectionIndex(holder.absoluteAdapterPosition)
            binding.rcvContinueLearning.setItemViewedEvents()
        }
    }

    private fun onContinueWatchingTitleClick(dataItem: HomeDataItem, holder: ViewHolder) {
        // A row with a null type sends no event and does not open the library.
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

    private fun onFreeSeriesClick(item: HomeDataItem, holder: ViewHolder) {
        listener.openPaymentGateway(item, holder.absoluteAdapterPosition)
    }

    private fun onNewVariantSeriesClick(item: HomeDataItem, typeStr: String, holder: ViewHolder) {
        // A topic takes precedence over a category; with neither set the tap does nothing. The
        // item position is always passed as 0.
        if (item.topic != null) {
            listener.onTopicClick(item.topic!!, typeStr, 0, holder.absoluteAdapterPosition)
        } else if (item.category != null) {
            listener.onCategoryClick(item.category!!, typeStr, 0, holder.absoluteAdapterPosition)
        }
    }

    open class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
         * posts it.
         */
        var handler: Handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null

        /**
         * Does nothing by default; subclasses override it for per-holder teardown.
         */
        open fun onViewDetachedFromWindow() = Unit

    }

    /**
     * Most methods have empty defaults; onCreatorCtaClick, onFollowClick, onCreatorFollow and
     * refreshList do not, so every implementer must define them.
     */
    interface Listener {
        fun onDownloadClick(seriesId: Any?, view: View) = Unit
        fun onShareClick(seriesId: Any?, position: Int) = Unit
        fun onDetailClick(item: Any?, absoulutePosition: Int, videoPosition: Int) = Unit
        fun openPaymentGateway(item: Any?, adapterPosition: Int) = Unit
        fun onFeedbackClicked(item: Any?) = Unit
        fun onItemClick(item: Any, absoulutePosition: Int, adapterPosition: Int, clickId: Int) = Unit
        fun onTopicClick(category: Topic, type: String, position: Int, adapterPosition: Int) = Unit
        fun onCategoryClick(category: Category, type: String, position: Int, adapterPosition: Int) = Unit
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

        fun onCreatorCtaClick(item: Creator, adapterPosition: Int)
        fun onCreatorFollowingCardClick(item: Creator, adapterPosition: Int) = Unit
        /**
         * Overloads onCreatorCardClick(Any, Int); a call with a Creator argument resolves to this
         * more specific version.
         */
        fun onCreatorCardClick(item: Creator, positon: Int) {}
        fun onPosterClick(position: Int, item: Any?) = Unit
        fun onAskGuruTabClick(dataItem: HomeDataItem, position: Int) = Unit
        fun onAskGuruBannerClick(url: String?, position: Int) = Unit
        fun onFollowClick(item: Any?, absoulutePosition: Int, adapterPosition: Int, isFollowed: Boolean, type: String, listener: FollowStatusListener)
        fun onAllClick(item: Any?, absoulutePosition: Int, clickId: Int) = Unit
        fun onSeriesClick(item: Any?, absoulutePosition: Int, second: Int, clickId: Int) = Unit
        fun onSeeAllClick(genericCategories: List<Any>, absoulutePosition: Int) = Unit
        fun onBannerClick(url: String?, position: Int) = Unit
        fun onFooterClick(item: Footer, adapterPosition: Int) = Unit
        fun onFollowBeingHandled(isHandling: Boolean) = Unit
        fun onPagination(pageNo: Int) = Unit
        fun onShowHandleClick(showItem: HomeDataItem, absoluteAdapterPosition: Int) = Unit
        fun onSearchBarClicked(dataItem: HomeDataItem, bindingAdapterPosition: Int) = Unit
        fun onRenewalClicked(link: String?) = Unit
        fun onReferAndEarnStripClicked() = Unit
        fun onCreatorFollow(creatorId: Int, isFollowing: Boolean, creatorTitle: String?, dataItem: HomeDataItem?, binding: CreatorFollowingLayoutBinding?)
        fun onScrollBack(scroll: Boolean) = Unit
        fun onViewLibrary(dataItem: HomeDataItem, bindingAdapterPosition: Int) = Unit
        fun refreshList()

    }
}
