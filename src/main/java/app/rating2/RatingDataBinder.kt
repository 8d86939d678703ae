/*
 * Declares one method that accepts SnippetStyleData for an implementer to apply.
 */
package app.rating2

interface RatingDataBinder {
    fun setRatingData(data: SnippetStyleData)
}
