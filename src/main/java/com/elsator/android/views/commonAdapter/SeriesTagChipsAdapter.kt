/*
 * Renders each SeriesTag in a fixed list as a chip whose only content is the tag title.
 * onCreateViewHolder always inflates ItemSeriesTagBinding and wraps it in the nested ViewHolder.
 * onBindViewHolder then hands that holder to setData, which fills in the title.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.SeriesTag
import com.elsator.android.databinding.ItemSeriesTagBinding
import java.util.HashMap

class SeriesTagChipsAdapter(
    val context: Context,
    val items: List<SeriesTag>,
    val listener: (category: String, position: Int) -> Unit
) : RecyclerView.Adapter<SeriesTagChipsAdapter.ViewHolder>() {

    private var selectedItems = HashMap<Int, String>()

    /**
     * Reads the item through holder.absoluteAdapterPosition rather than a position argument. The
     * type check means a holder with any other binding is left as it is.
     */
    private fun setData(holder: ViewHolder) {
        val item = items[holder.absoluteAdapterPosition]
        val binding = holder.binding
        if(binding is ItemSeriesTagBinding) {
            binding.apply {
                tvTitle.text = item.title
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder = holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSeriesTagBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Typed as the generic ViewBinding, so setData must check the concrete binding type before
     * touching its views.
     */
    class ViewHolder(val binding: ViewBinding): RecyclerView.ViewHolder(binding.root)
}
