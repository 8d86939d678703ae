package com.elsator.android.views.commonAdapter

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.Topic
import com.elsator.android.databinding.ItemSeriesV3LayoutBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.VisibleStateListener
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeItemsAdapterV1(
    private val listener: Listener,
    private val viewLifecycleOwner: LifecycleOwner?,
) : RecyclerView.Adapter<HomeItemsAdapterV1.ViewHolder>() {
    private var elsatorTab: ElsatorTab? = null

    companion object

    interface Listener {
        fun onItemClick(
            item: Any?,
            position: Int,
            sectionIndex: Int,
            itemType: Any? = null
        )

        fun onTopicClick(
            topic: Topic,
            topicName: String,
            position: Int,
            sectionDataIndex: Int,
        )

        fun onShowClicked(
            item: HomeDataItem,
            showData: Int,
        )

        fun onShowFollowClicked(
            show: Show,
            position: Int
        )

        fun onCategoryClick(
            item: Category,
            categoryName: String,
            position: Int,
            sectionDataIndex: Int,
        )

        fun onViewLibrary(
            item: HomeDataItem,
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

        fun setVisibleStateListener(visibleState: VisibleStateListener)
    }

    /**
     * Base holder for home sections. Subclasses override onViewDetachedFromWindow to stop their
     * own work.
     */
    open class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This handler posts to the main looper, so any runnable it runs may touch views.
         */
        var handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null
        open fun onViewDetachedFromWindow() {}
    }

    /**
     * Holder for a looping banner pager. The first and last entries are copies that wrap the real
     * items, and the pager auto-advances every interval milliseconds while the view is resumed.
     */
    class BannerViewHolder(
        private val bannerBinding: ItemSeriesV3LayoutBinding,
        private val listener: Listener,
        private val elsatorTab: ElsatorTab?,
        private val viewLifecycleOwner: LifecycleOwner?,
        val interval: Long,
    ) :
        ViewHolder(bannerBinding) {
        var infiniteScrollJob: Job? = null
        var currentPosition = 0
        fun onBindViewHolder(item: HomeDataItem) {
            // The title row is hidden when the title is null or blank, and shown otherwise.
            if (item.title.isNullOrBlank()) {
                bannerBinding.tvEndlessSectionTitle.visibility = View.GONE
            } else {
                bannerBinding.tvEndlessSectionTitle.text = item.title
                bannerBinding.tvEndlessSectionTitle.visibility = View.VISIBLE
            }
            // Only one of these two lists is filled, depending on item.type. The other stays
            // empty, and both are passed to BannerSeriesAdapterV2.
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
                // A real list [A, B, C] becomes [C, A, B, C, A], so swiping past either end lands
                // on a copy and the loop looks endless. An empty list throws here, and bannerList
                // must be non-null when categorySeries is null or empty.
                seriesListItemWithoutClones.add(0, mSeriesList[mSeriesList.size - 1]) //bcz first item is padding
                seriesListItemWithoutClones.add(mSeriesList[0]) // bcz last item is first
                actualItemSize = seriesListItemWithoutClones.size
            } else {
                val mFreeItems = mutableListOf<FreeItem>()
                mFreeItems.addAll(item.freeItemsList!!)
                seriesList.addAll(mFreeItems)
                // Same wrap as the series branch: three free items give a five-entry list with the
                // last item first and the first item last. freeItemsList must be non-null and
                // non-empty.
                seriesList.add(0, mFreeItems[mFreeItems.size - 1]) //bcz first item is padding
                seriesList.add(mFreeItems[0]) // bcz last item is first
                actualItemSize = seriesList.size
            }
            // neighbouring banners are shrunk towards the centre page
            val bannerPageTransformer = ViewPager2.PageTransformer { page, position ->
                page.scaleY = 1 - 0.1f * abs(position)
            }
            bannerBinding.bannerViewPager.apply {
                val bannerViewAdapter = BannerSeriesAdapterV2(
                    context, seriesList, seriesListItemWithoutClones, "home_${elsatorTab?.slug}",
                    type = item.type,
                    object : BannerSeriesAdapterV2.Listener {
                        override fun onItemClick(
                            position: Int,
                            selected: Any
                        ) {
                            if (selected is Series) {
                                Log.d("onClick", "-----2")

                                if (item.type == "recommended" || item.type == "banner_v2" || item.type == "followed_show_series") {
                                    listener.onItemClick(
                                        item,
                                        position,
                                        absoluteAdapterPosition,
                                        -1010
                                    )
                                } else {
                                    // The clicked series is matched by slug or id against the
                                    // unpadded freeItemsList, so a click on a copy reports the
                                    // real index. A click with no match is dropped.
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

                        override fun playNextTrailer() {
                            val onboardingNextItem = bannerBinding.bannerViewPager.currentItem + 1
                            // Entering the trailing copy is skipped and the pager goes straight to
                            // index 1 with animation. With five entries, from 3 the next index
                            // would be 4, so it moves to 1.
                            if (onboardingNextItem == (adapter?.itemCount ?: 0) - 1) { // if current is LastExtraView
                                setCurrentItem(1, true)
                            } else {
                                setCurrentItem(onboardingNextItem, true)
                            }
                        }

                        override fun setVisibleStateListener(callback: VisibleStateListener) {
                            Log.d("VisibleStateCall", "is set ----1")
                            listener.setVisibleStateListener(callback)
                        }
                    }
                )
                adapter = bannerViewAdapter
                (getChildAt(0)).overScrollMode = View.OVER_SCROLL_NEVER
            }

            // actualItemSize includes both copies. It is at least 3 whenever the list has one real
            // item. Three real items give 5, which gives an offscreen limit of 2.
            if (actualItemSize >= 3) {
                bannerBinding.bannerViewPager.offscreenPageLimit = actualItemSize - 3
                bannerBinding.bannerViewPager.setPageTransformer(bannerPageTransformer)
                bannerBinding.bannerViewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        // The jump waits for SCROLL_STATE_IDLE and runs without animation, so the
                        // swap from a copy to its real page happens after the swipe settles. With
                        // five entries, landing on 4 jumps to 1 and landing on 0 jumps to 3.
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

                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        // This guard keeps currentPosition a valid index into whichever padded
                        // list this section filled.
                        if (currentPosition < actualItemSize) {
                            var seriesId: Int? = null
                            var seriesName: String? = null
                            var seriesSlug: String? = null
                            var isCurated: Boolean? = null
                            if (item.type == "recommended" || item.type == "banner_v2" || item.type == "followed_show_series") {
                                // seriesName holds the slug and seriesSlug holds the title,
                                // matching the event keys below.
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
                            // The index is the padded position, so copies report 0 or the last
                            // index. A copy and the real page it jumps to can each send an event
                            // for the same series.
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
                })
            }

            bannerBinding.apply {
                if (actualItemSize >= 3) {
                    // The pager starts on index 1, the first real item, so the leading copy is
                    // never shown first.
                    bannerViewPager.setCurrentItem(1, false)
                }
                bannerViewPager.visibility = View.VISIBLE
                // A payment_funnel "viewed" event is sent on every bind of a section that has a
                // plan.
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
                val scope = viewLifecycleOwner?.lifecycleScope
                infiniteScrollJob = if (viewLifecycleOwner != null && scope != null) {
                    scope.launch {
                        // repeatOnLifecycle stops this loop when the owner drops below RESUMED and
                        // starts it again on resume. Without an owner, the banner never
                        // auto-advances.
                        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            // advances the banner once per interval while the view is resumed
                            while (true) {
                                delay(interval)
                                // Auto-advance may reach the trailing copy. The idle callback
                                // above then moves the pager back to index 1.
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
        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            // Cancels the auto-advance coroutine so it stops moving a pager that is off screen.
            infiniteScrollJob?.cancel()
        }
    }
}
