package app.player2

/** Where a like was given from; [id] prefixes the like's source key (SeriesActions). */
enum class LikedSourceCtaType(val id: String) {
    TYPE_SERIES("series")
}
