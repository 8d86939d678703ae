/*
 * Drives a vertical feed in a RecyclerView whose rows are content sections or a trailing loading
 * or error row. A section can be a horizontal series strip, a vertical all-series list, a bites
 * strip, a top-10 grid, a course card, a renewal offer card or a banner. addData appends pages and
 * swaps the trailing progress marker, sending notifications only for the rows that changed.
 * getItemViewType and onCreateViewHolder map each section's type string to a layout, and
 * onBindViewHolder hands the row to a set* method that fills the card or builds a nested adapter.
 * Binding near the end of the list asks the listener for the next page. The all-series section
 * keeps its own page state and is updated through a payload, and the rows of the all-series
 * section and the course card are recorded at bind time so later updates can target them.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemAskGurujiBinding
import com.elsator.android.databinding.ItemCategorySeriesCourseLayoutBinding
import com.elsator.android.databinding.ItemCategorySeriesV2LayoutBinding
import com.elsator.android.databinding.ItemErrorViewBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemElsatorBitesLayoutBinding
import com.elsator.android.databinding.ItemSubscribeAgainBinding
import com.elsator.android.databinding.ItemTop10SeriesLayoutBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

/**
 * sourceScreen is passed to each nested series list so its view events carry the screen name;
 * listener receives every click, pagination request and scroll-back toggle raised by the rows.
 */
class CategoryItemsAdapter(
    val context: Context,
    var sourceScreen: String? = null,
    val listener: Listener,
) : RecyclerView.Adapter<CategoryItemsAdapter.ViewHolder>() {
    /**
     * The ITEM_TYPE_* values are view types, and two of them also serve as Int markers stored
     * directly in commonItems. The TYPE_* strings are the HomeDataItem.type values that pick a
     * section's layout.
     */
    companion object {
        /**
         * ITEM_TYPE_PROGRESS (1) and ITEM_TYPE_ERROR (2) are added to commonItems as plain Ints to
         * stand for the loading and error footer rows.
         */
        const val ITEM_TYPE_PROGRESS = 1
        const val ITEM_TYPE_ERROR = 2
        const val ITEM_TYPE_NEW_SERIES = 3
        const val ITEM_TYPE_ALL_SERIES = 4
        const val ITEM_TYPE_ELSATOR_BITES = 5
        const val ITEM_TYPE_SUBSCRIPTION_RENEWAL = 6
        const val ITEM_TYPE_TOPIC_SERIES = 7
        const val ITEM_TYPE_TOP_10_SERIES = 8
        const val ITEM_TYPE_COURSE = 9
        const val ITEM_TYPE_ASK_GURU_BANNER = 10
        /**
         * TYPE_NEW_SERIES, TYPE_NEW_SERIES_V2 and TYPE_TOPIC_SERIES all share the
         * ITEM_TYPE_NEW_SERIES layout. The V2 variant differs only in which header views
         * setNewSeries shows.
         */
        const val TYPE_NEW_SERIES = "new_series"
        const val TYPE_NEW_SERIES_V2 = "new_series_v2"
        const val TYPE_TOPIC_SERIES = "topic_series"
        const val TYPE_ALL_SERIES = "all_series"
        const val TYPE_ELSATOR_BITES = "elsator_bites"
        const val TYPE_SUBSCRIPTION_RENEWAL = "subscription_renewal"
        const val TYPE_TOP_10_SERIES = "top_10_series"
        const val TYPE_COURSE = "course"
        const val TYPE_ASK_GURU_BANNER = "ask_guru_banner"
        /**
         * Any bound position above this value makes showScrollBack(true) fire, so with 0 every row
         * except the first shows the scroll-back control.
         */
        const val SCROLL_BACK_POSITION = 0
    }
    /**
     * Mixed list of HomeDataItem sections and Int markers, in display order; adapter positions
     * index straight into it.
     */
    val commonItems = ArrayList<Any>()
    /**
     * Page number to request next. It starts at 1, goes up by one each time addData is told more
     * pages exist, and returns to 1 in clearData.
     */
    var pageNo = 1
    /**
     * Set by each addData call. While true, binding near the end of the list triggers
     * onPagination.
     */
    var hasMore = false

    /**
     * Saved nested layout-manager states keyed by the outer row's layout position. setAllSeries
     * and setNewSeries restore them when a row is bound.
     */
    val scrollStates = mutableMapOf<Int, Parcelable>()

    var item_count_in_page = 3 //pagination is requested when this many items from the end are bound
    /**
     * Page and type state of the all-series section, copied from its HomeDataItem on a full bind
     * and again from each payload passed to updateAllSeries.
     */
    var allSeriesPageNo = 1
    /**
     * While true, the outer list does not request its own next page, so only the all-series
     * section paginates.
     */
    var allSeriesHasMore = false
    var allSeriesType: String? = null
    var nextPageNo: Int? = null

    /**
     * Callbacks owned by the host screen. The adapter only reports events to it and does not load
     * data itself.
     */
    interface Listener {
        fun onItemClick(obj: Series, position: Int, index: Int, section: String? = null)
        /**
         * source is passed as an empty string by the end-of-list trigger in onBindViewHolder.
         */
        fun onPagination(pageNo: Int, source: String)
        fun showScrollBack(show: Boolean)
        /**
         * Receives the pageNo that was current when the error row's retry was tapped.
         */
        fun onPageLoadErrorClick(pageNo:Int)
        fun onElsatorBiteClicked(obj: Series);
        fun onSubscriptionRenewalClicked(item: HomeDataItem)
        fun onCourseClicked(item: HomeDataItem, index: Int)
        fun onAskGurujiClicked(item: HomeDataItem, index: Int)
    }

    /**
     * Appends one page of sections and tracks the trailing progress row so the RecyclerView gets
     * minimal notifications. Example: 4 sections plus progress (size 5), then 3 new items with
     * hasMore true gives 4 + 3 + 1 = 8, so row 4 is marked changed and rows 5–7 are inserted.
     */
    fun addData(items: MutableList<HomeDataItem>, hasMore: Boolean, source: String? = null) {
        val sizeBeforeAdd = itemCount
        // Drops the old footer first so new sections land directly after existing ones; remove
        // here takes the Int marker out as an element, not by index.
        if (commonItems.contains(ITEM_TYPE_PROGRESS))
            commonItems.remove(ITEM_TYPE_PROGRESS)
        commonItems.addAll(items)
        this.hasMore = hasMore
        // The next page number only advances when the server reports more, and the footer is
        // re-added as the new last row.
        if (hasMore) {
            pageNo += 1
            commonItems.add(ITEM_TYPE_PROGRESS)
        }
        // The list shrinks only when the old footer was removed and nothing replaced it. Example:
        // size 5 with footer, 0 items, hasMore false gives size 4, so row 3 is refreshed and row 4
        // is removed.
        if (sizeBeforeAdd > itemCount) {
            this.hasMore = false
            if (itemCount > 0) notifyItemChanged(itemCount - 1)
            notifyItemRemoved(itemCount)
        } else {
            // Same size means the footer slot now holds something else, such as one new item
            // replacing the footer. Refreshing the old last row redraws it with the new content.
            if (sizeBeforeAdd == itemCount) {
                if (sizeBeforeAdd > 0) notifyItemChanged(sizeBeforeAdd - 1)
            } else {
                // The previous last row (usually the footer) is refreshed because it now holds a
                // section, and everything past the old size is announced as inserted.
                if (sizeBeforeAdd > 0) notifyItemChanged(sizeBeforeAdd - 1)
                notifyItemRangeInserted(sizeBeforeAdd, itemCount - sizeBeforeAdd)
            }
        }
    }

    /**
     * Replaces a trailing loading row with the error row. The progress marker is assumed to be
     * last, so its removal is reported at the new size, which was its old index.
     */
    fun addErrorView() {
        if (commonItems.contains(ITEM_TYPE_PROGRESS)) {
            commonItems.remove(ITEM_TYPE_PROGRESS)
            // Notifying at commonItems.size after the removal points at the index the footer
            // occupied before it was removed.
            notifyItemRemoved(commonItems.size)
        }
        commonItems.add(ITEM_TYPE_ERROR)
        notifyItemInserted(commonItems.size-1)
    }

    /**
     * Turns the error row back into a loading row for a retry. The progress marker is appended
     * even when no error row was present.
     */
    fun funRemoveErrorView(){
        if(commonItems.contains(ITEM_TYPE_ERROR)){
            commonItems.remove(ITEM_TYPE_ERROR)
            notifyItemRemoved(commonItems.size)
        }
        commonItems.add(ITEM_TYPE_PROGRESS)
        notifyItemInserted(commonItems.size-1)
    }

    /**
     * Appends one element at the end and reports only that insertion.
     */
    fun addItem(item: VideoContentUnit){
        commonItems.add(item)
        notifyItemInserted(commonItems.size-1)
    }

    /**
     * Resets paging to page 1 and redraws everything, because a full list reset has no precise
     * range to report.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * HomeDataItem sections map by their type string. Ints equal to 2 give the error row, and
     * every other element, or a section of an unknown type, gets the progress layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is HomeDataItem) {
            val item = commonItems[position] as HomeDataItem
            // A null type becomes the empty string, so it falls through to the progress layout
            // instead of throwing.
            when (item.type ?: "") {
                TYPE_NEW_SERIES -> { ITEM_TYPE_NEW_SERIES } //horizontal
                TYPE_NEW_SERIES_V2 -> { ITEM_TYPE_NEW_SERIES } //horizontal
                TYPE_TOPIC_SERIES -> { ITEM_TYPE_NEW_SERIES } //horizontal
                TYPE_ALL_SERIES -> { return ITEM_TYPE_ALL_SERIES } //vertical
                TYPE_ELSATOR_BITES -> { return ITEM_TYPE_ELSATOR_BITES } //horizontal
                TYPE_TOP_10_SERIES -> { return ITEM_TYPE_TOP_10_SERIES } //vertical
                TYPE_ASK_GURU_BANNER -> { return ITEM_TYPE_ASK_GURU_BANNER }
                TYPE_SUBSCRIPTION_RENEWAL -> {
                    return ITEM_TYPE_SUBSCRIPTION_RENEWAL
                }
                TYPE_COURSE -> {
                    return ITEM_TYPE_COURSE
                }
                else -> { ITEM_TYPE_PROGRESS }
            }
        } else {
            // The check goes by value, so only the error marker (2) gets the error layout and any
            // other Int becomes a loading row.
            if (commonItems[position] is Int && commonItems[position] == 2) {
                ITEM_TYPE_ERROR
            } else {
                ITEM_TYPE_PROGRESS
            }
        }
    }

    /**
     * ITEM_TYPE_NEW_SERIES and ITEM_TYPE_ALL_SERIES inflate the same layout. The horizontal or
     * vertical arrangement is decided later by the layout manager set in the bind method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewBinding = when (viewType) {
            ITEM_TYPE_ERROR -> { ItemErrorViewBinding.inflate(LayoutInflater.from(parent.context), parent, false) }
            ITEM_TYPE_NEW_SERIES -> ItemCategorySeriesV2LayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false) //horizontal
            ITEM_TYPE_ALL_SERIES -> ItemCategorySeriesV2LayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false) //vertical
            ITEM_TYPE_ELSATOR_BITES -> ItemElsatorBitesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ITEM_TYPE_TOP_10_SERIES -> ItemTop10SeriesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false) //vertical
            ITEM_TYPE_ASK_GURU_BANNER -> ItemAskGurujiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ITEM_TYPE_SUBSCRIPTION_RENEWAL -> {
                ItemSubscribeAgainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            ITEM_TYPE_COURSE -> {
                ItemCategorySeriesCourseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            else -> { ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false) }
        }
        return ViewHolder(binding)
    }

    /**
     * Partial bind used by updateAllSeries. With no payloads it falls back to the full bind.
     * Otherwise it looks for a HomeDataItem payload aimed at the all-series row and, if none
     * matches, leaves the row untouched.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        for (payload in payloads) {
            // The position check keeps a stale payload from being applied after the all-series row
            // has moved.
            if (payload is HomeDataItem && ALL_SERIES_INDEX == position) {
                if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
                    val adapter = holder.binding.rcvCategorySeriesV2.adapter as HomeCategorySeriesV2Adapter
                    allSeriesPageNo = payload.nextPage ?: 1
                    allSeriesHasMore = payload.hasMore ?: false
                    allSeriesType = payload.type ?: ""
                    // Appends the new page to the nested adapter already attached to this row, so
                    // earlier items and the scroll offset stay in place instead of the list being
                    // rebuilt.
                    adapter.addItems(payload.categorySeries as ArrayList<Any>, payload.hasMore ?: false, 10)
                }
                // only the first matching payload is applied
                return
            }
        }
    }

    /**
     * Full bind: hands the row to its set* method, then checks the pagination threshold and the
     * scroll-back toggle. Section types not matched by the when, and the progress marker, need no
     * binding.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (commonItems[position] is HomeDataItem) {
            val item = commonItems[position] as HomeDataItem
            when (item.type ?: "") {
                TYPE_NEW_SERIES -> setNewSeries(holder, item)//horizontal
                TYPE_NEW_SERIES_V2 -> setNewSeries(holder, item)//horizontal
                TYPE_TOPIC_SERIES -> setNewSeries(holder, item)//horizontal
                TYPE_ALL_SERIES -> setAllSeries(holder, item)//vertical
                TYPE_ELSATOR_BITES -> setElsatorBites(holder, item)//horizontal
                TYPE_TOP_10_SERIES -> setTop10SeriesAdapter(holder, item)
                TYPE_ASK_GURU_BANNER -> setAskgurujiBanner(holder, item)
                TYPE_SUBSCRIPTION_RENEWAL -> setSubscriptionRenewal(holder, item)
                TYPE_COURSE -> setSingleCourse(holder, item)
            }
        } else {
            if (commonItems[position] is Int && commonItems[position] == 2) {
                setErrorView(holder)
            }
        }

        // Pagination fires at item_count_in_page rows from the end, or at the last row if the list
        // is shorter. Example: 10 rows with threshold 3 fire at row 7; 2 rows fire at row 1.
        val currentActualPosition = if (itemCount - item_count_in_page < 0){
            itemCount - 1
        } else{
            itemCount - item_count_in_page
        }
        // Comparing the holder's absolute position with the threshold position fires the request
        // once per pass over that row. It is held back while the all-series section still has its
        // own pages to load.
        if (holder.absoluteAdapterPosition == currentActualPosition && hasMore && !allSeriesHasMore) {
            listener.onPagination(pageNo, "")
        }
        // Fires on every bind, so the toggle follows the most recently bound row rather than the
        // first visible one.
        if(position>SCROLL_BACK_POSITION)
            listener.showScrollBack(true)
        else
            listener.showScrollBack(false)
    }

    /**
     * Wraps any generated binding. Bind methods check binding's concrete type before touching its
     * views, so a holder inflated for another layout is skipped rather than cast.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var runnable: Runnable? = null
        var handler = Handler(Looper.getMainLooper())
    }


    /**
     * Cancels a pending runnable posted on the holder's main-thread handler, so it cannot act on a
     * view that is about to show another section.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.handler != null && holder.runnable != null) {
            holder.handler.removeCallbacks(holder.runnable!!)
            holder.runnable = null
        }
    }

    /**
     * Builds the vertical all-series list. It also records this row's position so updateAllSeries
     * and the payload bind can find it later.
     */
    fun setAllSeries(holder: ViewHolder, item: HomeDataItem) {
        // Only the most recently bound all-series row is remembered; updateAllSeries targets this
        // index.
        ALL_SERIES_INDEX = holder.absoluteAdapterPosition
        if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
            //set category title and category icon  img
            holder.binding.tvCategoryV2Title.text = item.title
            if (item.homeIcon != null) {
                ImageManager.loadImage(holder.binding.ivCatIcon, item.homeIcon)
            }
            holder.binding.viewAllCont.visibility = View.GONE
            holder.binding.tvCategoryV2Title.text = item.title
            holder.binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            allSeriesPageNo = item.nextPage ?: 1
            allSeriesHasMore = item.hasMore ?: false
            allSeriesType = item.type ?: ""
            // item.type is non-null here because onBindViewHolder only routes this section here
            // after matching its type against TYPE_ALL_SERIES. The nested adapter's onPagination
            // and onScrollBack callbacks are ignored, so further pages arrive through
            // updateAllSeries.
            val adapter = HomeCategorySeriesV2Adapter(
                context,
                item.type!!,
                false,
                object : HomeCategorySeriesV2Adapter.Listener {
                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            listener.onItemClick(obj, position, holder.absoluteAdapterPosition, item.type)
                        }
                    }

                    override fun onScrollBack(show: Boolean) {}
                    override fun onPagination(pageNo: Int, position: Int) {}
                })
            // The first page is loaded with hasMore taken from the item; later pages come in
            // through the payload path, which makes the same call.
            adapter.addItems(item.categorySeries as ArrayList<Any>, item.hasMore ?: false, 10)
            holder.binding.rcvCategorySeriesV2.setSourceScreen(sourceScreen)
            holder.binding.rcvCategorySeriesV2.setSourceSection(item.type)
            holder.binding.rcvCategorySeriesV2.setSectionIndex(holder.absoluteAdapterPosition)

            // disable nested scrolling
            holder.binding.rcvCategorySeriesV2.isNestedScrollingEnabled = false
            // A new layout manager and adapter are set on every bind, so a recycled row never
            // keeps the previous section's items.
            holder.binding.rcvCategorySeriesV2.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            holder.binding.rcvCategorySeriesV2.adapter = adapter
            // The saved state is looked up by layout position. If restoring it throws, the list
            // falls back to the top, and rows with no saved state also start at the top.
            val scrollPosition = holder.layoutPosition
            val state = scrollStates[scrollPosition]
            if (state != null) {
                try {
                    holder.binding.rcvCategorySeriesV2.layoutManager?.onRestoreInstanceState(state)
                } catch (e: Exception) {
                    holder.binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
                }
            } else {
                holder.binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
            }
            holder.binding.rcvCategorySeriesV2.setItemViewedEvents()
        }
    }

    /**
     * Builds a horizontal strip of series. For TYPE_NEW_SERIES_V2 it shows only the new-release
     * tag instead of the title, icon and card header.
     */
    fun setNewSeries(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
            //set category title and category icon  img
            if (item.type.equals(TYPE_NEW_SERIES_V2,false)) {
                holder.binding.tvCategoryV2Title.visibility = View.GONE
                holder.binding.ivCatIcon.visibility = View.GONE
                holder.binding.mCard.visibility = View.GONE
                holder.binding.ivNewReleaseTag.visibility = View.VISIBLE
            }else {
                holder.binding.mCard.visibility = View.VISIBLE
                holder.binding.tvCategoryV2Title.text = item.title
                if (item.homeIcon != null) {
                    ImageManager.loadImage(holder.binding.ivCatIcon, item.homeIcon)
                }
                holder.binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                holder.binding.tvCategoryV2Title.visibility = View.VISIBLE
                holder.binding.ivCatIcon.visibility = View.VISIBLE
                holder.binding.ivNewReleaseTag.visibility = View.GONE
            }
            val adapter = HomeCategorySeriesV2Adapter(
                context,
                item.type!!,
                true,
                object : HomeCategorySeriesV2Adapter.Listener {
                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            listener.onItemClick(obj, position, holder.absoluteAdapterPosition, item.type)
                        }
                    }

                    override fun onScrollBack(show: Boolean) {}
                    override fun onPagination(pageNo: Int, position: Int) {}
                })
            // The whole strip is loaded at once with hasMore false, so it has no paging of its
            // own.
            adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
            holder.binding.rcvCategorySeriesV2.setSourceScreen(sourceScreen)
            holder.binding.rcvCategorySeriesV2.setSourceSection(item.type)
            holder.binding.rcvCategorySeriesV2.setSectionIndex(holder.absoluteAdapterPosition)
            // Horizontal arrangement; scroll state is then restored the same way as in
            // setAllSeries.
            holder.binding.rcvCategorySeriesV2.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            holder.binding.rcvCategorySeriesV2.adapter = adapter
            val scrollPosition = holder.layoutPosition
            val state = scrollStates[scrollPosition]
            if (state != null) {
                try {
                    holder.binding.rcvCategorySeriesV2.layoutManager?.onRestoreInstanceState(state)
                } catch (e: Exception) {
                    holder.binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
                }
            } else {
                holder.binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
            }
            holder.binding.rcvCategorySeriesV2.setItemViewedEvents()
        }
    }

    /**
     * Builds the bites strip. Taps are reported through onElsatorBiteClicked with only the series,
     * without positions or section. categorySeries must be non-null for this section.
     */
    fun setElsatorBites(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemElsatorBitesLayoutBinding) {
            holder.binding.tvTitle.text = item.title
            ImageManager.loadImage(holder.binding.ivCatIcon, item.homeIcon)
            // The adapter gets the item's list directly and no scroll state is restored, so a
            // rebound bites strip starts at its beginning.
            val elsatorBitesAdapter = ElsatorBitesAdapter(
                context,
                item.categorySeries!!,
                object : ElsatorBitesAdapter.Listener {
                    override fun onItemClick(position: Int, obj: Any) {
                        if (obj is Series) {
                            listener.onElsatorBiteClicked(obj)
                        }
                    }

                    override fun onScrollBack(show: Boolean) {}
                    override fun onPagination(pageNo: Int, position: Int) {}
                })
            // The section label defaults to type_title. A category slug is preferred over it, then
            // a group slug, for example "elsator_bites_cooking".
            var section: String = item.type + "_" + item.title
            if (item.category?.slug != null) {
                section = "${item.type}_${item.category?.slug}"
            } else if (item.group?.slug != null) {
                section = "${item.type}_${item.group?.slug}"
            }
            holder.binding.rcvBites.setSourceSection(section)
            holder.binding.rcvBites.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            holder.binding.rcvBites.adapter = elsatorBitesAdapter
        }
    }

    /**
     * Fills the renewal offer card from the item's fields. Both the card body and the button call
     * onSubscriptionRenewalClicked with the same item.
     */
    fun setSubscriptionRenewal(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSubscribeAgainBinding) {
            holder.binding.tvTitle.text = item.title ?: ""
            // Example: a discountPercentage of 20 shows as "20%" above "OFF".
            holder.binding.tvOff.text = "${item.discountPercentage}%\nOFF"
            // The price is prefixed with the rupee sign, so 499 shows as ₹499.
            holder.binding.tvOnly.text = "\u20b9${item.discountedPrice}"
            ImageManager.loadImage(holder.binding.ivBg, item.renewalBackgroundImage)
            ImageManager.loadImage(holder.binding.ivRightImage, item.renewalOfferImage)
            holder.binding.updateNowBtn.text = item.cta
            // The listeners capture this item, and rebinding the holder replaces them, so a tap
            // always reports the section currently shown.
            holder.binding.parentMatCard.setOnClickListener {
                listener.onSubscriptionRenewalClicked(item)
            }
            holder.binding.updateNowBtn.setOnClickListener {
                listener.onSubscriptionRenewalClicked(item)
            }
        }
    }

    /**
     * Fills the single course card and records its row in COURSE_POSITION so updateCourse can swap
     * in a fresh Course. The colour fields must be strings that Color.parseColor accepts, such as
     * #RRGGBB, or it throws IllegalArgumentException.
     */
    fun setSingleCourse(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemCategorySeriesCourseLayoutBinding) {
            // Only one course row is tracked; a second course section bound later replaces this
            // value.
            COURSE_POSITION = holder.absoluteAdapterPosition
            val course = item.course
            holder.binding.tvTitle.text = item.title
            holder.binding.course.courseRoot.tvTitle.text = course?.title
            // Handle optional badge
            if(CommonUtil.textIsNotEmpty(course?.completionTitle)){
                holder.binding.course.courseRoot.tvBadge.text = course?.completionTitle
                holder.binding.course.courseRoot.tvBadge.visibility = View.VISIBLE
                holder.binding.course.courseRoot.tvBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_small_white_2, 0, 0, 0)
            }else{
                holder.binding.course.courseRoot.tvBadge.visibility = View.INVISIBLE
            }
            //update cta button
            holder.binding.course.courseRoot.ctaStart.text = course?.cardCta
            //update duration text
            holder.binding.course.courseRoot.tvMins.text = course?.durationTitle
            //set colors
            holder.binding.course.courseRoot.tvDays.setTextColor(Color.parseColor(course?.colors?.defaultColor))
            // The certificate area and the top bar share certificateColor, and the card stroke
            // uses its own colour.
            holder.binding.course.courseRoot.certificateCont.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(course?.colors?.certificateColor)))
            holder.binding.course.courseRoot.topBarBg.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(course?.colors?.certificateColor)))
            holder.binding.course.card.strokeColor = Color.parseColor(course?.colors?.stroke)

            ImageManager.loadImage(holder.binding.course.courseRoot.ivCertificate,course?.certificateIcon)
            // The benefits list is shown only when the course has tags; otherwise it is hidden so
            // a recycled row does not show another course's tags.
            if(course !=null && !course.tags.isNullOrEmpty()){
                val adapter = CourseBenefitsAdapter(context, course.tags!!)
                holder.binding.course.courseRoot.rcvItems.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL)
                holder.binding.course.courseRoot.rcvItems.adapter = adapter
                holder.binding.course.courseRoot.rcvItems.visibility = View.VISIBLE
            } else {
                holder.binding.course.courseRoot.rcvItems.visibility = View.GONE
            }
            // Handle locked state UI
            if (course != null && course.isLocked) {
                // Locked courses hide progress and the play icon and show only the total, for
                // example "7 Days".
                holder.binding.course.courseRoot.ctaStart.setIconResource(0)
                holder.binding.course.courseRoot.seriesProgress.visibility = View.GONE
                // Days text after unlocking: 3 of 7 completed shows "3/7 Days", while 0 completed
                // shows just "7 Days".
                holder.binding.course.courseRoot.tvDays.text =  "${course?.nSeries} Days"
            } else {
                // A joined, unlocked course gets the play icon on its button; otherwise the icon
                // is cleared.
                if (course != null && course.isJoined) {
                    holder.binding.course.courseRoot.ctaStart.setIconResource(R.drawable.ic_play_small)
                } else {
                    holder.binding.course.courseRoot.ctaStart.setIconResource(0)
                }
                // Handle completed state UI
                if (course != null && course.isCompleted) {
                    // A completed course shows its progress bar at half opacity, and the badge
                    // icon switches from the check to the trophy.
                    holder.binding.course.courseRoot.seriesProgress.visibility = View.VISIBLE
                    holder.binding.course.courseRoot.seriesProgress.alpha = 0.5f
                    holder.binding.course.courseRoot.tvBadge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_trophy_achievement, 0, 0, 0)
                }
                // The completed count is shown only when at least one series is completed.
                if (course != null && course.completedSeries > 0) {
                    holder.binding.course.courseRoot.tvDays.text =  "${course?.completedSeries}/${course?.nSeries} Days"
                } else {
                    holder.binding.course.courseRoot.tvDays.text =  "${course?.nSeries} Days"
                }
            }
            // Click handlers for button and background
            holder.binding.course.courseRoot.ctaStart.setOnClickListener {
                // clickType is written on the model before the callback, so the listener can tell
                // a play tap ("play") from a tap on the background ("detail").
                item.course?.clickType = "play"
                listener.onCourseClicked(item, holder.absoluteAdapterPosition)
            }
            holder.binding.course.courseRoot.bgCont.setOnClickListener {
                item.course?.clickType = "detail"
                listener.onCourseClicked(item, holder.absoluteAdapterPosition)
            }
            // The bar's maximum is the course's series count and its progress is the completed
            // count, with 0 used when the course is missing.
            holder.binding.course.courseRoot.seriesProgress.max = course?.nSeries ?: 0
            holder.binding.course.courseRoot.seriesProgress.progress = course?.completedSeries?:0
            // The background is a vertical gradient from startColor at the top to endColor at the
            // bottom, created fresh on each bind.
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                Color.parseColor(course?.colors?.startColor),
                Color.parseColor(course?.colors?.endColor),
            ))
            holder.binding.course.courseRoot.bgCont.background = gradientDrawable
        }
    }

    /**
     * Loads the banner image and reports taps with the row's current position.
     */
    fun setAskgurujiBanner(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemAskGurujiBinding) {
            ImageManager.loadImage(holder.binding.ivImage,item.image)
            holder.binding.imageCard.setOnClickListener {
                listener.onAskGurujiClicked(item, holder.absoluteAdapterPosition)
            }
        }
    }

    /**
     * Shows the top-10 section as a two-column vertical grid. Unlike the other sections, the row's
     * position goes in onItemClick's position argument and the tapped item's position in index.
     */
    fun setTop10SeriesAdapter(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemTop10SeriesLayoutBinding) {
            holder.binding.tvTop10SeriesTitle.text = item.title
            val adapter = Top10SeriesAdapter(
                context,
                "mini",
                object : Top10SeriesAdapter.Listener {
                override fun onItemClick(position: Int, obj: Any) {
                    if (obj is Series) {
                        // The argument order puts holder.absoluteAdapterPosition first and the
                        // inner position second.
                        listener.onItemClick(obj, holder.absoluteAdapterPosition, position,  item.type)
                    }
                }
                override fun onScrollBack(show: Boolean) {}
                override fun onPagination(pageNo: Int, position: Int) {}
            })
            // The full list is given at once with hasMore false, so the grid has no paging of its
            // own.
            adapter.addItems(item.categorySeries as ArrayList<Any>, false, item.categorySeries?.size ?: 0)
            // Two columns laid out vertically, so items fill row by row.
            val layoutManager = WrapContentGridLayoutManager(context, 2)
            layoutManager.orientation = RecyclerView.VERTICAL
            holder.binding.rcvTop10Series.layoutManager = layoutManager
            // Removes the first item decoration, if there is one, before the grid is set up again
            // for this bind.
            if (holder.binding.rcvTop10Series.itemDecorationCount > 0)
                holder.binding.rcvTop10Series.removeItemDecorationAt(0)
            holder.binding.rcvTop10Series.setSourceScreen(sourceScreen)
            holder.binding.rcvTop10Series.setSourceSection(item.type)
            holder.binding.rcvTop10Series.setSectionIndex(holder.absoluteAdapterPosition)
            holder.binding.rcvTop10Series.adapter = adapter
            holder.binding.rcvTop10Series.setItemViewedEvents()
        }
    }

    /**
     * Wires the error row's retry button. The listener receives pageNo as it is when the tap
     * happens, not when the row was bound.
     */
    fun setErrorView(holder: ViewHolder) {
        if (holder.binding is ItemErrorViewBinding) {
            // The proceed button is the only retry trigger on the error row.
            holder.binding.proceed.setOnClickListener {
                listener.onPageLoadErrorClick(pageNo)
            }
        }
    }

    /**
     * Sends the item as a payload to the row recorded by setAllSeries. The partial
     * onBindViewHolder then appends its series to the nested list.
     */
    fun updateAllSeries(item: HomeDataItem) {
        this.notifyItemChanged(ALL_SERIES_INDEX, item)
    }

    /**
     * Row of the last bound course card, or -1 before any course row is bound. updateCourse checks
     * its range before using it.
     */
    var COURSE_POSITION = -1
    /**
     * Row of the last bound all-series section; it stays 0 until setAllSeries runs.
     */
    var ALL_SERIES_INDEX = 0

    /**
     * Removes the trailing loading row only when more pages are expected and the call is not
     * forced. A forced call changes nothing.
     */
    fun removeProgress(forced: Boolean){
        if(hasMore && !forced && commonItems.contains(ITEM_TYPE_PROGRESS)) {
            commonItems.remove(ITEM_TYPE_PROGRESS)
            notifyItemRemoved(commonItems.size)
        }
    }

    /**
     * Swaps in an updated Course when it has the same slug as the one in the tracked course row,
     * then rebinds that row fully.
     */
    fun updateCourse(course: Course) {
        // Guards against a stale COURSE_POSITION after the list has been cleared or has shrunk, or
        // when that row now holds a marker instead of a section.
        if(COURSE_POSITION >= 0 && COURSE_POSITION < commonItems.size && commonItems[COURSE_POSITION] is HomeDataItem){
            val item = commonItems[COURSE_POSITION] as HomeDataItem
            item.course?.let {
                // Matching by slug makes sure an update for a different course does not overwrite
                // the card.
                if (it.slug == course.slug){
                    item.course = course
                    notifyItemChanged(COURSE_POSITION)
                }
            }
        }
    }

    /**
     * Read once from the stored user when the adapter is created, and false when no user is
     * stored.
     */
    var isPremiumUser: Boolean = SharedPreferenceManager.getUser()?.isPremium ?: false
    var showFreeTag: Boolean = true

}
