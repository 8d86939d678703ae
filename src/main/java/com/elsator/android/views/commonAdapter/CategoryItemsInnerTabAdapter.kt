/*
 * Shows a list of sections in a RecyclerView. Each HomeDataItem's type string picks both a layout
 * and a binder method, and most binders build a nested adapter for an inner list. addData appends
 * pages and keeps one Int loader marker at the end while more pages exist. onBindViewHolder asks
 * the Listener for the next page when it binds the row item_count_in_page from the end. Clicks
 * from inner lists and buttons reach the Listener with a section name and the outer row position.
 * pageNo, hasMore, isTopicsViewAll and scrollStates are shared by all rows, and clearData resets
 * paging before a fresh load.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Topic
import com.elsator.android.databinding.ItemCategoryFeedbackBinding
import com.elsator.android.databinding.ItemCrossNavCategoriesLayoutBinding
import com.elsator.android.databinding.ItemCrossNavMultipleSeriesLayoutBinding
import com.elsator.android.databinding.ItemCrossNavSingleSeriesBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemSeriesContainerLayoutBinding
import com.elsator.android.databinding.ItemTrendingTopicsLayoutBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.onboardingV4.OnBoardingV4Adapter
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class CategoryItemsInnerTabAdapter(
    val context: Context,
    var sourceScreen: String? = null,
    val listener: Listener,
) : RecyclerView.Adapter<CategoryItemsInnerTabAdapter.ViewHolder>() {

    /**
     * Holds HomeDataItem sections and, while more pages exist, the Int ITEM_TYPE_PROGRESS as a
     * loader marker in the last slot; getItemViewType maps anything that is not a HomeDataItem to
     * the progress layout.
     */
    val commonItems: ArrayList<Any> = ArrayList()
    var hasMore: Boolean = false
    /**
     * Saved inner-list layout states keyed by the outer row's layout position; setSeries and
     * setWeeklyCategories restore them on bind.
     */
    val scrollStates: MutableMap<Int, Parcelable> = mutableMapOf()
    /**
     * Next page number to request; addData increments it each time the server reports more data,
     * and clearData resets it to 1.
     */
    var pageNo = 1
    /**
     * Distance from the end at which binding triggers onPagination.
     */
    var item_count_in_page = 5
    /**
     * Shared by every trending-topics row: true shows topicsList, false shows shortTopicsList. The
     * "view_all" and "view_less" chips toggle it.
     */
    var isTopicsViewAll = false
    var isPremiumUser = false

    init {
        // Read once at construction; a missing user counts as not premium.
        val user = SharedPreferenceManager.getUser()
        isPremiumUser = user?.isPremium ?: false
    }

    companion object {
        /**
         * Type strings from HomeDataItem.type; each maps to one ITEM_TYPE_* view type below, and
         * the three series types share one layout.
         */
        const val TYPE_TOPIC_SERIES = "topic_series"
        const val TYPE_TOP_10_SERIES = "top_10_series"
        const val TYPE_TRENDING_TOPICS = "trending_topics"
        const val TYPE_WEEKLY_CATEGORY_SERIES = "weekly_category_series"
        const val TYPE_MOST_WATCHED_CATEGORIES = "most_watched_categories"
        const val TYPE_WATCH_NOW_CATEGORY = "watch_now_category"
        const val TYPE_FEEDBACK = "feedback"
        const val TYPE_NEW_SERIES = "new_series"

        const val ITEM_TYPE_PROGRESS = 1
        const val ITEM_TYPE_TOPIC_SERIES = 2
        const val ITEM_TYPE_TOP_10_SERIES = 3
        const val ITEM_TYPE_TRENDING_TOPICS = 4
        const val ITEM_TYPE_WEEKLY_CATEGORY_SERIES = 5
        const val ITEM_TYPE_MOST_WATCHED_CATEGORIES = 6
        const val ITEM_TYPE_WATCH_NOW_CATEGORY = 7
        const val ITEM_TYPE_FEEDBACK = 8
        const val ITEM_TYPE_NEW_SERIES = 9

        const val SCROLL_BACK_POSITION = 0
    }

    override fun getItemCount() = commonItems.size

    /**
     * Section callbacks pass the section name, the position inside the inner list and
     * sectionIndex, which is the outer adapter position of the row.
     */
    interface Listener {
        fun onPagination(nextPage: Int)
        fun onSeriesClick(series: Series, section: String, position: Int, sectionIndex: Int)
        fun onTopicClick(topic: Topic, section: String, position: Int, sectionIndex: Int)
        fun onCategoryClick(category: Category, section: String, position: Int, sectionIndex: Int)
        fun showScrollBack(visible: Boolean)
        fun onFeedbackClicked(dataItem: HomeDataItem)
    }

    /**
     * An unknown type string falls back to the progress view type, so the row shows a loader and
     * onBindViewHolder binds nothing into it.
     */
    override fun getItemViewType(position: Int): Int =
        when (val commonItem = commonItems[position]) {
            is HomeDataItem -> {
                when (commonItem.type) {
                    TYPE_TOPIC_SERIES -> ITEM_TYPE_TOPIC_SERIES
                    TYPE_TOP_10_SERIES -> ITEM_TYPE_TOP_10_SERIES
                    TYPE_NEW_SERIES -> ITEM_TYPE_NEW_SERIES
                    TYPE_TRENDING_TOPICS -> ITEM_TYPE_TRENDING_TOPICS
                    TYPE_WEEKLY_CATEGORY_SERIES -> ITEM_TYPE_WEEKLY_CATEGORY_SERIES
                    TYPE_WATCH_NOW_CATEGORY -> ITEM_TYPE_WATCH_NOW_CATEGORY
                    TYPE_MOST_WATCHED_CATEGORIES -> ITEM_TYPE_MOST_WATCHED_CATEGORIES
                    TYPE_FEEDBACK -> ITEM_TYPE_FEEDBACK
                    else -> ITEM_TYPE_PROGRESS
                }
            }

            else -> ITEM_TYPE_PROGRESS
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = when (viewType) {
            // Topic, top-10 and new-series sections share one container layout; setSeries then
            // chooses the inner adapter by type.
            ITEM_TYPE_TOPIC_SERIES, ITEM_TYPE_TOP_10_SERIES, ITEM_TYPE_NEW_SERIES -> ItemSeriesContainerLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            ITEM_TYPE_TRENDING_TOPICS -> ItemTrendingTopicsLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            ITEM_TYPE_WEEKLY_CATEGORY_SERIES -> ItemCrossNavMultipleSeriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            ITEM_TYPE_MOST_WATCHED_CATEGORIES -> ItemCrossNavCategoriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            ITEM_TYPE_WATCH_NOW_CATEGORY -> ItemCrossNavSingleSeriesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            ITEM_TYPE_FEEDBACK -> ItemCategoryFeedbackBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            else -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    /**
     * Holds a generic ViewBinding, so each set* method checks the concrete binding type first and
     * returns early on a mismatch.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var runnable: Runnable? = null
        /**
         * Created on the main looper, so anything posted through it runs on the UI thread.
         */
        var handler: Handler = Handler(Looper.getMainLooper())
    }

    /**
     * Replaces the loader marker with the new items and re-adds the marker at the end if hasMore,
     * then sends notifications based on how the count changed.
     */
    fun addData(items: List<HomeDataItem>, hasMore: Boolean) {
        val oldCount = itemCount
        val hadLoader = commonItems.contains(ITEM_TYPE_PROGRESS)
        // remove here takes the element, so it removes the Int marker equal to ITEM_TYPE_PROGRESS,
        // not the item at index 1.
        if (commonItems.contains(ITEM_TYPE_PROGRESS)) commonItems.remove(ITEM_TYPE_PROGRESS)
        commonItems.addAll(items)
        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(ITEM_TYPE_PROGRESS)
        }
        // Count drops only when the loader was removed and nothing was added. Example: 5 items
        // plus loader (6), an empty page with hasMore false gives 5, so row 4 is refreshed and
        // slot 5 is removed.
        if (oldCount > itemCount) {
            this.hasMore = false
            if (itemCount > 0) notifyItemChanged(itemCount - 1)
            notifyItemRemoved(itemCount)
        } else if (oldCount == itemCount) {
            if (hadLoader) notifyItemChanged(oldCount - 1)
        } else {
            // Example: 5 items plus loader (6), 5 new items with hasMore true gives 11. Row 5 is
            // refreshed because the first new item took the loader's slot, then rows 6 to 10 are
            // inserted.
            if (hadLoader) notifyItemChanged(oldCount - 1)
            notifyItemRangeInserted(oldCount, itemCount - oldCount)
        }
    }

    /**
     * Clears all sections and paging state so the next addData starts from page 1.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val commonItem = commonItems[position]) {
            is HomeDataItem -> when (commonItem.type) {
                TYPE_TOPIC_SERIES, TYPE_TOP_10_SERIES, TYPE_NEW_SERIES -> setSeries(
                    holder,
                    commonItem
                )

                TYPE_TRENDING_TOPICS -> setTrendingTopics(holder, commonItem)

                TYPE_WEEKLY_CATEGORY_SERIES -> setWeeklyCategories(holder, commonItem)

                TYPE_MOST_WATCHED_CATEGORIES -> setMostWatchCategories(holder, commonItem)

                TYPE_FEEDBACK -> setFeedback(holder, commonItem)

                TYPE_WATCH_NOW_CATEGORY -> setWatchNowSeries(holder, commonItem)
            }
        }
        // Example: with 11 rows and item_count_in_page 5, binding row 6 requests pageNo; with 3
        // rows it falls back to the last row, 2.
        var paginationPos =
            (if (itemCount - item_count_in_page < 0) itemCount - 1 else itemCount - item_count_in_page)
        Log.d("paginationPos", paginationPos.toString())
        if (holder.absoluteAdapterPosition == paginationPos && hasMore) {
            listener.onPagination(pageNo)
        }
        // The scroll-back control shows once a row past position 5 is bound and hides when a row
        // at 5 or above it is bound.
        if (position > 5) {
            listener.showScrollBack(true)
        } else {
            listener.showScrollBack(false)
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Only trending-topics rows have their inner adapter detached on recycle;
        // setTrendingTopics builds a new one on every bind.
        if (holder.binding is ItemTrendingTopicsLayoutBinding) {
            holder.binding.rcvItems.adapter = null
        }
    }

    /**
     * Binds the title, the optional view-more arrow and a horizontal inner list of series; top-10
     * sections get their own adapter, padding and view tracking.
     */
    fun setSeries(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding !is ItemSeriesContainerLayoutBinding) return

        val adds = "_"
        // Section name: the item type followed by the topic or category slug
        val seriesTypeWithSlug: String = item.topic?.let {
            item.type + adds + item.topic?.slug
        } ?: run {
            if (null != item.category) {
                item.type + adds + item.category?.slug
            } else
                item.type.toString()
        }

        // HTML in the title is rendered as styled text rather than shown as tags.
        holder.binding.tvTitle.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)

        // A null hasMore counts as false and hides the arrow. The arrow opens the topic if
        // present, else the category, with inner position 0.
        if (item.hasMore == true) {
            holder.binding.ivViewMore.visibility = View.VISIBLE
            holder.binding.ivViewMore.setOnClickListener {
                if (item.topic != null) {
                    listener.onTopicClick(
                        item.topic!!,
                        seriesTypeWithSlug,
                        0,
                        holder.absoluteAdapterPosition
                    )
                } else if (item.category != null) {
                    listener.onCategoryClick(
                        item.category!!,
                        seriesTypeWithSlug,
                        0,
                        holder.absoluteAdapterPosition
                    )
                }
            }
        } else {
            holder.binding.ivViewMore.visibility = View.GONE
        }

        when (item.type) {
            TYPE_TOP_10_SERIES -> {
                val adapter = Top10SeriesV2Adapter(
                    context,
                    object : Top10SeriesV2Adapter.Listener {
                        override fun onItemClick(position: Int, element: Any) {
                            if (element is Series) {
                                listener.onSeriesClick(
                                    element,
                                    seriesTypeWithSlug,
                                    position,
                                    holder.absoluteAdapterPosition
                                )
                            }
                        }

                        override fun onPagination(nextPage: Int, totalCount: Int) {

                        }

                        override fun onScrollBack(show: Boolean) {

                        }
                    }
                )
                // categorySeries must be a non-null ArrayList here, because the cast throws
                // otherwise.
                adapter.addItems(
                    item.categorySeries as ArrayList<Any>,
                    false,
                    item.categorySeries?.size ?: 0
                )

                holder.binding.rcvItems.layoutManager =
                    WrapContentLinearLayoutManager(context).apply {
                        orientation = RecyclerView.HORIZONTAL
                    }

                // Removes the decoration left by an earlier bind of this recycled holder so
                // decorations do not pile up, then applies only the left 16sdp inset.
                if (holder.binding.rcvItems.itemDecorationCount > 0) {
                    holder.binding.rcvItems.removeItemDecorationAt(0)
                    holder.binding.rcvItems.setPadding(0, 0, 0, 0)
                }
                holder.binding.rcvItems.setPadding(
                    context.resources.getDimensionPixelSize(R.dimen._16sdp),
                    0,
                    0,
                    0
                )

                // The inner RecyclerView carries the screen, section name and outer position, and
                // these are set before setItemViewedEvents is called.
                holder.binding.rcvItems.sourceScreen = sourceScreen
                holder.binding.rcvItems.sourceSection = seriesTypeWithSlug
                holder.binding.rcvItems.sectionIndex = holder.absoluteAdapterPosition

                holder.binding.rcvItems.adapter = adapter
                holder.binding.rcvItems.setItemViewedEvents()
            }

            else -> {
                // Covers topic and new-series sections; item.type must be non-null for the !!.
                val adapter =
                    HomeSeriesAdapter(
                        context,
                        item.type!!,
                        object : HomeSeriesAdapter.Listener {
                            override fun onItemClick(position: Int, element: Any) {
                                if (element is Series) {
                                    listener.onSeriesClick(
                                        element,
                                        seriesTypeWithSlug,
                                        position,
                                        holder.absoluteAdapterPosition
                                    )
                                }
                            }

                            override fun onPagination(nextPage: Int, totalCount: Int) {

                            }

                            override fun onScrollBack(show: Boolean) {

                            }
                        }
                    )
                adapter.addItems(
                    item.categorySeries as ArrayList<Any>,
                    false,
                    item.categorySeries?.size ?: 0
                )
                holder.binding.rcvItems.layoutManager =
                    WrapContentLinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                holder.binding.rcvItems.adapter = adapter

                // The row's layout position is the key into scrollStates; a state that fails to
                // restore falls back to the first inner item.
                val scrollPos = holder.layoutPosition
                val savedState = scrollStates[scrollPos]

                if (savedState != null) {
                    try {
                        holder.binding.rcvItems.layoutManager?.onRestoreInstanceState(savedState)
                    } catch (ex: Exception) {
                        holder.binding.rcvItems.layoutManager?.scrollToPosition(0)
                    }
                } else {
                    holder.binding.rcvItems.layoutManager?.scrollToPosition(0)
                }

                holder.binding.rcvItems.sourceScreen = sourceScreen
                holder.binding.rcvItems.sourceSection = seriesTypeWithSlug
                holder.binding.rcvItems.sectionIndex = holder.absoluteAdapterPosition
            }
        }
    }

    /**
     * Renders topics as wrapping chips; chips with the "view_all" or "view_less" slug toggle
     * isTopicsViewAll and rebind this row, and any other chip is forwarded to onTopicClick.
     */
    fun setTrendingTopics(viewholder: ViewHolder, dataItem: HomeDataItem) {
        if (viewholder.binding !is ItemTrendingTopicsLayoutBinding) return

        viewholder.binding.tvTitle.text = dataItem.title

        val list = ArrayList<Any>()

        viewholder.binding.rcvItems.adapter = null


        // Whichever list the flag selects must be non-null.
        val topicsOfDataItem = if (!isTopicsViewAll) dataItem.shortTopicsList!! else dataItem.topicsList!!

        val adapter = TrendingTopicChipsAdapter(context, topicsOfDataItem) { topic, position ->
            if (topic.slug != null && topic.slug == "view_all") {
                isTopicsViewAll = true
                // Rebinding the row makes this method run again and pick the other list.
                notifyItemChanged(viewholder.absoluteAdapterPosition)
            } else if (topic.slug != null && topic.slug == "view_less") {
                isTopicsViewAll = false
                notifyItemChanged(viewholder.absoluteAdapterPosition)
            } else {
                listener.onTopicClick(
                    topic,
                    dataItem.type ?: "",
                    position,
                    viewholder.absoluteAdapterPosition
                )
            }
        }

        val layoutManager = FlexboxLayoutManager(viewholder.binding.rcvItems.context)
        viewholder.binding.rcvItems.layoutManager = layoutManager
        // Chip count changes between the short and full lists, so the inner list is not treated as
        // fixed-size.
        viewholder.binding.rcvItems.setHasFixedSize(false)
        viewholder.binding.rcvItems.adapter = adapter
    }

    /**
     * Binds a featured-category card: texts, an optional diagonal gradient and a horizontal series
     * list whose section name is the bare type, with no slug.
     */
    fun setWeeklyCategories(viewholder: ViewHolder, dataItem: HomeDataItem) {
        if (viewholder.binding !is ItemCrossNavMultipleSeriesLayoutBinding) return

        viewholder.binding.tvTitle.text = dataItem.title
        viewholder.binding.tvCategoryTitle.text = dataItem.category?.title
        viewholder.binding.tvDesc.text = dataItem.subTitle

        viewholder.binding.tvCategoryTitle.setOnClickListener {

        }
        val adapter = HomeSeriesAdapter(
            context,
            dataItem.type!!,
            object : HomeSeriesAdapter.Listener {
                override fun onItemClick(position: Int, element: Any) {
                    if (element is Series) {
                        listener.onSeriesClick(
                            element,
                            dataItem.type ?: "",
                            position,
                            viewholder.absoluteAdapterPosition
                        )
                    }
                }

                override fun onPagination(nextPage: Int, totalCount: Int) {

                }

                override fun onScrollBack(show: Boolean) {

                }
            }
        )

        // The gradient is applied only when both colors are present; a color string parseColor
        // rejects leaves the existing background in place.
        dataItem.startColor?.let { startColor ->
            dataItem.endColor?.let { endColor ->
                try {
                    val colors = intArrayOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                    )
                    val gradient = GradientDrawable(GradientDrawable.Orientation.TL_BR, colors)
                    viewholder.binding.innerLayout.background = gradient
                } catch (ignored: java.lang.Exception) {
                }
            }
        }

        // categorySeries must be a non-null ArrayList, because the cast throws otherwise.
        adapter.addItems(
            dataItem.categorySeries as ArrayList<Any>,
            false,
            dataItem.categorySeries?.size ?: 0
        )

        viewholder.binding.rcvItems.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewholder.binding.rcvItems.adapter = adapter

        // Restores the inner scroll offset saved for this layout position, else starts at the
        // first series.
        val scrollPos = viewholder.layoutPosition
        val savedState = scrollStates[scrollPos]

        if (savedState != null) {
            try {
                viewholder.binding.rcvItems.layoutManager?.onRestoreInstanceState(savedState)
            } catch (ex: Exception) {
                viewholder.binding.rcvItems.layoutManager?.scrollToPosition(0)
            }
        } else {
            viewholder.binding.rcvItems.layoutManager?.scrollToPosition(0)
        }

        viewholder.binding.rcvItems.sourceScreen = sourceScreen
        viewholder.binding.rcvItems.sourceSection = dataItem.type.toString()
        viewholder.binding.rcvItems.sectionIndex = viewholder.absoluteAdapterPosition
    }

    /**
     * Binds a two-column grid of categories with an optional gradient behind the grid; a category
     * tap goes to onCategoryClick with the section type.
     */
    fun setMostWatchCategories(holder: ViewHolder, dataItem: HomeDataItem) {
        if (holder.binding !is ItemCrossNavCategoriesLayoutBinding) return

        holder.binding.tvTitle.text = dataItem.title
        holder.binding.tvDesc.text =
            Html.fromHtml(dataItem.subTitle, Html.FROM_HTML_MODE_COMPACT)

        if (dataItem.startColor != null && dataItem.endColor != null) {
            try {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(Color.parseColor(dataItem.startColor), Color.parseColor(dataItem.endColor))
                )
                holder.binding.rcvItems.background = gradientDrawable
            } catch (e: Exception) {
            }
        }

        // categories must be non-null for the !!.
        val adapter = OnBoardingV4Adapter(context, dataItem.categories!!, "category") { position, category ->
            listener.onCategoryClick(category, dataItem.type ?: "", position, holder.absoluteAdapterPosition)
        }

        holder.binding.rcvItems.layoutManager = WrapContentGridLayoutManager(context, 2)
        // Drops any spacing decoration from an earlier bind before adding one, so the 6sdp gaps do
        // not stack on recycled holders.
        if (holder.binding.rcvItems.itemDecorationCount > 0) holder.binding.rcvItems.removeItemDecorationAt(0)
        holder.binding.rcvItems.addItemDecoration(GridSpacingItemDecoration(2, context.resources.getDimensionPixelSize(R.dimen._6sdp), true))
        holder.binding.rcvItems.adapter = adapter
    }

    /**
     * Binds a single-series promo; the button opens dataItem.series with inner position 0, so
     * series must be non-null when it is tapped.
     */
    fun setWatchNowSeries(holder: ViewHolder, dataItem: HomeDataItem) {
        if (holder.binding !is ItemCrossNavSingleSeriesBinding) return
        holder.binding.btnWatch.text = dataItem.cta
        holder.binding.tvCategoryTitle.text = dataItem.category?.title
        holder.binding.tvCategoryTitle.setOnClickListener {

        }
        holder.binding.tvTitle.text = dataItem.title
        holder.binding.tvDesc.text = dataItem.subTitle

        ImageManager.loadImage(holder.binding.ivImage, dataItem.series?.image)

        holder.binding.btnWatch.setOnClickListener {
            listener.onSeriesClick(
                dataItem.series!!,
                dataItem.type ?: "",
                0,
                holder.absoluteAdapterPosition
            )
        }
    }

    /**
     * Shows the feedback prompt; tapping the input field hands the whole item to onFeedbackClicked
     * instead of handling text entry here.
     */
    fun setFeedback(holder: ViewHolder, dataItem: HomeDataItem) {
        if (holder.binding !is ItemCategoryFeedbackBinding) return

        holder.binding.tvTitle.text = dataItem.title
        holder.binding.tvDesc.text = dataItem.subTitle

        holder.binding.btnSubmit.text = dataItem.cta

        holder.binding.etInput.setOnClickListener {
            listener.onFeedbackClicked(dataItem)
        }
    }
}
