/*
 * Shows video quality choices in a RecyclerView, one row per pair in items, where each pair holds
 * a quality and the sizes it offers. Each row shows the quality's title and description. A check
 * mark appears only on the row equal to selectedQuality, and an arrow appears only on the ADVANCED
 * row. Tapping a row sends that row's quality and size list to the listener. For ADVANCED, the
 * adapter first flips isArrowUp and swaps the arrow image, so the caller can expand or collapse
 * the sizes.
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
import com.elsator.android.R
import com.elsator.android.databinding.ItemVideoQualityBinding
import com.elsator.android.enums.VideoQualityEnum
import com.elsator.android.enums.VideoSizeEnum

class VideoQualityAdapter(
    val context: Context,
    val items: ArrayList<Pair<VideoQualityEnum, ArrayList<VideoSizeEnum>>>,
    val selectedQuality: VideoQualityEnum? = null,
    val listener: ((Pair<VideoQualityEnum, ArrayList<VideoSizeEnum>>) -> Unit)
) : RecyclerView.Adapter<VideoQualityAdapter.ViewHolder>() {
    val buildType = BuildConfig.BUILD_TYPE

    /**
     * One flag for the whole adapter, not one per row. It starts false, so the first tap on
     * ADVANCED shows the up chevron and the second shows the down chevron again.
     */
    var isArrowUp: Boolean = false

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = items[position]
        when {
            holder.binding is ItemVideoQualityBinding -> {
                holder.binding.apply {

                    tvTitle.text = dataItem.first.title
                    tvDesc.text = dataItem.first.description
                    // selectedQuality is a val fixed at construction, so moving the check mark
                    // means building the adapter again with another value.
                    if (dataItem.first == selectedQuality) {
                        ivSelected.visibility = View.VISIBLE
                    } else {
                        // Both branches set visibility because holders are recycled: a holder that
                        // last showed the selected row must be cleared. INVISIBLE still keeps the
                        // icon's layout space.
                        ivSelected.visibility = View.INVISIBLE
                    }
                    if (dataItem.first == VideoQualityEnum.ADVANCED) {
                        ivArrow.visibility = View.VISIBLE
                    } else {
                        ivArrow.visibility = View.INVISIBLE
                    }
                    // The click lambda captures this bind's dataItem and is replaced on every
                    // bind, so a recycled holder reports its current row, not an older one.
                    rootCont.setOnClickListener {
                        // The advanced option toggles its expand arrow before notifying the listener
                        if (dataItem.first == VideoQualityEnum.ADVANCED) {
                            if (!isArrowUp) {
                                isArrowUp = true
                                ivArrow.setImageResource(R.drawable.chevron_up_arrow)
                            } else {
                                isArrowUp = false
                                ivArrow.setImageResource(R.drawable.chevron_down_arrow)
                            }
                        }
                        // The Pair is new, but its second value is the same ArrayList held in
                        // items, so changes the listener makes to it show up in items.
                        listener.invoke(Pair(dataItem.first, dataItem.second))
                    }

                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoQualityBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }


    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
    interface Listener {
        fun onItemClick(position: Int, quality: VideoQualityEnum)
    }
}
