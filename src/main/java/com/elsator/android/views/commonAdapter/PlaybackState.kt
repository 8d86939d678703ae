/*
 * A sealed state with a single case, Playing, whose position defaults to 0.
 */
package com.elsator.android.views.commonAdapter

sealed class PlaybackState {
  data class Playing(
    val position: Int = 0
  ) : PlaybackState()
}
