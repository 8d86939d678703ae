/*
 * Once the player is prepared, loads the track duration into the view model, sets the state to -1
 * and optionally starts playback.
 */
package audio.player;

import android.media.MediaPlayer;

import app.chat.ui3.ChatDateFormatter;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final boolean autoPlay;
    public final AudioPlayerViewModel viewModel;

    public PlayerPreparedListener(AudioPlayerViewModel viewModel, boolean z) {
        this.viewModel = viewModel;
        this.autoPlay = z;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        int duration = viewModel.mediaPlayer.getDuration();
        // A duration of -1 skips all of these updates, including auto-play.
        if (duration != -1) {
            viewModel.position.setValue(0);
            viewModel.progressSeconds.setValue(duration);
            viewModel.timeText.setValue(ChatDateFormatter.formatDurationSeconds((long) duration));
            viewModel.playbackState.setValue(Integer.valueOf(-1));
            // Auto-play starts only if it was requested at construction and the player is not
            // already playing.
            if (autoPlay && !viewModel.mediaPlayer.isPlaying()) {
                viewModel.startPlayback();
            }
        }
    }
}
