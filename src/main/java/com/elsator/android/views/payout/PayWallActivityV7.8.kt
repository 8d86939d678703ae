package com.elsator.android.views.payout

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elsator.android.R
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityPayWallV7Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.PostPreBenefitsItemAdapter
import com.elsator.android.views.commonAdapter.PremiumCreators1Adapter
import com.elsator.android.views.commonAdapter.PremiumPlanItemV1Adapter
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter
import com.elsator.android.views.commonAdapter.PremiumUserListAdapter
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

/**
 * Paywall screen that shows the plan grid and optional benefits, series, creators and user
 * sections. Each section fills only when its data list is non-empty.
 */
class PayWallActivityV7 : BaseActivity(), PayWallModule.Listener {

    private lateinit var binding: ActivityPayWallV7Binding
    private var plans: ArrayList<PremiumItemPlan>? = null
    var selectedPlan: PremiumItemPlan? = null
    var series: Series? = null
    var course: Course? = null
    private var cardColor: String? = null
    var sourceScreen: String = ""

    fun setPlansAdapter() {
        // Only one spacing decoration is kept, so calling this again does not stack extra gaps
        // between cards.
        if (binding.rcvPlans.itemDecorationCount > 0)
            binding.rcvPlans.removeItemDecorationAt(0)
        // The span equals the number of plans, so all plans sit in one row; three plans give three
        // columns. Plans must be non-null and non-empty, since a grid span below 1 is rejected.
        val spanCount = if (plans?.size == 1) 1 else plans?.size

        val adapter = PremiumPlanItemV1Adapter(this, plans!!, null, cardColor).apply {
            setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
                override fun onItemClick(item: PremiumItemPlan, position: Int) {
                    // Stored before the adapter update, the details refresh and the event, so all
                    // of them read the newly tapped plan.
                    selectedPlan = item
                    (binding.rcvPlans?.adapter as PremiumPlanItemV1Adapter)
                        .updateItems(item)
                    setPlanDetails()

                    // The event reads the plan id and prices from the plan just selected.
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "premium_plan_selected")
                        .addProperty("screen", "paywall")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("plan_id", selectedPlan?.id)
                        .addProperty("series_id", series?.id)
                        .addProperty("course_id", course?.id)
                        .addProperty("original_amount", selectedPlan?.originalPrice)
                        .addProperty("discounted_amount", selectedPlan?.discountedPrice)
                        .send()
                }
            })
        }

        binding.rcvPlans.adapter = adapter
        binding.rcvPlans.visibility = View.VISIBLE

        // The span must be set before the decoration, which uses the same span to place the gaps.
        binding.rcvPlans.layoutManager = WrapContentGridLayoutManager(this, spanCount!!)
        binding.rcvPlans.addItemDecoration(
            GridSpacingItemDecorationV2(
                spanCount,
                resources.getDimensionPixelSize(R.dimen._8sdp),
                false
            )
        )
    }

    fun setPostPreBenefits(benefits: PostPreExpiryBenefits?) {
        // A null or empty list leaves the section untouched rather than hiding it.
        if (benefits?.benefits.isNullOrEmpty().not()) {
            // The adapter check makes this run once; later calls are ignored even if they carry
            // different benefits.
            if (binding.benefitsLayout.rcvOptions.adapter == null) {
                binding.benefitsLayout.tvTitle.text = benefits?.title
                binding.benefitsLayout.root.visibility = View.VISIBLE
                val adapter = PostPreBenefitsItemAdapter(this, benefits?.benefits!!)
                binding.benefitsLayout.rcvOptions.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.benefitsLayout.rcvOptions.adapter = adapter
                // The benefit list is drawn at 60% opacity.
                binding.benefitsLayout.rcvOptions.alpha = 0.6f
            }
        }
    }

    fun setPremiumSeriesVideos(common: PremiumItemCommon?) {
        if (common?.seriesList.isNullOrEmpty().not()) {
            // Filled only on the first call with series; later lists are ignored.
            if (binding.seriesLayout.rcvSeries?.adapter == null) {
                binding.seriesLayout?.root?.visibility = View.VISIBLE
                binding.seriesLayout.tvSectionTitle?.text = common?.title
                val adapter: BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder> =
                    PremiumSeriesAdapter(this, object : PremiumSeriesAdapter.Listener {})
                adapter.addItems(
                    common?.seriesList as ArrayList<Any>,
                    false,
                    common?.seriesList?.size ?: 0
                )
                binding.seriesLayout.rcvSeries?.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.seriesLayout.rcvSeries?.setSourceScreen(sourceScreen)
                binding.seriesLayout.rcvSeries?.adapter = adapter
                binding.seriesLayout.rcvSeries?.setItemViewedEvents()
            }
        }
    }

    fun setTopCreatorVideos(common: PremiumItemCommon?) {
        if (common?.creatorList.isNullOrEmpty().not()) {
            // Filled only on the first call with creators; later lists are ignored.
            if (binding.creatorsLayout.rcvCreators?.adapter == null) {
                binding.creatorsLayout.root.visibility = View.VISIBLE
                binding.creatorsLayout.tvCreatorsTitle?.text = common?.title
                val adapter: BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder> =
                    PremiumCreators1Adapter(this, object : PremiumCreators1Adapter.Listener {})
                adapter.addItems(
                    common?.creatorList as ArrayList<Any>,
                    false,
                    common?.creatorList?.size ?: 0
                )
                binding.creatorsLayout.rcvCreators?.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.creatorsLayout.rcvCreators?.setSourceScreen(sourceScreen)
                binding.creatorsLayout.rcvCreators?.adapter = adapter
                binding.creatorsLayout.rcvCreators?.setItemViewedEvents()
            }
        }
    }

    fun setUserBanner(common: PremiumItemCommon?) {
        if (common?.userList.isNullOrEmpty().not()) {
            // Filled only on the first call with users; later lists are ignored.
            if (binding.userItemLayout.viewPager?.adapter == null) {
                binding.userItemLayout.root.visibility = View.VISIBLE
                val adapter = PremiumUserListAdapter(this, common?.userList!!,
                    object : PremiumUserListAdapter.Listener {})
                binding.userItemLayout.tvCreatorSecTitle.text = common?.title

                binding.userItemLayout.viewPager.adapter = adapter
                // Cycling lets auto-scroll wrap from the last user back to the first.
                binding.userItemLayout.viewPager.setCycle(true)
                binding.userItemLayout.viewPager.startAutoScroll()
                // Clears any listeners already on the pager before adding this one.
                binding.userItemLayout.viewPager.clearOnPageChangeListeners()
                binding.userItemLayout.viewPager.addOnPageChangeListener(
                    object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    }
                )
                // Attached after the adapter is set, since the indicator takes its page count from
                // the pager's adapter.
                binding.userItemLayout.dotsIndicator
                    .setViewPager(binding.userItemLayout.viewPager)
            }
        }
    }
}
