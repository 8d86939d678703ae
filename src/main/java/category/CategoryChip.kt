/*
 * Immutable display data for one category chip: title, icon and selection state.
 */
package category

data class CategoryChip(
    val title: String,
    val icon: String,
    val isSelected: Boolean,
)
