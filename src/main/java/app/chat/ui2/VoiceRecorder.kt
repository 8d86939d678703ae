/*
 * Records microphone audio into one AAC cache file and reports through LiveData. stateLiveData
 * holds 0 (idle, failed or too short), 1 (recording) or 2 (stopped with a file), pathLiveData
 * receives the finished path and eventLiveData carries analytics events. startRecording posts the
 * ticker on a main-thread handler, and stopRecording and release remove it. elapsedSeconds starts
 * at -1 on each start and is checked against the minimum time on stop.
 */
package app.chat.ui2

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.api.ChatApi
import app.zalvozo.ChatSdkInit
import java.io.File

class VoiceRecorder(chatCoreApiService: ChatApi) : ScopedJobHolder() {

    val stateLiveData = MutableLiveData<Int>()
    @JvmField val timeLiveData = MutableLiveData<String>()
    val pathLiveData = MutableLiveData<String>()
    val eventLiveData = MutableLiveData<Pair<String, HashMap<String,String>>>()
    @JvmField var elapsedSeconds = -1
    var recorder: MediaRecorder?= null
    val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The name is fixed when this object is built, so every recording it makes writes the same
     * file.
     */
    val outputFile = File("${ChatSdkInit.appContext?.externalCacheDir?.absolutePath.orEmpty()}/chat_sdk_temp_audio_${System.currentTimeMillis()}.aac")
    val ticker = RecordingTimerTask(this)

    fun trackEvent(
        ename: String,
        vararg metadata: Pair<String, String>
    ) {
        // Reports defaults of 1 and 60 seconds when the config leaves the limits unset.
        val commonProperties = hashMapOf(
            "recording_time_seconds" to elapsedSeconds.toString(),
            "min_time" to (ChatConfig.audioOption.minRecordTime ?: 1).toString(),
            "max_time" to (ChatConfig.audioOption.maxRecordTime ?: 60).toString(),
        )

        // Metadata pairs, if any, are added to the common properties

        val finalMap = commonProperties.apply {
            // A metadata key matching a common property replaces that property's value.
            if (metadata.isNotEmpty()) {
                putAll(metadata)
            }
        }

        eventLiveData.value = Pair(ename, finalMap)
    }

    /**
     * Starts recording into outputFile; state 1 while recording. A recorder that fails to start
     * is released and the state goes back to 0.
     */
    fun startRecording() {
        // Releases any leftover recorder before creating a new one.
        recorder?.release()
        elapsedSeconds = -1
        val mediaRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(outputFile.absolutePath)
        }
        recorder = mediaRecorder
        try {
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            recorder = null
            stateLiveData.value = 0
            return
        }
        stateLiveData.value = 1
        handler.post(ticker)
    }

    /** Stops the ticker and frees the recorder. */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        recorder?.release()
        recorder = null
    }

    fun stopRecording() {
        val file = outputFile;
        // A state of 2 means the recording has already stopped, so a repeated call does nothing.
        if (recorder == null || stateLiveData.value == 2)
            return
        handler.removeCallbacksAndMessages(null)

        // A recording that is too short is dropped without calling stop: with a minimum of 1, an
        // elapsedSeconds of -1 or 0 ends here.
        if(elapsedSeconds < (ChatConfig.audioOption.minRecordTime?:1)) {
            recorder?.release()
            stateLiveData.value = 0
            trackEvent("audio_recording_recorded_below_min_time")
            return
        }
        try {
            recorder?.stop()
            recorder?.release()
            stateLiveData.value = 2

            pathLiveData.value = file.absolutePath
            trackEvent("audio_recording_stopped",
                "audio_recording_path" to file.absolutePath
            )
        } catch (e: RuntimeException) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, so
            // the recording is dropped and the state returns to 0.
            recorder?.release()
            stateLiveData.value = 0
            return
        }
    }
}
