/*
 * Shows a bottom sheet that cannot be dismissed by back press or outside touches, and rotates
 * three loading messages while an answer is awaited. onActivityCreated logs a view event, fills
 * stringArr and schedules startCountDownTimer three seconds later. Each timer tick moves counter
 * through stringArr and adds 3000 ms to totalCounter. onFinish either restarts the timer or, once
 * totalCounter passes 12000, shows a waiting message and reveals the close button.
 */
package com.elsator.android.views.askGuruji

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.BsDialogGurujiAudioLoadingBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.views.base.BottomSheetBaseFragment

class AudioLoadingBottomSheetDialog : BottomSheetBaseFragment() {

    private lateinit var binding: BsDialogGurujiAudioLoadingBinding
    var series: Series? = null
    /**
     * Index into stringArr of the message on screen; it wraps to 0 at the list's size.
     */
    var counter = 0
    /**
     * Milliseconds of ticks counted across all timer runs. Only onFinish reads it, to decide
     * whether to show the timeout message.
     */
    var totalCounter = 0
    private var isRecordingEmpty = false
    var sourceSection: String? = null
    var sourceScreen: String? = null
    var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogGurujiAudioLoadingBinding.inflate(inflater, container, false)
        // The sheet is set up when the dialog is shown, which is when design_bottom_sheet is
        // looked up; the !! throws if that view is absent. The sheet opens half expanded and
        // cannot be hidden by swiping.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            bottomSheetBehavior.isHideable = false
            bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
        return binding.root
    }

    var stringArr: ArrayList<String> = ArrayList<String>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventsManager.setEventName("ask_guruji").addProperty("status", "audio_loader_dialog_viewed").send()
        stringArr.add(getString(R.string.guruji_jawab_soch_rahe_hain))
        stringArr.add(getString(R.string._1_38_000_users_aaj_seekho_par_kuch_naya_seekh_rahe_hain))
        stringArr.add(getString(R.string.elsator_par_total_74_326_minutes_ka_content_hain))
        binding.tvTitle.text = stringArr[counter]

        Handler().postDelayed({
            startCountDownTimer()
        }, 3000)

        binding.ivClose.setOnClickListener {
            EventsManager.setEventName("ask_guruji").addProperty("status", "audio_loader_dialog_closed").send()
            dismiss()
        }
        // With isCancelable false, the back press and outside touches do not dismiss the sheet;
        // only ivClose does.
        isCancelable = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here stops further ticks after dismissal.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountDownTimer() {
        // Each run lasts 9000 ms with a 3000 ms interval. If a run ticks three times, the first
        // onFinish sees totalCounter 9000 and restarts, and the second sees 18000 and shows the
        // timeout text.
        countDownTimer = object : CountDownTimer(9000, 3000) {

            override fun onTick(millisUntilFinished: Long) {
                // Returns early when the activity is null or finishing, or the fragment is no
                // longer added, before any view is touched.
                if (activity?.isFinishing != false || !isAdded) {
                    return
                }

                counter++
                totalCounter += 3000
                // With three messages, counter goes 1, 2, then wraps back to 0.
                if (counter >= stringArr.size) {
                    counter = 0
                }

                binding.tvTitle.text = stringArr[counter]

            }

            override fun onFinish() {
                if (activity?.isFinishing != false || !isAdded) {
                    return
                }
                counter = 0
                binding.tvTitle.text = stringArr[counter]
                countDownTimer?.cancel()
                countDownTimer = null

                // The test is strictly greater than, so a total of exactly 12000 restarts the
                // timer once more.
                if (totalCounter > 12000)
                {
                    binding.tvTitle.text = getString(R.string.guruji_ko_zyada_samay_lagraha_hain_app_wait_karein_ya_close_karein)
                    binding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
                    binding.ivClose.visibility = View.VISIBLE
                } else {
                    startCountDownTimer()
                }
            }
        }
        countDownTimer?.start()
    }


    companion object {

        val TAG = "AudioLoadingBottomSheetDialog"

        fun newInstance(): AudioLoadingBottomSheetDialog {
            val fragment = AudioLoadingBottomSheetDialog()
            return fragment
        }
    }
}
