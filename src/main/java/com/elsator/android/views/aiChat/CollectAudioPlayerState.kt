/*
 * Copies the audio player view model's UI state onto the activity's audio card. Each emitted state
 * decides which parts of the card are shown and whether the play or pause icon is drawn. The
 * buffering, ready, paused and ended states also send an analytics event with the media URL and
 * track id. Every emission then updates the wave indicator's range and position.
 */
package com.elsator.android.views.aiChat

import android.view.View
import app.ui3.PlayerState
import com.elsator.android.R
import analytics4.AnalyticsLogger

/**
 * Returns Nothing, so it never returns normally; it must run in its own coroutine and stops only
 * when that coroutine is cancelled.
 */
suspend fun ChatBotPerplexityActivity.collectAudioPlayerState(): Nothing = audioPlayerViewModel.uiState.collect { audioPlayerUiState ->
    when (audioPlayerUiState.playbackState) {
        PlayerState.STATE_IDLE -> {
            binding.audioCard.visibility = View.GONE
        }

        PlayerState.STATE_BUFFERING -> {
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_audio_buffering")
                addProperty("uri", audioPlayerViewModel.mediaUrl)
                addProperty("answer_id", audioPlayerViewModel.trackId)
                send()
            }
            // Buffering is the only state that makes the card visible; the ready branches leave
            // the card's visibility as it was.
            binding.audioCard.visibility = View.VISIBLE
            // set visibility visible
            binding.tvAudioLabel.visibility = View.VISIBLE
            binding.audioProgressIndicator.visibility = View.VISIBLE
        }

        PlayerState.STATE_READY -> {
            if (audioPlayerUiState.isPlaying) {
                AnalyticsLogger.event("elsator_ai").apply {
                    addProperty("status", "perplexity_screen_audio_ready")
                    addProperty("uri", audioPlayerViewModel.mediaUrl)
                    addProperty("answer_id", audioPlayerViewModel.trackId)
                    send()
                }
                binding.tvAudioLabel.visibility = View.GONE
                binding.audioProgressIndicator.visibility = View.GONE
                binding.ivPlayPause.setImageResource(R.drawable.media3_icon_pause)
            } else {
                AnalyticsLogger.event("elsator_ai").apply {
                    addProperty("status", "perplexity_screen_audio_paused")
                    addProperty("uri", audioPlayerViewModel.mediaUrl)
                    addProperty("answer_id", audioPlayerViewModel.trackId)
                    send()
                }
                binding.ivPlayPause.setImageResource(R.drawable.media3_icon_play)
            }
        }

        PlayerState.STATE_ENDED -> {
            AnalyticsLogger.event("elsator_ai").apply {
                addProperty("status", "perplexity_screen_audio_ended")
                addProperty("uri", audioPlayerViewModel.mediaUrl)
                addProperty("answer_id", audioPlayerViewModel.trackId)
                send()
            }
            binding.audioCard.visibility = View.GONE
        }

        else -> {
            binding.audioCard.visibility = View.GONE
            showToast(getString(R.string.something_went_wrong), 0)
        }
    }

    // Runs after every branch, even when the card is hidden. Long milliseconds are narrowed to
    // Int, so 90000 ms gives a max of 90000.
    binding.waveIndicator.max = audioPlayerUiState.durationMs.toInt()
    binding.waveIndicator.progress = audioPlayerUiState.positionMs.toInt()
}
