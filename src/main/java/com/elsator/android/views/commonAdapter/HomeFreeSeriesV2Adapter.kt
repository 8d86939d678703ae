/*
 * Shows free series cards in a RecyclerView backed by the base adapter's commonItems list. Rows
 * that are the Int 0 inflate a progress layout, and all other rows inflate a series card. Binding
 * wires a click on the card to the listener and loads the series image. Recycling resets the image
 * to a placeholder.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.FreeItem
import com.elsator.android.databinding.ItemProgressBinding
import com.elsator.android.databinding.ItemFreeSeriesV4Binding
import com.elsator.android.manager.ImageManager

class HomeFreeSeriesV2Adapter(
    val context: Context,
    val items: ArrayList<FreeItem>,
    val listener: Listener,
) :
    BaseRecyclerViewAdapter<Any, BaseRecyclerViewAdapter.BaseViewHolder>() {

    val buildType: String = "release"

    private fun onSeriesCardClick(
        holder: BaseViewHolder,
        dataItem: Any,
        adapter: HomeFreeSeriesV2Adapter,
        view: View,
    ) {
        // The holder's current absolute position is read when the click happens, so it stays
        // correct after items shift.
        val position = holder.absoluteAdapterPosition
        val item = dataItem as FreeItem
        Log.d("freeItemsList", "${item.series?.slug} ------")
        // The click passes the position and the series to the listener.
        adapter.listener.onItemClick(position, item.series!!)
    }

    init {
        // Rows come from commonItems, which starts with a copy of the constructor's items. Later
        // changes to the items list are not seen here.
        commonItems.addAll(items)
    }

    override fun getItemCount(): Int {
        return commonItems.size
    }

    // 0 marks an empty placeholder row, everything else is a data row
    override fun getItemViewType(position: Int): Int {
        if (commonItems[position] is Int && commonItems[position] == 0) {
            return 0
        }
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 0 gets the progress row and type 1 gets the series card, matching getItemViewType.
        val binding: ViewBinding =
            if (viewType == 0) {
                ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else {
                ItemFreeSeriesV4Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The item is looked up by the holder's absolute position rather than by the position
        // argument.
        when (val item = commonItems[holder.absoluteAdapterPosition]) {
            is FreeItem -> {
                // Only items of type "series" get a click handler and an image. Other types and
                // non-FreeItem rows are left unbound here.
                when (item.type) {
                    "series" -> {
                        // The binding check skips placeholder holders, which use the progress
                        // binding.
                        if (holder.binding is ItemFreeSeriesV4Binding) {
                            val bind = holder.binding
                            bind.imgCard.setOnClickListener { view ->
                                onSeriesCardClick(holder, item, this, view)
                            }
                            ImageManager.loadImage(bind.ivImage, item.series?.image)
                        }
                    }
                }

            }

        }
        // The base class binding runs after the card has been set up.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Resetting to the placeholder stops a reused card from showing the previous series image
     * while the new one loads.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        (holder.binding as? ItemFreeSeriesV4Binding)
            ?.ivImage?.setImageResource(R.drawable.ic_logo_placeholder)
    }

    interface Listener : BaseListener
    /**
     * Pagination and scroll-back callbacks are no-ops in this adapter.
     */
    override fun onPagination(page: Int, total: Int) {

    }

    override fun onScrollBack(back: Boolean) {

    }
}
