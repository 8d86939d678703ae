/*
 * Shows an ordered list of premium benefit steps, one row per PremiumBenefits entry, each with a
 * title, a subtitle, an optional tag and a connector bar to the next step. onCreateViewHolder
 * inflates ItemTrailStepBinding. The ViewHolder records the layout's initial drawable, tints, tag
 * size and tag alpha when it is built, before any bind runs. onBindViewHolder then applies the
 * selected styling or restores those recorded defaults, so a recycled holder never keeps an
 * earlier step's look.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.databinding.ItemTrailStepBinding

class TrialStepsItemAdapter(val ct: Context, private val mData: List<PremiumBenefits>) : RecyclerView.Adapter<TrialStepsItemAdapter.ViewHolder>() {

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val data = mData[i]

        when (holder.binding) {
            is ItemTrailStepBinding -> {
                holder.binding.tvTitle.text = data.title
                holder.binding.tvSubTitle.text = data.subTitle

                // The last step has no step after it, so its bar is hidden. With 3 items, only
                // index 2 hides vBar, and the else branch shows the bar again on recycled holders.
                if (i == mData.size - 1)
                    holder.binding.vBar.visibility = View.GONE
                else
                    holder.binding.vBar.visibility = View.VISIBLE

                // A null durationTitle hides the tag, and any non-null value shows it.
                if (data.durationTitle != null) {
                    holder.binding.tvTag.text = data.durationTitle
                    holder.binding.tvTag.visibility = View.VISIBLE
                } else holder.binding.tvTag.visibility = View.GONE

                // for the selected premium duration
                if (data.isSelected == true) {
                    // The original drawable is put back because the unselected branch swaps in a
                    // stroked circle. A null or false isSelected takes the else branch.
                    holder.binding.ivImage.setImageDrawable(holder.defaultImage)
                    holder.binding.tvTag.alpha = holder.defaultTagAlpha
                    holder.binding.ivImage.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#0075FF"))
                    holder.binding.vBar.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#0075FF"))
                    // getDimension returns pixels, so the size is passed as COMPLEX_UNIT_PX to
                    // avoid scaling it a second time.
                    holder.binding.tvTag.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ct.resources.getDimension(R.dimen._16ssp)
                    )

                } else {
                    // Each property the selected branch sets is reset here too. Leaving one out
                    // would let a reused holder keep the blue tint or larger tag of a previously
                    // selected step.
                    holder.binding.tvTag.alpha = 0.5f
                    holder.binding.ivImage.setImageResource(R.drawable.circle_white_stroke)
                    holder.binding.ivImage.imageTintList = holder.defaultImageTint
                    holder.binding.vBar.backgroundTintList = holder.defaultBarTint
                    holder.binding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTagSize)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val binding =
            ItemTrailStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrialStepsItemAdapter.ViewHolder(binding)
    }

    /**
     * The binding is typed as ViewBinding, so each default falls back to null, 0f or 1f when it is
     * not an ItemTrailStepBinding. Bind reads these defaults only after matching that type.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        // Layout defaults, restored when the holder is bound to another step.
        private val step = binding as? ItemTrailStepBinding
        val defaultImage = step?.ivImage?.drawable
        val defaultImageTint = step?.ivImage?.imageTintList
        val defaultBarTint = step?.vBar?.backgroundTintList
        /**
         * textSize is in pixels, which matches the COMPLEX_UNIT_PX used when it is restored in
         * bind.
         */
        val defaultTagSize = step?.tvTag?.textSize ?: 0f
        val defaultTagAlpha = step?.tvTag?.alpha ?: 1f
    }
}
