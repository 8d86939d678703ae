/*
 * Shows the titles of a PremiumBenefits list, one row each, with a single layout type for every
 * position. The list passed in is read directly on each bind and is not copied, so outside changes
 * show up after the adapter is notified of them.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.databinding.ItemPlanFeatureV7Binding

class PlanBenefitsV7Adapter(
    val ct: Context,
    private val mData: ArrayList<PremiumBenefits>
) :
    RecyclerView.Adapter<PlanBenefitsV7Adapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val binding = holder.binding

        // Any other binding type is left as it is.
        if (binding is ItemPlanFeatureV7Binding) {
            binding.apply {
                val data = mData[i]
                // A null title clears the text, so a reused row never keeps the previous title.
                tvTitle.text = data.title
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            ItemPlanFeatureV7Binding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
