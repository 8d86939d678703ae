/*
 * Shows premium plans as cards in a RecyclerView. It picks one of two row layouts, depending on
 * whether screen was given, and styles each card from the plan's selection, lock, active, popular
 * and plan-type fields. The update methods change the shared mData list in place and then ask
 * RecyclerView to rebind. onBindViewHolder reads that list, so an edit shows only after a notify
 * call. Taps go back through listener with the plan and the position it was bound at.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.databinding.ItemPremiumPlanV3Binding
import com.elsator.android.databinding.ItemPremiumPlanV4Binding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.WrapContentLinearLayoutManager

/**
 * The caller's mData list is mutated in place by the update methods. screen picks the row layout
 * for the whole adapter and is also passed to every benefits adapter.
 */
class PremiumPlanItemV3Adapter(
    val ct: Context,
    private val mData: ArrayList<PremiumItemPlan>,
    val screen: String? = null,
    val listener: (PremiumItemPlan, Int) -> Unit
) : RecyclerView.Adapter<PremiumPlanItemV3Adapter.ViewHolder>() {

    /**
     * Holds either a V3 or a V4 binding, so onBindViewHolder checks the runtime type. anim and
     * countDownTimer start as null.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var anim: Animation? = null
        var countDownTimer: CountDownTimer? = null
        /**
         * Cancels any running timer and drops the reference, so a reused holder does not keep
         * ticking for an old row.
         */
        fun clearTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Clears isSelected on every existing entry, then replaces each entry whose id matches with
     * the passed object. The row's selection therefore follows item.isSelected as given: if it is
     * true, that card renders as selected. Duplicate ids are all replaced.
     */
    fun updateItem(item: PremiumItemPlan) {
        for (i in 0 until mData.size) {
            mData[i] = mData[i]
            mData[i].isSelected = false
            if (mData[i].id == item.id) {
                mData[i] = item
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Marks only the matching entries as selected and keeps the existing objects. It notifies each
     * index on its own rather than refreshing the whole set, so every row is rebound.
     */
    fun updateItemV2(item: PremiumItemPlan) {
        for (i in 0 until mData.size) {
            mData[i].isSelected = false
            if (mData[i].id == item.id) {
                mData[i].isSelected = true
            }
            notifyItemChanged(i)
        }
    }

    /**
     * Keeps the existing object but copies the coupon and pricing fields from item into the
     * matching entry and selects it. Other entries are deselected, and the whole list is then
     * refreshed.
     */
    fun updateItems(item: PremiumItemPlan) {
        for (i in 0 until mData.size) {
            mData[i] = mData[i]
            mData[i].isSelected = false
            if (mData[i].id == item.id) {
                mData[i].isSelected = true
                mData[i].coupons = item.coupons
                mData[i].isSuperSaver = item.isSuperSaver
                mData[i].discountedPrice = item.discountedPrice
                mData[i].discountPercentage = item.discountPercentage
                mData[i].isCouponValid = item.isCouponValid
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Both branches set text, benefits and selection colors the same way. The V4 branch adds a
     * struck-through original price, a purchase-price override and a premium tint. Later steps
     * overwrite colors set by earlier ones.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]

        if (holder.binding is ItemPremiumPlanV3Binding) {
            val binding = holder.binding
            ImageManager.loadImage(binding.ivIcon, item.icon)
            binding.tvTitle.text = item.title
            binding.tvAmount.text = ct.getString(
                R.string.amount1,
                item.discountedPrice?.toString()
            )
            binding.tvDuration.text = "/ ${item.durationText}"

            // A new benefits adapter is built on every bind. The !! throws if planBenefits is
            // null. isSelected is passed so the benefit rows match the card's state.
            val adapter = PlanBenefitsV3Adapter(ct, item.planBenefits!!, item.color, item.isSelected, screen)
            binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(ct)
            binding.rcvBenefits.adapter = adapter

            // Every color on the card is set in both branches, so a recycled view never keeps the
            // previous row's styling.
            if (item.isSelected) {
                ImageViewCompat.setImageTintList(
                    binding.ivIcon,
                    ColorStateList.valueOf(Color.parseColor("#ffffff"))
                )
                binding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
                binding.parentMatCard.strokeColor =
                    ContextCompat.getColor(ct, R.color.premium_card_stroke)
                binding.bottomSeperator.setBackgroundColor(Color.parseColor("#CC40F2"))
                binding.topSeperator.setBackgroundColor(Color.parseColor("#CC40F2"))
                binding.patch1.setBackgroundColor(Color.parseColor("#00CC40F2"))
                binding.parentMatCard.setCardBackgroundColor(
                    ContextCompat.getColor(ct, R.color.premiumCardBg)
                )
                binding.tvDuration.setTextColor(Color.parseColor("#FFD600"))
                binding.tvAmount.setTextColor(Color.parseColor("#FFD600"))
            } else {
                ImageViewCompat.setImageTintList(
                    binding.ivIcon,
                    ColorStateList.valueOf(Color.parseColor("#6C6C6C"))
                )
                binding.tvTitle.setTextColor(Color.parseColor("#6C6C6C"))
                binding.parentMatCard.strokeColor = Color.parseColor("#003B3B3B")
                binding.bottomSeperator.setBackgroundColor(Color.parseColor("#3B3B3B"))
                binding.topSeperator.setBackgroundColor(Color.parseColor("#3B3B3B"))
                binding.patch1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.parentMatCard.setCardBackgroundColor(Color.parseColor("#00000000"))
                binding.tvDuration.setTextColor(Color.parseColor("#FFD600"))
                binding.tvAmount.setTextColor(Color.parseColor("#FFD600"))
            }

            // Runs after the selection styling, so a locked plan keeps its locked icon, title and
            // price colors even when selected.
            if (item.lockPlan) {
                ImageViewCompat.setImageTintList(
                    binding.ivIcon,
                    ColorStateList.valueOf(Color.parseColor("#6C6C6C"))
                )
                binding.tvTitle.setTextColor(Color.parseColor("#6C6C6C"))
                binding.tvAmount.setTextColor(Color.parseColor("#927B01"))
                binding.tvDuration.setTextColor(Color.parseColor("#927B01"))
            }

            // The popular badge is only shown when the plan is not active.
            if (item.isActivePlan) {
                binding.activePlanMatCard.visibility = View.VISIBLE
            } else {
                binding.activePlanMatCard.visibility = View.GONE
                if (item.isPopular) binding.popularMatCard.visibility = View.VISIBLE
            }

            // The lambda captures position at bind time, so it stays correct only as long as the
            // row is rebound after the list changes.
            binding.clickView.setOnClickListener {
                listener(item, position)
            }

        } else if (holder.binding is ItemPremiumPlanV4Binding) {
            val binding = holder.binding
            ImageManager.loadImage(binding.ivIcon, item.icon)
            binding.tvTitle.text = item.title
            binding.tvAmount.text = ct.getString(
                R.string.amount1,
                item.discountedPrice?.toString()
            )
            // Null prices count as 0. Example: discounted 499 and original 999 shows the
            // struck-through original. If both are null, 0 equals 0 and the view turns INVISIBLE,
            // which still keeps its space in the layout.
            if ((item.discountedPrice ?: 0) != (item.originalPrice ?: 0)) {
                binding.tvOrigAmount.text = ct.getString(
                    R.string.amount1,
                    item.originalPrice?.toString()
                )
                binding.tvOrigAmount.paintFlags =
                    binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvOrigAmount.visibility = View.VISIBLE
            } else {
                binding.tvOrigAmount.visibility = View.INVISIBLE
            }
            binding.tvDuration.text = "/ ${item.durationText}"

            val adapter = PlanBenefitsV3Adapter(ct, item.planBenefits!!, item.color, item.isSelected, screen)
            binding.rcvBenefits.layoutManager = WrapContentLinearLayoutManager(ct)
            binding.rcvBenefits.adapter = adapter

            if (item.isSelected) {
                ImageViewCompat.setImageTintList(
                    binding.ivIcon,
                    ColorStateList.valueOf(Color.parseColor("#ffffff"))
                )
                binding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
                binding.parentMatCard.strokeColor =
                    ContextCompat.getColor(ct, R.color.pink1)
                binding.bottomSeperator.setBackgroundColor(Color.parseColor("#CC40F2"))
                binding.topSeperator.setBackgroundColor(Color.parseColor("#CC40F2"))
                binding.patch1.setBackgroundColor(Color.parseColor("#00CC40F2"))
                binding.parentMatCard.setCardBackgroundColor(
                    Color.parseColor("#1FD440F3")
                )
                binding.tvDuration.setTextColor(Color.parseColor("#FFD600"))
                binding.tvAmount.setTextColor(Color.parseColor("#FFD600"))
            } else {
                ImageViewCompat.setImageTintList(
                    binding.ivIcon,
                    ColorStateList.valueOf(Color.parseColor("#6C6C6C"))
                )
                binding.tvTitle.setTextColor(Color.parseColor("#6C6C6C"))
                binding.parentMatCard.strokeColor = Color.parseColor("#003B3B3B")
                binding.bottomSeperator.setBackgroundColor(Color.parseColor("#3B3B3B"))
                binding.topSeperator.setBackgroundColor(Color.parseColor("#3B3B3B"))
                binding.patch1.setBackgroundColor(Color.parseColor("#00000000"))
                binding.parentMatCard.setCardBackgroundColor(Color.parseColor("#00000000"))
                binding.tvDuration.setTextColor(Color.parseColor("#FFD600"))
                binding.tvAmount.setTextColor(Color.parseColor("#FFD600"))
            }

            if (item.lockPlan) {
                ImageViewCompat.setImageTintList(
                    binding.ivIcon,
                    ColorStateList.valueOf(Color.parseColor("#6C6C6C"))
                )
                binding.tvTitle.setTextColor(Color.parseColor("#6C6C6C"))
                binding.tvAmount.setTextColor(Color.parseColor("#927B01"))
                binding.tvDuration.setTextColor(Color.parseColor("#927B01"))
            }

            // show the purchase price, with the original price struck through, when one is set
            item.purchasePriceData?.purchasePrice?.let {
                // Replaces the discounted amount set above. The original price is shown struck
                // through whatever the earlier comparison decided, because this block runs
                // afterwards.
                binding.tvAmount.text = ct.getString(
                    R.string.amount1,
                    item.purchasePriceData?.purchasePrice?.toString()
                )
                binding.tvOrigAmount.text = ct.getString(
                    R.string.amount1,
                    item.originalPrice?.toString()
                )
                binding.tvOrigAmount.paintFlags =
                    binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvOrigAmount.visibility = View.VISIBLE
            }


            if (item.isActivePlan) {
                binding.activePlanMatCard.visibility = View.VISIBLE
            } else {
                binding.activePlanMatCard.visibility = View.GONE
                if (item.isPopular) binding.popularMatCard.visibility = View.VISIBLE
            }

            // Applied last, so it overrides both the selection and the lock colors. The match is a
            // case-sensitive substring test: "premium_yearly" matches, "Premium" does not.
            if (item.planType?.contains("premium") == true) {
                binding.tvTitle.setTextColor(Color.parseColor("#DFFF19"))
                binding.tvAmount.setTextColor(Color.parseColor("#DFFF19"))
                binding.tvOrigAmount.setTextColor(Color.parseColor("#DFFF19"))
                binding.tvDuration.setTextColor(Color.parseColor("#DFFF19"))
                binding.ivIcon.imageTintList =
                    ColorStateList.valueOf(Color.parseColor("#DFFF19"))
            }

            binding.clickView.setOnClickListener {
                listener(item, position)
            }

        }
    }

    /**
     * viewType is not read, so every row in one adapter uses the same layout, chosen only by
     * whether screen is non-null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: ViewBinding = if (screen != null) {
            ItemPremiumPlanV4Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else
            ItemPremiumPlanV3Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(view)
    }

    /**
     * Stops the holder's timer before the view is reused for another position.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.clearTimer()
    }
}
