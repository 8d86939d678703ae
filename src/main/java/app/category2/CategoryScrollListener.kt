package app.category2

import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll listener the mixed-items category list registers; it adds nothing to the default
 * scroll handling (no caller reads anything from it).
 */
class CategoryScrollListener : RecyclerView.OnScrollListener()
