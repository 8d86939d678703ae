package app.analytics

/**
 * Interface to be implemented by adapters that want to track item view events.
 */
interface ViewedItemTracker {
    fun getEventData(position: Int): AnalyticsData
    fun isViewed(position: Int): Boolean
    /**
     * Once marked, a position sends no further item_viewed event until it is reset.
     */
    fun markViewed(position: Int)
    fun resetViewed(position: Int)
    fun resetAll()
}
