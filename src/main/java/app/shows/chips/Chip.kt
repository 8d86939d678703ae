/*
 * Holds the display values for one filter chip: its title, selection state and icon URL.
 */
package app.shows.chips

data class Chip(
    val title: String,
    val isSelected: Boolean,
    val iconUrl: String?
)
