/*
 * Immutable pair of a title and whether it is selected.
 */
package chip

data class Chip(
    val title:String,
    val isSelected:Boolean
)
