/*
 * Shows a paged list of series history cards, each with a thumbnail, a title and a bookmark icon,
 * built on PagedAdapter. onCreateViewHolder picks a layout from getItemViewType. onBindViewHolder
 * fills Series rows and then hands every row to PagedAdapter.bindItem. Page requests are passed to
 * the SeriesItemListener as an index. Clicks on the card and on the bookmark go through
 * ClickListener and ClickHandler, which receive this adapter plus the row's position and item.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapters.ClickHandler
import app.adapters.ClickListener
import analytics4.ImageLoader
import com.elsator.android.databinding.ItemLibraryHistoryBinding
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import layouts.ViewBindingInflater
import library.saved.SeriesItemListener

class LibraryHistoryAdapter(context: Context, val listener: SeriesItemListener) : PagedAdapter() {

    init {
        doubleFooter = true
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An entry equal to the integer 0 gets view type 0 and the shared inflater layout. Every other
     * entry, including any non-Series object, gets type 1 and the history row layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] == 0) {
            return 0
        }
        return 1
    }

    /**
     * Only requestedIndex reaches the listener; the page number is not passed on.
     */
    override fun requestPage(page: Int, requestedIndex: Int) {
       listener.onItemSelected(requestedIndex)
    }

    override fun setLoading(flag: Boolean) {
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val adapterHolder = holder as PagedAdapter.BindingViewHolder
        val item = items[position]
        // Entries that are not Series, such as the 0 entries, leave the view as inflated but still
        // reach bindItem below.
        when (item) {
            is Series -> {
                val binding = adapterHolder.binding
                if (binding is ItemLibraryHistoryBinding) {
                    val thumbnail = binding.ivImage
                    val bookmarkIcon = binding.ivSave
                    ImageLoader.loadWithPlaceholder(thumbnail, item.image)
                    binding.tvTitle.text = item.actualImageTitle
                    binding.imgCard.setOnClickListener(ClickListener(this,position,item,2))
                    // Both branches set the icon, so a recycled row never keeps the previous
                    // item's bookmark state.
                    if (item.isSaved) {
                        bookmarkIcon.setImageResource(R.drawable.icon_bookmark_selected)
                    } else {
                        bookmarkIcon.setImageResource(R.drawable.icon_bookmark)
                    }
                    bookmarkIcon.setOnClickListener(ClickHandler(this,position, item, 12))
                }
            }
        }

        // Runs for every position, after the row has been filled.
        super.bindItem(adapterHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> ViewBindingInflater.inflate(parent, parent, "inflate(...)")
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_library_history, parent, false)
                // Binds the required child views; missingId tracks the first one not found
                var missingId = R.id.imgCard
                // Each lookup sets missingId before searching. When a child is absent, the block
                // returns null with missingId naming that child. For example, if ivSave is
                // missing, the message reports ivSave rather than imgCard.
                val historyBinding = run bind@{
                    val imgCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.imgCard)
                        ?: return@bind null
                    missingId = R.id.ivImage
                    val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivImage)
                        ?: return@bind null
                    missingId = R.id.ivSave
                    val ivSave = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSave)
                        ?: return@bind null
                    missingId = R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                        ?: return@bind null
                    ItemLibraryHistoryBinding(view as ConstraintLayout, imgCard, ivImage, ivSave, tvTitle)
                }
                // A null binding ends view creation with a NullPointerException carrying the
                // resource name of the child that was not found.
                historyBinding ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
        return PagedAdapter.BindingViewHolder(binding)
    }




}
