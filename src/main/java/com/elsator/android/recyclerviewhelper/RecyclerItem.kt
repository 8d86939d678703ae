package com.elsator.android.recyclerviewhelper

/**
 * More like a placeholder interface for all models
 * which can be shown in recyclerview
 */
interface RecyclerItem
