package app.chat.ui2

/**
 * Ticks once a second while a voice note records: publishes the elapsed seconds and stops the
 * recording when the configured maximum (60 seconds by default) is reached.
 */
class RecordingTimerTask(private val recorder: VoiceRecorder) : Runnable {
    override fun run() {
        recorder.elapsedSeconds++
        recorder.timeLiveData.value = recorder.elapsedSeconds
        if (recorder.elapsedSeconds >= (ChatConfig.audioOption.maxRecordTime ?: 60)) {
            recorder.stopRecording()
        } else {
            recorder.handler.postDelayed(this, 1000L)
        }
    }
}
