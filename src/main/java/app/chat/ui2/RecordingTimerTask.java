/*
 * Ticks a voice recording once a second. Each run either stops the recording when the elapsed
 * count equals the configured maximum, or adds one second, shows the new formatted duration and
 * posts itself again one second later.
 */
package app.chat.ui2;

import android.os.Handler;

import app.chat.ui3.ChatDateFormatter;

public final class RecordingTimerTask implements Runnable {
    public final VoiceRecorder timer;

    public RecordingTimerTask(VoiceRecorder voiceRecorder) {
        this.timer = voiceRecorder;
    }

    @Override
    public final void run() {
        Integer maxRecordingSeconds = ChatConfig.INSTANCE.getAudioOption().getMaxRecordTime();
        // With no configured maximum the limit is 60, so at 60 elapsed seconds the recording stops
        // instead of showing 61.
        if (this.timer.elapsedSeconds == (maxRecordingSeconds != null ? maxRecordingSeconds.intValue() : 60)) {
            this.timer.stopRecording();
            this.timer.trackEvent("audio_recording_max_time_reached");
        } else {
            this.timer.elapsedSeconds = this.timer.elapsedSeconds + 1;
            long elapsedMillis = (long) ((this.timer.elapsedSeconds * 1000.0d));
            this.timer.timeLiveData.setValue(ChatDateFormatter.formatDurationSeconds(elapsedMillis));
            this.timer.getHandler().postDelayed(this, 1000L);
        }
    }
}
