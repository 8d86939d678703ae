package app.data.snippet

/**
 * Marks rating items (BaseRatingView) whose enabled state decides whether the item's view gets the
 * press animator; nothing is called through it.
 */
interface Measurable
