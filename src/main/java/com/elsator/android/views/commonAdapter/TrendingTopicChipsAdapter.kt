/*
 * Shows a fixed list of topic chips, where entries with slug view_all or view_less are drawn as
 * plain, bold, coloured text instead of as chips. Each ViewHolder records its layout's original
 * styling when it is created. setData either overrides that styling for the two special slugs or
 * restores it, so a recycled holder never keeps the special look. A tap passes the topic and its
 * current position to the listener lambda.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.elsator.android.data.model.Topic
import com.elsator.android.databinding.ItemTrendingTopicBinding

class TrendingTopicChipsAdapter(
    val context: Context,
    val items: List<Topic>,
    val listener: (Topic, position: Int) -> Unit
) :
    RecyclerView.Adapter<TrendingTopicChipsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        // Styling as inflated from the layout, restored when a holder is rebound to a normal topic.
        val defaultBackground = (binding as? ItemTrendingTopicBinding)?.bgCont?.background
        val defaultTextColors = (binding as? ItemTrendingTopicBinding)?.titleTv2?.textColors
        val defaultTypeface = (binding as? ItemTrendingTopicBinding)?.titleTv2?.typeface
        val defaultAlpha = (binding as? ItemTrendingTopicBinding)?.titleTv2?.alpha ?: 1.0f
    }


    private fun setData(holder: ViewHolder) {
        // The item is looked up by the holder's own position, so the position argument of
        // onBindViewHolder is not used here.
        val item = items[holder.absoluteAdapterPosition]

        if (holder.binding is ItemTrendingTopicBinding) {
            holder.binding.run {
                // A null slug makes both checks false, so such a topic gets the default chip
                // style.
                if (item.slug?.equals("view_all") == true || item.slug?.equals("view_less") == true) {
                    bgCont.setBackground(null)
                    titleTv2.setTextColor(Color.parseColor("#0075FF"))
                    // Bold is applied on top of the current typeface. The else branch restores the
                    // saved typeface, so the bold does not carry over when the holder is reused
                    // for a normal topic.
                    titleTv2.setTypeface(titleTv2.getTypeface(), Typeface.BOLD);
                    titleTv2.alpha = 1.0f
                } else {
                    bgCont.setBackground(holder.defaultBackground)
                    holder.defaultTextColors?.let { titleTv2.setTextColor(it) }
                    titleTv2.setTypeface(holder.defaultTypeface)
                    titleTv2.alpha = holder.defaultAlpha
                }
                titleTv2.text = item.title

                container.setOnClickListener {
                    val adapterPosition = holder.absoluteAdapterPosition
                    // The item is fixed when the row is bound, while the position is read when the
                    // row is tapped.
                    listener.invoke(item, adapterPosition)
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        setData(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTrendingTopicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
