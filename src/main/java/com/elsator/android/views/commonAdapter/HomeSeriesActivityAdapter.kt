/*
 * Binds Series rows and progress rows from the commonItems list of BaseRecyclerViewAdapter. Any
 * Int entry becomes view type 0 (item_progress), and everything else becomes view type 1
 * (item_home_activities). The base class's pagination and scroll-back hooks are overridden only to
 * pass them on to the listener. After binding a row, onBindViewHolder always hands it to the base
 * class.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.manager.ImageManager

class HomeSeriesActivityAdapter(
    val context: Context,
    val items: ArrayList<Series>,
    val listener: Listener
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {
    val buildType = "release"

    override fun getItemCount() = commonItems.size

    // 0 marks the progress row, 1 a series row
    override fun getItemViewType(position: Int): Int {
        return when (commonItems[position]) {
            is Int -> 0
            else -> 1
        }
    }

    /**
     * Passes pageNo and error on to the listener unchanged; onScrollBack below does the same with
     * its flag.
     */
    override fun onPagination(pageNo: Int, error: Int) {
        listener.onPagination(pageNo, error)
    }

    override fun onScrollBack(back: Boolean) {
        listener.onScrollBack(back)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        when (val item = commonItems[position]) {
            is Series -> {
                holder.containerView.findViewById<ConstraintLayout>(R.id.cuCard)
                    ?.setOnClickListener {
                        val itemPos = holder.absoluteAdapterPosition
                        // A row that has been removed, or is not laid out yet, reports
                        // NO_POSITION, and indexing commonItems with it would throw, so the click
                        // is dropped.
                        if (itemPos == RecyclerView.NO_POSITION) return@setOnClickListener
                        val model = commonItems[itemPos] as Series
                        listener.onItemClick(itemPos, model)
                    }
                // The non-null assertions require item_home_activities to contain tvSeriesTitle
                // and tvSubTitle; otherwise binding throws.
                holder.containerView.findViewById<AppCompatTextView>(R.id.tvSeriesTitle)!!
                    .setText(item.title)
                holder.containerView.findViewById<AppCompatTextView>(R.id.tvSubTitle)!!
                    .setText(item.activityPendingStr)

                val ivImage = holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
                ImageManager.loadImage(ivImage, item.image)
            }
        }
        // Runs for every row, including progress rows, after the Series fields are set.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val itemView = when (viewType) {
            0 -> LayoutInflater.from(context)
                .inflate(R.layout.item_progress, parent, false)

            else -> LayoutInflater.from(context)
                .inflate(R.layout.item_home_activities, parent, false)
        }
        return BaseViewHolder(itemView)
    }

    /**
     * Puts the placeholder back when a row is reused, so the previous series image does not
     * linger.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage) != null) {
            val ivImage = holder.containerView.findViewById<AppCompatImageView>(R.id.ivImage)
            ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
        }
    }

    interface Listener : BaseListener
}
