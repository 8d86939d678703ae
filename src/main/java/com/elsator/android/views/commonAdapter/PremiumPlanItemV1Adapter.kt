/*
 * Shows a list of premium plan cards in a RecyclerView and picks one of two card layouts for each
 * item from its showPriceEquivalent flag. Selection lives in each item's isSelected field. The
 * update methods clear that field on every item, set it for the item whose id matches, then ask
 * the list to redraw. Because holders are reused, binding first resets the selector, alpha and
 * image, then applies price, discount, selection and special or active-plan styling. Clicks reach
 * only the listener registered through setClickListener, which receives the item and its bind
 * position.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.databinding.ItemPremiumPlanV8Binding
import com.elsator.android.databinding.ItemPremiumPlanV8Variant1Binding
import com.elsator.android.utils.CommonUtil.divideToPercent

/**
 * The adapter keeps the passed mData list itself rather than a copy, so addItems, clearData and
 * the update methods change the caller's list as well.
 */
class PremiumPlanItemV1Adapter(
    val ct: Context,
    private val mData: MutableList<PremiumItemPlan>,
    val cardColor: String? = null,
) : RecyclerView.Adapter<PremiumPlanItemV1Adapter.ViewHolder>() {

    /**
     * These two values are the only view types getItemViewType returns. onCreateViewHolder checks
     * only for PLAN_VARIANT_1, so any other value inflates the default card.
     */
    val DEFEAULT_TYPE = 1001
    val PLAN_VARIANT_1 = 1002
    private var mClickListener: ItemClickListener? = null

    var userCohort: String? = null

    /**
     * Appends to the end and redraws every row, not just the new range.
     */
    fun addItems(items: ArrayList<PremiumItemPlan>){
        this.mData.addAll(items)
        notifyDataSetChanged()
    }
    fun clearData(){
        this.mData.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * An item with showPriceEquivalent set uses the variant card, and every other item uses the
     * default card.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mData[position].showPriceEquivalent -> PLAN_VARIANT_1
            else -> DEFEAULT_TYPE // default type
        }
    }

    /**
     * Clears isSelected on the old object first, then swaps in the passed object, so the new row's
     * selection comes from item.isSelected as given by the caller. If several entries share the
     * id, each of them is replaced.
     */
    fun updateItem(item: PremiumItemPlan) {
        for (i in 0 until mData.size) {
            mData[i].isSelected = false
            if (mData[i].id == item.id)
                mData[i] = item
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps the existing objects and only moves the selection to the entry whose id matches. It
     * calls notifyItemChanged on every position in turn instead of refreshing the whole data set.
     */
    fun updateItemV2(item: PremiumItemPlan) {
        for (i in 0 until mData.size) {
            mData[i].isSelected = false
            if (mData[i].id == item.id)
                mData[i].isSelected = true

            notifyItemChanged(i)
        }
    }

    /**
     * Copies only the coupon and discount fields from the passed item into the matching existing
     * object and marks it selected. The other fields, such as title and prices, stay as they were.
     */
    fun updateItems(item: PremiumItemPlan) {
        for (i in 0 until mData.size) {
            val data = mData[i]
            data.isSelected = false
            if (data.id == item.id){
                data.isSelected = true
                data.coupons = item.coupons
                data.isSuperSaver = item.isSuperSaver
                data.discountedPrice = item.discountedPrice
                data.discountPercentage = item.discountPercentage
                data.isCouponValid = item.isCouponValid
            }


            mData[i] = data
        }
        notifyDataSetChanged()
    }


    /**
     * Each branch sets every view it later styles by condition, because a recycled holder still
     * carries the previous item's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        when(val binding = holder.binding){

            is ItemPremiumPlanV8Binding -> {
                // Resets to the unselected, non-active look, since the active-plan branch below
                // dims these views and swaps the selector image.
                binding.ivSelector.alpha = 0.5f
                binding.ivSelector.setImageResource(R.drawable.circle_white_stroke)
                binding.tvAmount.alpha = 1f
                binding.tvOrigAmount.alpha = 1f
                binding.tvPlanTitle.alpha = 1f

                binding.tvPlanTitle.text = item.title
                binding.tvPlanSubTitle.text = item.subTitle
                binding.tvAmount.text = ct.getString(R.string.amount1, item.discountedPrice?.toString())
                binding.titleCont.visibility = View.VISIBLE

                // The original price and the off badge appear only when discountPercentage is
                // above zero. A null or zero value hides both.
                val perOff = item.discountPercentage
                if(perOff != null && perOff > 0) {
                    binding.tvOrigAmount.text = ct.getString(R.string.amount1, item.originalPrice?.toString())
                    binding.tvOrigAmount.paintFlags =
                        binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvOrigAmount.visibility = View.VISIBLE

                    if(item.hideDiscountPercentage)
                        binding.offCont.visibility = View.GONE
                    else {
                        // A discountPercentageTitle replaces the computed label. Otherwise a
                        // perOff of 20 becomes "20%", which is passed into the _perct_off string.
                        if(item.discountPercentageTitle != null)
                            binding.tvOffPerct.text = item.discountPercentageTitle.toString()
                        else
                            binding.tvOffPerct.text = ct.getString(R.string._perct_off, "$perOff%")
                        binding.offCont.visibility = View.VISIBLE
                    }

                }
                else{
                    binding.tvOrigAmount.visibility = View.GONE
                    binding.offCont.visibility = View.GONE
                }

                binding.tvAmount.text = ct.getString(R.string.amount1, item.discountedPrice?.toString())

                // checking if there is any purchase price
                item.purchasePriceData?.purchasePrice?.let {
                    binding.tvAmount.text = ct.getString(R.string.amount1, it.toString())

                    // If originalPrice is null, the !! throws and the empty catch swallows the
                    // error. The amount then shows the purchase price while the discount views
                    // keep what the block above set.
                    try {
                        val offPercentage = 100 - it divideToPercent item.originalPrice!!

                        // A positive result shows the struck-through original price and, unless
                        // hideDiscountPercentage is set, the off badge. Otherwise only the badge
                        // is hidden, and tvOrigAmount keeps whatever the discountPercentage block
                        // set.
                        if(offPercentage>0){
                            binding.titleCont.visibility = View.VISIBLE

                            binding.tvOffPerct.text = ct.getString(R.string._perct_off, "$offPercentage%")
                            binding.tvOrigAmount.text = ct.getString(R.string.amount1, item.originalPrice?.toString())
                            binding.tvOrigAmount.paintFlags =
                                binding.tvOrigAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            binding.tvOrigAmount.visibility = View.VISIBLE
                            binding.offCont.visibility = if(item.hideDiscountPercentage) View.GONE else View.VISIBLE
                        }
                        else {
                            binding.offCont.visibility = View.GONE
                        }
                    }catch (e: Exception){
                    }
                }

                // The lambda captures position at bind time, so the listener receives that value
                // even if the item has since moved without a rebind.
                binding.rootContainer.setOnClickListener { mClickListener?.onItemClick(item, position) }
                // A selected card gets the dark card colour and the animated background. The
                // autopay line is shown only when noAutopayTitle is non-null and is hidden in
                // every other case.
                if(item.isSelected) {
                    binding.ivSelected.visibility = View.VISIBLE
                    binding.ivSelector.alpha = 1f
                    binding.childMatCard.setCardBackgroundColor(Color.parseColor("#232323"))
                    binding.planTopLayout.setBackgroundResource(R.drawable.coupon_code_applied_color_animation_bg)
                    binding.tvAutopay.apply {
                        if(item.noAutopayTitle!=null){
                            text = item.noAutopayTitle
                            visibility = View.VISIBLE
                        }
                        else visibility = View.GONE
                    }
                } else {
                    binding.tvAutopay.visibility = View.GONE
                    binding.ivSelected.visibility = View.GONE
                    binding.ivSelector.alpha = 0.5f
                    binding.childMatCard.setCardBackgroundColor(Color.parseColor("#292A2F"))
                    // Passing 0 removes any background resource left over from a selected bind.
                    binding.planTopLayout.setBackgroundResource(0)
                }

                // isSpecial is checked first, so a plan that is both special and active shows only
                // the special-offer tag. It also keeps the undimmed look set at the top of the
                // branch.
                if(item?.isSpecial==true){
                    binding.tvSpecialOffer.visibility = View.VISIBLE
                    binding.tvActivePlan.visibility = View.GONE
                }
                else if(item?.isActivePlan==true){
                    binding.tvActivePlan.visibility = View.VISIBLE
                    binding.tvSpecialOffer.visibility = View.GONE
                    binding.ivSelector.alpha = 0.8f
                    binding.ivSelector.setImageResource(R.drawable.ic_check_big_green)

                    binding.tvAmount.alpha = 0.6f
                    binding.tvOrigAmount.alpha = 0.6f
                    binding.tvPlanTitle.alpha = 0.6f
                }
                else{
                    binding.tvSpecialOffer.visibility = View.GONE
                    binding.tvActivePlan.visibility = View.GONE
                }
            }

            is ItemPremiumPlanV8Variant1Binding -> {
                binding.ivSelector.alpha = 0.5f
                binding.ivSelector.setImageResource(R.drawable.circle_white_stroke)
                binding.tvAmount.alpha = 1f
                binding.tvPlanTitle.alpha = 1f

                binding.tvPlanTitle.text = item.title
                binding.tvPlanSubTitle.text = item.subTitle

                //check if pricing equivalent show
                if(item.priceEquivalent != null) {
                    binding.tvAmount.text = ct.getString(R.string.amount1, item.priceEquivalent.toString())
                    binding.tvPlanDuration.text = "/"+item.priceCycle
                    binding.tvAlterAmount.text = "\u20b9"+item.discountedPrice + "/"+ item.durationText + " "+ item.priceSubtitle
                } else {
                    // Without a price equivalent, the large amount shows the discounted price per
                    // durationText, and the second line is hidden.
                    binding.tvAmount.text = ct.getString(R.string.amount1, item.discountedPrice?.toString())
                    binding.tvPlanDuration.text = "/" + item.durationText
                    binding.tvAlterAmount.visibility = View.GONE
                }
                binding.titleCont.visibility = View.VISIBLE

                // Same bind-time position capture as in the default card.
                binding.rootContainer.setOnClickListener { mClickListener?.onItemClick(item, position) }

                if(item.isSelected) {
                    binding.ivSelected.visibility = View.VISIBLE
                    binding.ivSelector.alpha = 1f
                    binding.childMatCard.setCardBackgroundColor(Color.parseColor("#232323"))
                    binding.planTopLayout.setBackgroundResource(R.drawable.coupon_code_applied_color_animation_bg)
                    binding.tvAutopay.apply {
                        if(item.noAutopayTitle!=null){
                            text = item.noAutopayTitle
                            visibility = View.VISIBLE
                        }
                        else visibility = View.GONE
                    }
                } else {
                    binding.tvAutopay.visibility = View.GONE
                    binding.ivSelected.visibility = View.GONE
                    binding.ivSelector.alpha = 0.5f
                    binding.childMatCard.setCardBackgroundColor(Color.parseColor("#292A2F"))
                    binding.planTopLayout.setBackgroundResource(0)
                }

                // Same precedence as the default card. The active-plan styling dims tvAlterAmount
                // here in place of tvOrigAmount.
                if(item?.isSpecial==true){
                    binding.tvSpecialOffer.visibility = View.VISIBLE
                    binding.tvActivePlan.visibility = View.GONE
                }
                else if(item?.isActivePlan==true){
                    binding.tvActivePlan.visibility = View.VISIBLE
                    binding.tvSpecialOffer.visibility = View.GONE
                    binding.ivSelector.alpha = 0.8f
                    binding.ivSelector.setImageResource(R.drawable.ic_check_big_green)

                    binding.tvAmount.alpha = 0.6f
                    binding.tvAlterAmount.alpha = 0.6f
                    binding.tvPlanTitle.alpha = 0.6f
                }
                else{
                    binding.tvSpecialOffer.visibility = View.GONE
                    binding.tvActivePlan.visibility = View.GONE
                }
            }

        }
    }


    /**
     * The viewType value comes from getItemViewType, so an item's card layout matches its
     * showPriceEquivalent flag at the time the holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = if(viewType == PLAN_VARIANT_1){
            ItemPremiumPlanV8Variant1Binding
                .inflate(LayoutInflater.from(parent!!.context), parent, false)
        } else {
            ItemPremiumPlanV8Binding
                .inflate(LayoutInflater.from(parent!!.context), parent, false)
        }

        return ViewHolder(binding)
    }

    /**
     * Only the default card's views are cleared here. A variant card is reset solely by its next
     * bind.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // cancels any running countdown timer
        holder.clearTimer()

        when(val binding = holder.binding) {
            is ItemPremiumPlanV8Binding -> {
                binding.tvAmount.text = ""
                binding.tvOrigAmount.text = ""
                binding.planTopLayout.setBackgroundResource(0)
                binding.offCont.visibility = View.GONE
                binding.tvSpecialOffer.visibility = View.GONE
                binding.tvActivePlan.visibility = View.GONE
                binding.ivSelected.visibility = View.GONE
                binding.tvSpecialOffer.visibility = View.GONE
                binding.tvActivePlan.visibility = View.GONE
            }
        }
    }

    // stores and recycles views as they are scrolled off screen
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders keep an optional animation and countdown timer. clearTimer cancels any attached
         * timer and drops the reference, so a reused holder does not carry a running timer over.
         */
        var anim: Animation? = null
        var countDownTimer: CountDownTimer? = null

        fun clearTimer(){
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    // parent activity will implement this method to respond to click events
    interface ItemClickListener {
        /**
         * Receives the bound item and the position captured when its row was last bound.
         */
        fun onItemClick(item: PremiumItemPlan, position: Int)
    }
}
