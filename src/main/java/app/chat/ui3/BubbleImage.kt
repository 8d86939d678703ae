package app.chat.ui3

/**
 * The bubble elements a colour's custom_color_path can name; path is the key of that element's
 * colour in the theme variant's message-level colours.
 */
enum class BubbleImage(val path: String) {
    BUBBLE_BG("bubbleBg"),
    ACCENT_COLOR("accentColor"),
    TITLE_COLOR("titleColor"),
    SUBTITLE_COLOR("subTitleColor")
}
