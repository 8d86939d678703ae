/*
 * Lists plan benefits, one row per PremiumBenefits. A non-empty title is shown as text, and an
 * empty or null title shows a check or a cross depending on isAvailable. The first row can take a
 * custom text color, and both icons get one of two fixed tints depending on isSelected. The
 * layout's own text colors are captured on the first bind so that recycled rows can get them back.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.databinding.ItemPlanBenefitBinding
import com.elsator.android.utils.CommonUtil

class PlanBenefitsV3Adapter(
    val ct: Context,
    private val mData: List<PremiumBenefits>,
    val color: String? = null,
    val isSelected: Boolean = false,
    val screen: String? = null,
) :
    RecyclerView.Adapter<PlanBenefitsV3Adapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the layout's text colors, taken before any recoloring, so rows other than the first
     * can be restored after a holder that showed row 0 is reused.
     */
    private var defaultTextColors: ColorStateList? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val binding = holder.binding

        if (binding is ItemPlanBenefitBinding) {
            binding.apply {
                val data = mData[i]
                // Captured only once, from the first bound view, while it still has the inflated
                // colors.
                if (defaultTextColors == null) defaultTextColors = tvBenefits.textColors
                // Both icons are hidden first and at most one is shown again, because recycled
                // holders keep the previous row's icons.
                ivCheck.visibility = View.GONE
                ivCross.visibility = View.GONE

                data.title?.let { title ->
                    if (CommonUtil.textIsNotEmpty(title)) {
                        // Turns literal backslash-n pairs from the data into real line breaks, so
                        // "A\\nB" shows on two lines.
                        tvBenefits.text = title.replace("\\n", "\n")
                        // Only position 0 takes the custom color; Color.parseColor throws
                        // IllegalArgumentException on a string it cannot parse.
                        if (color != null && i == 0) {
                            tvBenefits.setTextColor(Color.parseColor(color))
                        } else {
                            defaultTextColors?.let { tvBenefits.setTextColor(it) }
                        }
                    } else {
                        // When the title is empty, an icon is shown instead of text, and a null or
                        // false isAvailable shows the cross.
                        if (data.isAvailable == true) {
                            ivCheck.visibility = View.VISIBLE
                        } else {
                            ivCross.visibility = View.VISIBLE
                        }
                    }
                } ?: run {
                    // A null title is handled the same way as an empty one.
                    if (data.isAvailable == true) {
                        ivCheck.visibility = View.VISIBLE
                    } else {
                        ivCross.visibility = View.VISIBLE
                    }
                }

                // Both icons are tinted even when hidden, so the one shown on a later bind already
                // has the right tint.
                if (!isSelected)    {
                    ImageViewCompat.setImageTintList(ivCheck, ColorStateList.valueOf(Color.parseColor("#6C6C6C")))
                    ImageViewCompat.setImageTintList(ivCross, ColorStateList.valueOf(Color.parseColor("#6C6C6C")))
                } else  {
                    ImageViewCompat.setImageTintList(ivCheck, ColorStateList.valueOf(Color.parseColor("#ffffff")))
                    ImageViewCompat.setImageTintList(ivCross, ColorStateList.valueOf(Color.parseColor("#ffffff")))
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            ItemPlanBenefitBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
