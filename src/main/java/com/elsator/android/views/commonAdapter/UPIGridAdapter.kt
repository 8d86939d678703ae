/*
 * Grid form of the UPI app list: each UPIAppDetail becomes a cell with an icon and a title, and
 * tapping the cell hands that item to listener. There is no "any" entry or preferred badge here,
 * so every item is rendered the same way. The icon is taken from the installed app when
 * PackageManager knows the package, and otherwise from the item's icon field through ImageManager.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.databinding.ItemUpiAppGridBinding
import com.elsator.android.manager.ImageManager

class UPIGridAdapter(
    private val context: Context,
    private val upiApplicationDetails: List<UPIAppDetail>,
    val listener: (UPIAppDetail) -> Unit,
) : RecyclerView.Adapter<UPIGridAdapter.UPIViewHolder>() {
    override fun getItemCount() = upiApplicationDetails.size

    override fun onBindViewHolder(holder: UPIViewHolder, i: Int) {
        val applicationDetail = upiApplicationDetails[holder.absoluteAdapterPosition]

        when (val binding = holder.binding) {
            is ItemUpiAppGridBinding -> {
                // load image with the help of package manager listing app
                try {
                    val drawable =
                        context.packageManager.getApplicationIcon(applicationDetail.packageName.orEmpty())
                    binding.ivIcon.setImageDrawable(drawable)
                } catch (e: PackageManager.NameNotFoundException) {
                    // This runs when the package is not installed. GIF icons use the GIF loader,
                    // with the !! backed by the endsWith check, and everything else, null
                    // included, goes to loadImage.
                    if (applicationDetail.icon?.endsWith(".gif") == true) {
                        ImageManager.loadGifImage(
                            binding.ivIcon, applicationDetail.icon!!
                        )
                    } else {
                        ImageManager.loadImage(binding.ivIcon, applicationDetail.icon)
                    }
                }

                // load name
                binding.tvTitle.text =
                    if (applicationDetail.name?.isNotEmpty() == true) applicationDetail.name else "Not Found"

                // The lambda captures this bind's item, so a reused cell always reports the item
                // it currently shows.
                binding.container.setOnClickListener {
                    listener(applicationDetail)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): UPIViewHolder {
        val binding = ItemUpiAppGridBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return UPIViewHolder(binding)
    }

    class UPIViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
