package com.zomato.ui.atomiclib.utils.viewmodel

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A screen model that supplies its list's layout manager, adapter and scroll listener (the media
 * picker's album and media lists).
 */
abstract class RecyclerViewViewModel {

    abstract fun provideLayoutManager(context: Context): RecyclerView.LayoutManager

    abstract fun provideAdapter(): RecyclerView.Adapter<*>

    abstract fun provideScrollListener(): RecyclerView.OnScrollListener?

    /** Sets the list up with this model's layout manager, adapter and scroll listener. */
    fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = provideLayoutManager(recyclerView.context)
        recyclerView.adapter = provideAdapter()
        provideScrollListener()?.let { recyclerView.addOnScrollListener(it) }
    }
}
