/*
 * Shows a list of JoinWhatsappGroup entries, one row each, with the entry's icon loaded through
 * ImageManager and its title. Rows have no click handling. The list passed in is read directly at
 * bind time, so each row shows whatever that list holds at the moment it is bound.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.databinding.ItemWhatsappFeatureBinding
import com.elsator.android.manager.ImageManager

class WhatsappFeaturesAdapter(
    val ct: Context,
    private val mData: List<JoinWhatsappGroup>
) : RecyclerView.Adapter<WhatsappFeaturesAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when {

            // This check always matches because onCreateViewHolder only creates
            // ItemWhatsappFeatureBinding. It also smart-casts binding, so the apply block can
            // reach ivIcon and tvTitle.
            holder.binding is ItemWhatsappFeatureBinding -> {
                holder.binding.apply {

                    // mData is indexed by the bound position, so removing entries without
                    // notifying the adapter can push this index out of range.
                    val d = mData[position]
                    ImageManager.loadImage(ivIcon, d.icon)
                    tvTitle.text = d.title

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWhatsappFeatureBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }


    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
