/*
 * Shows a fixed list of text rows, each inflated from the media-item layout, with a marker icon
 * whose visibility follows a three-state selection flag, and passes row taps to one registered
 * listener. The list is given at construction and never changed here. Taps are only reported once
 * setClickListener has been called; earlier taps are dropped by the safe call.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.databinding.ItemBsMediaBinding
import java.util.Timer

class CommonListAdapter(
    val ct: Context,
    private val mData: List<CommonListAdapterItem>,
) : RecyclerView.Adapter<CommonListAdapter.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    private val selectedColor: Int = ContextCompat.getColor(ct, R.color.white)
    private val unSelectedColor: Int = ContextCompat.getColor(ct, R.color.white_opaque)
    /**
     * Holder for one row; onCreateViewHolder always wraps an ItemBsMediaBinding in it.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var countDownTimer: CountDownTimer? = null
        var timer: Timer? = null
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mData.size
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBsMediaBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Always true here, since onCreateViewHolder only ever creates ItemBsMediaBinding rows.
        if (holder.binding is ItemBsMediaBinding) {
            val binding = holder.binding as ItemBsMediaBinding

            // Bind data to the row views
            val item: CommonListAdapterItem = mData[position]

            with(binding) {
                title.text = item.text
               // Null removes the marker and its space (GONE), while false keeps the space blank
               // (INVISIBLE) so titles stay aligned with selected rows.
               when(item.isSelected) {
                   null -> {
                       selectedIv.visibility = View.GONE
                   }
                   true -> {
                       selectedIv.visibility = View.VISIBLE
                   }
                   else -> {
                       selectedIv.visibility = View.INVISIBLE
                   }
               }
                // Position is captured at bind time, and the listener receives the row text as its
                // Any argument.
                root.setOnClickListener{
                    mClickListener?.onItemClick(
                        item.text,
                        position
                    )
                }
            }
        }
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    // receives row click events
    interface ItemClickListener {
        fun onItemClick(item: Any, position: Int)
    }
}
