/*
 * When playback finishes, resets the shared AudioPlayerViewModel to a stopped state at the start
 * of the track and records a stop analytics event that carries the file path.
 */
package audio.player;

import android.media.MediaPlayer;

import androidx.lifecycle.MutableLiveData;

import app.chat.ui3.ChatDateFormatter;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final String filePath;
    public final AudioPlayerViewModel viewModel;

    public PlayerCompletionListener(AudioPlayerViewModel audioPlayerViewModel, String filePath) {
        this.viewModel = audioPlayerViewModel;
        this.filePath = filePath;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Clears every pending callback and message on the view model's handler before the reset
        // values are written.
        viewModel.handler.getValue().removeCallbacksAndMessages(null);
        MutableLiveData timeText = viewModel.timeText;
        Integer num = viewModel.progressSeconds.getValue();
        // A missing progress value counts as 0 seconds, so the time text is still set.
        timeText.setValue(ChatDateFormatter.formatDurationSeconds((long) (num != null ? num.intValue() : 0)));
        viewModel.mediaPlayer.seekTo(0);
        viewModel.position.setValue(0);
        viewModel.playbackState.setValue(Integer.valueOf(-1));
        viewModel.analyticsEvent.setValue(new Pair("AUDIO_EVENT_STOP", MapsKt.hashMapOf(new Pair("file_path", filePath.toString()))));
    }
}
