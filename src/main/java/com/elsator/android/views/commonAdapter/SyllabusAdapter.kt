/*
 * Lists syllabus topics as expandable rows, each with a title, a shared icon, a topic count and a
 * nested list of subtopics. Expansion state lives in each SyllabusItem's isExpanded flag, so it
 * survives view recycling and is reapplied on every bind. A tap on a subtopic reaches the listener
 * as the outer row's position plus whatever value the inner SyllabusPointAdapter reports.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.SyllabusItem
import com.elsator.android.databinding.ItemPremiumSyllabusBinding
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.WrapContentLinearLayoutManager

class SyllabusAdapter(
    val context: Context,
    val prefix:String,
    val icon:String,
    val items: List<SyllabusItem>,
    val listener: (Int, Int)->Unit
)  : RecyclerView.Adapter<SyllabusAdapter.ViewHolder>() {

    private var selectedItems: HashMap<Int, String> = HashMap()

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder)
    }

    private fun setData(holder: ViewHolder) {
        val item = items[holder.absoluteAdapterPosition]
        when (val binding = holder.binding) {
            is ItemPremiumSyllabusBinding -> {
                binding.run {
                    tvTitle.text = item.topic
                    // A new inner adapter is built on each bind from item.subtopics, which must
                    // not be null here. Its callback value is forwarded together with the outer
                    // row position.
                    val adapter = SyllabusPointAdapter(context, prefix, item.subtopics!!) {
                        // absoluteAdapterPosition is read when the tap happens rather than at bind
                        // time, so the outer index reflects the row's current place.
                        listener.invoke(holder.absoluteAdapterPosition,it)
                    }
                    ImageManager.loadImage(binding.ivImage, icon)
                    // The count label is the size of the subtopic list: three subtopics show "3
                    // Topics".
                    tvTopics.text = "${item.subtopics!!.size} Topics"
                    rcvOptions.apply {
                        layoutManager = WrapContentLinearLayoutManager(this@SyllabusAdapter.context)
                        this.adapter = adapter
                    }
                    // Restores the stored state on every bind, so a recycled view never shows the
                    // previous item's expansion.
                    if (item.isExpanded) {
                        rcvOptions.visibility = View.VISIBLE


                        ivArrow.setImageResource(R.drawable.ic_expand)
                    } else {
                        rcvOptions.visibility = View.GONE
                        ivArrow.setImageResource(R.drawable.ic_collapse)
                    }

                    // Toggles based on the nested list's current visibility and writes the result
                    // back to isExpanded, so a later rebind keeps it.
                    ivArrow.setOnClickListener {
                        if(binding.rcvOptions.isVisible){
                            item.isExpanded = false
                            binding.rcvOptions.visibility = View.GONE
                            binding.ivArrow.setImageResource(R.drawable.ic_collapse)
                        } else {
                            item.isExpanded = true
                            binding.rcvOptions.visibility = View.VISIBLE
                            binding.ivArrow.setImageResource(R.drawable.ic_expand)
                        }
                    }

                    // The header repeats the arrow's toggle, so tapping anywhere on the header
                    // expands or collapses the row.
                    headerCont.setOnClickListener {
                        if(binding.rcvOptions.isVisible){
                            item.isExpanded = false
                            binding.rcvOptions.visibility = View.GONE
                            binding.ivArrow.setImageResource(R.drawable.ic_collapse)
                        } else {
                            item.isExpanded = true
                            binding.rcvOptions.visibility = View.VISIBLE
                            binding.ivArrow.setImageResource(R.drawable.ic_expand)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPremiumSyllabusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
