/*
 * Displays a paged grid of Series items, and an Integer 0 entry in the list is shown as a progress
 * row. getItemViewType picks the view type, and onCreateViewHolder uses it to choose which binding
 * to inflate. bindItem fills the series cells and then hands each row to the base class. Page
 * requests and loading changes go to the SelfProfileSeriesClickListener. onViewRecycled clears the
 * badges and image that bindItem only ever turns on.
 */
package com.elsator.android.views.commonAdapter

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.adapters.ClickHandler
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ItemGridSeriesBinding
import com.elsator.android.databinding.ItemProgressBinding
import analytics4.ImageLoader
import app.profile.ui.SelfProfileSeriesClickListener

class SeriesGridAdapter(context: FragmentActivity, val listener: SelfProfileSeriesClickListener) : PagedAdapter() {
    init { doubleFooter = false }

    override fun getItemCount() = items.size

    // An Integer 0 entry stands for the loader row
    override fun getItemViewType(position: Int) = when(val item = items[position]) {
        is Int -> if (item == 0) 0 else 1
        else -> 1
    }

    /**
     * Delegates to bindItem, which ends with the base class's bindItem, so every row passes
     * through both, the loader included.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun bindItem(b: BindingViewHolder, pos: Int) {
        when(val item = items[pos]) {
            is Series -> when(val binding = b.binding) {
                is ItemGridSeriesBinding -> binding.run {
                    // Badge rule: a premium user sees only the New badge. Otherwise a premium
                    // series shows Premium and never New, even when new, and a non-premium series
                    // shows New when new. Badges are only made visible here, so hiding them is
                    // left to onViewRecycled.
                    if (premiumUser) {
                        if(item.isNew) ivNew.visibility = View.VISIBLE
                    }
                    else {
                        if(item.isPremium) ivPremium.visibility = View.VISIBLE else {
                            if (item.isNew) ivNew.visibility = View.VISIBLE
                        }
                    }
                    clickView.setOnClickListener(ClickHandler(b, this@SeriesGridAdapter, 6))
                    tvTitle.text = item.actualImageTitle
                    // Color.parseColor throws on an unparseable string; the error is dropped and
                    // the background stays cleared, as it does when no colour is given.
                    tvAuthor.setBackgroundColor(Color.TRANSPARENT)
                    try {
                        if (item.creatorColor != null) tvAuthor.setBackgroundColor(Color.parseColor(item.creatorColor))
                    }catch (e : Exception){}
                    // With no creator the author label is removed from layout rather than left
                    // blank.
                    if(item.creator!=null)
                    {
                        tvAuthor.visibility = View.VISIBLE
                        tvAuthor.text = item.creator?.name
                    }
                    else{
                        tvAuthor.visibility = View.GONE
                    }
                    ImageLoader.loadWithPlaceholder(ivImage,item.image)
                }
            }
        }
        // Runs after the cell is filled, and also for rows that matched neither branch, such as
        // the loader row.
        super.bindItem(b, pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
       return when(viewType) {
            // Type 0 comes only from an Integer 0 entry, and every other item gets the series cell
            // binding.
            0 -> BindingViewHolder(ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> BindingViewHolder(ItemGridSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Passes only the page number on to listener.onItemSelected.
     */
    override fun requestPage(index: Int, pageNumber: Int) {
        Log.d("onPagination3",pageNumber.toString())
        listener.onItemSelected(pageNumber)
    }

    /**
     * Loading state is not kept here; it is reported through listener.onToggle.
     */
    override fun setLoading(loading: Boolean) {
        listener.onToggle(loading);
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        with(holder){
            when(val b = binding) {
                is ItemGridSeriesBinding -> b.run {
              // Resets the image to the placeholder and hides the author and every badge, so a
              // reused holder shows nothing from its previous series before bindItem runs again.
              ivImage.setImageResource(R.drawable.ic_logo_placeholder)
                    tvAuthor.visibility = View.GONE
                    ivNew.visibility = View.GONE
                    ivFree.visibility = View.GONE
                    ivPremium.visibility = View.GONE
                }
            }
        }
    }
}
