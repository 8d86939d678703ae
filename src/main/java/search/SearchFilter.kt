/*
 * Holds one search sort or filter option; originalIndex marks its place in the combined list.
 */
package search

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SearchFilter(
    val originalIndex: Int,
    val typeSlug: String,
    val slug: String,
    val title: String,
    val isSelected: Boolean,
    val filterType: SearchFilterType
)
