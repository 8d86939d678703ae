/*
 * Search settings for one screen; only isFromMic can change after construction.
 */
package search

data class SearchMetaData(
    val sourceScreen: String,
    val showExploreInHomeSearch: Boolean,
    val categoryTitle: String?,
    var isFromMic: Boolean
)
