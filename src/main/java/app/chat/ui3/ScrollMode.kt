package app.chat.ui3

/**
 * How the chat window scrolls to a position: jump (NONE), smooth, or smooth after a jump close to
 * the target (BETTER_SMOOTH).
 */
enum class ScrollMode {
    NONE,
    SMOOTH,
    BETTER_SMOOTH
}
