/*
 * Lists video quality choices, each with a user-facing title, a one-line description and a
 * lowercase slug.
 */
package app.model4

enum class VideoQuality(
    val title: String,
    val description: String,
    val slug: String
) {
    AUTO(
        title = "Auto(Recommended)",
        description = "Adjusts to give you the best experience for your conditions",
        slug = "auto"
    ),
    HIGHEST_PICTURE_QUALITY(
        title = "Highest Picture Quality",
        description = "Uses more data",
        slug = "highest_picture_quality"
    ),
    DATA_SAVER(
        title = "Data Saver",
        description = "Lower picture quality",
        slug = "data_saver"
    ),
    /**
     * ADVANCED names no fixed quality itself; its description says a specific resolution is chosen
     * instead.
     */
    ADVANCED(
        title = "Advanced",
        description = "Select a specific resolution",
        slug = "advanced"
    );

    companion object
}
