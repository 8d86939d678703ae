package app.ui.emptyspace

import app.alert.data.ColorData
import app.alert.data.CornerRadiusData
import app.config.ConfigMarker

/**
 * A blank row of a snippet list (app.adapter.EmptySpaceDelegate): its background colour, which
 * corners are rounded and by how much, and its height in dp (no height: the row collapses).
 */
data class EmptySpaceData(
    val bgColor: ColorData? = null,
    val cornerRadius: CornerRadiusData? = null,
    val height: Int? = null
) : ConfigMarker
