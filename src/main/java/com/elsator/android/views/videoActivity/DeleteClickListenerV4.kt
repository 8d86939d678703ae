/*
 * Handles a tap on a video fragment's delete control. If the call-to-action container is partly
 * faded, the tap only brings the controls back. Otherwise it subscribes to bus actions for the
 * delete result, pauses playback and opens the delete dialog. The subscription reacts to
 * VIDEO_CU_DELETED and VIDEO_CU_DELETE_FAILED by hiding the progress, and it changes more only
 * when the event's second item matches the fragment's video slug.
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

class DeleteClickListenerV4(private val fragment: VideoFragmentV4) : View.OnClickListener {

    override fun onClick(view: View) {
        // Alpha below 1 means the controls are hidden or fading, so this tap restores them and
        // starts no delete.
        if (fragment.requireView().findViewById<ConstraintLayout>(R.id.ctaCont)!!.alpha < 1.0f) {
            fragment.showHideCTAs(
                show = true
            )
            return
        }
        fragment.videoDeleteDisposable.dispose()
        fragment.videoDeleteDisposable.add(
            RxBus.listen(RxEvent.Action::class.java).subscribe {
                // Views are touched on the UI thread; when the fragment has no activity, the event
                // is dropped.
                fragment.activity?.runOnUiThread {
                    when (it.eventType) {
                        RxEventType.VIDEO_CU_DELETED -> {
                            fragment.isDeleteInAction = false
                            fragment.requireView().findViewById<ProgressBar>(R.id.videoDeleteProgress)?.visibility = View.GONE
                            val item = it.items[1]
                            // Slugs are compared case-sensitively, so results for other videos
                            // only hide the progress.
                            if (item is VideoContentUnit && item.slug.equals(fragment.videoItem?.slug, false)) {
                                fragment.videoItem?.isDeleted = true
                                fragment.requireView().findViewById<AppCompatTextView>(R.id.deleted)?.visibility = View.VISIBLE
                                fragment.requireView().findViewById<AppCompatTextView>(R.id.deleteVideo)?.visibility = View.GONE
                            }
                        }
                        RxEventType.VIDEO_CU_DELETE_FAILED -> {
                            fragment.isDeleteInAction = false
                            fragment.requireView().findViewById<ProgressBar>(R.id.videoDeleteProgress)?.visibility = View.GONE
                            // On failure the second item is the slug string, and playback resumes
                            // only for this video.
                            if (it.items[1] as String == fragment.videoItem?.slug) {
                                fragment.play()
                                fragment.requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(R.drawable.exo_icon_pause)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        )
        // Playback stays paused while the dialog is open.
        fragment.pause()
        fragment.requireView().findViewById<AppCompatImageView>(R.id.playerPlayPause)?.setImageResource(R.drawable.exo_icon_play)
        fragment.showDeleteDialog()
    }
}
