/*
 * Collects the activity's audio player UI state through one AudioStateCollector.
 */
package com.elsator.android.views.aiChat

internal suspend fun collectAudioState(activity: AiCardStackChatActivity) {
  activity.audioPlayerViewModel.uiState.collect(AudioStateCollector(activity))
}
