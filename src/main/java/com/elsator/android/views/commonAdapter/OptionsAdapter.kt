/*
 * Lists a fixed set of options as cards and keeps one selection. A tap reports the option and its
 * position to the listener, stores that position in selectedIndex and rebinds every row, so the
 * highlight moves from the old card to the new one.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Option
import com.elsator.android.databinding.ItemLearningScheduleBinding

class OptionsAdapter(
    val context: Context,
    val items: List<Option>,
    val listener: (Option, Int) -> Unit
) : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {
    /**
     * -1 matches no position, so every card starts unselected.
     */
    var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLearningScheduleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder)
    }

    private fun setData(holder: ViewHolder) {
        val option = items[holder.absoluteAdapterPosition]
        if (holder.binding is ItemLearningScheduleBinding) {
            val binding = holder.binding as ItemLearningScheduleBinding
            binding.apply {
                tvTitle.text = option.text
                // The selected card gets the gradient and a transparent zero-width stroke; the
                // others clear the background with resource 0 and get a 1-width grey stroke.
                if (selectedIndex == holder.absoluteAdapterPosition) {
                    bgLayout.setBackgroundResource(R.drawable.premium_popup_gradient_bg)
                    mainCard.setStrokeColor(Color.parseColor("#00000000"))
                    mainCard.strokeWidth = 0
                } else {
                    bgLayout.setBackgroundResource(0)
                    mainCard.setStrokeColor(Color.parseColor("#8A8A8A"))
                    mainCard.strokeWidth = 1
                }
                mainCard.setOnClickListener {
                    // The listener runs before selectedIndex changes, so during the callback it
                    // still holds the previous choice.
                    listener(option, holder.absoluteAdapterPosition)
                    selectedIndex = holder.absoluteAdapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
