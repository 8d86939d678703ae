/*
 * Screen identifiers whose slugs prefix trace names, such as "series_player-ready".
 */
package com.elsator.android.firebaseperf

enum class ScreenName(val slug: String) {
    Splash("splash"),
    Main("main_activity"),
    Home("home"),
    HomeInnerTab("home_inner_tab"),
    Category("category"),
    Show("show"),
    SeriesPlayer("series_player"),
    NewAndHot("new_and_hot"),
    MyLibrary("my_library"),
    NewAndHotInnerTab("new_and_hot_inner_tab"),
    Paywall("paywall"),
    Premium("premium")
}
