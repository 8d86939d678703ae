/*
 * Enumerates channel kinds, each with a slug, a numeric id and a display name.
 */
package app.notification

public enum class ChannelType(
    public val slug: String,
    public val id: Int,
    public val channelName: String
) {
    /**
     * Ids rise by one in declaration order, 1001 for USER to 1016 for SILENT, so none repeat.
     */
    USER("user", 1001, "User"), WEBVIEW("webview", 1002, "Web View"), PROFILE_FOLLOW(
        "profile_follow",
        1003,
        "Profile Communication"
    ),
    /**
     * HOME's display name, "Tab", does not follow its slug.
     */
    GROUP_PROFILE_FOLLOW("group_profile_follow", 1004, "Group Profile Communication"), HOME(
        "home",
        1005,
        "Tab"
    ),
    PROFILE("profile", 1006, "Profile"), SERIES("series", 1007, "Series"), WEBVIEW_LINK(
        "webview_link",
        1008,
        "Webview Link"
    ),
    DEFAULT("default", 1009, "Default"), CONTINUE_LEARNING("continue_learning", 1010, "Continue Learning"),
    TITLE_IMAGE("title_image", 1011, "Title Image"), TITLE_TIMER_3("title_timer_3", 1012, "Title Timer 3"),
    TITLE_BANNER("title_banner", 1013, "Title Banner"), TITLE_IMAGE_PLAY("title_image_play", 1014, "Title Image Play"),
    PROMOTIONAL("promotional", 1015, "Promotional"), SILENT("silent", 1016, "Silent");

    /**
     * Empty companion, which extension functions can target as ChannelType.Companion.
     */
    public companion object
}
