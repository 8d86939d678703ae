/*
 * Reports MediaPlayer errors to the view model as playback state -2 and, except for one code pair,
 * as a failure analytics event.
 */
package audio.player;

import android.media.MediaPlayer;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayerViewModel viewModel;

    public PlayerErrorListener(AudioPlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // The pair what = 1 with extra = Integer.MIN_VALUE is left out of analytics, but it still
        // sets the state below.
        if (what != 1 || extra != Integer.MIN_VALUE) {
            viewModel.analyticsEvent.setValue(new Pair("AUDIO_EVENT_PLAY_FAILED", MapsKt.hashMapOf(new Pair("mp", mp.toString()), new Pair("what", String.valueOf(what)), new Pair("extra", String.valueOf(extra)))));
        }
        viewModel.playbackState.setValue(Integer.valueOf(-2));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
