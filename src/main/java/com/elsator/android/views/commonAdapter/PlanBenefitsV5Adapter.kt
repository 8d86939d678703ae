/*
 * Shows a list of PremiumBenefits as rows with only their title, using a single row layout for
 * every position. The list is held as given, so a change made to it from outside shows up on the
 * next bind.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.databinding.ItemPlanFeatureV3Binding

class PlanBenefitsV5Adapter(
    val ct: Context,
    private val mData: ArrayList<PremiumBenefits>
) :
    RecyclerView.Adapter<PlanBenefitsV5Adapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val binding = holder.binding

        // Rows whose binding is of another type are left untouched.
        if (binding is ItemPlanFeatureV3Binding) {
            binding.apply {
                val data = mData[i]
                // A null title shows as empty text, which also clears whatever a recycled row
                // showed before.
                tvTitle.text = data.title
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            ItemPlanFeatureV3Binding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
