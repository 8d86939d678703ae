/*
 * A RecyclerView adapter for a paywall list that shows two kinds of rows from commonItems: a
 * plan-benefits row and an expiry banner row. The plan-benefits row holds a nested grid of plans
 * and a coupon section. The expiry banner row holds an auto-advancing ViewPager2. Tapping a plan
 * stores it in appliedCouponItem, and that plan's coupon fields decide which coupon state the row
 * shows. Binding the plans row records its position in couponSectionIndex, which plan taps and
 * updatePremiumItemPlan then use to refresh that one row. Coupon entry, coupon removal and plan
 * changes are passed out through Listener, and the caller pushes results back through
 * updatePremiumItemPlan.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.databinding.ItemPlanBenefitsLayoutV2Binding
import com.elsator.android.databinding.ItemPreExpiryContBannerBinding
import com.elsator.android.views.widgets.GridSpacingItemDecorationV2
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import app.animation.ViewAnimator

class SeriesLockPaywallItemsAdapter(val context: Context, val listener: Listener) : RecyclerView.Adapter<SeriesLockPaywallItemsAdapter.ViewHolder>() {
    companion object {
        /**
         * ITEM_TYPE_BENEFITS and ITEM_TYPE_PRE_POST_BANNER are the only values getItemViewType
         * returns, and onCreateViewHolder picks a binding from them.
         */
        const val SCROLL_BACK_POSITION = 0
        const val ITEM_TYPE_BENEFITS = 1
        const val ITEM_TYPE_PRE_POST_BANNER = 9
    }

    /**
     * Entries of any type are accepted, but only NonPremiumItem entries get content bound in
     * onBindViewHolder.
     */
    val commonItems: ArrayList<Any> = ArrayList()
    var hasMore: Boolean = false
    /**
     * The plan the user last tapped. Its isCouponValid, appliedCouponCode and coupons fields
     * choose the coupon state and the coupon list shown in the plans row.
     */
    var appliedCouponItem: PremiumItemPlan? = null

    /**
     * Compares the size before and after the append to choose a change notification. For example,
     * 2 existing entries plus 3 new ones give prevItemsCount 2 and itemCount 5, so the else branch
     * notifies an insert starting at position 2.
     */
    fun addData(items: ArrayList<NonPremiumItem>) {
        val prevItemsCount = commonItems.size
        commonItems.addAll(items)

        if (prevItemsCount > itemCount) {
            hasMore = false
            notifyItemChanged(itemCount)
            notifyItemRemoved(prevItemsCount)
        } else if (prevItemsCount == itemCount) {
            notifyItemRangeInserted(prevItemsCount - 1, itemCount)
        } else {
            notifyItemRangeInserted(prevItemsCount, itemCount)
        }
    }


    /**
     * Also drops the selected plan, so the next bind of a plans row starts in the enter-coupon
     * state.
     */
    fun clearData() {
        appliedCouponItem = null
        commonItems.clear()
        hasMore = false
        notifyDataSetChanged()
    }

    /**
     * Any position at or past the end yields null instead of throwing. Negative positions are not
     * checked.
     */
    fun getItemAtPos(position: Int): Any? {
        return if (position < itemCount)
            commonItems[position]
        else
            null
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    /**
     * An item with plans wins even if it also has a banner. Every other entry, including
     * non-NonPremiumItem values, gets the banner layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (commonItems[position] is NonPremiumItem) {
            val item = commonItems[position] as NonPremiumItem
            when {
                item.plans != null -> ITEM_TYPE_BENEFITS
                item.postPreBanner != null -> ITEM_TYPE_PRE_POST_BANNER
                else -> ITEM_TYPE_PRE_POST_BANNER
            }
        } else ITEM_TYPE_PRE_POST_BANNER
    }

    /**
     * Starts at 1 and is overwritten with the real position whenever a row with plans is bound.
     */
    var couponSectionIndex: Int = 1
    var userCohort: String? = null
    var errorCouponCode: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = when (viewType) {
            ITEM_TYPE_BENEFITS -> {
                ItemPlanBenefitsLayoutV2Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }

            ITEM_TYPE_PRE_POST_BANNER -> {
                ItemPreExpiryContBannerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }


            else -> {
                ItemPlanBenefitsLayoutV2Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }
        }
        return ViewHolder(binding)
    }


    fun setPlanBenefits(holder: ViewHolder, plan: NonPremiumItem) {
        // Returns quietly if the holder was inflated with the banner layout.
        val binding = holder.binding as? ItemPlanBenefitsLayoutV2Binding ?: return
        // Active and expired subscribers lose the title block. For others, a non-blank
        // benefitsTitle replaces the heading text.
        if (userCohort.isNullOrEmpty().not() && (userCohort.equals("active_subscriber", true) || userCohort.equals("expired_subscriber", true))) {
            binding.titleCont.visibility=View.GONE
            binding.seperator.visibility=View.GONE
        }else if(plan.benefitsTitle.isNullOrBlank().not()){
            binding.tvAllSeries.text=plan.benefitsTitle
            binding.tvSeriesTitlePart2.visibility=View.GONE
        }
        // The row may be rebound, so the old spacing decoration is removed before a new one is
        // added. Otherwise the gaps would grow on each bind.
        if (binding.rcvPlans.itemDecorationCount > 0)
            binding.rcvPlans.removeItemDecorationAt(0)
        // Both branches give the plan count, so all plans share one grid row. This requires
        // plan.plans to be non-null and a MutableList, or the casts and !! below throw.
        val itemCount = if (plan.plans?.size == 1) 1 else plan.plans?.size
        val premiumPlanAdapter = PremiumPlanItemV1Adapter(context, plan.plans!! as MutableList<PremiumItemPlan>)
        premiumPlanAdapter.userCohort = userCohort
        binding.rcvPlans.adapter = premiumPlanAdapter
        binding.rcvPlans.visibility = View.VISIBLE

        binding.rcvPlans.layoutManager = WrapContentGridLayoutManager(context, itemCount!!)
        binding.rcvPlans.addItemDecoration(
            GridSpacingItemDecorationV2(
                itemCount, context?.resources?.getDimensionPixelSize(R.dimen._8sdp)!!, false
            )
        )

        premiumPlanAdapter.setClickListener(object : PremiumPlanItemV1Adapter.ItemClickListener {
            // Only the plan whose id matches the tapped one stays selected. The row at
            // couponSectionIndex is then rebound so the coupon section reflects the new plan.
            override fun onItemClick(item: PremiumItemPlan, position: Int) {
                appliedCouponItem = item
                for (pos in 0 until plan.plans!!.size) {
                    val currentPlan = plan.plans?.get(pos)
                    currentPlan?.isSelected = false
                    if (currentPlan?.id == item.id) {
                        currentPlan?.isSelected = true
                    }
                }
                notifyItemChanged(couponSectionIndex)
                listener.onPlanChanged(appliedCouponItem!!)
            }
        })

        binding.tvAllSeries.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.ivApplied.setImageResource(R.drawable.ic_coupon_applied_color)
        binding.couponLayout.tvAppliedCoupon.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvApply.setTextColor(Color.parseColor("#ffffff"))
        binding.couponLayout.tvAmountSaved.setTextColor(Color.parseColor("#ffffff"))

        // A valid coupon shows the success state. A non-empty code that is not valid shows the
        // failed state. No code shows the input field and coupon list.
        when {
            appliedCouponItem?.isCouponValid == true -> {
                couponSuccessState(binding)
            }

            appliedCouponItem?.appliedCouponCode != null && appliedCouponItem?.appliedCouponCode!!.length > 0 -> {
                couponFailedState(binding)
            }

            else -> {
                enterCounponState(binding)
            }
        }

        // Submits the raw text. The result only reaches this row once the caller updates the plan
        // and the row is rebound.
        binding.couponLayout.tvApply.setOnClickListener {
            val enteredCoupon = binding.couponLayout.etCouponCode.text.toString()
            listener.onCouponCodeSubmit(enteredCoupon)
        }
        // Both remove icons clear errorCouponCode and defer to the listener. appliedCouponItem
        // itself is left as is here.
        binding.couponLayout.ivRemoveCouponCode.setOnClickListener {
            errorCouponCode = null
            listener.onCouponCodeRemoved()
        }
        binding.couponLayout.ivRemoveCouponWrong.setOnClickListener {
            errorCouponCode = null
            listener.onCouponCodeRemoved()
        }

    }

    fun setPostPreExpiryBanner(holder: ViewHolder, item: NonPremiumItem) {
        // Returns quietly if the holder holds a benefits binding.
        val binding = holder.binding as? ItemPreExpiryContBannerBinding ?: return

        binding.tvPackage.text = item.postPreBanner?.userPackage
        binding.tvExpiredOn.text = item.postPreBanner?.expiry
        // Labels change only for the two known cohorts. Any other cohort keeps whatever text the
        // layout already has.
        if (userCohort.isNullOrEmpty().not() && userCohort.equals("active_subscriber", true)) {
            binding.tvExpiredOnLabel.text = "Expires On: "
            binding.tvPackageLabel.text = "Active Package: "
        } else if (userCohort.isNullOrEmpty().not() && userCohort.equals("expired_subscriber", true)) {
            binding.tvExpiredOnLabel.text = "Expired On: "
            binding.tvPackageLabel.text = "Last Package: "
        }

        with(binding.bannerViewPager) {
            // The banner list must be non-null, or !! throws during bind.
            this.adapter = PostPreExpiryBannerAdapter(context, item.postPreBanner?.banners!!)
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Cancelling the holder's previous timer first means only one pending advance
                    // exists per holder at a time.
                    holder.clearTimer()

                    // Advance to the next banner (wrapping around) after 5 seconds
                    holder.countDownTimer = object : CountDownTimer(5000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        // Wraps to the first page from the last. With 3 banners, page 2 goes to 0.
                        // Setting the page fires onPageSelected again, which starts the next
                        // 5-second timer, so the rotation keeps going.
                        override fun onFinish() {
                            val currentItem = binding.bannerViewPager.currentItem
                            val newPosition = if (currentItem == binding.bannerViewPager.adapter?.itemCount!! - 1) {
                                0
                            } else {
                                currentItem + 1
                            }
                            binding.bannerViewPager.setCurrentItem(newPosition)
                        }
                    }.start()
                }
            })
        }
    }


    /**
     * A single plan replaces the entry with the same id inside the row at couponSectionIndex. Any
     * other count, including zero, replaces the whole plan list. Bad casts, a wrong index or null
     * plans throw inside the try and are only printed, leaving the row unchanged.
     */
    fun updatePremiumItemPlan(plans: ArrayList<PremiumItemPlan>) {
        try {
            if (plans.size.equals(1)) {
                val selectedPlan = plans.get(0)
                val item = commonItems.get(couponSectionIndex) as NonPremiumItem
                for (pos in item.plans!!.indices) {
                    val plan = item.plans?.get(pos)
                    if (plan?.id == selectedPlan.id) {
                        (item.plans!! as MutableList<PremiumItemPlan>).set(pos, selectedPlan)
                    }
                }
                notifyItemChanged(couponSectionIndex)
            } else {
                val item = commonItems.get(couponSectionIndex) as NonPremiumItem
                item.plans = plans
                notifyItemChanged(couponSectionIndex)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Stops the holder's banner timer and any pending runnable, so a recycled view is not advanced
     * or updated for an item it no longer shows.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.binding is ItemPlanBenefitsLayoutV2Binding) {
            val binding = holder.binding
            binding.timerCont.visibility = View.GONE
        }
        holder.clearTimer()

        // handler is non-nullable, so only runnable decides whether callbacks are removed.
        if (holder.handler != null && holder.runnable != null) {
            holder.handler.removeCallbacks(holder.runnable!!)
            holder.runnable = null
        }
    }

    /**
     * A partial bind does not rebind content. The "highlight_coupon" payload only pulses the
     * coupon input for 500 ms, and only when it is visible. Other payloads are ignored. With no
     * payloads, the call goes through super to the full two-argument bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                Log.d("Update Coupon", "-------")
                if (payload is String && payload == "highlight_coupon") {
                    Log.d("Update Coupon", "------- +++++")
                    val binding = holder.binding
                    if (binding is ItemPlanBenefitsLayoutV2Binding) {
                        Log.d("Update Coupon", "------- +++++ dddddd")
                        if (binding.couponLayout.couponCodeCont.visibility == View.VISIBLE) {
                            ViewAnimator.animate(binding.couponLayout.couponCodeCont, "ATTENTION_PULSE", 500L)
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val dataItem = commonItems[position]) {
            is NonPremiumItem -> {
                // Recording the position here is what lets plan taps and updatePremiumItemPlan
                // find and refresh this row later.
                if (dataItem.plans != null) {
                    couponSectionIndex = position
                    setPlanBenefits(holder, dataItem)
                } else if (dataItem.postPreBanner != null) {
                    setPostPreExpiryBanner(holder, dataItem)
                }
            }

        }
    }

    /**
     * Each holder owns its own timer, handler and runnable, so recycling one row can cancel that
     * row's pending work without touching others.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var countDownTimer: CountDownTimer? = null
        var handler: Handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null

        /**
         * Safe to call repeatedly; it does nothing when no timer is pending.
         */
        fun clearTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * The adapter calls onCouponCodeSubmit with either the typed text or a tapped Coupon object,
     * which is why its argument is untyped.
     */
    interface Listener {
        fun onItemClick(item: Any?, position: Int, type: Int)
        fun onCouponCodeSubmit(value: Any?)
        fun onCouponCodeRemoved()
        fun onPlanChanged(plan: PremiumItemPlan)
    }

    /**
     * The field is cleared before its text is copied, so tvAppliedCoupon ends up empty.
     */
    fun enterCounponState(binding: ItemPlanBenefitsLayoutV2Binding) {
        binding.couponLayout.etCouponCode.setText("")
        binding.couponLayout.enterCouponCodeCont.visibility = View.VISIBLE
        binding.couponLayout.couponSuccessAppliedState.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode.visibility = View.GONE
        binding.couponLayout.tvAppliedCoupon.text = binding.couponLayout.etCouponCode.text.toString()
        binding.couponLayout.itemsCouponRcv.visibility = View.VISIBLE
        setCouponsAdapter(binding)
    }

    fun couponSuccessState(binding: ItemPlanBenefitsLayoutV2Binding) {
        binding.couponLayout.enterCouponCodeCont.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState.visibility = View.VISIBLE
        binding.couponLayout.couponFailedAppliedState.visibility = View.GONE
        binding.couponLayout.ivRemoveCouponCode.visibility = View.VISIBLE
        binding.couponLayout.tvAppliedCoupon.text = appliedCouponItem?.appliedCouponCode
        binding.couponLayout.itemsCouponRcv.visibility = View.GONE
        // The saved amount is originalPrice minus discountedPrice, for example 499 minus 399 gives
        // 100, and it is formatted through the _save_percent1 string. discountedPrice must be
        // non-null when originalPrice is set.
        binding.couponLayout.tvAmountSaved.text = context?.getString(R.string._save_percent1, appliedCouponItem?.originalPrice?.minus(appliedCouponItem?.discountedPrice!!).toString())
    }

    /**
     * Reuses the same remove icon as the success state and hides the suggested coupon list.
     */
    fun couponFailedState(binding: ItemPlanBenefitsLayoutV2Binding) {
        binding.couponLayout.enterCouponCodeCont.visibility = View.GONE
        binding.couponLayout.couponSuccessAppliedState.visibility = View.GONE
        binding.couponLayout.couponFailedAppliedState.visibility = View.VISIBLE
        binding.couponLayout.ivRemoveCouponCode.visibility = View.VISIBLE
        binding.couponLayout.tvDeniedCoupon.text = appliedCouponItem?.appliedCouponCode
        binding.couponLayout.itemsCouponRcv.visibility = View.GONE
    }


    /**
     * Suggestions come from the selected plan, so no coupon list appears until appliedCouponItem
     * has non-empty coupons. Tapping a suggestion submits the Coupon object itself.
     */
    fun setCouponsAdapter( binding: ItemPlanBenefitsLayoutV2Binding) {
        val existingCoupons = appliedCouponItem?.coupons

        Log.d("coupons Size", "${existingCoupons?.size ?: 0} ---")
        if (existingCoupons.isNullOrEmpty().not()) {
            val couponAdapter = CouponCodeAdapter(context, existingCoupons!!)
            binding.couponLayout.itemsCouponRcv.adapter = couponAdapter
            binding.couponLayout.itemsCouponRcv.visibility = View.VISIBLE
            binding.couponLayout.itemsCouponRcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            couponAdapter.setClickListener(object : CouponCodeAdapter.ItemClickListener {
                override fun onItemClick(item: Coupon, position: Int) {
                    listener.onCouponCodeSubmit(item)
                }

            })
        } else {
            binding.couponLayout.itemsCouponRcv.visibility = View.GONE
        }
    }
}
