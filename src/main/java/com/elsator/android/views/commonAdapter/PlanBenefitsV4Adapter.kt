/*
 * Shows plain strings as benefit rows in an upgrade popup, one row per string, with an optional
 * text color for all rows. The separator is hidden when the list has a single entry.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.databinding.ItemUpgradePlanPopupBenefitBinding

class PlanBenefitsV4Adapter(
    val ct: Context,
    private val mData: List<String>,
    val color: String? = null
) :
    RecyclerView.Adapter<PlanBenefitsV4Adapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val binding = holder.binding

        if (binding is ItemUpgradePlanPopupBenefitBinding) {
            binding.apply {
                val title = mData[i]

                // With no color the layout's own text color stays; the color is fixed for the
                // adapter, so recycled rows stay consistent.
                if (color != null) {
                    tvBenefits.setTextColor(Color.parseColor(color))
                }

                // The separator is only hidden, never shown again, so its visibility relies on the
                // inflated layout whenever there is more than one item.
                if (mData.size == 1) {
                    sep.visibility = View.GONE
                }

                tvBenefits.text = title

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            ItemUpgradePlanPopupBenefitBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
