package app.rating2

/**
 * Size of a rating toggle as the server names it; RatingSwitcher reads the constant's name
 * ("small", "medium", "large").
 */
@Suppress("EnumEntryName")
enum class SnippetSize {
    small,
    medium,
    large
}
