/*
 * Routes taps inside an audio bottom sheet to one of five behaviours, chosen by an integer action
 * code fixed at construction. Codes 0 and 1 drive the shared audio player view model, either
 * toggling playback or fully resetting the player. Code 2 submits the sheet's initial text with no
 * audio, and code 3 submits the recorded file with its played duration and logs an analytics
 * event; both then dismiss the sheet. Any other code acts as the microphone button, starting or
 * stopping a recording or asking for permission.
 */
package app.chat.actions

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics3.Analytics
import app.chat.model5.MediaMetaData
import app.chat.ui2.AudioPermissionRequester
import app.zalvozo.ChatSdkInit
import app.chatsdk.permissions.PermissionUtils
import app.resources.AppGlobals
import app.chat.ui3.ChatUiUtils
import audio.player.AudioPlayerViewModel
import com.elsator.android.R
import com.zomato.chatsdk.activities.AudioBottomSheetFragment

class ChatActionClickListener(private val host: AudioBottomSheetFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val audioViewmodel = (host.playerViewModel as AudioPlayerViewModel?)
                if (audioViewmodel != null) {

                    audioViewmodel.togglePlayback()
                }
                return
            }
            1 -> {
                val audioPlayerViewModel = ((host.playerViewModel) as AudioPlayerViewModel?)
                if (audioPlayerViewModel != null) {
                    // Stop playback and reset the player state
                    audioPlayerViewModel.handler.value.removeCallbacksAndMessages(null)
                    audioPlayerViewModel.mediaPlayer.reset()
                    audioPlayerViewModel.position.value = 0
                    // -1 is not 1, -2 or 99, so ChatSheetObserver shows the play icon for this
                    // state.
                    audioPlayerViewModel.playbackState.value = -1
                    audioPlayerViewModel.timeText.value = AppGlobals.getStringRes(R.string.chat_sdk_audio_time_default)
                    audioPlayerViewModel.sourceUrl = null
                }

                return
            }

            2 -> {
                host.listener?.onSubmit(null, host.initialInputText, null, null)
                // The keyboard is hidden only while the activity is neither finishing nor
                // destroyed, but the sheet is dismissed either way.
                val activity = host.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                activity?.let {
                    ChatUiUtils.hideKeyboardForView(host.requireView(), it)
                }
                host.dismiss()
            }

            3 -> {
                // The duration metadata is the player's progress in seconds, and it is null when
                // there is no player view model.
                val progressInSeconds = (host.playerViewModel as AudioPlayerViewModel?)?.progressSeconds?.value
                val metaData = MediaMetaData(duration = progressInSeconds)

                // With no recorded file nothing is submitted, yet the event is still logged and
                // the sheet still closes.
                host.viewModel?.recordedFile?.value?.let {
                    // A missing QUICK_REPLY_PILL_ID argument reads as -1 and is passed on as null.
                    host.listener?.onSubmit(
                        AudioBottomSheetFragment.SubmitData(parentMessageId = null, mediaUri = it, metaData = metaData),
                        host.initialInputText,
                        host.replyData,
                        (host.arguments?.getInt("QUICK_REPLY_PILL_ID", -1)
                            .takeIf { it != -1 })
                    )
                }
                val duration = (host.viewModel?.repo)?.elapsedSeconds.toString()
                Analytics.logEvent(
                    "audio_recording_submit_clicked",
                    hashMapOf("recording_time_seconds" to duration)
                )
                host.dismiss()
            }

            else -> {
                // Check current permission status
                val recordingState = host.viewModel?.recordingState?.value ?: 0
                val application = ChatSdkInit.appContext
                val isMicPermissionGranted = application != null && ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                // Recording starts only when permission is granted and the state is 0. For
                // example, a granted permission with state 1 falls through to the else branch and
                // stops the recording.
                if (isMicPermissionGranted && recordingState == 0) {
                    // Permission already granted, proceed with recording
                    host.viewModel?.startRecording()
                    host.updateMicLayout(true)
                } else {
                    val currentApplication = ChatSdkInit.appContext
                    // A null app context is treated the same as a denied permission.
                    if (currentApplication == null || ContextCompat.checkSelfPermission(
                            currentApplication,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        with(PermissionUtils) {
                            host.requestMicrophonePermission(AudioPermissionRequester(host))
                        }
                    } else {
                        // Recording in progress, stop it
                        host.viewModel?.repo?.stopRecording()
                        host.updateMicLayout(false)
                    }
                }
            }
        }
    }
}
