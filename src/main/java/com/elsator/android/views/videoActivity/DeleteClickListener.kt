/*
 * Handles taps on the delete control of a VideoFragment1. The first tap, while the call-to-action
 * container is faded, only reveals the controls. A tap on fully shown controls drops earlier
 * subscriptions held in videoDeleteDisposable and adds a bus listener for the delete outcome. It
 * then pauses the player and opens the delete dialog, so the listener is added before any delete
 * can be started. The outcome handler clears isDeleteInAction and the progress spinner, then
 * updates only the video whose slug matches the event.
 */
package com.elsator.android.views.videoActivity

import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent

class DeleteClickListener(val fragment: VideoFragment1): View.OnClickListener {
    override fun onClick(view: View) {
        // An alpha below 1.0 means the controls are hidden or fading. A missing ctaCont throws
        // instead of taking either branch.
        if ((fragment.requireView().findViewById<ConstraintLayout>(R.id.ctaCont)?.alpha ?: throw NullPointerException()) < 1.0f) {
            fragment.showHideCTAs(true)
        } else {
            // This cancels the subscriptions added by earlier taps, so they do not stack across
            // repeated taps.
            fragment.videoDeleteDisposable.dispose()
            fragment.videoDeleteDisposable.add(
                RxBus.listen(RxEvent.Action::class.java).subscribe {
                    fragment.activity?.runOnUiThread {
                        when (it.eventType) {
                            RxEventType.VIDEO_CU_DELETE_FAILED -> {
                                fragment.isDeleteInAction = false
                                fragment.requireView().findViewById<ProgressBar>(R.id.videoDeleteProgress)
                                    ?.visibility = View.GONE
                                // On failure, items[1] is the slug, cast to String. Playback
                                // resumes only for the matching video, and the icon switches back
                                // to pause.
                                if ((it.items[1] as String) == fragment.videoItem?.slug) {
                                    fragment.play()
                                    val playPause = fragment.requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)
                                    playPause?.setImageResource(R.drawable.exo_icon_pause)
                                }
                            }

                            RxEventType.VIDEO_CU_DELETED -> {
                                fragment.isDeleteInAction = false
                                fragment.requireView().findViewById<ProgressBar>(R.id.videoDeleteProgress)
                                    ?.visibility = View.GONE
                                // On success, items[1] is type-checked before the slug compare, so
                                // other payloads are skipped. The matching video is marked deleted
                                // and its delete button is swapped for the deleted label.
                                if (it.items[1] is VideoContentUnit && (it.items[1] as VideoContentUnit).slug == fragment.videoItem?.slug) {
                                    fragment.videoItem?.isDeleted = true
                                    fragment.requireView().findViewById<AppCompatTextView>(R.id.deleted)
                                        ?.visibility = View.VISIBLE
                                    fragment.requireView().findViewById<AppCompatTextView>(R.id.deleteVideo)
                                        ?.visibility = View.GONE
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            )
            // Playback pauses and the play icon shows while the confirmation dialog is open. The
            // failure branch resumes it.
            fragment.pause()
            val playPause = fragment.requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)
            playPause?.setImageResource(R.drawable.exo_icon_play)
            fragment.showDeleteDialog()
        }
    }

}
