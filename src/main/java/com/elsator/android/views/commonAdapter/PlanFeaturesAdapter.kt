/*
 * Shows a list of plan features as rows with an icon and a title, in one of two layouts chosen
 * once for the whole adapter: a non-null screen gives every row the V2 binding, otherwise the
 * plain one. onCreateViewHolder inflates the layout, and onBindViewHolder branches on the
 * binding's runtime type, so the two branches must stay in step. Each ViewHolder keeps the title's
 * original colors so a reused row can drop a per-item color again.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.PlanFeature
import com.elsator.android.databinding.ItemPlanFeatureBinding
import com.elsator.android.databinding.ItemPlanFeatureV2Binding
import com.elsator.android.manager.ImageManager

class PlanFeaturesAdapter(
    val ct: Context,
    private val mData: ArrayList<PlanFeature>,
    val screen: String? = null
) :
    RecyclerView.Adapter<PlanFeaturesAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.binding is ItemPlanFeatureBinding) {
            val binding = holder.binding as ItemPlanFeatureBinding
            val item = mData[position]

            // Only the first row shows the bg view and every later row hides it. Each bind sets it
            // either way because a recycled holder may have been at position 0 before.
            if(position!=0){
                binding.bg.visibility = View.GONE
            } else {
                binding.bg.visibility = View.VISIBLE
            }

            ImageManager.loadImage(binding.ivIcon, item.icon)
            binding.tvTitle.text = item.title

            // The first bind of a holder caches the layout's title colors before any item color is
            // applied, and later binds reuse that cache. For example, a row bound to an item with
            // color "#FF0000" and then reused for an item with a null color gets its cached colors
            // back instead of staying red.
            val defaultColors = holder.defaultTitleColors ?: binding.tvTitle.textColors.also { holder.defaultTitleColors = it }
            item.color?.let {
                binding.tvTitle.setTextColor(Color.parseColor(it))
            } ?: binding.tvTitle.setTextColor(defaultColors)
        } else if (holder.binding is ItemPlanFeatureV2Binding) {
            val binding = holder.binding as ItemPlanFeatureV2Binding
            val item = mData[position]

            if(position!=0){
                binding.bg.visibility = View.GONE
            } else {
                binding.bg.visibility = View.VISIBLE
            }

            ImageManager.loadImage(binding.ivIcon, item.icon)
            binding.tvTitle.text = item.title

            val defaultColors = holder.defaultTitleColors ?: binding.tvTitle.textColors.also { holder.defaultTitleColors = it }
            item.color?.let {
                binding.tvTitle.setTextColor(Color.parseColor(it))
            } ?: binding.tvTitle.setTextColor(defaultColors)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = if(screen != null){
            ItemPlanFeatureV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }else{
            ItemPlanFeatureBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }

        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var defaultTitleColors: ColorStateList? = null
    }
}
