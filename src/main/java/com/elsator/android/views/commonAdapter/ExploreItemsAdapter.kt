/*
 * Shows the explore screen as a vertical list of sections, each a HomeDataItem drawn as a grid of
 * shows or of categories. While more pages exist, an Int 1 sits after the sections as a loading
 * row. addData appends each page and moves that marker, and updateAllSeries redraws one section in
 * place. Taps inside the nested grids reach the caller through Listener.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemViewExploreCategoryLayoutBinding
import com.elsator.android.databinding.ItemViewExploreShowsLayoutBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class ExploreItemsAdapter(val context: Context, var sourceScreen: String? = null, val listener: Listener) :
    RecyclerView.Adapter<ExploreItemsAdapter.ViewHolder>() {
    /**
     * ITEM_TYPE_* values are RecyclerView view types, and TYPE_* values are the HomeDataItem.type
     * strings mapped onto them.
     */
    companion object {
        const val ITEM_TYPE_POPULAR_SHOWS = 1
        const val ITEM_TYPE_ALL_CATEGORIES = 2
        const val ITEM_TYPE_PROGRESS = 3
        const val SCROLL_BACK_POSITION = 0

        const val TYPE_POPULAR_SHOWS = "popular_shows"
        const val TYPE_ALL_CATEGORIES = "all_categories"
    }

    /**
     * Holds HomeDataItem sections and, at the end, the Int 1 loading marker, which is why the list
     * is typed Any; addData keeps at most one marker.
     */
    val commonItems = ArrayList<Any>()
    var hasMore = false
    /**
     * Counts pages received; addData increments it whenever a page reports more to load.
     */
    var pageNo = 1
    var nextPageNo: Int? = null
    val scrollStates: Map<Int, Parcelable> = LinkedHashMap()
    var playTrailer = false
    var item_count_in_page = 3

    var ALL_SERIES_INDEX = 0
    var allSeriesType: String? = null
    var allSeriesPageNo: Int = 1
    var allSeriesHasMore = false
    var COURSE_POSITION = -1
    var showsMap: HashMap<String, Int> = HashMap()
    /**
     * Read once when the adapter is built, so a later change to the stored user is not seen here.
     */
    var isPremiumUser = SharedPreferenceManager.getUser()?.isPremium == true
    var showFreeTag = true

    /**
     * Compares the row count before and after the page to choose fine-grained notifications, so
     * the old marker row is updated or removed instead of the whole list being redrawn.
     */
    fun addData(items: List<HomeDataItem>, hasMore: Boolean) {
        val lastSize = itemCount
        // Drops the previous loading marker so it can be re-added after the new sections; remove
        // with an Any argument removes the value 1, not the row at index 1.
        if (commonItems.contains(1)) {
            commonItems.remove(1)
        }
        commonItems.addAll(items)
        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(1)
        }
        // Fewer rows only happens when the marker was removed and the page brought nothing: 4
        // sections plus the marker with an empty last page goes from 5 rows to 4, so row 4 is
        // removed.
        if (lastSize > itemCount) {
            this.hasMore = false

            notifyItemChanged(lastSize - 1)
            notifyItemRemoved(lastSize - 1)
        } else if (lastSize == itemCount) {
            if (lastSize > 0) notifyItemChanged(lastSize - 1)
        } else {
            // Example: 4 sections plus the marker, then 3 more with hasMore: 5 rows become 8,
            // row 4 changes and the rest are inserted from 5.
            if (lastSize > 0) notifyItemChanged(lastSize - 1)
            notifyItemRangeInserted(lastSize, itemCount - lastSize)
        }
    }

    /**
     * Every row is gone, so everything is redrawn; pageNo and hasMore keep their values.
     */
    fun clearData() {
        commonItems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Any row that is not a HomeDataItem of a known type, the marker included, gets the progress
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (commonItems[position] is HomeDataItem) {
            when ((commonItems[position] as HomeDataItem).type) {
                TYPE_POPULAR_SHOWS -> return ITEM_TYPE_POPULAR_SHOWS
                TYPE_ALL_CATEGORIES -> return ITEM_TYPE_ALL_CATEGORIES
            }
        }
        return ITEM_TYPE_PROGRESS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding: ViewBinding = when (viewType) {
            ITEM_TYPE_POPULAR_SHOWS ->
                ItemViewExploreShowsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ITEM_TYPE_ALL_CATEGORIES ->
                ItemViewExploreCategoryLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(itemBinding)
    }

    /**
     * Builds a fresh two-column grid adapter for the section's categories on every bind;
     * categoryList must be non-null here or the !! throws.
     */
    fun setCategories(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemViewExploreCategoryLayoutBinding) {
            val binding: ItemViewExploreCategoryLayoutBinding =
                holder.binding
            ImageManager.loadImage(binding.ivIcon, item.icon)
            binding.tvTitle.text = item.title
            val categories = item.categoryList!!
            val categoryAdapter =
                ExploreCategoryAdapter(context, categories) { category: Category, position: Int ->
                    listener.onCategoryClick(category, position)
                }
            binding.rcvItems.layoutManager = WrapContentGridLayoutManager(context, 2)
            val spacingInPixels = context.resources.getDimensionPixelSize(R.dimen._6sdp)
            // Holders are reused across binds, so the spacing decoration is added only the first
            // time to keep gaps from stacking.
            if (binding.rcvItems.itemDecorationCount == 0) binding.rcvItems.addItemDecoration(GridSpacingItemDecoration(2, spacingInPixels, false))
            binding.rcvItems.adapter = categoryAdapter
        }
    }

    /**
     * Follows the same pattern as setCategories with a three-column grid; showsList must be
     * non-null, and clicks pass the section type, or an empty string when it has none.
     */
    fun setPopularShows(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemViewExploreShowsLayoutBinding) {
            val binding = holder.binding
            ImageManager.loadImage(binding.ivIcon, item.icon)
            binding.tvTitle.text = item.title
            val shows = item.showsList!!
            val showAdapter =
                ExploreShowAdapter(context, shows) { show: Show, position: Int ->
                    listener.onShowClick(show, item.type ?: "", position)
                }
            if (item.allCta != null) {
                binding.tvViewAll.visibility = View.VISIBLE
                binding.tvViewAll.text = item.allCta
                binding.tvViewAll.setOnClickListener {
                    listener.onShowViewAllClick(item.type ?: "")
                }
            } else {
                // Hidden explicitly because a reused holder may still show the link from an
                // earlier section.
                binding.tvViewAll.visibility = View.GONE
            }

            binding.rcvItems.layoutManager = WrapContentGridLayoutManager(context, 3)
            val spacingInPixels = context.resources.getDimensionPixelSize(R.dimen._6sdp)
            if (binding.rcvItems.itemDecorationCount == 0) binding.rcvItems.addItemDecoration(GridSpacingItemDecoration(3, spacingInPixels, false))
            binding.rcvItems.adapter = showAdapter
        }
    }

    /**
     * Uses item only as the payload; since only the two-argument onBindViewHolder is overridden,
     * the row is rebound from whatever commonItems holds at ALL_SERIES_INDEX.
     */
    fun updateAllSeries(item: HomeDataItem) {
        notifyItemChanged(ALL_SERIES_INDEX, item)
    }

    /**
     * Rows that are not HomeDataItem, such as the marker, keep the progress layout they were
     * inflated with.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (commonItems[position] is HomeDataItem) {
            val item = commonItems[position] as HomeDataItem
            when (item.type) {
                TYPE_POPULAR_SHOWS -> setPopularShows(holder, item)
                TYPE_ALL_CATEGORIES -> setCategories(holder, item)
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null
    }

    /**
     * Receives taps from the nested grids and the view-all link; the positions passed are
     * positions within the nested grid.
     */
    interface Listener {
        fun onShowClick(show: Show, type: String, position: Int)
        fun onCategoryClick(category: Category, position: Int)
        fun onShowViewAllClick(type: String)
    }
}
