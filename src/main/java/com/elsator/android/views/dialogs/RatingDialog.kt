/*
 * Builds a dialog that asks for a star rating and then offers either a written feedback box or a
 * Play Store button, depending on the stars chosen. All views are inflated and wired from the
 * constructor through setView, so the "viewed" analytics event fires when the object is created,
 * not when it is shown. Each button press sends a rating_popup event through send_event and then
 * passes the dialog itself to a Listener callback. The dialog never dismisses itself from a
 * button, so the listener decides when it closes.
 */
package com.elsator.android.views.dialogs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.elsator.android.databinding.DialogRatingBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil

class RatingDialog(
    var inflater: LayoutInflater,
    var ct: Context,
    var listener: Listener
) : AppCompatDialog(ct) {

    init {
        setView()
    }

    private fun launchRateAppIntent() {
        val uri = Uri.parse("market://details?id=" + context?.packageName)
        val goToMarket =
            Intent(Intent.ACTION_VIEW, uri)

        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context?.packageName)
                )
            )
        }
    }

    /**
     * Every event is named rating_popup and carries status. Rating and feedback are attached only
     * when CommonUtil.textIsNotEmpty accepts them.
     */
    private fun send_event(
        status: String,
        rating: String? = null,
        feedback: String? = null
    ) {
        val eventBuilder = EventsManager
            .setEventName("rating_popup")
        eventBuilder.addProperty("status", status)

        if (CommonUtil.textIsNotEmpty(rating)) eventBuilder.addProperty(
            "rating",
            rating
        )
        if (CommonUtil.textIsNotEmpty(feedback)) eventBuilder.addProperty(
            "feedback",
            feedback
        )

        eventBuilder.send()
    }

    fun setView() {
        val binding = DialogRatingBinding.inflate(inflater)
        // Keeps the keyboard closed when the dialog opens, even though the layout holds a text
        // field.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val ratingBar = binding.ratingBar
        val done = binding.done
        val cancel = binding.cancel
        val inputCont = binding.inputCont
        val rateUsOnPlayStore = binding.rateUsOnPlayStore
        val inputEt = binding.inputEt
        send_event("viewed")
        // Float.toString gives "5.0" only for a full five stars. So 5 stars shows the Play Store
        // button and hides the feedback box, while 4.5 ("4.5") or 0 does the reverse. Every change
        // also sends a "rated" event with the current feedback text, whether or not the user made
        // it.
        ratingBar?.setOnRatingBarChangeListener { ratingBar1, rating, fromUser ->
            if (ratingBar1?.rating.toString() == "5.0") {
                inputCont?.visibility = View.GONE
                rateUsOnPlayStore?.visibility = View.VISIBLE
            } else {
                inputCont?.visibility = View.VISIBLE
                rateUsOnPlayStore?.visibility = View.GONE
            }

            send_event(
                "rated",
                ratingBar1?.rating?.toString() ?: "",
                inputEt?.text?.toString() ?: ""
            )
        }
        done?.setOnClickListener {
            // The branch follows whichever panel the last rating change left visible, so the event
            // status and the callback match what the user saw.
            if (inputCont?.visibility == View.VISIBLE) {
                // handles send feedback button to send feedback
                send_event(
                    "submit - feedback",
                    ratingBar?.rating?.toString() ?: "",
                    inputEt?.text?.toString() ?: ""
                )
                listener.onSubmitFeedBack(this)
            } else {
                // handles rate us button to rate on play store
                send_event(
                    "submit - playstore",
                    ratingBar?.rating?.toString() ?: "",
                    inputEt?.text?.toString() ?: ""
                )
                listener.onLaunchPlayStore(this)
            }

        }
        cancel?.setOnClickListener {
            send_event(
                "cancel",
                ratingBar?.rating?.toString() ?: "",
                inputEt?.text?.toString() ?: ""
            )
            listener.onCancel(this)
        }
        setContentView(binding.root)
        // A back press or an outside touch can close the dialog without sending the cancel event
        // or calling onCancel.
        setCancelable(true)
    }

    /**
     * Because the override is empty, a dismiss listener passed here is never registered with the
     * dialog.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {}

    interface Listener {
        fun onCancel(ratingDialog: RatingDialog)
        fun onLaunchPlayStore(ratingDialog: RatingDialog)
        fun onSubmitFeedBack(ratingDialog: RatingDialog)
    }
}
