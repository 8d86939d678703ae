package app.series

import com.elsator.android.views.widgets.ElsatorVideoPlayerV2

/**
 * Receives ElsatorVideoPlayerV2 player callbacks on behalf of the given SeriesFragment.
 */
class PlayerEventForwarder(val fragment: SeriesFragment) : ElsatorVideoPlayerV2.PlayerCallback
