package app.snippet2

/**
 * Which bottom corners clipToRoundedOutline rounds: the left one, the right one or both.
 */
enum class RoundedCornerSide {
    LEFT,
    RIGHT,
    BOTH
}
