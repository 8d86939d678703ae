/*
 * Shows a list of premium plans in a RecyclerView, using one of two card layouts per row depending
 * on each plan's showPriceEquivalent flag. getItemViewType picks the layout, onCreateViewHolder
 * inflates the matching binding inside the shared PlanViewHolder, and onBindViewHolder checks the
 * binding's class to fill the card. Tapping a card first calls updateSelection, which changes the
 * shared plans list and redraws every row, and then tells clickListener. onViewRecycled clears
 * default-layout rows before they are reused.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.databinding.ItemPremiumPlanV8Binding
import com.elsator.android.databinding.ItemPremiumPlanV8Variant1Binding

/**
 * The adapter changes the plans list in place, so whoever holds the same list sees the updated
 * isSelected and price fields after a tap.
 */
class PremiumPlanAdapter(
    val context: Context,
    val plans: MutableList<PremiumItemPlan>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; the two values
     * only need to be different.
     */
    val NORMAL_VIEW = 1001
    val V8_VARIANT_1_VIEW = 1002

    interface OnPlanClickListener {
        fun onPlanClick(item: PremiumItemPlan)
    }

    /**
     * Optional callback; it runs after updateSelection, so the listener already sees the new
     * selection flags.
     */
    var clickListener: OnPlanClickListener? = null

    /**
     * Example: a plan with showPriceEquivalent true gets 1002 and the variant layout; any other
     * plan gets 1001 and the default layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (plans[position].showPriceEquivalent) {
            V8_VARIANT_1_VIEW
        } else {
            NORMAL_VIEW
        }
    }

    /**
     * A single holder class wraps either binding as a plain ViewBinding, so the bind and recycle
     * code has to check the binding's class itself.
     */
    class PlanViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToParent is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == V8_VARIANT_1_VIEW) {
            val binding = ItemPremiumPlanV8Variant1Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PlanViewHolder(binding)
        } else {
            val binding = ItemPremiumPlanV8Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PlanViewHolder(binding)
        }
    }

    override fun getItemCount(): Int = plans.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns PlanViewHolder.
        val planHolder = holder as PlanViewHolder
        val item = plans[position]
        // The branch is chosen by the binding's class, which always matches the view type it was
        // inflated for.
        when (val binding = planHolder.binding) {
            is ItemPremiumPlanV8Binding -> {
                val ivSelected = binding.ivSelected
                val ivSelector = binding.ivSelector
                val rootLayout = binding.rootContainer
                val childMatCard = binding.childMatCard
                val planTopLayout = binding.planTopLayout
                val titleCont = binding.titleCont
                val tvPlanTitle = binding.tvPlanTitle
                val tvPlanSubTitle = binding.tvPlanSubTitle
                val tvAutopay = binding.tvAutopay
                val tvSpecialOffer = binding.tvSpecialOffer
                val offCont = binding.offCont
                val tvOffPerct = binding.tvOffPerct
                val tvOrigAmount = binding.tvOrigAmount
                val tvAmount = binding.tvAmount
                val tvActivePlan = binding.tvActivePlan

                // Alpha values and the selector image are reset first because a reused holder may
                // still show the dimmed look from an earlier active plan.
                ivSelector.alpha = 0.5f
                ivSelector.setImageResource(R.drawable.circle_white_stroke)
                tvAmount.alpha = 1.0f

                tvOrigAmount.alpha = 1.0f
                tvPlanTitle.alpha = 1.0f
                tvPlanTitle.text = item.title
                tvPlanSubTitle.text = item.subTitle
                tvAmount.text =
                    context.getString(R.string.amount1, item.discountedPrice?.toString())
                titleCont.visibility = View.VISIBLE
                // A null discountPercentage counts as 0, so both the struck-through original price
                // and the discount badge are hidden. Example: 20 with no discountPercentageTitle
                // puts the string "20%" into the _perct_off text.
                if ((item.discountPercentage ?: 0) > 0) {
                    tvOrigAmount.text =
                        context.getString(R.string.amount1, item.originalPrice?.toString())
                    // OR-ing the flag keeps the paint flags already set and adds strike-through.
                    tvOrigAmount.paintFlags =
                        tvOrigAmount.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                    tvOrigAmount.visibility = View.VISIBLE
                    // hideDiscountPercentage hides only the badge; the struck-through original
                    // price stays visible.
                    if (!item.hideDiscountPercentage) {
                        if (item.discountPercentageTitle != null) {
                            tvOffPerct.text = item.discountPercentageTitle
                        } else {
                            tvOffPerct.text = context.getString(
                                R.string._perct_off,
                                "${item.discountPercentage}%"
                            )
                        }
                        offCont.visibility = View.VISIBLE
                    } else {
                        offCont.visibility = View.GONE
                    }
                } else {
                    tvOrigAmount.visibility = View.GONE
                    offCont.visibility = View.GONE
                }

                tvAmount.text =
                    context.getString(R.string.amount1, item.discountedPrice?.toString())
                // The listener is set again on every bind so that it captures this row's current
                // item and not one bound earlier to the same view.
                rootLayout.setOnClickListener {
                    updateSelection(item)
                    clickListener?.onPlanClick(item)
                }

                // Selected state
                if (item.isSelected) {
                    // Only the selected card gets the check mark, the full-opacity selector, the
                    // darker card color and the highlight background. The autopay label appears
                    // only on the selected card, and only when noAutopayTitle is not null.
                    ivSelected.visibility = View.VISIBLE
                    ivSelector.alpha = 1.0f
                    childMatCard.setCardBackgroundColor(Color.parseColor("#232323"))
                    planTopLayout.setBackgroundResource(R.drawable.coupon_code_applied_color_animation_bg)
                    if (item.noAutopayTitle != null) {
                        tvAutopay.text = item.noAutopayTitle
                        tvAutopay.visibility = View.VISIBLE
                    } else {
                        tvAutopay.visibility = View.GONE
                    }
                } else {
                    tvAutopay.visibility = View.GONE
                    ivSelected.visibility = View.GONE
                    ivSelector.alpha = 0.5f
                    childMatCard.setCardBackgroundColor(Color.parseColor("#292A2F"))
                    // Resource id 0 removes the highlight background a reused view may still
                    // carry.
                    planTopLayout.setBackgroundResource(0)
                }

                // Special / Active plan handling
                if (item.isSpecial) {
                    // isSpecial is checked first, so a plan that is both special and active shows
                    // the special badge and keeps the normal, undimmed look.
                    tvSpecialOffer.visibility = View.VISIBLE
                    tvActivePlan.visibility = View.GONE
                } else if (item.isActivePlan) {
                    tvActivePlan.visibility = View.VISIBLE
                    tvSpecialOffer.visibility = View.GONE
                    // Grey out the active plan
                    ivSelector.alpha = 0.8f
                    // This runs after the selected-state block, so the 0.8 alpha and green check
                    // replace the selector look for an active plan even when it is selected.
                    ivSelector.setImageResource(R.drawable.ic_check_big_green)
                    tvAmount.alpha = 0.6f
                    tvOrigAmount.alpha = 0.6f
                    tvPlanTitle.alpha = 0.6f
                } else {
                    tvSpecialOffer.visibility = View.GONE
                    tvActivePlan.visibility = View.GONE
                }
            }

            is ItemPremiumPlanV8Variant1Binding -> {
                val ivSelected = binding.ivSelected
                val ivSelector = binding.ivSelector
                val tvSpecialOffer = binding.tvSpecialOffer
                val rootLayout = binding.rootContainer
                val childMatCard = binding.childMatCard
                val planTopLayout = binding.planTopLayout
                val titleCont = binding.titleCont
                val tvPlanTitle = binding.tvPlanTitle
                val tvPlanSubTitle = binding.tvPlanSubTitle
                val tvPlanDuration = binding.tvPlanDuration
                val tvAutopay = binding.tvAutopay
                val tvAlterAmount = binding.tvAlterAmount
                val tvActivePlan = binding.tvActivePlan
                val tvAmount = binding.tvAmount
                // Same reset as the default layout, with tvAlterAmount taking the place of the
                // original-price text.
                ivSelector.alpha = 0.5f
                ivSelector.setImageResource(R.drawable.circle_white_stroke)
                tvAmount.alpha = 1.0f
                tvAlterAmount.alpha = 1.0f
                tvPlanTitle.alpha = 1.0f
                tvPlanTitle.text = item.title
                tvPlanSubTitle.text = item.subTitle
                // When priceEquivalent is set, the main amount shows the equivalent price per
                // priceCycle and the real price moves to the secondary line. Example:
                // priceEquivalent 99, priceCycle "month", discountedPrice 999, durationText "year"
                // gives "/month" and "₹999/year " followed by priceSubtitle.
                if (item.priceEquivalent != null) {
                    tvAmount.text = context.getString(
                        R.string.amount1,
                        item.priceEquivalent.toString()
                    )
                    tvPlanDuration.text = "/${item.priceCycle}"
                    tvAlterAmount.text = "₹${item.discountedPrice}/${item.durationText} ${item.priceSubtitle}"
                    tvAlterAmount.visibility = View.VISIBLE
                } else {
                    // Without an equivalent price, the card shows the discounted price for its own
                    // duration and hides the secondary line.
                    tvAmount.text = context.getString(
                        R.string.amount1,
                        item.discountedPrice?.toString()
                    )
                    tvPlanDuration.text = "/${item.durationText}"
                    tvAlterAmount.visibility = View.GONE
                }
                titleCont.visibility = View.VISIBLE
                // Same tap flow as the default layout: update the shared selection, then tell the
                // listener.
                rootLayout.setOnClickListener {
                    updateSelection(item)
                    clickListener?.onPlanClick(item)
                }

                // Selected state
                if (item.isSelected) {
                    // The selected and unselected styling is the same as in the default layout.
                    ivSelected.visibility = View.VISIBLE
                    ivSelector.alpha = 1.0f
                    childMatCard.setCardBackgroundColor(Color.parseColor("#232323"))
                    planTopLayout.setBackgroundResource(R.drawable.coupon_code_applied_color_animation_bg)
                    if (item.noAutopayTitle != null) {
                        tvAutopay.text = item.noAutopayTitle
                        tvAutopay.visibility = View.VISIBLE
                    } else {
                        tvAutopay.visibility = View.GONE
                    }
                } else {
                    tvAutopay.visibility = View.GONE
                    ivSelected.visibility = View.GONE
                    ivSelector.alpha = 0.5f
                    childMatCard.setCardBackgroundColor(Color.parseColor("#292A2F"))
                    planTopLayout.setBackgroundResource(0)
                }

                // Special / Active plan handling
                if (item.isSpecial) {
                    // The same precedence applies: the special badge wins over the active-plan
                    // dimming.
                    tvSpecialOffer.visibility = View.VISIBLE
                    tvActivePlan.visibility = View.GONE
                } else if (item.isActivePlan) {
                    tvActivePlan.visibility = View.VISIBLE
                    tvSpecialOffer.visibility = View.GONE
                    // Grey out the active plan
                    ivSelector.alpha = 0.8f
                    ivSelector.setImageResource(R.drawable.ic_check_big_green)
                    tvAmount.alpha = 0.6f
                    tvAlterAmount.alpha = 0.6f
                    tvPlanTitle.alpha = 0.6f
                } else {
                    tvSpecialOffer.visibility = View.GONE
                    tvActivePlan.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Before reuse, clears the amounts, highlight background and badges of default-layout rows;
     * the next bind sets them again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // The cast is valid for every holder this adapter creates.
        when (val binding = (holder as PlanViewHolder).binding) {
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

    // ---------------------------------------------------------
    // Update selection
    // ---------------------------------------------------------
    fun updateSelection(selected: PremiumItemPlan) {
        // Every plan's flag is cleared before the match is set, so only plans whose id equals
        // selected.id stay selected. The coupon and price fields are copied from the argument into
        // the matching list entry, which matters when a caller passes a separate instance with the
        // same id.
        plans.forEachIndexed { index, premiumItemPlan ->
            premiumItemPlan.isSelected = false
            if (premiumItemPlan.id == selected.id) {
                premiumItemPlan.isSelected = true
                premiumItemPlan.coupons = selected.coupons
                premiumItemPlan.isSuperSaver = selected.isSuperSaver
                premiumItemPlan.discountedPrice = selected.discountedPrice
                premiumItemPlan.discountPercentage = selected.discountPercentage
                premiumItemPlan.isCouponValid = selected.isCouponValid
            }
            plans[index] = premiumItemPlan
        }
        // Rebinds every row, so the card that was selected before loses its highlight as well as
        // the new card gaining it.
        notifyDataSetChanged()
    }
}
