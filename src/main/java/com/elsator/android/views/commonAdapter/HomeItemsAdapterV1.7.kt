package com.elsator.android.views.commonAdapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.databinding.ItemCategorySeriesV2LayoutBinding
import com.elsator.android.databinding.ItemSeriesV3LayoutBinding
import com.elsator.android.databinding.ItemSeriesV4LayoutBinding
import com.elsator.android.databinding.ItemShowSeriesLayoutBinding
import com.elsator.android.databinding.ItemShowSeriesV1LayoutBinding
import com.elsator.android.utils.CommonUtil
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ua.Job

class HomeItemsAdapterV1(
    val context: Context,
    var elsatorTab: ElsatorTab?,
    val user: User?,
    val listener: Listener,
    private val hideCategoryTileIcon: Boolean = true,
    private val viewLifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {
    var freeSeries: HomeDataItem? = null
    var isFreeSeriesAdded: Boolean = false
    var userConfig: Config? = null
    val commonItems = arrayListOf<Any>()
    var pageNo = 1;
    var QUIZ_POSITION = 0
    var SAVE_UNSAVE_CLICKED_POS: Int = 0
    var item_count_in_page = 5
    val scrollStates = mutableMapOf<Int, Parcelable?>()
    var FREE_SERIES_POSITION: Int = -1
    var COURSE_POSITION: Int = -1
    var TOP_10_POSITION: Int = -1
    var SERIES_POSITION: Int = 0
    var COURSE_SEEK_POS = -1
    var hasMore: Boolean = false
    var playTrailer = true

    /**
     * Computed once when the adapter is built, so later changes to the user's premium flag are not
     * reflected. A null user counts as not premium.
     */
    var isPremiumUser = user?.isPremium == true

    open class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var runnable: Runnable? = null
        /**
         * Bound to the main looper, so posted runnables run on the UI thread.
         */
        var handler: Handler = Handler(Looper.getMainLooper())
        open fun onViewDetachedFromWindow() {

        }
    }

    fun updateUserItems(item: User) {
        Log.d("updateHomeItems", "------")
        commonItems.forEach {
            if (it is HomeDataItem) {
                // A non-null single unit takes precedence. If its creator does not match, the
                // units list of that item is not checked.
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

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Forwards detach so a holder subclass can stop its own work.
        holder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        // Cancels the pending runnable so it cannot fire against this holder after it is bound to
        // a different item.
        if (holder.handler != null && holder.runnable != null) {
            holder.handler.removeCallbacks(holder.runnable!!)
            holder.runnable = null
        }  else if (holder.binding is ItemCategorySeriesV2LayoutBinding) {
            val binding = (holder.binding as ItemCategorySeriesV2LayoutBinding)
            // Puts the category header back to the look set by hideCategoryTileIcon.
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
            // Drops the old click listener and child adapter so a recycled row holds no reference
            // to the previous item.
            binding.tvCategoryV2Title.setOnClickListener(null)
            binding.rcvCategorySeriesV2.adapter = null
        } else
            if (holder.binding is ItemSeriesV3LayoutBinding) {
                val binding = (holder.binding as ItemSeriesV3LayoutBinding)
                binding.buyNowBtn.visibility = View.GONE
            } else
                if(holder.binding is ItemSeriesV4LayoutBinding) {
                    val binding = (holder.binding as ItemSeriesV4LayoutBinding)
                    // Removes at most one decoration, the first. This keeps the count from growing
                    // across rebinds as long as each bind adds only one.
                    if (binding.rcvSeries.itemDecorationCount > 0) {
                        binding.rcvSeries.removeItemDecorationAt(0)
                    }
                } else if(holder.binding is ItemShowSeriesV1LayoutBinding) {
            val binding = (holder.binding as ItemShowSeriesV1LayoutBinding)
            if (binding.rcvShows.itemDecorationCount > 0) {
                binding.rcvShows.removeItemDecorationAt(0)
            }
        } else if(holder.binding is ItemShowSeriesLayoutBinding) {
            // Restores the unfollowed look, matching the "Follow" branch of the payload bind.
            val binding = (holder.binding as ItemShowSeriesLayoutBinding)
            binding.topCont.setPadding(0, 0, 0,0)
            binding.topCont.background = null
            binding.tvFollowing.text = "Follow"
            binding.btnFollow.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            binding.tvFollowing.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            binding.ivTick.setImageResource(R.drawable.ic_follow_plus)
        }
    }

    var showsMap = hashMapOf<String, Int>()

    /**
     * A non-empty payload list never falls through to a full bind. Only a Show payload whose slug
     * is in showsMap updates the row; any other payload leaves the row as it is.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // Partial update: refresh only the follow state of the show row at this position
            for (payload in payloads) {
                if (payload is Show && showsMap.containsKey(payload.slug)) {
                    val showPosition = showsMap[payload.slug]
                    // The stored position must still point at this holder's row, and that row must
                    // be a show-series item. Otherwise nothing is redrawn, which avoids painting
                    // one show's follow state onto another row. The remaining payloads are then
                    // ignored.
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
                    // Re-enabled once the new follow state is drawn.
                    binding.btnFollow.isEnabled = true
                    return
                }
            }
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = commonItems[position]
        if (item is HomeDataItem) {
            when (item.type) {
                "premium_promotion" -> setPremiumPromotionCTA(holder, item)
                "popular_shows" -> setPopularShows(holder, item)
                "banner_v2", "trending_series", "followed_show_series", "recommended", "trending_series_v2" -> {
                    // The cast throws unless holders for these types are created as
                    // BannerViewHolder.
                    val bannerHolder = holder as BannerViewHolder
                    // Records the row of the last bound banner. This can be
                    // RecyclerView.NO_POSITION (-1) if the holder is not attached to a position.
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
            // With the optimization flag on, only the last row triggers a load. Otherwise the
            // trigger is the row item_count_in_page from the end: 20 items with 5 per page trigger
            // at position 15, and 3 items trigger at the last row, position 2.
            holder.absoluteAdapterPosition == itemCount - 1
        } else {
            (if (itemCount - item_count_in_page < 0) itemCount - 1 else itemCount - item_count_in_page) == holder.absoluteAdapterPosition
        }
        // This fires on every bind of the trigger row while hasMore is true, not once per page.
        if (hasMore && isPaginationPosition) {
            listener.onPagination(pageNo, holder.absoluteAdapterPosition)
        }
        // The scroll-back control is shown from the seventh row (position 6) onward.
        if (position > 5) {
            listener.showScrollBack(true)
        } else {
            listener.showScrollBack(false)
        }
    }

    class BannerViewHolder(
        private val bannerBinding: ItemSeriesV3LayoutBinding,
        private val listener: Listener,
        private val elsatorTab: ElsatorTab?,
        private val viewLifecycleOwner: LifecycleOwner?
    ) : HomeItemsAdapterV1.ViewHolder(bannerBinding) {
        private var infiniteScrollJob: Job? = null
        /**
         * 5000 ms.
         */
        private val interval = TimeUnit.SECONDS.toMillis(5)
        private var currentPosition = RecyclerView.NO_POSITION

        init {

            with(bannerBinding.bannerViewPager) {
                // Swiping is disabled, so the banner pager only moves through code.
                setUserInputEnabled(false)
            }
        }

        // Page transformer for the banner pager: shrinks side pages vertically and shifts them toward the current page
        private fun transformPage(
            holder: BannerViewHolder,
            page: View,
            position: Float
        ) {
            // 70dp plus twice 68dp, i.e. 206dp converted to pixels. A page at position 1 is
            // shifted by that whole amount toward the current page.
            val sidePadding = CommonUtil.dpToPx(70) + CommonUtil.dpToPx(68) * 2
            val offsetPosition = -sidePadding * position

            // Position 0 gives 0.99 and ±1 gives 0.85. Pages further out shrink more, e.g. ±2
            // gives 0.71.
            val scaleFactor = 0.85f + (1 - abs(position)) * 0.14f
            page.scaleY = scaleFactor

            if (holder.bannerBinding.bannerViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                // In right-to-left layouts the shift is mirrored so side pages still move toward
                // the current page.
                if (holder.bannerBinding.bannerViewPager.let { ViewCompat.getLayoutDirection(it) } == ViewCompat.LAYOUT_DIRECTION_RTL) page.translationX =
                    -offsetPosition else page.translationX = offsetPosition
            } else {
                page.translationY = offsetPosition
            }
        }
    }
}
