/*
 * Shows series cards with a category title, an image and an optional lock badge, in a paged list
 * whose items are copied into PagedAdapter's list at construction. getItemViewType sends an Int 0
 * to a separately inflated layout and all other items to the series card. onBindViewHolder fills
 * only Series items held by a series-card binding and then always calls the base bindItem.
 * showLock chooses which badge a locked series gets, and onViewRecycled hides both badges so a
 * reused holder starts with neither.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics4.ImageLoader
import layouts.ViewBindingInflater
import app.adapters.ClickHandler
import com.elsator.android.databinding.ItemNewSeriesBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series

class NewSeriesAdapter(
    context: Context,
    items: List<Any>,
    val listener: SeriesClickListener,
    private val showLock: Boolean
) : PagedAdapter() {

    private val seriesItems: List<Any> = items

    interface SeriesClickListener : PagingCallback
    override fun bindItem(holder: BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        val item = items[position]

        if (item is Series) {


            // Check if we have the correct Binding
            when (val b = viewHolder.binding) {
                is ItemNewSeriesBinding -> {
                    val clickView = b.clickView
                    val ivPremiumNew = b.ivPremiumNew
                    val ivPremium = b.ivPremium
                    // ClickHandler receives the holder, this adapter and the code 11.
                    clickView.setOnClickListener(ClickHandler(viewHolder, this@NewSeriesAdapter, 11))

                    // With showLock, a locked series gets the ic_latest_lock badge in ivPremiumNew
                    // and ivPremium is hidden. Without it, only ivPremium is shown and
                    // ivPremiumNew is left as it is, relying on onViewRecycled having hidden it. A
                    // null lock flag counts as unlocked.
                    if (item.isSeriesLocked == true) {
                        if (showLock) {
                            ivPremium.visibility = View.GONE
                            ivPremiumNew.visibility = View.VISIBLE
                            ivPremiumNew.setImageResource(R.drawable.ic_latest_lock)
                        } else {
                            ivPremium.visibility = View.VISIBLE
                        }
                    } else {
                        ivPremium.visibility = View.GONE
                        ivPremiumNew.visibility = View.GONE
                    }

                    // A series without a category leaves the title empty.
                    b.tvTitle.text = item.category?.title
                    ImageLoader.loadWithPlaceholder(b.ivImage, item.image)
                }

            }
        }
        super.bindItem(viewHolder,position)
    }

    // An Int item equal to 0 gets its own view type
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is Series -> 1
            is Int ->{
                if(item ==0){
                    0
                }else{
                    1
                }

            }

            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {

        return when (viewType) {
            0 -> BindingViewHolder(ViewBindingInflater.inflateBinding(parent, parent, "inflate(...)"))
            else -> BindingViewHolder(ItemNewSeriesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))


        }

    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        val viewHolder = holder as BindingViewHolder
        when (val b = viewHolder.binding) {
            is ItemNewSeriesBinding -> {
                b.ivImage.setImageResource(R.drawable.ic_color_placeholder)
                // Hiding both badges here covers the showLock-false branch, which sets only
                // ivPremium.
                b.ivPremium.visibility = View.GONE
                b.ivPremiumNew.visibility = View.GONE
            }
        }
    }
    override fun getItemCount(): Int = items.size

    override fun requestPage(page: Int, pageSize: Int) {
    }

    override fun setLoading(loading: Boolean) {

    }


    init {
        // Copies the constructor's items into the base list used by getItemCount and binding.
        this.items.addAll(items)
    }
}
