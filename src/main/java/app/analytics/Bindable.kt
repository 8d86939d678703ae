package app.analytics

/**
 * A home-section view holder whose visible items are tracked (item_viewed) and that can release
 * what it holds when recycled. Both do nothing unless the holder overrides them.
 */
interface Bindable {
    fun trackVisibleItems() {}

    fun onViewRecycled() {}
}
