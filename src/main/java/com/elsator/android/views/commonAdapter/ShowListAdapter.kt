/*
 * Lists Show items as home cards, starting from the list given to the constructor. Show items get
 * view type 23 and anything else gets 1. onCreateViewHolder inflates the progress layout for type
 * 0 and a show card for any other type. onBindViewHolder fills each card, then calls the base
 * bindItem. requestPage and setLoading do nothing here.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapters.ClickDispatcher
import com.elsator.android.R
import com.elsator.android.data.model.Show
import com.elsator.android.databinding.ItemHomeShowBinding
import com.elsator.android.databinding.ItemProgressBinding
import analytics4.ImageLoader

class ShowListAdapter(context: Context, list: ArrayList<Any>?, val listener: ShowItemClickListener) : PagedAdapter() {
    /**
     * The constructor list is copied in with !!, so a null list throws a NullPointerException at
     * construction.
     */
    init {items.addAll(list!!)}

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when(items[position]) {
        is Show -> 23
        else -> 1
    }

    /**
     * This adapter asks for no further pages.
     */
    override fun requestPage(index: Int, pageNumber: Int) {
    }

    /**
     * Loading state is ignored by this adapter.
     */
    override fun setLoading(loading: Boolean) {
    }

    override fun onBindViewHolder(holder: BindingViewHolder, pos: Int) {
        with(holder) {
            when(val item = items[pos]) {
                is Show -> when(val b = binding) {
                    is ItemHomeShowBinding -> b.run {
                        rootContainer.setOnClickListener(ClickDispatcher(this@with, this@ShowListAdapter, 12, item))
                        // The progress bar appears only when at least one series is watched. For
                        // example, nWatchedSeries 3 and nSeries 10 gives progress 3 of max 10,
                        // while null or 0 watched hides it. A null nSeries gives max 0.
                        if((item.nWatchedSeries?:0)>0){
                            seriesProgress.max=item.nSeries?:0
                            seriesProgress.progress=item.nWatchedSeries?:0
                            seriesProgress.visibility=View.VISIBLE
                        }
                        else{
                            seriesProgress.visibility=View.GONE
                        }
                       if(item.isNewSeriesTag){
                           ivNewEpisode.visibility = View.VISIBLE
                       }else{
                           ivNewEpisode.visibility = View.GONE
                       }
                        ImageLoader.loadWithPlaceholder(ivImage,item.bannerImage)
                    }
                }
            }
        }
        // Base bindItem runs after the card is filled, for every position, including non-Show
        // items that the when skips.
        bindItem(holder, pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowViewHolder {
        return when(viewType) {
            0 -> ShowViewHolder(ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ShowViewHolder(ItemHomeShowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Restores the channel placeholder and hides the progress bar and new-episode badge before the
     * holder is reused.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        with(holder){
            when(val b = binding) {
                is ItemHomeShowBinding -> b.run {
                    ivNewEpisode.visibility = View.GONE
                    seriesProgress.visibility = View.GONE
                    ivImage.setImageResource(R.drawable.ic_place_holder_channel)
                }
            }
        }
    }
    /**
     * Adds nothing to BindingViewHolder beyond giving this adapter's holders their own type.
     */
    class ShowViewHolder(binding: ViewBinding) : PagedAdapter.BindingViewHolder(binding)
}
