package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ItemCategoryFeedbackBinding
import com.elsator.android.databinding.ItemCategorySeriesV2LayoutBinding
import com.elsator.android.databinding.ItemContinueLearningV2LayoutBinding
import com.elsator.android.databinding.ItemContinueWatchingRowBinding
import com.elsator.android.databinding.ItemHomeCategoryV3LayoutBinding
import com.elsator.android.databinding.ItemHomeExploreCategoryBinding
import com.elsator.android.databinding.ItemHomeReferNEarnBinding
import com.elsator.android.databinding.ItemHomeRenewalBinding
import com.elsator.android.databinding.ItemHomeSearchBinding
import com.elsator.android.databinding.ItemHomeSeriesV4LayoutBinding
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

class HomeItemsAdapterV1(
    val context: Context,
    private var elsatorTab: ElsatorTab?,
    private val listener: Listener,
    private val viewLifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {

    /**
     * Holds HomeDataItem rows, VideoContentUnit rows from addItem, and the Int 6 as a trailing
     * loading placeholder. Anything that is not a HomeDataItem maps to view type 6.
     */
    private val commonItems: ArrayList<Any> = ArrayList()
    private var pageNo: Int = 0
    private var hasMore: Boolean = false
    private var FREE_SERIES_POSITION: Int = -1

    open class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The handler posts to the main thread, so a queued runnable can touch views.
         */
        var handler: Handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null

        // This method can be overridden in subclasses to handle detach logic
        open fun onViewDetachedFromWindow() {}
    }

    /** TODAY PREMIUM **/
    private fun setPremiumPromotionCTA(holder: ViewHolder, data: HomeDataItem?) {
        // A holder of any other layout is left untouched. The check also lets binding smart-cast
        // below.
        if (holder.binding !is ItemTodayPremiumBinding) return
        val binding = holder.binding

        binding.tvPremiumTitle.text = data?.title ?: ""
        binding.tvPlanDesc.text = data?.description ?: ""
        // A null plan or null discount counts as 0, which hides the original price and the
        // percentage.
        if ((data?.plan?.discountPercentage ?: 0) > 0) {
            binding.tvOrigAmount.text =
                context.getString(R.string.amount1, data?.plan?.originalPrice?.toString())
            // The OR keeps existing paint flags and only adds the strike-through.
            binding.tvOrigAmount.paintFlags =
                binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvPercent.text = "${data?.plan?.discountPercentage}%"
        } else {
            binding.tvOrigAmount.visibility = View.GONE
            binding.tvPercent.visibility = View.GONE
        }
        binding.tvDiscAmount.text =
            context.getString(R.string.amount1, data?.plan?.discountedPrice?.toString())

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
        // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
        // currently bound to a position.
        listener.onShowClicked(data, holder.absoluteAdapterPosition)
    }

    private fun advanceShowsBanner(binding: ItemShowsLayoutBinding) {
        // Passing true makes the pager scroll smoothly by one page.
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
    }

    private fun onSubscriptionRenewalClick(data: HomeDataItem) {
        listener.onSubscriptionRenewalClicked(data)
    }

    private fun onSubscriptionRenewalClickAgain(data: HomeDataItem) {
        listener.onSubscriptionRenewalClicked(data)
    }

    fun addData(items: List<HomeDataItem>, hasMore: Boolean) {
        val itemCount = this.itemCount
        // The list is ArrayList<Any>, so remove(6) drops the boxed Int placeholder by value, not
        // the row at index 6. The placeholder is always re-added last, after the new items.
        if (commonItems.contains(6)) {
            commonItems.remove(6)
        }
        commonItems.addAll(items)
        this.hasMore = hasMore
        if (hasMore) {
            // The page number only grows when another page is expected.
            pageNo++
            commonItems.add(6)
        }
        // The old count includes any old placeholder. For example, 10 items plus a placeholder (11
        // rows) with one new item and hasMore false gives 11 rows, so the equal branch starts
        // inserting at 10, where the placeholder was.
        if (itemCount > this.itemCount) {
            this.hasMore = false
            notifyItemChanged(this.itemCount)
            notifyItemRemoved(itemCount)
        } else if (itemCount == this.itemCount) {
            notifyItemRangeInserted(itemCount.minus(1), this.itemCount)
        } else {
            notifyItemRangeInserted(itemCount, this.itemCount)
        }
    }

    fun addItem(item: VideoContentUnit) {
        commonItems.add(item)
        // After add, the new item is at size - 1.
        notifyItemInserted(commonItems.size.minus(1))
    }

    fun clearData() {
        commonItems.clear()
        // After clearing, the page number counts from 1, not from the initial 0.
        pageNo = 1
        hasMore = false
        notifyDataSetChanged()
    }

    fun findFreeSeriesV2(): Int {
        // The first index found is cached and only ever set here. Neither clearData nor addData
        // resets it, so later calls return it without scanning. While nothing is found, every call
        // rescans and returns -1.
        if (FREE_SERIES_POSITION > -1)
            return FREE_SERIES_POSITION
        for ((index, item) in commonItems.withIndex()) {
            // The match is case-sensitive, because ignoreCase is false.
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
     * Unknown type strings fall back to 6, the same as the placeholder. Several strings share a
     * view type, such as 7 for "followed_show_series", "recommended" and "banner_v2", so they
     * share one layout and holder.
     */
    override fun getItemViewType(position: Int): Int = when (commonItems[position]) {
        is HomeDataItem -> when ((commonItems[position] as HomeDataItem).type) {
            "followed_show_series", "recommended" -> 7
            "top_10_series", "top_10_series_horizontal" -> 18
            "free_series" -> 22
            "new_series" -> 23
            "group_series_v2" -> 16
            "subscription_renewal" -> 17
            "continue_learning_v2" -> 13
            "explore_category" -> 14
            "topic_series", "category_series_v2" -> 15
            "module_series" -> 10
            "mixed_items" -> 11
            "top_10_series_v4" -> 27
            "feedback" -> 28
            "category_series_v3" -> 25
            "group_series_v3" -> 26
            "topic_series_v2" -> 30
            "programmed_series" -> 34
            "top_series" -> 41
            "renewal_strip" -> 20
            "refer_and_earn" -> 21
            "search_item" -> 19
            "trending_series", "trending_series_v2" -> 9
            "shows" -> 37
            "popular_shows" -> 39
            "show_series" -> 40
            "continue_watching" -> 42
            "banner_v2" -> 7
            "premium_promotion" -> 8
            else -> 6
        }

        else -> 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // These types get BannerViewHolder, which also receives the listener, tab and lifecycle
        // owner. Every other type gets the plain ViewHolder.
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

            18, 35 -> ItemTop10SeriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            23 -> ItemSerialisedNewSeriesLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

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

            34, 41 -> ItemSeriesV4LayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            else -> com.google.android.gms.internal.play_billing.a_2.g(parent, parent, false, "inflate(...)")
        }
        return ViewHolder(binding)
    }

    fun removeProgress(isLoading: Boolean) {
        // The placeholder is the last row. For example, with 11 rows the placeholder sits at 10;
        // after removal the size is 10, so position 10 is the one reported as removed.
        if (hasMore && !isLoading && commonItems.contains(6)) {
            commonItems.remove(6)
            notifyItemRemoved(commonItems.size.minus(1))
        }
    }
}
