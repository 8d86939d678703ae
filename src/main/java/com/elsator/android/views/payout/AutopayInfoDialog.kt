/*
 * Shows a bottom sheet with an autopay explainer video, a description and a call-to-action button,
 * all filled from an AutopayInfo in the arguments. Setup happens in onActivityCreated: the
 * arguments are copied into fields, a payment-funnel analytics event is sent, and the button stays
 * dimmed and disabled until a stored preference enables it. It also loads the video and registers
 * a settings observer that follows the system auto-rotate setting. onPause and onResume pause and
 * restart playback. onDismiss unregisters the observer, releases this player and resets the player
 * of the paywall held in payWallRef.
 */
package com.elsator.android.views.payout

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.AutopayInfo
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import analytics4.AnalyticsLogger
import app.container.ElsatorBottomSheetFragment
import app.intro.video.PayWallFragment
import app.preferences.UserPrefsStore
import app.shows.AppDispatchers
import app.viewbinding.AutoplayVideoBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paywall.listeners.AutoplayVideoListener
import paywall.listeners.PayWallDialogListener

class AutopayInfoDialog : ElsatorBottomSheetFragment() {

    private lateinit var binding: AutoplayVideoBinding
    var sourceScreen: String? = null
    var sourceSection: String? = null
    private var autopayInfo: AutopayInfo? = null
    var premiumItem: PremiumItemPlan? = null
    var series: Series? = null
    /**
     * This is created and registered at most once per instance, and onDismiss unregisters it.
     */
    private var contentObserver: PayWallFragment.SettingsObserver? = null

    /**
     * When set, dismissing this dialog resets the video player of the paywall activity behind it
     * and clears that activity's playerPaused flag.
     */
    var payWallRef: PayWallDialogListener? = null
    var wasPlaying = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = AutoplayVideoBinding.inflate(inflater, container, false)
        dialog?.setOnShowListener {
            (it as? BottomSheetDialog)?.behavior?.run {
                isFitToContents = false
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each field is written only when its key is present. newInstance leaves out null values,
        // so a missing key keeps the field null.
        arguments?.let {
            if (it.containsKey("source_screen")) {
                sourceScreen = it.getString("source_screen")
            }
            if (it.containsKey("source_section")) {
                sourceSection = it.getString("source_section")
            }
            if (it.containsKey("autopay_info")) {
                autopayInfo = it.getParcelable("autopay_info")
            }
            if (it.containsKey("premium_item")) {
                premiumItem = it.getParcelable("premium_item")
            }
            if (it.containsKey("series")) {
                series = it.getParcelable("series")
            }
        }

        // This event is logged on every pass through onActivityCreated.
        AnalyticsLogger.createEvent("payment_funnel")
            .putParam("status", "autoplay_info_dialog_viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .send()

        val btnCta = binding.btnCta
        val videoPlayer = binding.videoPlayer

        // The button starts at 0.3 alpha and disabled, so it can't be tapped while the preference
        // is being read.
        btnCta.alpha = 0.3f
        btnCta.isEnabled = false

        // the CTA stays disabled until the stored flag allows it
        viewLifecycleOwner.lifecycleScope.launch {
            val isAutopayInfoEnabled = withContext(AppDispatchers.io) {
                // Only the first emitted value is read, on the IO dispatcher, and a null or false
                // value leaves the button disabled. The coroutine is tied to the view's lifecycle,
                // so it stops if the view is destroyed first.
                ElsatorApplication.getInstance().getPreferences().observeKey(UserPrefsStore.isAutopayInfoCtaEnabledName).first() == true
            }
            if (isAutopayInfoEnabled) {
                btnCta.alpha = 1f
                btnCta.isEnabled = true
            }
        }

        binding.tvTitle.text = autopayInfo?.description
        btnCta.text = autopayInfo?.cta?.title

        // Any exception from parsing, loading, attaching the listener or registering the observer
        // is caught here. The click handlers below are still set up.
        try {
            val uri = Uri.parse(autopayInfo?.videoUrl)
            // A missing duration is passed as 0L.
            videoPlayer.loadVideo(
                uri,
                autopayInfo?.videoDuration?.toLong() ?: 0L
            )
            videoPlayer.setVideoListener(AutoplayVideoListener(this, binding))

            // The null check stops a second pass from registering another observer beside the one
            // that onDismiss removes.
            if (contentObserver == null) {
                contentObserver = PayWallFragment.SettingsObserver {
                    // follow the system auto-rotate setting
                    activity?.let { host ->
                        val isAutoRotateOn = Settings.System.getInt(
                            host.contentResolver,
                            Settings.System.ACCELEROMETER_ROTATION,
                            0
                        ) == 1
                        // ACCELEROMETER_ROTATION reads 1 when auto-rotate is on. A missing value
                        // counts as 0, which locks the host to portrait.
                        host.requestedOrientation = if (isAutoRotateOn) {
                            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                }

                // With descendants set to true on Settings.System.CONTENT_URI, the callback can
                // fire for a change to any system setting, not only rotation. Each time it fires,
                // it works out the orientation again.
                activity?.contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, contentObserver!!)
            }
        } catch (e: Exception) {
            // video setup failures leave the dialog usable without the video
        }

        btnCta.setOnClickListener {
            dismiss()
        }

        binding.ivReplay.setOnClickListener {
            // The player may be null; in that case there is no rewind and only play() is called.
            binding.videoPlayer.player?.seekTo(0)
            binding.videoPlayer.play()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        isCancelable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        payWallRef?.let {
            it.activity.binding.videoPlayer.resetPlayer()
            it.activity.playerPaused = false
        }

        // The observer is unregistered before the player is released. binding must already be
        // initialised here, which holds once onCreateView has run.
        contentObserver?.let {
            activity?.contentResolver?.unregisterContentObserver(it)
        }
        binding.videoPlayer.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // This pauses playback without releasing the player, and onResume calls play() again.
        binding.videoPlayer.player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()

        binding.videoPlayer.play()
    }

    companion object Factory {
        /**
         * Null parameters are kept out of the bundle, and onActivityCreated relies on that through
         * its containsKey checks to leave those fields null.
         */
        @JvmStatic
        fun newInstance(
            sourceScreen: String?,
            sourceSection: String?,
            info: AutopayInfo?,
            planItem: PremiumItemPlan? = null,
            series: Series? = null
        ) = AutopayInfoDialog().apply {
            val bundle = Bundle()
            sourceScreen?.let {
                bundle.putString("source_screen", it)
            }
            sourceSection?.let {
                bundle.putString("source_section", it)
            }
            info?.let {
                bundle.putParcelable("autopay_info", it)
            }
            planItem?.let {
                bundle.putParcelable("premium_item", it)
            }
            series?.let {
                bundle.putParcelable("series", it)
            }
            arguments = bundle
        }
    }
}
