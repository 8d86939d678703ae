/*
 * Enumerates the screens an action can start from, each with a unique numeric id from 1 to 19 and
 * a string slug.
 */
package app.model4

enum class ScreenOrigin(
    val id: Int,
    val slug: String
) {
    /**
     * HOME_TAB's slug is just home while PREMIUM_TAB keeps a _tab suffix.
     */
    HOME_TAB(1, "home"),
    MIXED_ITEMS_DIALOG(2, "mixed_items_dialog"),
    NEW_N_HOT_TAB(3, "new_n_hot"),
    CATEGORY(4, "category"),
    TOPIC(5, "topic"),
    GROUP(6, "group"),

    SEARCH(7, "search"),
    PREMIUM_TAB(8, "premium_tab"),

    SHOW(9, "show"),
    PROFILE(10, "profile"),
    SERIES_INFO_DIALOG(11, "series_info_dialog"),
    LIBRARY(12, "library"),
    NOTIFICATION(13, "notification"),
    SERIES_PAYWALL(14, "series_paywall"),
    SERIES_INFO_SCREEN(15, "series_info_screen"),
    EXPLORE(16, "explore"),
    MY_LIBRARY(17, "my_library"),
    CHATBOT(18, "chatbot"),
    SHORTS_TAB(19, "shorts_tab"),

    /**
     * The lone semicolon ends the list after a trailing comma, so constants can be added above it.
     */
    ;
}
