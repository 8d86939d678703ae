/*
 * Shows each reason string as one row and lets the user pick one. A tap on a row stores its
 * position and text in hasMap, passes the text to listener and redraws every row. Each bind then
 * styles a row as selected only if its position is a key in hasMap.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.databinding.ItemSubscriptionCancelCauseBinding

class SubscriptionReasonsAdapter(
    val ct: Context,
    private val mData: MutableList<String>,
    val listener: (String) -> Unit
) : RecyclerView.Adapter<SubscriptionReasonsAdapter.ViewHolder>(){

    /**
     * Holds the current pick keyed by row position. It starts empty, so no row shows as selected
     * at first, and clicks clear it before adding, so it has at most one entry.
     */
    val hasMap: HashMap<Int, String> = HashMap<Int, String>()

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.binding) {
            is ItemSubscriptionCancelCauseBinding -> {
                val binding = holder.binding
                val item = mData[position]

                with(binding) {

                    tvTitle.text = item

                    rootContainer.setOnClickListener {

                        // Clearing before the put keeps the choice single: picking row 2 after row
                        // 0 leaves only key 2.
                        hasMap.clear()
                        hasMap.put(position, item)

                        listener.invoke(item)

                        // Rebinds all rows so the old pick loses its selected style and the new
                        // one gains it.
                        notifyDataSetChanged()

                    }

                    // Both branches set the text tint, both icon tints and the icon's visibility,
                    // so a reused holder never keeps the look of an earlier row.
                    if (hasMap.containsKey(position)) {
                        ivSelected.visibility = View.VISIBLE
                        tvTitle.setTextColor(Color.parseColor("#ffffff"))
                        ImageViewCompat.setImageTintList(ivSelected, ColorStateList.valueOf(Color.parseColor("#ffffff")))
                        ImageViewCompat.setImageTintList(ivSelector, ColorStateList.valueOf(Color.parseColor("#ffffff")))
                    } else {
                        ivSelected.visibility = View.GONE
                        tvTitle.setTextColor(Color.parseColor("#7A757F"))
                        ImageViewCompat.setImageTintList(ivSelected, ColorStateList.valueOf(Color.parseColor("#7A757F")))
                        ImageViewCompat.setImageTintList(ivSelector, ColorStateList.valueOf(Color.parseColor("#7A757F")))
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemSubscriptionCancelCauseBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
