/*
 * Shows the title of each PremiumBenefits in its own row, all with one layout type. The list is
 * kept as given and is read again on each bind, so item count and content follow changes made to
 * it from outside.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.databinding.ItemPlanFeatureV4Binding

class PlanBenefitsV6Adapter(val ct: Context, private val mData: List<PremiumBenefits>) :
    RecyclerView.Adapter<PlanBenefitsV6Adapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val binding = holder.binding

        // Any binding of another type is skipped without changes.
        if (binding is ItemPlanFeatureV4Binding) {
            binding.apply {
                val data = mData[i]
                // A null title leaves the row empty instead of keeping the text of an earlier
                // binding.
                tvTitle.text = data.title
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            ItemPlanFeatureV4Binding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
