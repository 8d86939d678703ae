package app.config3

import java.io.Serializable

/**
 * Size, padding and margin of a snippet's view, each a dimension resource id (0 = not set).
 */
data class LayoutConfigData(
    val width: Int = 0,
    val height: Int = 0,
    val padding: Int = 0,
    val paddingTop: Int = 0,
    val paddingBottom: Int = 0,
    val paddingStart: Int = 0,
    val paddingEnd: Int = 0,
    val paddingBottomResId: Int = 0,
    val paddingHorizontalStartResId: Int = 0,
    val paddingHorizontalEndResId: Int = 0,
    val topMargin: Int = 0,
    val bottomMargin: Int = 0,
    val marginTop: Int = topMargin,
    val marginBottom: Int = bottomMargin,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
) : Serializable
