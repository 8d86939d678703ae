/*
 * Shows the rating popup as a DialogFragment. The layout is inflated in onCreateView, and
 * onViewCreated wires the rating bar and the buttons, each of which reports a rating_popup event.
 * Which submit path the done button takes depends on the panel the last rating left visible.
 * Unlike RatingDialog, each button press dismisses the fragment itself, after the listener is
 * called. Events and the preference write happen even when listener is null.
 */
package com.elsator.android.views.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elsator.android.databinding.DialogRatingBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil

/**
 * Fragment form of the rating popup. Both submit paths record ratingCount in preferences and
 * dismiss; cancel only dismisses. The no-argument constructor lets the fragment manager recreate
 * it after a configuration change; such a copy has no listener to tell.
 */
class RatingDialogFragment() : DialogFragment() {

    var listener: Listener? = null

    constructor(listener: Listener) : this() {
        this.listener = listener
    }

    private lateinit var binding: DialogRatingBinding
    /**
     * This default lasts only until onViewCreated replaces it with rating_popup_count from remote
     * config, parsed with toInt.
     */
    private var ratingCount = 5

    companion object {
        const val TAG = "RatingDialogFragment"
    }

    interface Listener {
        fun onCancel()
        fun onSubmitFeedBack()
        fun onLaunchPlayStore()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the default window background and stretches the dialog to full width, with height
        // wrapping the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        send_event("viewed")

        // The value is read when the view is created and stored only if the user submits. Cancel
        // leaves the preference untouched.
        ratingCount = FirebaseRemoteConfigManager.getString("rating_popup_count").toInt()

        // Only an exact five-star rating (Float string "5.0") shows the Play Store button. A
        // rating of 4.5 or lower shows the feedback box.
        binding.ratingBar?.setOnRatingBarChangeListener { bar, _, _ ->
            if (bar?.rating.toString() == "5.0") {
                binding.inputCont?.visibility = View.GONE
                binding.rateUsOnPlayStore?.visibility = View.VISIBLE
            } else {
                binding.inputCont?.visibility = View.VISIBLE
                binding.rateUsOnPlayStore?.visibility = View.GONE
            }

            send_event("rated", bar?.rating?.toString() ?: "", binding.inputEt?.text?.toString() ?: "")

        }

        binding.done?.setOnClickListener {

            if (binding.inputCont?.visibility == View.VISIBLE) {
                // handles send feedback button to send feedback
                send_event("submit - feedback", binding.ratingBar?.rating?.toString() ?: "", binding.inputEt?.text?.toString() ?: "")
                listener?.onSubmitFeedBack()
                SharedPreferenceManager.setRatingPopupCount(ratingCount)
                dismiss()
            } else {
                // handles rate us button to rate on play store
                send_event("submit - playstore", binding.ratingBar?.rating?.toString() ?: "", binding.inputEt?.text?.toString() ?: "")
                SharedPreferenceManager.setRatingPopupCount(ratingCount)
                listener?.onLaunchPlayStore()
                dismiss()
            }

        }

        binding.cancel?.setOnClickListener {
            send_event("cancel", binding.ratingBar?.rating?.toString() ?: "", binding.inputEt?.text?.toString() ?: "")
            listener?.onCancel()
            dismiss()
        }

        // A back press or an outside touch still dismisses the fragment without the cancel event,
        // onCancel or a count write.
        isCancelable = true

    }

    /**
     * A null input yields fresh default params with no changes. Otherwise the same object is
     * changed in place to fill the screen, pinned to the top, and returned.
     */
    fun getLayoutParams(params: WindowManager.LayoutParams?): WindowManager.LayoutParams {

        return if (params == null) WindowManager.LayoutParams()
        else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.TOP
            params
        }
    }

    /**
     * Returns without doing anything until the fragment has a context and a window exists. Writing
     * window.attributes back is what applies the edited params.
     */
    fun setWindowStyle(window: Window?) {
        if (window == null || context == null)
            return
        window.decorView.setPadding(0, 0, 0, 0)
        val params = getLayoutParams(window.attributes)
        window.attributes = params
    }

    /**
     * commitAllowingStateLoss lets the popup be added even after the host has saved its state. If
     * the transaction still throws IllegalStateException, it is only logged and the popup does not
     * appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("IllegalStateException", e.message ?: "")
        }
    }

    /**
     * Uses the same event shape as RatingDialog: the name rating_popup, a status that is always
     * sent, and rating and feedback only when CommonUtil.textIsNotEmpty accepts them.
     */
    private fun send_event(status: String, rating: String? = null, feedback: String? = null) {
        val eventBuilder = EventsManager.setEventName("rating_popup")
        eventBuilder.addProperty("status", status)
        if (CommonUtil.textIsNotEmpty(rating)) {
            eventBuilder.addProperty("rating", rating)
        }
        if (CommonUtil.textIsNotEmpty(feedback)) {
            eventBuilder.addProperty("feedback", feedback)
        }
        eventBuilder.send()
    }
}
