/*
 * Feeds a vertical home feed from one mixed list, commonItems, which holds HomeDataItem sections
 * alongside bare Int markers for the loading, error and contact rows. getItemViewType turns each
 * entry into a view type and onCreateViewHolder inflates the matching binding. onBindViewHolder
 * then routes each section by its type slug to one set* method, which builds a nested adapter or
 * fills fixed views and forwards clicks to the Listener. Paging runs from binding: when the row
 * item_count_in_page from the end is bound and hasMore holds, onPagination gets pageNo, and
 * addData, addErrorView and removeProgress then adjust the trailing marker. Nested scroll offsets
 * live in scrollStates by layout position, and SERIES_POSITION and QUIZ_POSITION remember where
 * the banner and quiz rows were last bound so the update* methods can refresh those rows in place.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemCategorySeriesV2LayoutBinding
import com.elsator.android.databinding.ItemContinueLearningV2LayoutBinding
import com.elsator.android.databinding.ItemErrorViewBinding
import com.elsator.android.databinding.ItemHomeCategoryV3LayoutBinding
import com.elsator.android.databinding.ItemHomeContactUsBinding
import com.elsator.android.databinding.ItemHomeExploreCategoryBinding
import com.elsator.android.databinding.ItemHomeSeriesLayoutBinding
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemQuizBannerBinding
import com.elsator.android.databinding.ItemSerialisedContentLayoutBinding
import com.elsator.android.databinding.ItemSeriesV3LayoutBinding
import com.elsator.android.databinding.ItemTodayPremiumBinding
import com.elsator.android.databinding.ItemTop10SeriesLayoutBinding
import com.elsator.android.enums.HomeItemsEnum
import com.elsator.android.manager.ImageManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import kotlin.jvm.internal.Ref

/**
 * Holds the feed's list and paging state. elsatorTab is read only for its slug, to build the
 * "home_" screen tag given to each nested list; a null tab yields "home_null" through string
 * concatenation.
 */
class HomeItemsAdapterV2(
    val context: Context,
    var elsatorTab: ElsatorTab? = null,
    val listener: Listener
) : androidx.recyclerview.widget.RecyclerView.Adapter<HomeItemsAdapterV2.ViewHolder>() {

    /**
     * Integer row codes. ITEM_TYPE_ERROR and ITEM_TYPE_CONTACT_US also serve as the Int markers
     * stored in commonItems, and getItemViewType returns them unchanged as their view types.
     */
    companion object {
        const val ITEM_TYPE_PROGRESS = 1
        const val ITEM_TYPE_ERROR = 2
        const val ITEM_TYPE_CONTINUE_LEARNING = 3
        const val ITEM_TYPE_CATEGORY_ITEMS = 4
        const val ITEM_TYPE_CONTACT_US = 5
        const val ITEM_TYPE_BANNER = 7
        const val ITEM_TYPE_CATEGORY_SERIES = 6
        const val ITEM_FREE_SERIES = 9
        const val ITEM_TYPE_PREMIUM_PROMOTION = 8
        const val ITEM_TYPE_MODULE_SERIES = 10
        const val ITEM_TYPE_MIXED_CATEGORY_ITEMS = 11
        const val ITEM_TYPE_TOP_10_SERIES = 12
        const val ITEM_TYPE_TOP_10_SERIES_V2 = 17
        const val ITEM_TYPE_CONTINUE_LEARNING_V2 = 13
        const val ITEM_TYPE_CATEGORY_SERIES_V2 = 15
        const val ITEM_TYPE_GROUP_SERIES_V2 = 16
        const val ITEM_TYPE_EXPLORE_CATEGORY = 14
        const val ITEM_TYPE_DISCOUNT_QUIZ = 18

        /**
         * Section slugs. updateContinueLearning matches sections by TYPE_CONTINUE_LEARNING, while
         * the routing in getItemViewType and onBindViewHolder compares against HomeItemsEnum
         * slugs.
         */
        const val TYPE_CONTINUE_LEARNING = "continue_learning"
        const val TYPE_MIXED_CATEGORY_ITEMS = "mixed_items"
        const val TYPE_CATEGORY_SERIES = "category_series"
        const val TYPE_GROUP_SERIES = "group_series"
        const val TYPE_TOPIC_SERIES = "topic_series"
        const val TYPE_FREE_SERIES = "free_series"
        const val TYPE_MODULE_SERIES = "module_series"
        const val TYPE_BANNER = "banner"
        const val TYPE_PREMIUM_PROMOTION = "premium_promotion"
        const val TYPE_TOP_10_SERIES = "top_10_series"
        const val TYPE_TOP_10_SERIES_V2 = "top_10_series_v2"
        const val TYPE_CONTINUE_LEARNING_V2 = "continue_learning_v2"
        const val TYPE_CATEGORY_SERIES_V2 = "category_series_v2"
        const val TYPE_GROUP_SERIES_V2 = "group_series_v2"
        const val TYPE_EXPLORE_CATEGORY = "explore_category"
        const val TYPE_DISCOUNT_QUIZ = "discount_quiz"


        const val SCROLL_BACK_POSITION = 0

    }

    /**
     * Entries are HomeDataItem sections, VideoContentUnit rows from addItem, or Int markers
     * (HomeItemsEnum.TYPE_PROGRESS.id, ITEM_TYPE_ERROR, ITEM_TYPE_CONTACT_US). Because remove is
     * called with an Int on a list of Any, it removes the first equal element rather than the
     * element at that index.
     */
    val commonItems: ArrayList<Any> = ArrayList()
    /**
     * Page number handed to onPagination and onPageLoadErrorClick. It starts at 1, rises only when
     * addData reports more pages, and clearData resets it.
     */
    var pageNo = 1
    /**
     * Distance from the end of the list at which binding a row asks for the next page. With 11
     * entries and a value of 5, the trigger is the row at position 6.
     */
    var item_count_in_page = 5
    /**
     * Set by addData and cleared by clearData or by a shrinking addData. While it is false, no
     * bind calls onPagination.
     */
    var hasMore = false
    /**
     * Saved LayoutManager states for nested lists, keyed by the outer layout position.
     * onViewRecycled writes them for ItemHomeSeriesLayoutBinding rows, and the set* methods read
     * them when a row at the same position is bound.
     */
    val scrollStates = mutableMapOf<Int, Parcelable?>()
    /**
     * Adapter position of the banner row bound most recently. setBannerSeries sets it and
     * updatePremiumSeries reads it; it starts at 0.
     */
    var SERIES_POSITION = 0
    /**
     * Adapter position of the quiz row bound most recently. setDiscountQuiz sets it and updateQuiz
     * reads it.
     */
    var QUIZ_POSITION = 0
    var isFreeSeriesAdded = false
    var freeSeries: HomeDataItem? = null
    var isPremiumUser = false
    var showFreeTag = true
    /**
     * Read once, at construction. A missing stored user counts as not premium, and later changes
     * to the stored user do not reach this field.
     */
    init {
        isPremiumUser = SharedPreferenceManager.getUser()?.isPremium ?: false
    }

    /**
     * Replaces the trailing progress marker with the new sections. When more pages exist, it
     * appends a fresh marker and advances pageNo. Example: 5 sections plus a marker (6 entries),
     * then 5 new sections with hasMore, gives 11 entries; slot 5, the old marker's slot, is
     * reported changed and rows 6 to 10 are reported inserted.
     */
    fun addData(itemList: ArrayList<HomeDataItem>, hasMore: Boolean) {
        // Captured before the marker is removed, so the count includes the old marker.
        val oldCount = itemCount
        if (commonItems.contains(HomeItemsEnum.TYPE_PROGRESS.id))
            commonItems.remove(HomeItemsEnum.TYPE_PROGRESS.id)
        commonItems.addAll(itemList)
        this.hasMore = hasMore
        if (hasMore) {
            pageNo++
            commonItems.add(HomeItemsEnum.TYPE_PROGRESS.id)
        }
        // The list shrinks only when the old marker goes and neither items nor a new marker
        // replace it. In that case paging stops and the old last slot is reported removed.
        if (oldCount > itemCount) {
            this.hasMore = false
            notifyItemChanged(itemCount)
            notifyItemRemoved(oldCount - 1)
        } else {
            // An equal count inserts nothing; the marker's slot still reports its change.
            if (oldCount > 0) notifyItemChanged(oldCount - 1)
            notifyItemRangeInserted(oldCount, itemCount - oldCount)
        }

    }

    /**
     * Appends one VideoContentUnit row. getItemViewType gives such an entry the progress view
     * type, because it is neither a HomeDataItem nor an Int.
     */
    fun addItem(videoContentUnit: VideoContentUnit) {
        commonItems.add(videoContentUnit)
        notifyItemInserted(commonItems.size - 1)
    }

    /**
     * Swaps the loading marker for the error marker at the end of the list. notifyItemRemoved uses
     * the size after removal, which equals the marker's old index when the marker was the last
     * entry.
     */
    fun addErrorView() {
        if (commonItems.contains(HomeItemsEnum.TYPE_PROGRESS.id)) {
            commonItems.remove(HomeItemsEnum.TYPE_PROGRESS.id)
            notifyItemRemoved(commonItems.size)
        }
        commonItems.add(ITEM_TYPE_ERROR)
        notifyItemInserted(commonItems.size - 1)
    }

    /**
     * Drops the error marker if one is present, then appends a progress marker whether or not an
     * error row was there.
     */
    fun funRemoveErrorView() {
        if (commonItems.contains(ITEM_TYPE_ERROR)) {
            commonItems.remove(ITEM_TYPE_ERROR)
            notifyItemRemoved(commonItems.size)
        }
        commonItems.add(HomeItemsEnum.TYPE_PROGRESS.id)
        notifyItemInserted(commonItems.size - 1)
    }

    /**
     * Empties the feed and resets paging to page 1. scrollStates, SERIES_POSITION and
     * QUIZ_POSITION keep their values.
     */
    fun clearData() {
        commonItems.clear()
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    /**
     * Removes the loading marker only while more pages are expected and the caller's last response
     * was not empty; in every other case the list is left unchanged.
     */
    fun removeProgress(emptyList: Boolean) {

        if (hasMore && !emptyList) {
            if (commonItems.contains(HomeItemsEnum.TYPE_PROGRESS.id)) {
                commonItems.remove(HomeItemsEnum.TYPE_PROGRESS.id)
                notifyItemRemoved(commonItems.size - 1)
            }
        }
    }


    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * Maps each entry to a view type. Sections map through HomeItemsEnum by their type slug, and
     * the contact and error markers map to themselves. Unknown slugs, other Int values and any
     * other object fall back to the progress id.
     */
    override fun getItemViewType(position: Int): Int {
        var type = HomeItemsEnum.TYPE_PROGRESS.id

        if (commonItems[position] is HomeDataItem) {
            val item = commonItems[position] as HomeDataItem
            type = when (item.type) {
                HomeItemsEnum.TYPE_CONTINUE_LEARNING.slug -> HomeItemsEnum.TYPE_CONTINUE_LEARNING.id
                HomeItemsEnum.TYPE_CONTINUE_LEARNING_V2.slug -> HomeItemsEnum.TYPE_CONTINUE_LEARNING_V2.id
                HomeItemsEnum.TYPE_MIXED_CATEGORY_ITEMS.slug -> HomeItemsEnum.TYPE_MIXED_CATEGORY_ITEMS.id
                HomeItemsEnum.TYPE_CATEGORY_SERIES.slug -> HomeItemsEnum.TYPE_CATEGORY_SERIES.id
                HomeItemsEnum.TYPE_GROUP_SERIES.slug -> HomeItemsEnum.TYPE_GROUP_SERIES.id
                HomeItemsEnum.TYPE_TOPIC_SERIES.slug -> HomeItemsEnum.TYPE_TOPIC_SERIES.id
                HomeItemsEnum.TYPE_CATEGORY_SERIES_V2.slug -> HomeItemsEnum.TYPE_CATEGORY_SERIES_V2.id
                HomeItemsEnum.TYPE_GROUP_SERIES_V2.slug -> HomeItemsEnum.TYPE_GROUP_SERIES_V2.id
                HomeItemsEnum.TYPE_MODULE_SERIES.slug -> HomeItemsEnum.TYPE_MODULE_SERIES.id
                HomeItemsEnum.TYPE_BANNER.slug -> HomeItemsEnum.TYPE_BANNER.id
                HomeItemsEnum.TYPE_PREMIUM_PROMOTION.slug -> HomeItemsEnum.TYPE_PREMIUM_PROMOTION.id
                HomeItemsEnum.TYPE_FREE_SERIES.slug -> HomeItemsEnum.TYPE_FREE_SERIES.id
                HomeItemsEnum.TYPE_TOP_10_SERIES.slug -> HomeItemsEnum.TYPE_TOP_10_SERIES.id
                HomeItemsEnum.TYPE_TOP_10_SERIES_V2.slug -> HomeItemsEnum.TYPE_TOP_10_SERIES_V2.id
                HomeItemsEnum.TYPE_EXPLORE_CATEGORY.slug -> HomeItemsEnum.TYPE_EXPLORE_CATEGORY.id
                HomeItemsEnum.TYPE_DISCOUNT_QUIZ.slug -> HomeItemsEnum.TYPE_DISCOUNT_QUIZ.id
                else -> HomeItemsEnum.TYPE_PROGRESS.id
            }
        } else if (commonItems[position] is Int) {
            type = when {
                commonItems[position] == ITEM_TYPE_CONTACT_US -> ITEM_TYPE_CONTACT_US
                commonItems[position] == ITEM_TYPE_ERROR -> ITEM_TYPE_ERROR
                else -> HomeItemsEnum.TYPE_PROGRESS.id
            }
        }
        return type
    }

    /**
     * Inflates one binding per view type without attaching it to the parent, so RecyclerView can
     * add it. Several types share a layout: continue learning and category series use
     * ItemHomeSeriesLayoutBinding, both V2 series types use ItemCategorySeriesV2LayoutBinding,
     * free series and banner use ItemSeriesV3LayoutBinding, and both top-10 types use
     * ItemTop10SeriesLayoutBinding. Any type that matches no branch gets the progress layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewBinding =
            if (viewType == HomeItemsEnum.TYPE_CONTINUE_LEARNING.id) {
                ItemHomeSeriesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else if (viewType == HomeItemsEnum.TYPE_CONTINUE_LEARNING_V2.id) {
                ItemContinueLearningV2LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else if (viewType == HomeItemsEnum.TYPE_MODULE_SERIES.id) {
                ItemSerialisedContentLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else if (viewType == HomeItemsEnum.TYPE_MIXED_CATEGORY_ITEMS.id) {
                ItemHomeCategoryV3LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else if (viewType == HomeItemsEnum.TYPE_CATEGORY_SERIES.id) {
                ItemHomeSeriesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else if (viewType == HomeItemsEnum.TYPE_CATEGORY_SERIES_V2.id) {
                ItemCategorySeriesV2LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else if (viewType == HomeItemsEnum.TYPE_GROUP_SERIES_V2.id) {
                ItemCategorySeriesV2LayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else if (viewType == HomeItemsEnum.TYPE_CONTACT_US.id) {
                ItemHomeContactUsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else if (viewType == HomeItemsEnum.TYPE_FREE_SERIES.id || viewType == HomeItemsEnum.TYPE_BANNER.id) {
                ItemSeriesV3LayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else if (viewType == ITEM_TYPE_ERROR) {
                ItemErrorViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else if (viewType == HomeItemsEnum.TYPE_PREMIUM_PROMOTION.id) {
                ItemTodayPremiumBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else if (viewType == HomeItemsEnum.TYPE_TOP_10_SERIES.id || viewType == HomeItemsEnum.TYPE_TOP_10_SERIES_V2.id) {
                ItemTop10SeriesLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else if (viewType == HomeItemsEnum.TYPE_EXPLORE_CATEGORY.id) {
                ItemHomeExploreCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else if (viewType == HomeItemsEnum.TYPE_DISCOUNT_QUIZ.id) {
                ItemQuizBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }else {
                ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        return ViewHolder(binding)
    }

    /**
     * Undoes per-bind state before the holder is reused for another row.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Stops a pending banner auto-advance so it cannot move a pager that now belongs to
        // another row. Clearing runnable also keeps the pager's idle callback from reposting it.
        if(holder.handler!=null && holder.runnable!=null){
            holder.handler?.removeCallbacks(holder.runnable!!)
            holder.runnable = null
        }
        // Restores the default icon and drops the title click and nested adapter. This is needed
        // because setCategorySeriesV2 loads an icon only when homeIcon is set, and sets the title
        // click only when hasMore is true.
        if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
            val binding = holder.binding
            binding.ivCatIcon.setImageResource(R.drawable.ic_top_rank_series)
            binding.tvCategoryV2Title.setOnClickListener(null)
            binding.rcvCategorySeriesV2.adapter = null
        }
        // Saves the nested list's scroll offset under the position the row held, so a later bind
        // at that position can restore it.
        if (holder.binding is ItemHomeSeriesLayoutBinding) {
            val binding= holder.binding
            scrollStates[holder.layoutPosition] = binding.rcvSeries.layoutManager?.onSaveInstanceState()
        }
    }


    /**
     * With a non-empty payload list the row is not rebound. Only an empty list falls through, via
     * the base class, to the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int , payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (data in payloads) {
                if ((data is Series) && SERIES_POSITION == position) {
                    break
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Routes a section to its set* method by type slug, and a marker to its row setup. Each set*
     * method checks the holder's binding class first and does nothing on a mismatch. After that,
     * every bind, including rebinds from notifyItemChanged, runs the pagination and scroll-back
     * checks below.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = commonItems[position]
        if (item is HomeDataItem) {
            when (item.type) {
                HomeItemsEnum.TYPE_CONTINUE_LEARNING.slug -> setSeriesVideos(holder, item)
                HomeItemsEnum.TYPE_CONTINUE_LEARNING_V2.slug -> setContinueLearningV2(holder, item)
                HomeItemsEnum.TYPE_MIXED_CATEGORY_ITEMS.slug -> setMixedCategories(holder, item)
                HomeItemsEnum.TYPE_CATEGORY_SERIES.slug -> setSeriesVideos(holder, item)
                HomeItemsEnum.TYPE_GROUP_SERIES.slug -> setSeriesVideos(holder, item)
                HomeItemsEnum.TYPE_TOPIC_SERIES.slug -> setCategorySeriesV2(holder, item)
                HomeItemsEnum.TYPE_GROUP_SERIES_V2.slug -> setCategorySeriesV2(holder, item)
                HomeItemsEnum.TYPE_CATEGORY_SERIES_V2.slug -> setCategorySeriesV2(holder, item)
                HomeItemsEnum.TYPE_MODULE_SERIES.slug -> setSerializedContent(holder, item)
                HomeItemsEnum.TYPE_FREE_SERIES.slug -> setBannerSeries(holder, item)
                HomeItemsEnum.TYPE_BANNER.slug -> setBannerSeries(holder, item)
                HomeItemsEnum.TYPE_PREMIUM_PROMOTION.slug -> setPremiumPromotionCTA(holder, item)
                HomeItemsEnum.TYPE_TOP_10_SERIES.slug -> setTop10SeriesAdapter(holder, item)
                HomeItemsEnum.TYPE_TOP_10_SERIES_V2.slug -> setTop10SeriesV2Adapter(holder, item)
                HomeItemsEnum.TYPE_EXPLORE_CATEGORY.slug -> setExploreCategory(holder, item)
                HomeItemsEnum.TYPE_DISCOUNT_QUIZ.slug -> setDiscountQuiz(holder, item)
            }
        } else if(item is Int) {
            when {
                item == ITEM_TYPE_CONTACT_US -> setContactUs(holder)
                item == ITEM_TYPE_ERROR -> setErrorView(holder)
            }
        }
        // The trigger row for the next page is item_count_in_page rows from the end, or the last
        // row when the list is shorter than that. Example: 11 entries give 6; 3 entries give 2.
        val pos = if ((itemCount - item_count_in_page) < 0) itemCount - 1
        else itemCount - item_count_in_page

        // Fires only while hasMore is true. Binding the same row again before addData arrives
        // calls onPagination again with the same pageNo, because only addData and clearData change
        // pageNo.
        if (holder.absoluteAdapterPosition == pos && hasMore) {
            listener.onPagination(pageNo, holder.absoluteAdapterPosition)
        }
        // Binding any row after the first shows the scroll-back control, and binding row 0 hides
        // it.
        if (position > 0) {
            listener.showScrollBack(true)
        } else {
            listener.showScrollBack(false)
        }
    }

    /**
     * The retry button reads pageNo when clicked. Since only addData advances pageNo, this is
     * still the page whose load was requested.
     */
    fun setErrorView(holder: ViewHolder) {
        if (holder.binding is ItemErrorViewBinding) {
            val binding = holder.binding
            binding.proceed.setOnClickListener { listener.onPageLoadErrorClick(pageNo) }
        }
    }

    /**
     * Shows mixedItems, which must be non-null, in a four-span grid. An inner click reports the
     * section and the inner index, and the outer position is read at click time, so it stays
     * correct after rows shift.
     */
    fun setMixedCategories(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeCategoryV3LayoutBinding) {
            val binding = holder.binding
            val adapter = HomeMixedCategoryAdapter(context, item.mixedItems!!, object :
                HomeMixedCategoryAdapter.Listener {
                override fun onItemClick(index: Int, data: Any) {
                    listener.onItemClick(item, index, holder.absoluteAdapterPosition)
                }
            })
            binding.rcvMixedCategories.layoutManager = WrapContentGridLayoutManager(context, 4)
            // Removes the decoration from an earlier bind before adding a new one, so a reused
            // holder does not get the spacing twice.
            if (binding.rcvMixedCategories.itemDecorationCount > 0) binding.rcvMixedCategories.removeItemDecorationAt(0)
            binding.rcvMixedCategories.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    context.resources.getDimensionPixelSize(R.dimen._8sdp),
                    false
                )
            )
            binding.rcvMixedCategories.setSourceScreen("home_" + elsatorTab?.slug)
            binding.rcvMixedCategories.setSourceSection(item.type)
            binding.rcvMixedCategories.adapter = adapter
            //SCROLL RESTORE
            try {
                // Restores the saved offset for this position, or otherwise starts at the first
                // item. Any exception while restoring also falls back to the start.
                val layType = scrollStates[holder.layoutPosition]
                if (layType != null) {
                    binding.rcvMixedCategories.layoutManager?.onRestoreInstanceState(layType)
                } else {
                    binding.rcvMixedCategories.layoutManager?.scrollToPosition(0)
                }
            } catch (ex: Exception) {
                binding.rcvMixedCategories.layoutManager?.scrollToPosition(0)
            }

            //END
            binding.rcvMixedCategories.setItemViewedEvents()
        }
    }

    /**
     * Builds the looping, auto-advancing pager for banner and free-series sections. Banner
     * sections take bannerList and all others take categorySeries. The chosen list must be
     * non-null and non-empty, because itemList[itemList.size - 1] throws on an empty list.
     */
    fun setBannerSeries(holder: ViewHolder, item: HomeDataItem) {
        // Recorded before the binding check, so updatePremiumSeries knows which row to rebuild.
        SERIES_POSITION = holder.absoluteAdapterPosition
        val itemList = ArrayList<Series>()
        if (item.type != null && item.type.equals("banner")) {
            itemList.addAll(item.bannerList!!)
        }else {
            itemList.addAll(item.categorySeries!!)
        }
        if (holder.binding is ItemSeriesV3LayoutBinding) {
            val binding = holder.binding

            binding.tvEndlessSectionTitle.setText(item.title)
            // first and last items are duplicated so the pager can loop endlessly
            val infiniteList = ArrayList<Series>()
            infiniteList.addAll(itemList)
            // With series A, B, C the pager gets C, A, B, C, A: the real items sit at indexes 1 to
            // 3 and the copies at 0 and 4.
            infiniteList.add(0, itemList[itemList.size - 1])
            infiniteList.add(itemList[0])

            // A mutable box, so the page callback below can record the selected page and the idle
            // handler can read it.
            val currentPage = Ref.IntRef()
            // Advances one page with animation. A fresh runnable is made on every bind, replacing
            // the one onViewRecycled may have cleared.
            holder.runnable = Runnable { binding.bannerViewPager.setCurrentItem(binding.bannerViewPager.currentItem + 1, true) }

            binding.bannerViewPager.apply {
                adapter =
                    BannerSeriesAdapter(context, infiniteList, object :
                        BannerSeriesAdapter.Listener {
                        override fun onItemClick(
                            position: Int,
                            data: Any
                        ) {
                            if (data is Series) {
                                // Reports the tapped page's index within infiniteList, copies
                                // included, with -1012 for banner sections and -1010 for all
                                // others.
                                listener.onItemClick(item, position, holder.absoluteAdapterPosition, if (item.type != null && item.type.equals("banner")) -1012 else -1010)
                            }
                        }

                        override fun onSaveUnSaveClicked(dataItem: Series) {

                        }

                        override fun onPagination(page: Int, position: Int) {
                        }

                        override fun onScrollBack(isShow: Boolean) {
                        }

                    })
                // A ViewPager2's first child is its internal RecyclerView; turning off its
                // overscroll removes the edge effect at the copy pages.
                getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
                when {
                    // Always true here, since infiniteList holds the chosen list's size plus two.
                    infiniteList.size>=3 -> {
                        // Keeps the pages on either side laid out so they can peek in. With five
                        // pages this is 2; with three (one series) it is 1, as the pager takes no 0.
                        offscreenPageLimit = maxOf(infiniteList.size - 3, 1)
                        // Pulls neighbouring pages toward the centre by 68 dp twice plus 70 dp
                        // (206 dp, converted to pixels) for each page of distance. Example: the
                        // page at position 1 shifts 206 dp's worth to the left, and the page at -1
                        // shifts right. An RTL layout flips the X direction, and a vertical pager
                        // uses Y.
                        setPageTransformer { page, position ->
                            val remaining =
                                -(CommonUtil.dpToPx(68) * 2 + CommonUtil.dpToPx(70))
                            val newTransition = position * remaining
                            if (binding.bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                                if (ViewCompat.getLayoutDirection(binding.bannerViewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                                    page.translationX = -newTransition
                                } else {
                                    page.translationX = newTransition
                                }
                            } else {
                                page.translationY = newTransition
                            }
                        }
                        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                                when (state) {
                                    ViewPager2.SCROLL_STATE_IDLE -> {
                                        // Reschedules the auto-advance for 5 seconds after the
                                        // pager comes to rest. This happens only on the main
                                        // thread with the holder's handler on the main looper, and
                                        // removing first keeps at most one post pending.
                                        if (Looper.myLooper() == Looper.getMainLooper() && Looper.getMainLooper() == holder.handler?.looper) {
                                            holder.runnable?.let { holder.handler?.removeCallbacks(it) }
                                            holder.runnable?.let { holder.handler?.postDelayed(it,5000) }
                                        }
                                        // Once scrolling ends, jumps without animation from a copy
                                        // to its real item. With C, A, B, C, A, resting on 0 jumps
                                        // to 3 and resting on 4 jumps to 1.
                                        val lastIndex = (binding.bannerViewPager.adapter?.itemCount ?: 0) - 1
                                        if (currentPage.element == 0) {
                                            binding.bannerViewPager.setCurrentItem(lastIndex - 1, false)
                                        } else if (currentPage.element == lastIndex) {
                                            binding.bannerViewPager.setCurrentItem(1, false)
                                        }
                                    }

                                    // A drag or settle cancels the pending advance, so no
                                    // automatic page turn lands in the middle of the user's swipe.
                                    ViewPager2.SCROLL_STATE_SETTLING, ViewPager2.SCROLL_STATE_DRAGGING -> {
                                        holder.runnable?.let { holder.handler?.removeCallbacks(it) }
                                    }
                                }
                            }

                            // Keeps currentPage in step with the selection for the idle handler
                            // above.
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                currentPage.element = position
                            }
                        })
                    }
                }
                // Starts on the first real item rather than its copy at index 0.
                if(infiniteList.size >= 3) {
                    binding.bannerViewPager.setCurrentItem(1, false)
                }                
                binding.bannerViewPager.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the vertical category section: title, optional icon, a view-all action and a nested
     * vertical list of categorySeries. Both type and categorySeries must be non-null.
     */
    fun setCategorySeriesV2(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
            val binding = holder.binding
            binding.tvCategoryV2Title.text = item.title
            if (item.homeIcon != null) {
                ImageManager.loadImage(binding.ivCatIcon,item.homeIcon)
            }
            // View-all reports the outer position as both index and position. The code is -1008
            // for category_series_v2, -1019 for topic_series and -1011 for every other type.
            binding.ivViewAll.setOnClickListener {
                listener.onItemClick(item, holder.absoluteAdapterPosition, holder.absoluteAdapterPosition, if (item.type != null && item.type.equals("category_series_v2")) -1008 else if (item.type != null && item.type.equals("topic_series")) -1019 else -1011)
            }
            // Only sections with more content show the view-all container and the arrow, and make
            // the title clickable as well.
            if (item.hasMore == true) {
                binding.viewAllCont.visibility = View.VISIBLE
                binding.tvCategoryV2Title.setOnClickListener {
                    listener.onItemClick(item, holder.absoluteAdapterPosition, holder.absoluteAdapterPosition, if (item.type != null && item.type.equals("category_series_v2")) -1008 else if (item.type != null && item.type.equals("topic_series")) -1019 else -1011)
                }
                binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow, 0
                )
            } else {
                binding.viewAllCont.visibility = View.GONE
                binding.tvCategoryV2Title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            }

            val categoryAdapter = HomeCategorySeriesV2Adapter(
                context,
                item.type!!,
                item.horizontalScroll,
                object : HomeCategorySeriesV2Adapter.Listener {
                    override fun onItemClick(position: Int, data: Any) {
                        if (data is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isShow: Boolean) {

                    }

                    override fun onPagination(page: Int, position: Int) {
                    }
                })
            categoryAdapter.addItems(item.categorySeries!! as ArrayList<Series>, false, item.categorySeries?.size?:0)


            binding.rcvCategorySeriesV2.setSourceScreen("home_" + elsatorTab?.slug)

            // The section tag prefers the category slug, then the group slug, then the title.
            // Example: type category_series_v2 with category slug maths gives
            // category_series_v2_maths.
            var sectionTitle: String = item.type + "_" + item.title

            if (item.category?.slug == null) {
                if (item.group?.slug != null) {
                    sectionTitle = item.type + "_" + item.group?.slug
                }
            } else {
                sectionTitle = item.type + "_" + item.category?.slug
            }
            binding.rcvCategorySeriesV2.setSourceSection(sectionTitle)

            // A new layout manager is created on each bind, so any offset comes only from the
            // restore below.
            binding.rcvCategorySeriesV2.layoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rcvCategorySeriesV2.adapter = categoryAdapter
            //SCROLL RESTORE
            try {
                val layType = scrollStates[holder.layoutPosition]
                if (layType != null) {
                    binding.rcvCategorySeriesV2.layoutManager?.onRestoreInstanceState(layType)
                } else {
                    binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
                }
            } catch (ex: Exception) {
                binding.rcvCategorySeriesV2.layoutManager?.scrollToPosition(0)
            }
            //END
            binding.rcvCategorySeriesV2.setItemViewedEvents()
        }
    }

    /**
     * Shows the promotion card. A missing title or description becomes empty text, and a tap
     * anywhere on the card calls onPremiumClick.
     */
    fun setPremiumPromotionCTA(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemTodayPremiumBinding) {
            val binding = holder.binding
            binding.tvPremiumTitle.text = item.title ?: ""
            binding.tvPlanDesc.text = item.description ?: ""
            // The struck-through original price and the percent badge appear only when the plan
            // has a discount above 0; for example, discountPercentage 20 shows "20%". With no plan
            // or no discount, both are hidden.
            if (item.plan != null && (item.plan?.discountPercentage) != null && item.plan?.discountPercentage!! > 0) {
                binding.tvOrigAmount.text = context.getString(R.string.amount1, item.plan?.originalPrice?.toString())
                binding.tvOrigAmount.paintFlags =
                    binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvPercent.text =
                    StringBuilder().append(item.plan?.discountPercentage?.toString()).append("%").toString()
            } else {
                binding.tvOrigAmount.visibility = View.GONE
                binding.tvPercent.visibility = View.GONE
            }
            // Set in every case, from the plan's discounted price.
            binding.tvDiscAmount.text =
                context.getString(R.string.amount1, item.plan?.discountedPrice?.toString())
            binding.premiumCont.setOnClickListener { listener.onPremiumClick() }
        }
    }

    /**
     * Chooses the contact medium by whether the default app's package is installed. If it is not,
     * the icon, subtitle and button text switch to the fallback medium. Both the card and its
     * button report ITEM_TYPE_CONTACT_US as the item, -1006 as the index, and the medium string as
     * the type.
     */
    fun setContactUs(holder: ViewHolder) {
        if (holder.binding is ItemHomeContactUsBinding) {
            val binding = holder.binding
            var medium = "whatsapp"
            if (!CommonUtil.isAppInstalled(context, "com.whatsapp")) {
                medium = "gmail"
                binding.ivMedium.setImageResource(R.drawable.ic_gmail)
                binding.tvContactUsSubTitle.setText(context.getString(R.string.contact_us_on_gmail))
            }

            if (medium.equals("gmail")) {
                binding.contactUs.setText(context.getString(R.string.email_now))
            }

            binding.rootContainer.setOnClickListener {
                listener.onItemClick(ITEM_TYPE_CONTACT_US, -1006, holder.absoluteAdapterPosition, medium)

            }
            binding.contactUs.setOnClickListener {
                listener.onItemClick(ITEM_TYPE_CONTACT_US, -1006, holder.absoluteAdapterPosition, medium)

            }
        }
    }

    /**
     * Fills the horizontal series strip used by continue-learning, category and group sections.
     * Both type and categorySeries must be non-null.
     */
    fun setSeriesVideos(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeSeriesLayoutBinding) {
            val binding = holder.binding
             binding.tvSeriesTitle?.text = item.title
            binding.tvSeriesTitle?.setOnClickListener {
            }
            // See-more reports the outer position twice, with -1008 for category_series, -1019 for
            // topic_series and -1011 otherwise. It is visible only when hasMore is true.
            binding.tvSeeMore?.setOnClickListener(View.OnClickListener {

                listener.onItemClick(
                    item,
                    holder.absoluteAdapterPosition,
                    holder.absoluteAdapterPosition,
                    if (item.type != null && item.type.equals("category_series")) -1008 else if (item.type != null && item.type.equals("topic_series")) -1019 else -1011)

            })

            if (item.hasMore == true) {
                binding.tvSeeMore.visibility = View.VISIBLE
            } else {
                binding.tvSeeMore.visibility = View.GONE
            }
            val adapter =
                HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onItemClick(position: Int, data: Any) {
                        if (data is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isShow: Boolean) {

                    }

                    override fun onPagination(page: Int, position: Int) {
                    }
                })
            adapter.addItems(item.categorySeries!! as ArrayList<Series>, false, item.categorySeries?.size?:0)
            binding.rcvSeries.setSourceScreen("home_" + elsatorTab?.slug)

            // The section tag is type plus title, or the plain type for continue_learning, but a
            // category slug, or failing that a group slug, overrides both. Example:
            // continue_learning with no category or group gives continue_learning; group_series
            // with group slug g1 gives group_series_g1.
            var sectionTitle: String? = item.type + "_" + item.title
            if (item.type.equals("continue_learning")) sectionTitle = item.type
            if (item.category?.slug == null) {
                if (item.group?.slug != null) {
                    sectionTitle = item.type + "_" + item.group?.slug
                }
            } else {
                sectionTitle = item.type + "_" + item.category?.slug
            }
            binding.rcvSeries.setSourceSection(sectionTitle)

            // A new layout manager is created on each bind, so any offset comes only from the
            // restore below.
            binding.rcvSeries.layoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rcvSeries.adapter = adapter
            //SCROLL RESTORE
            try {
                val layType = scrollStates[holder.layoutPosition]
                if (layType != null) {
                    binding.rcvSeries.layoutManager?.onRestoreInstanceState(layType)
                } else {
                    binding.rcvSeries.layoutManager?.scrollToPosition(0)
                }
            } catch (ex: Exception) {
                binding.rcvSeries.layoutManager?.scrollToPosition(0)
            }
            //END
            binding.rcvSeries.setItemViewedEvents()
        }
    }

    /**
     * Lays out categorySeries with a grid manager of 5 spans set to horizontal orientation. The
     * nested adapter receives "vertical" when verticalScroll is set and an empty string otherwise.
     * Any existing decoration is removed and none is added.
     */
    fun setTop10SeriesAdapter(holder: ViewHolder, item: HomeDataItem) {
        if (
            holder.binding is ItemTop10SeriesLayoutBinding) {
            val binding = holder.binding
            binding.tvTop10SeriesTitle.text = item.title
            val adapter =
                Top10SeriesAdapter(context, if (item.verticalScroll) "vertical" else "", object : Top10SeriesAdapter.Listener {
                    override fun onItemClick(position: Int, data: Any) {
                        if (data is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isShow: Boolean) {

                    }

                    override fun onPagination(page: Int, position: Int) {
                    }
                })
            adapter.addItems(item.categorySeries!! as ArrayList<Series>, false, item.categorySeries?.size?:0)
            val manager = WrapContentGridLayoutManager(context, 5)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            binding.rcvTop10Series.layoutManager = manager
            if (binding.rcvTop10Series.itemDecorationCount > 0) binding.rcvTop10Series.removeItemDecorationAt(0)
            binding.rcvTop10Series.setSourceScreen("home_" + elsatorTab?.slug)
            binding.rcvTop10Series.setSourceSection(item.type)
            binding.rcvTop10Series.adapter = adapter
            binding.rcvTop10Series.setItemViewedEvents()
        }
    }

    /**
     * The single-row top-10 variant, using a horizontal linear manager and a 16sdp start padding.
     * It shares its binding with the grid variant, so any decoration left by an earlier bind is
     * dropped first.
     */
    fun setTop10SeriesV2Adapter(holder: ViewHolder, item: HomeDataItem) {
        if (
            holder.binding is ItemTop10SeriesLayoutBinding) {
            val binding = holder.binding
            binding.tvTop10SeriesTitle.text = item.title
            val adapter =
                Top10SeriesV2Adapter(context, object : Top10SeriesV2Adapter.Listener {
                    override fun onItemClick(position: Int, data: Any) {
                        if (data is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isShow: Boolean) {

                    }

                    override fun onPagination(page: Int, position: Int) {
                    }
                })
            adapter.addItems(item.categorySeries!! as ArrayList<Series>, false, item.categorySeries?.size?:0)
            val manager = WrapContentLinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            binding.rcvTop10Series.layoutManager = manager
            if (binding.rcvTop10Series.itemDecorationCount > 0) {
                binding.rcvTop10Series.removeItemDecorationAt(0)
                binding.rcvTop10Series.setPadding(0,0,0,0)
            }
            binding.rcvTop10Series.setPadding(context.resources.getDimensionPixelSize(R.dimen._16sdp),0,0,0)
            binding.rcvTop10Series.setSourceScreen("home_" + elsatorTab?.slug)
            binding.rcvTop10Series.setSourceSection(item.type)
            binding.rcvTop10Series.adapter = adapter
            binding.rcvTop10Series.setItemViewedEvents()
        }
    }

    /**
     * Fills a module section: header title and description, a horizontal strip of categorySeries,
     * a left-to-right gradient from startColor to endColor, and a hint icon while more items
     * remain to scroll.
     */
    fun setSerializedContent(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemSerialisedContentLayoutBinding) {
            val binding = holder.binding
            binding.headerRootContainer.tvSerializedTitle.text = item.title
            binding.headerRootContainer.tvSerializedDescription.text = item.description

            val adapter =
                HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onItemClick(position: Int, data: Any) {
                        if (data is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isShow: Boolean) {

                    }

                    override fun onPagination(page: Int, position: Int) {
                    }
                })
            adapter.addItems(item.categorySeries!! as ArrayList<Series>, false, item.categorySeries?.size?:0)
            binding.rcvSerialized.layoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rcvSerialized.adapter = adapter
            //SCROLL RESTORE
            try {
                val layType = scrollStates[holder.layoutPosition]
                if (layType != null) {
                    binding.rcvSerialized.layoutManager?.onRestoreInstanceState(layType)
                } else {
                    binding.rcvSerialized.layoutManager?.scrollToPosition(0)
                }
            } catch (ex: Exception) {
                binding.rcvSerialized.layoutManager?.scrollToPosition(0)
            }
            // end
            try {
                val radialGradient = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor(item.startColor), Color.parseColor(item.endColor)
                    )
                )
                binding.gradientBackground.background = radialGradient
            } catch (ex: Exception) {
            }
            // Applied only when endColor has text, and a bad value is swallowed in the same way as
            // above.
            if (CommonUtil.textIsNotEmpty(item.endColor)) {
                try {
                    binding.rootLayout.setBackgroundColor(Color.parseColor(item.endColor))
                } catch (ex: Exception) {
                }
            }
            binding.rcvSerialized.setSourceScreen("home_" + elsatorTab?.slug)
            binding.rcvSerialized.setSourceSection(item.type + "_" + item.slug)
            // setOnScrollListener replaces the single listener held by the RecyclerView, so
            // rebinding does not stack listeners.
            binding.rcvSerialized.setOnScrollListener(object :
                androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: androidx.recyclerview.widget.RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Example with 6 items: if item 3 is the last fully visible one at rest, the
                    // hint shows; if it is item 5, the hint hides. While scrolling, the hint is
                    // always hidden. With an empty list both sides are -1, so the hint hides.
                    val lastCompletelyVisibleItemPosition =
                        (binding.rcvSerialized.layoutManager as LinearLayoutManager?)?.findLastCompletelyVisibleItemPosition()?:0
                    if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastCompletelyVisibleItemPosition == (binding.rcvSerialized.adapter?.itemCount ?: 0) - 1) {
                            binding.remainScrollIcon.visibility = View.GONE
                        } else {
                            binding.remainScrollIcon.visibility = View.VISIBLE
                        }
                    } else {
                        binding.remainScrollIcon.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Sets only the title and image; this row gets no click handler.
     */
    fun setExploreCategory(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemHomeExploreCategoryBinding) {
            val binding = holder.binding
            binding.tvExploreTitle.text = item.title
            ImageManager.loadImage(binding.ivExplore,item.image)
        }
    }

    /**
     * Records its position for updateQuiz, then shows the quiz title and amount. The button reads
     * "View Coupon" once a result exists, and otherwise shows the banner's own cta. Both the
     * button and the card call onQuizClick, and do nothing when the section has no banner.
     */
    fun setDiscountQuiz(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemQuizBannerBinding) {
            QUIZ_POSITION = holder.absoluteAdapterPosition
            val binding = holder.binding
            binding.tvTitle.text = item.quizBanner?.title
            binding.tvAmount.text = item.quizBanner?.discountedAmount
            if (item.quizBanner?.quizResult != null) {
                binding.playBtn.text = "View Coupon"
            } else {
                binding.playBtn.text = item.quizBanner?.cta
            }
            holder.binding.playBtn.setOnClickListener {
                if (item.quizBanner != null) {
                    listener.onQuizClick(item.quizBanner!!)
                }
            }
            holder.binding.rootProfileContainer.setOnClickListener {
                if (item.quizBanner != null) {
                    listener.onQuizClick(item.quizBanner!!)
                }
            }
        }
    }

    /**
     * Horizontal strip of categorySeries, like setSeriesVideos but with no title or see-more. Both
     * type and categorySeries must be non-null, and the section tag is the type's text.
     */
    fun setContinueLearningV2(holder: ViewHolder, item: HomeDataItem) {
        if (holder.binding is ItemContinueLearningV2LayoutBinding) {
            val binding = holder.binding
            val adapter =
                HomeSeriesAdapter(context, item.type!!, object : HomeSeriesAdapter.Listener {
                    override fun onItemClick(position: Int, data: Any) {
                        if (data is Series) {
                            listener.onItemClick(
                                item,
                                position,
                                holder.absoluteAdapterPosition,
                                -1010
                            )
                        }
                    }

                    override fun onScrollBack(isShow: Boolean) {

                    }

                    override fun onPagination(page: Int, position: Int) {
                    }
                })
            adapter.addItems(item.categorySeries!! as ArrayList<Series>, false, item.categorySeries?.size?:0)
            binding.rcvContinueLearning?.layoutManager =
                WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rcvContinueLearning?.adapter = adapter
            //SCROLL RESTORE
            try {
                val layType = scrollStates[holder.layoutPosition]
                if (layType != null) {
                    binding.rcvContinueLearning.layoutManager?.onRestoreInstanceState(layType)
                } else {
                    binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
                }
            } catch (ex: Exception) {
                binding.rcvContinueLearning.layoutManager?.scrollToPosition(0)
            }
            // end
            binding.rcvContinueLearning.setSourceScreen("home_" + elsatorTab?.slug)
            binding.rcvContinueLearning.setSourceSection(item.type.toString())
            // Same end-of-list hint logic as setSerializedContent, and it likewise replaces this
            // RecyclerView's previous scroll listener.
            binding.rcvContinueLearning.setOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: androidx.recyclerview.widget.RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val lastCompletelyVisibleItemPosition =
                        (binding.rcvContinueLearning.layoutManager as LinearLayoutManager?)?.findLastCompletelyVisibleItemPosition()?:0
                    if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastCompletelyVisibleItemPosition == (binding.rcvContinueLearning.adapter?.itemCount ?: 0) - 1) {
                            binding.remainScrollIcon.visibility = View.GONE
                        } else {
                            binding.remainScrollIcon.visibility = View.VISIBLE
                        }
                    } else {
                        binding.remainScrollIcon.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Copies the followed flag from updatedUser to every creator with the same id, found either in
     * a section's single unit or in its units list. It then redraws every row, since several rows
     * may have changed.
     */
    fun updateUserItems(updatedUser: User) {
        Log.d("updateHomeItems", "------")
        for (i in 0 until commonItems.size) {
            if (commonItems[i] is HomeDataItem) {
                val item = commonItems[i] as HomeDataItem
                // A match on the single unit skips that section's units list.
                if (item.unit != null && item.unit?.creator != null && item.unit?.creator!!.id == updatedUser.id) {
                    Log.d("updateHomeItems", item.unit?.creator?.name + " ------")
                    item.unit?.creator?.isFollowed = updatedUser.isFollowed
                    continue
                }
                if (item.units != null) {
                    for (c in item.units!!) {
                        if (c.creator != null && c.creator!!.id == updatedUser.id) {
                            Log.d("updateHomeItems", c.creator?.name + " ------")
                            c.creator?.isFollowed = updatedUser.isFollowed
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Applies one series' progress to the first section whose type equals TYPE_CONTINUE_LEARNING.
     * An existing series gets the new uri and unitIndex, with a null index stored as 0; a series
     * not yet present is put at the front. Example: [B, C] updated with A gives [A, B, C].
     */
    fun updateContinueLearning(updatedSeries: Series) {
        Log.d("updateHomeItems", "------")
        for (i in 0 until commonItems.size) {
            if (commonItems[i] is HomeDataItem) {
                val item = commonItems[i] as HomeDataItem
                if (item.type != null && item.type.equals(TYPE_CONTINUE_LEARNING)) {
                    // categorySeries must be non-null here; the let below runs only for a non-null
                    // list, which the loop has already required.
                    for (series in item.categorySeries!!) {
                        if (series.id == updatedSeries.id) {
                            series.uri = updatedSeries.uri ?:null
                            series.unitIndex = updatedSeries.unitIndex ?:0

                            notifyItemChanged(i)
                            return
                        }
                    }
                    item.categorySeries?.let { item.categorySeries = listOf(updatedSeries) + it }
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    /**
     * Marks a series completed in the banner row bound most recently. It removes any entry with
     * the same id, flags the given series and appends it, so [A, B, C] with B gives [A, C, B].
     * Only a row with a non-empty bannerList changes, and notifyItemChanged makes setBannerSeries
     * rebuild the pager from the new list.
     */
    fun updatePremiumSeries(isSeriesCompleted: Series) {
        if (SERIES_POSITION >= 0 && SERIES_POSITION < commonItems.size) {
            val item = commonItems[SERIES_POSITION]
            if (item is HomeDataItem) {
                if (item.bannerList != null && item.bannerList!!.isNotEmpty()) {
                    val newItemList = ArrayList<Series>()
                    for (series in item.bannerList!!) {
                        if (series.id != isSeriesCompleted.id) {
                            newItemList.add(series)
                        }
                    }
                    isSeriesCompleted.isCompleted = true
                    newItemList.add(isSeriesCompleted)
                    item.bannerList = newItemList
                    notifyItemChanged(SERIES_POSITION)

                }
            }
        }
    }

    /**
     * Replaces the banner in the quiz row bound most recently and rebinds that row, but only when
     * the row already holds a banner.
     */
    fun updateQuiz(quiz: QuizBanner) {
        if (QUIZ_POSITION > 0 && QUIZ_POSITION < commonItems.size) {
            val item = commonItems[QUIZ_POSITION] as HomeDataItem
            if (item.quizBanner != null) {
                item.quizBanner = quiz
                notifyItemChanged(QUIZ_POSITION)
            }
        }
    }

    /**
     * Wraps any binding. runnable is the banner's auto-advance task, and each holder has its own
     * handler posting on the main looper.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var runnable: Runnable? = null
        var handler = Handler(Looper.getMainLooper())
    }

    /**
     * Callbacks to the screen that hosts the feed. onItemClick receives the section or
     * ITEM_TYPE_CONTACT_US as item, then an inner index or a code such as -1006, then the outer
     * row position. Its type holds a negative code, the contact medium string, or null when a
     * caller omits it.
     */
    interface Listener {
        fun onItemClick(item: Any? , index : Int, position: Int , type: Any? = null)
        fun onPageLoadErrorClick(pageNo: Int)
        fun onPagination(page: Int, position: Int)
        fun onPremiumClick()
        fun onQuizClick(data: QuizBanner)
        fun showScrollBack(show: Boolean)
    }
}
