/*
 * Declares one contract: an implementer receives BadgeData through setRatingData.
 */
package app.rating2

interface RatingBinder{
    fun setRatingData(data: BadgeData)
}
