/*
 * Lists the size options for video quality, one row per VideoSizeEnum in items, each showing its
 * title. A row gets the check mark only when selectedQuality is ADVANCED and the size's quality
 * value equals selectedSize, so no size looks chosen under any other quality. Tapping a row hands
 * that VideoSizeEnum straight to the listener.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.BuildConfig
import com.elsator.android.databinding.ItemVideoSizeBinding
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.enums.VideoSizeEnum

class VideoSizeAdapter(
    val context: Context,
    val items: ArrayList<VideoSizeEnum>,
    val selectedQuality: VideoQualityEnum? = null,
    val selectedSize: Int? = null,
    val listener: ((VideoSizeEnum) -> Unit)

) : RecyclerView.Adapter<VideoSizeAdapter.ViewHolder>() {
    val buildType = BuildConfig.BUILD_TYPE

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vse = items[position]
        when {
            holder.binding is ItemVideoSizeBinding -> {
                holder.binding.apply {

                    tvTitle.text = vse.title
                    // Example: with ADVANCED selected, only the row whose quality equals
                    // selectedSize is marked. A null selectedSize or any other selectedQuality
                    // marks no row.
                    if (selectedQuality == VideoQualityEnum.ADVANCED && vse.quality == selectedSize) {
                        ivSelected.visibility = View.VISIBLE
                    } else {
                        ivSelected.visibility = View.INVISIBLE
                    }

                    // Set again on each bind, so a recycled holder reports the size it now shows.
                    rootCont.setOnClickListener {
                        listener.invoke(vse)
                    }

                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoSizeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }


    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface Listener {
        fun onItemClick(position: Int, quality: VideoQualityEnum)
    }


}
