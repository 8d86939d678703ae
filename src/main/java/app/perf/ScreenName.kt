/*
 * Lists the traced screens; each slug prefixes trace names, such as "home-LoadTime" or
 * "paywall-ready".
 */
package app.perf

enum class ScreenName(val slug: String) {
    Splash("splash"),
    Main("main_activity"),
    Home("home"),
    HomeInnerTab("home_inner_tab"),
    Category("category"),
    Show("show"),
    SeriesPlayer("series_player"),
    NewAndHot("new_and_hot"),
    ChatBot("chat_bot"),
    MyLibrary("my_library"),
    NewAndHotInnerTab("new_and_hot_inner_tab"),
    Paywall("paywall"),
    Premium("premium")

}
